package com.tencent.intoo.analyse.service.turbo

import android.support.annotation.WorkerThread
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MMKVCacheManager
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.CoverDecodeHelper
import com.tencent.karaoke.ui.constants.ConstantsVideoEdit
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

internal class ProduceRunnable(
    private val mAtomProduceIndex: AtomicInteger,
      private val iLabelObserver: ILabelObserver,
      private val mBlockQueue: ArrayBlockingQueue<LabelJobData>,
      private val mListFile: List<MediaFileData>,
      private val mLabelMMKV: MMKVCacheManager
) : Runnable {

    /**
     * The id is taken from the thread that constructs this object, not the one that later runs it.
     */
    private val TAG = "ProduceRunnable[" + Thread.currentThread().id  + "]"

    @Volatile private var runnableFlag = RunnableFlag.RUNNING

    private val producer = CoverDecodeHelper()

    fun onInterrupt() {
        runnableFlag = RunnableFlag.INTERRUPT
        LogUtil.i(TAG, "onInterrupt() >>> switch RunnableFlag to RunnableFlag.INTERRUPT")
    }

    override fun run() {
        if (!producer.isInitialed()) {
            producer.init()
            LogUtil.i(TAG, "run() >>> init Producer")
        }

        if (!producer.isInitialed()) {
            LogUtil.e(TAG, "run() >>> fail to initialize Producer")
            notifyError("fail to initialize Producer")
            return
        }

        LogUtil.i(TAG, "run() >>> start label loop, total file.size[${mListFile.size}]")
        // The label lets an interrupt stop the whole forEachIndexed, while return@forEachIndexed
        // only skips one file.
        run loop@{
            mListFile.forEachIndexed { index, fileData ->
                iLabelObserver.beep()

                if (runnableFlag.isInterrupted()) {
                    LogUtil.i(TAG, "run() >>> interrupted, break for-each loop")
                    return@loop
                }

                // 此处判断mAtomProduceIndex.get()为了不重复抽平图，若mAtomProduceIndex当前的值不小于index值说明被其他线程抽取了
                // Records this index as taken, so producers sharing the counter skip every index
                // up to it.
                var current = mAtomProduceIndex.get()
                while (current < index && !mAtomProduceIndex.compareAndSet(current, index)) {
                    current = mAtomProduceIndex.get()
                }
                if (current >= index) {
                    return@forEachIndexed
                }

                val path = fileData.path
                // Files that already have a saved label are not decoded again.
                if (mLabelMMKV.containInLabelMMKV(path)) {
                    return@forEachIndexed
                }

                // This only logs. The actual waiting happens in put() below.
                if (mBlockQueue.size >= 5) {
                    LogUtil.d(TAG, "run() >>> Buffer full, wait for notify")
                }

                val bitmap = producer.getCoverSyncSmartly(fileData, ConstantsVideoEdit.RECOG_FRAME_WIDTH, ConstantsVideoEdit.RECOG_FRAME_HEIGHT)
                // Files whose cover cannot be decoded are skipped without reporting an error.
                if (bitmap == null) {
                    return@forEachIndexed
                }

                try {
                    // put() blocks while the queue is at capacity, which holds this producer back
                    // until the consumer takes jobs.
                    mBlockQueue.put(LabelJobData(index, fileData, bitmap))
                } catch (e: Exception) {
                    if (e is InterruptedException) {
                        LogUtil.w(TAG, "run() >>> " +
                                "InterruptedException cause by interrupt, release Producer but keep silence")

                        producer.release()
                        return
                    }

                    LogUtil.e(TAG, "run() >>> Exception while calling BlockQueue.put, notify, e:$e")
                    notifyError("Exception while calling BlockQueue.put:$e")
                    return
                }
            }
        }

        // An interrupted producer releases its decoder but does not tell the observer it finished.
        if (runnableFlag.isInterrupted()) {
            producer.release()
            LogUtil.i(TAG, "run() >>> RunnableFlag.INTERRUPT, " +
                    "release Producer but keep silence")
            return
        }

        notifyFinished()
    }

    @WorkerThread
    private fun notifyFinished() {
        // The observer is told first and the decoder is released afterwards.
        iLabelObserver.onProduceFinished()
        producer.release()

        LogUtil.i(TAG,
                  "notifyFinished() >>> produce procedure finished, notify and release resource")
    }

    @WorkerThread
    private fun notifyError(errMsg: String) {
        iLabelObserver.onProduceError(errMsg)
        producer.release()

        LogUtil.e(TAG, "notifyError() >>> " +
                "produce procedure interrupted, notify and release resource")
    }
}
