package com.tencent.intoo.story.effect.utils

/**
 * [clock]基础上的一个简单媒体时钟。支持从特定的媒体位置启动，并且可以随着播放而更新。
 *
 * @param clock 实际媒体时钟
 */
class MediaClock(private val clock: Clock) {

    /**
     * baseUs is the media position, in microseconds, at the moment baseElapsedMs was taken from
     * the clock, in milliseconds.
     */
    private var baseUs: Long = 0
    private var baseElapsedMs: Long = 0
    private var started: Boolean = false

    /**
     * 启动运行时钟并从[getPositionUs]返回位置
     *
     * 重复调用此方法而不调用[stop]没有作用
     */
    fun start() {
        if (!started) {
            baseElapsedMs = clock.elapsedRealtime()
            started = true
        }
    }

    /**
     * 停止运行时钟，并从[getPositionUs]返回位置
     *
     * 重复调用此方法而不调用[start]没有作用
     */
    fun stop() {
        if (started) {
            // The current position is frozen into baseUs before started is cleared, so after
            // stopping, getPositionUs keeps returning the position reached.
            resetPosition(getPositionUs())
            started = false
        }
    }

    /**
     * 将时钟的位置设置为[positionUs]
     *
     * @param positionUs 位置的新值（以微秒为单位）
     */
    fun resetPosition(positionUs: Long) {
        baseUs = positionUs
        // A stopped clock needs no new anchor, because start takes a fresh one.
        if (started) {
            baseElapsedMs = clock.elapsedRealtime()
        }
    }

    /**
     * 返回时钟的位置 in microseconds.
     *
     * 如果时钟已启动，则返回自[start]或上次调用[resetPosition]以来经过的时间与自定义位置之和。
     * 如果时钟已停止，则返回通过[resetPosition]设置的位置。
     */
    fun getPositionUs(): Long {
        var elapsedUs = baseUs
        if (started) {
            // Only the time since the last anchor is added, so resetting while running restarts
            // the count from the new position.
            val elapsedSinceBaseMs = clock.elapsedRealtime() - baseElapsedMs
            elapsedUs += msToUs(elapsedSinceBaseMs)
        }

        return elapsedUs
    }
}
