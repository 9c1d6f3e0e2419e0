/*
 * Turns app values into report strings: the BGM type as its decimal number, so 2 becomes "2", and
 * the sync flag as "1" or "0".
 */
package com.tencent.intoo.component.wrap.report

/**
 * Values of the report events' parameters.
 */
object ReportEvent {
    object Publish {
        object PublishButtonSuccessFail {
            object PublishButtonSuccessFailMusicFromApp {
                /** The track's source app (its BGM type) as the report's value. */
                @JvmStatic
                fun covertByBgmType(bgmType: Int): String = bgmType.toString()
            }

            object PublishButtonSuccessFailShareToKg {
                /** Whether the work is synced to the K song app, as the report's value. */
                @JvmStatic
                fun covertByIsSyncToKaraokeApp(isSync: Boolean): String = if (isSync) "1" else "0"
            }
        }
    }
}
