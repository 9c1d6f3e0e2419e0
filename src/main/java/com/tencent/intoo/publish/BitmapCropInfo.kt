package com.tencent.intoo.publish

/** A cropped picture: its source, the cropped file and its size. */
data class BitmapCropInfo(val source: String, val path: String, val width: Int, val height: Int)
