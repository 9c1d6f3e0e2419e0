package com.tencent.intoo.lib_image_filter

/** The crop task's name of Glide's split-filter step. */
typealias BitmapSplitTransformation = FilterTransformation
