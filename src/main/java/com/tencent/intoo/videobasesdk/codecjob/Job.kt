package com.tencent.intoo.videobasesdk.codecjob

import java.io.IOException

/**
 * 任务抽象类，多个任务可通过 nextJob 串联起来依次执行
 */
abstract class Job(val listener: ISaveListener) {
    companion object {
    }

    /**
     * Next job in the chain; a job's work() passes itself as lastJob when calling it.
     */
    var nextJob: Job? = null

    @Volatile
    private var stopped: Boolean = false

    protected val isStopped: Boolean
        get() = stopped

    /** The job the chain goes on with after this one. */
    fun findNextJob(): Job? = nextJob

    fun stop() {
        stopped = true
    }

    /**
     * 执行任务
     * @param lastJob 如果是前面job调用而赋值，否则为null
     */
    @Throws(IOException::class)
    abstract fun work(needJump: Boolean = false, lastJob: Job? = null)
}
