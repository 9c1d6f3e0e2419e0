package com.tencent.intoo.story.config

import kotlin.jvm.internal.Ref

class DeltaFromLastBeatPoint() : (Long) -> Long {

    /**
     * Must be assigned before the first call, otherwise invoke throws.
     */
    lateinit var lastBeatPoint: Ref.LongRef

    // 返回与上一个卡点的差值, 并记录当前卡点
    override fun invoke(beatPoint: Long): Long {
        // The finally block stores the current point after the difference has been computed.
        try {
            return beatPoint - lastBeatPoint.element
        } finally {
            lastBeatPoint.element = beatPoint
        }
    }
}
