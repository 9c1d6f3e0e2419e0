package com.tencent.intoo.story.config

class AfterStartTime : (Long) -> Boolean {

    var startTimeMs: Long = 0L

    override fun invoke(p1: Long): Boolean {
        // The comparison is strict, so a point equal to the start time is rejected.
        return p1 > startTimeMs
    }

}
