package com.tencent.intoo.module.main.manufacture.data

import com.tencent.intoo.analyse.data.MediaFileData

/**
 * One slot of a template's queue: the file picked for it (null while empty) and its time limit.
 */
class TemplateSelectedData(var mediaFileData: MediaFileData?, val limitTime: Long)
