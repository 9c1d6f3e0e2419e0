package com.tencent.intoo.template.editor.business

import com.tencent.intoo.analyse.data.MediaFileData

/**
 * A media record the editor makes itself (a copied scene's), filled with [copyData] from the
 * gallery's record it copies.
 */
class MockMediaFileData : MediaFileData()
