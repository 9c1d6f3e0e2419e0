/*
 * Kotlin wrappers over ColorUtil's channel readers, one per colour channel, with no conversion of
 * their own.
 */
package com.tencent.intoo.story.utils

import com.tencent.intoo.story.codec.ColorUtil

/**
 * The channels of a colour int (0xAARRGGBB, as [android.graphics.Color.parseColor] gives it) as
 * the shaders take them, in [0, 1]; the alpha is not read.
 */
fun colorRed(color: Int): Float = ColorUtil.toRed(color)

fun colorGreen(color: Int): Float = ColorUtil.toGreen(color)

fun colorBlue(color: Int): Float = ColorUtil.toBlue(color)
