/*
 * Wraps a Fresco animation backend in a delegate that maps each requested frame number n to
 * frameCount - 1 - n. AnimatedDrawable2 keeps its usual forward schedule while the frames and
 * their durations come out reversed. A null backend stays null.
 */
package com.tencent.intoo.component.widget.image

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate
import com.facebook.fresco.animation.drawable.AnimatedDrawable2

/**
 * An animated image played backwards: the frames of [backend] from the last to the first, each
 * with its own duration.
 */
class ReverseAnimatedDrawable(backend: AnimationBackend?) : AnimatedDrawable2(backend?.let { ReverseBackend(it) })

private class ReverseBackend(backend: AnimationBackend) : AnimationBackendDelegate<AnimationBackend>(backend) {

    // With 10 frames, frame 0 shows frame 9 and frame 9 shows frame 0.
    private fun reversed(frameNumber: Int): Int = frameCount - 1 - frameNumber

    override fun getFrameDurationMs(frameNumber: Int): Int = super.getFrameDurationMs(reversed(frameNumber))

    override fun drawFrame(parent: Drawable, canvas: Canvas, frameNumber: Int): Boolean =
            super.drawFrame(parent, canvas, reversed(frameNumber))
}
