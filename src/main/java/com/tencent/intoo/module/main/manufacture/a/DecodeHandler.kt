package com.tencent.intoo.module.main.manufacture.a

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.scanner.CoverDecodeHelper
import java.util.concurrent.PriorityBlockingQueue

/**
 * Messages run on the looper of handlerThread, while decoding runs on its own thread that takes
 * jobs from the priority queue.
 */
class DecodeHandler(private val handlerThread: HandlerThread) : Handler(handlerThread.looper) {

    private val mDecodeHelper = CoverDecodeHelper()
    private val mPriorityQueue: PriorityBlockingQueue<DecodeJob> = PriorityBlockingQueue<DecodeJob>()
    /**
     * Written on the handler thread and read by the decode loop, so it must be volatile to be seen
     * there.
     */
    @Volatile
    private var mRunningFlag = false
    private var mDecodeThread: Thread? = null
    private val TAG = "DecodeQueue.DecodeHandler"

    override fun handleMessage(msg: Message?) {
        // message codes as sent by DecodeQueue
        when (msg?.what) {
            1 -> init()
            2 -> release()
            // A payload of the wrong type becomes null and is ignored.
            6 -> addQueue(msg?.obj as? DecodeJob)
            7 -> removeQueue(msg?.obj as? RemoveJob)
            else -> {}
        }
    }

    /**
     * Each call starts a new decode thread, and mDecodeThread keeps only the newest.
     */
    private fun init() {
        LogUtil.i(TAG, "init() >>> ")
        mRunningFlag = true
        mDecodeHelper.init()
        // decode thread
        val thread = Thread(DecodeRunnable())
        thread.start()
        mDecodeThread = thread
    }

    /**
     * Clearing the flag and interrupting make the decode thread leave take() and its loop.
     * quitSafely lets messages already due run before the looper stops.
     */
    private fun release() {
        LogUtil.i(TAG, "release() >>> ")
        mRunningFlag = false
        mDecodeThread?.interrupt()
        mDecodeThread?.join()
        mPriorityQueue.clear()
        mDecodeHelper.release()
        if (handlerThread.isAlive) {
            handlerThread.interrupt()
            handlerThread.quitSafely()
        }
    }

    private fun addQueue(job: DecodeJob?) {
        job?.let {
            try {
                // Jobs equal by DecodeJob's equals are queued only once.
                if (!mPriorityQueue.contains(job)) {
                    mPriorityQueue.add(job)
                }
            } catch (e: InterruptedException) {
                LogUtil.w(TAG, "addQueue() >>> InterruptedException while putting into PriorityQueue")
            }
        }
    }

    private fun removeQueue(job: RemoveJob?) {
        job?.let {
            try {
                // it.remove() deletes from the queue itself, and every matching job is removed,
                // not just the first.
                val it = mPriorityQueue.iterator()
                while (it.hasNext()) {
                    val decodeJob = it.next()
                    if (decodeJob.matches(job)) {
                        it.remove()
                    }
                }
            } catch (e: InterruptedException) {
                LogUtil.w(TAG, "removeQueue() >>> InterruptedException while remove into PriorityQueue")
            }
        }
    }

    inner class DecodeRunnable : Runnable {
        override fun run() {
            while (mRunningFlag) {
                try {
                    // take() blocks until a job arrives. When the weakly held listener is gone,
                    // the arguments are not evaluated, so that decode is skipped.
                    mPriorityQueue.take()?.let { decodeJob ->
                        decodeJob.wrListener.get()?.onDecoded(
                                decodeJob.path,
                                mDecodeHelper.getCoverSync(decodeJob.path,
                                        decodeJob.orientation,
                                        decodeJob.size))
                    }
                } catch (e: InterruptedException) {
                    LogUtil.w(TAG, "DecodeRunnable >>> InterruptedException caused by interrupt Thread, no need to worry")
                    break
                }
            }
        }
    }
}
