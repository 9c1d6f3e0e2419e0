/*
 * Carries a theme check's outcome as two codes and a message; toString shows all three, e.g.
 * Result(0, 0, ok).
 */
package com.tencent.intoo.story.kit

/** A theme package's check. */
object ThemeValidator {

    /** The check's result: its error code (0 when the theme is valid), a finer code and a message. */
    class Result(private val errorCode: Int, private val subErrorCode: Int, val message: String) {
        fun errorCode(): Int = errorCode

        fun subErrorCode(): Int = subErrorCode

        override fun toString(): String = "Result($errorCode, $subErrorCode, $message)"
    }
}
