package com.tencent.intoo.analyse.service.turbo

import android.support.annotation.WorkerThread
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MMKVCacheManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.lib_classifier.ClassifyStruct
import com.tencent.intoo.lib_classifier.ObjectClassifyWrapper
import java.util.ArrayList
import java.util.concurrent.ArrayBlockingQueue

private const val TAG = "ConsumeRunnable"

internal class ConsumeRunnable(private val iLabelObserver: ILabelObserver,
                               private val mBlockQueue: ArrayBlockingQueue<LabelJobData>,
                               private val mLabelMMKV: MMKVCacheManager) : Runnable {

    /**
     * Accumulates classify timing across start()/end() pairs. For example, three calls totalling
     * 300 ms print avg.ms 100.0, and with no calls the average prints -1.
     */
    data class Performance(private var timeCost: Long = 0, private var count: Int = 0, private var startTs: Long = 0) {
        override fun toString(): String {
            return "count[$count] avg.ms[${if (count > 0) (timeCost * 1.0f / count) else -1f}] total.ms[$timeCost]"
        }

        fun reset() {
            timeCost = 0
            count = 0
            startTs = 0
        }

        fun start() {
            startTs = System.currentTimeMillis()
        }

        fun end() {
            timeCost += (System.currentTimeMillis() - startTs)
            count++
        }
    }

    private var lastProgressTime: Long = 0
    private val consumer: ObjectClassifyWrapper = ObjectClassifyWrapper()
    private val performance = Performance()

    @Volatile
    private var runnableFlag = RunnableFlag.RUNNING

    /**
     * The end flag wakes a consumer blocked in take() so run() can leave its loop. If this thread
     * is interrupted while waiting on a full queue, it returns without reporting an error.
     */
    fun onProduceFinished() {
        try {
            mBlockQueue.put(EndFlagFactory.createEndFlag())
        } catch (e: Exception) {
            if (e is InterruptedException) {
                LogUtil.w(TAG,
                          "onProduceFinished() >>> InterruptedException " +
                                  "cause by interrupt, release Producer but keep silence")
                return
            }

            notifyError("fail to put end flag into queue")
        }

        LogUtil.i(TAG, "onProduceFinished() >>> insert End Flag")
    }

    /**
     * The flag is set before the end flag is queued, so when run() breaks on that flag it already
     * sees INTERRUPT and skips notifyFinished(). The put() can block while the queue is full.
     */
    fun onInterrupt() {
        runnableFlag = RunnableFlag.INTERRUPT
        mBlockQueue.put(EndFlagFactory.createEndFlag())

        LogUtil.i(TAG,
                  "onInterrupt() >>> " +
                          "switch RunnableFlag to INTERRUPT, insert end flag into block queue")
    }

    @WorkerThread
    private fun classify(consumer: ObjectClassifyWrapper, labelData: LabelJobData): Array<ClassifyStruct> {
        val list = ArrayList<ClassifyStruct>()
        val bitmap = labelData.getBitmap()
        if (bitmap != null) {
            performance.start()
            consumer.classify(bitmap)?.let {
                it.forEach {
                    list.add(it)
                }
            }
            performance.end()

            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }

        return list.toTypedArray()
    }

    override fun run() {
        // Initialisation is attempted only if needed. The second check below catches an init()
        // that did not succeed.
        if (!consumer.isInitialed()) {
            consumer.init(AppContextHolder.getContext())
            LogUtil.i(TAG, "run() >>> init Consumer")
        }

        if (!consumer.isInitialed()) {
            notifyError("fail to initial Consumer")
            LogUtil.e(TAG, "run() >>> fail to initialize Consumer")
            return
        }

        performance.reset()
        lastProgressTime = System.currentTimeMillis()
        // Pending jobs are still drained after the flag leaves RUNNING. The loop then ends on an
        // end flag or an empty queue.
        while (runnableFlag.isRunning() || !mBlockQueue.isEmpty()) {
            iLabelObserver.beep()
            // Progress is only checked once per iteration, so a long blocking take() delays it.
            onProgress()

            val labelData: LabelJobData
            try {
                // Reports starvation before take() blocks on an empty queue.
                if (mBlockQueue.isEmpty()) iLabelObserver.hungry()
                labelData = mBlockQueue.take()
            } catch (e: Exception) {
                if (e is InterruptedException) {
                    LogUtil.w(TAG,
                              "run() >>> InterruptedException cause by interrupt, release resource but keep silence")

                    consumer.release()
                    return
                }

                LogUtil.e(TAG, "run() >>> Exception while calling BlockQueue.take, notify. e:$e")
                notifyError("Exception while calling BlockQueue.take:$e")
                return
            }

            if (labelData.isEndFlag()) {
                LogUtil.i(TAG, "run() >>> reach end flag, break loop")
                break
            }

            val path = labelData.mediaFileData().path
            // Jobs without a path cannot be stored as a label and are dropped.
            if (path.isNullOrEmpty()) {
                LogUtil.w(TAG, "run() >>> labelData.path is null or empty")
                continue
            }

            val classifyStructs = classify(consumer, labelData)
            mLabelMMKV.saveLabelMMKVData(path, classifyStructs)
        }

        // An interrupted run releases the consumer but reports neither finish nor error to the
        // observer.
        if (runnableFlag.isInterrupted()) {
            consumer.release()
            LogUtil.i(TAG,
                      "run() >>> RunnableFlag.INTERRUPT, release Consumer but keep silence")

            return
        }

        notifyFinished()
    }

    @WorkerThread
    private fun notifyFinished() {
        LogUtil.i(TAG, "notifyFinished() >>> consume procedure finished, notify and release resource\n" +
                "performance:$performance")

        consumer.release()
        iLabelObserver.onConsumeFinished()
    }

    @WorkerThread
    private fun notifyError(errMsg: String) {
        LogUtil.i(TAG, "notifyError() >>> consume procedure error, notify and release resource. errMsg:$errMsg")

        consumer.release()
        iLabelObserver.onConsumeError(errMsg)
    }

    @WorkerThread
    private fun onProgress() {
        // Throttles progress() to at most once every 5000 ms.
        if (System.currentTimeMillis() - lastProgressTime > 5000) {
            lastProgressTime = System.currentTimeMillis()
            iLabelObserver.progress()
        }
    }
}
