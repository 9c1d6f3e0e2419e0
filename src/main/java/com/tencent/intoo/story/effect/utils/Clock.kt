package com.tencent.intoo.story.effect.utils

/** The time the effects are rendered at, in ms from the timeline's start. */
interface Clock {
    fun currentTimeMillis(): Long
}
