package com.tencent.intoo.component.utils.download.ugc

/**
 * Pixel size of one picture of a long-photo work, as parsed from its photo meta ("720*453").
 */
data class LongImageSize(val width: Int, val height: Int)
