/*
 * Gives codec code a static alignment helper.
 */
package com.tencent.intoo.story.codec

/** Sizes the codecs take: rounded up to a multiple of the alignment. */
object CodecUtils {
    /**
     * JvmStatic lets Java call CodecUtils.align directly; the work is done by AlignKt.alignTo.
     */
    @JvmStatic
    fun align(value: Int, alignment: Int): Int = AlignKt.alignTo(value, alignment)
}
