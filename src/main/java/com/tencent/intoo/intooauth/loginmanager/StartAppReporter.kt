/*
 * Keeps two maps behind one lock: the start times of open stages and the costs of finished ones.
 * mark is the only path that changes them, and report and reportEvent both pass straight to it.
 */
package com.tencent.intoo.intooauth.loginmanager

import android.os.SystemClock
import com.tencent.component.utils.LogUtil

/**
 * Times the stages of the app's start ("total_time", "flow_application", "flow_auth",
 * "flow_homepage", "flow_ads"): a START mark notes when a stage begins, its END mark logs how long
 * it took. A stage is timed once per process; later marks of a finished stage are ignored.
 */
object StartAppReporter {

    private const val TAG = "StartAppReporter"

    enum class EventState {
        START, END
    }

    private val startTimes = HashMap<String, Long>()
    private val costs = HashMap<String, Long>()

    val instance: StartAppReporter
        get() = this

    @Synchronized
    fun mark(name: String, state: EventState) {
        if (costs.containsKey(name)) {
            return
        }
        val now = SystemClock.elapsedRealtime()
        when (state) {
            // A repeated START keeps the first time, so a stage is measured from its earliest
            // start; e.g. START at 100 ms, START at 150 ms, then END at 400 ms logs 300 ms.
            EventState.START -> if (!startTimes.containsKey(name)) startTimes[name] = now
            EventState.END -> {
                // An END with no START before it is dropped and leaves the stage open for a later
                // pair.
                val start = startTimes[name] ?: return
                costs[name] = now - start
                LogUtil.i(TAG, "$name cost ${now - start} ms")
            }
        }
    }

    fun report(name: String, state: EventState) {
        mark(name, state)
    }

    fun reportEvent(name: String, state: EventState) {
        mark(name, state)
    }
}
