package com.tencent.intoo.component.base.push

/**
 * Maps a push source to its report string.
 */
class PushReporter {
    companion object {
        /**
         * The from argument is ignored, so every input yields the same three-colon string.
         */
        fun convertPushFromName(from: Int): String {
            // 占位值，各字段均为空
            return ":::"
        }
    }
}
