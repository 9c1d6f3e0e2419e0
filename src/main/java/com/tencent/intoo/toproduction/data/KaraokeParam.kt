package com.tencent.intoo.toproduction.data

import com.tencent.intoo.component.karaoke.KaraokeMakeStruct

/**
 * The source page comes from the karaoke struct rather than a fixed value.
 */
class KaraokeParam(mKaraokeMakeStruct: KaraokeMakeStruct) :
    GalleryBaseParam(mKaraokeMakeStruct.fromPage, mKaraokeMakeStruct)
