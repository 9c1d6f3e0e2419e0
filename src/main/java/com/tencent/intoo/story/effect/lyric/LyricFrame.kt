/*
 * Thin internal extensions over Timeline, TransformSection and ProcessState. getSection is null
 * only when the timeline has no sections, and setOutput makes the state's getOutputTexture return
 * that texture instead of the current one.
 */
package com.tencent.intoo.story.effect.lyric

import com.tencent.intoo.component.globjects.core.Texture
import com.tencent.intoo.story.effect.processor.Timeline
import com.tencent.intoo.story.effect.processor.base.ProcessState
import com.tencent.intoo.story.effect.processor.transform.TransformSection

/**
 * What the lyric processor reads of a frame: the timeline's section at the frame's time, whether
 * it is the opening or the ending, the frame's time and where its output goes.
 */
internal fun Timeline.getSection(): TransformSection? = currentSection()

/**
 * Opening and ending are told apart only by elementFlag.
 */
internal fun TransformSection.atStart(): Boolean = elementFlag == TransformSection.FLAG_OPENING

internal fun TransformSection.atEnd(): Boolean = elementFlag == TransformSection.FLAG_ENDING

/** The frame's time on the timeline (ms). */
internal val ProcessState.time: Long
    get() = currentTime

internal fun ProcessState.setOutput(texture: Texture) {
    outputTexture = texture
}
