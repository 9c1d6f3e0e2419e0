package com.tencent.intoo.story.effect.resources

/**
 * Where a loaded material plays on the timeline: from [startMs] to [endMs] (the section that shows
 * it, stretched to the next section's end when it plays on through a transition), its used part
 * starting [offsetMs] into the section (the section's `materialOffset`).
 */
data class MaterialPeriod(
    val startMs: Long,
    val endMs: Long,
    val offsetMs: Long
)
