/*
 * Delegates to the platform clock, so its value only ever grows and does not follow changes to the
 * wall clock.
 */
package com.tencent.intoo.story.effect.utils

import android.os.SystemClock

/** The device's clock: the time since boot, sleep included, as the live preview plays by it. */
class SystemClock2 : Clock {
    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()
}
