package com.tencent.intoo.story.config

class AfterStartTime : (Long) -> Boolean {

    var startTimeMs: Long = 0L

    override fun invoke(timeMs: Long): Boolean {
        // The comparison is strict, so a point equal to the start time is rejected.
        return timeMs > startTimeMs
    }

}
