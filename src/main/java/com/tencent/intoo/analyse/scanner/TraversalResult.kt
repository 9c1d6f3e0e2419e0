package com.tencent.intoo.analyse.scanner

import com.tencent.intoo.analyse.data.MediaFileData

/** One walk of the media store: every usable file, and the videos among them. */
class TraversalResult(
    val mediaFiles: ArrayList<MediaFileData> = ArrayList(),
    val videoFiles: ArrayList<MediaFileData> = ArrayList()
)
