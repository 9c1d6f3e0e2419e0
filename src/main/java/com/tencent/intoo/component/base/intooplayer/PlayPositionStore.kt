package com.tencent.intoo.component.base.intooplayer

import java.util.concurrent.ConcurrentHashMap

/**
 * Where each video was left, by share id, so a video scrolled back to resumes there.
 */
object PlayPositionStore {
    private val positions = ConcurrentHashMap<String, Long>()

    fun savePosition(shareId: String, position: Long) {
        positions[shareId] = position
    }

    fun getPosition(shareId: String): Long = positions[shareId] ?: 0L

    fun resetPosition(shareId: String) {
        positions.remove(shareId)
    }
}
