package com.tencent.intoo.module.publish.publishN.observer

import android.graphics.Bitmap
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.HubbleStatisticProxy
import com.tencent.intoo.module.publish.publishN.common.NotifyData
import com.tencent.intoo.module.publish.publishN.common.ResultData
import com.tencent.intoo.module.publish.publishN.common.isError
import com.tencent.intoo.module.publish.publishN.common.isProcess
import com.tencent.intoo.module.publish.publishN.common.isSaveLocalFinish
import com.tencent.intoo.module.publish.publishN.common.isStart
import com.tencent.intoo.module.publish.publishN.common.isSuccess
import com.tencent.intoo.module.publish.publishN.contract.INPublishListener
import com.tencent.intoo.module.publish.publishN.contract.PublishObserver
import com.tencent.intoo.module.publish.publishN.job.BasePublishJob
import com.tencent.intoo.module.publish.publishN.job.ComposeVideoJob
import com.tencent.intoo.module.publish.publishN.job.PreUploadJob
import com.tencent.karaoke.ui.utils.runOnUiThread
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class UgcBasePublish(
    publishTaskId: String
) : PublishObserver {

    companion object {
        const val TAG = "UgcBasePublish"
    }

    protected var canAutoPublish = false

    var mPublishTaskId = ""

    protected var startJob: BasePublishJob? = null

    var currentPublishJob: BasePublishJob? = null

    var state: Int = -1

    private val mPublishListeners: MutableList<INPublishListener> = ArrayList()

    private val mPublishJobLinked: MutableList<BasePublishJob> = CopyOnWriteArrayList()

    private val isPublishError = AtomicBoolean(false)

    private var isDisposePublish = false

    fun isDisposePublish(): Boolean = isDisposePublish

    /** The job the task is at. */
    fun getPublishTask(): BasePublishJob? = currentPublishJob

    abstract fun handlerProcess(job: BasePublishJob, step: Int)

    abstract fun checkPublishSuccess(): Boolean

    init {
        mPublishTaskId = publishTaskId
    }

    open fun doCompose() {
        isDisposePublish = false
    }

    open fun doPublish() {
        isDisposePublish = false
        // Clears the error flag so a retried publish can report success or error again.
        isPublishError.getAndSet(false)
        canAutoPublish = true

        // 预上传任务或状态为 20004 的当前任务从当前任务继续执行，否则从头开始
        if (currentPublishJob is PreUploadJob) {
            currentPublishJob?.start()

            return
        } else if (currentPublishJob?.resultData?.state == 20004) {
            currentPublishJob?.start()

            return
        }

        startJob?.start()
    }

    protected open fun doClean() {
        // Walks the chain from startJob before the references are cleared.
        cleanDataForAllJob()
        currentPublishJob = null
        startJob = null
        mPublishTaskId = ""
        mPublishListeners.clear()
        mPublishJobLinked.clear()
    }

    private fun cleanDataForAllJob() {
        var head: BasePublishJob? = startJob
        while (head != null) {
            head.cleanData()
            head = head.nextJob
        }
    }

    /**
     * 释放 publish job
     */
    private fun disposePublishForAllJob() {
        // Dispose follows linkedJob from the current job, while cleanDataForAllJob follows nextJob
        // from startJob; the two links form separate chains.
        var head: BasePublishJob? = currentPublishJob
        while (head != null) {
            head.dispose()
            head = head.linkedJob
        }
    }

    open fun disposePublish() {
        isDisposePublish = true
        // The jobs are disposed from currentPublishJob before doClean clears the references.
        disposePublishForAllJob()
        doClean()
    }

    override fun update(publishJob: BasePublishJob, data: NotifyData) {
        // Once disposed, every later notification is dropped, including ones from jobs that are
        // still running.
        if (isDisposePublish) {
            LogUtil.i(TAG, "publish has been disposed")
            return
        }
        when {
            data.isStart() -> {
                handlerStart(publishJob, data.type)
            }
            data.isProcess() -> {
                handlerProcess(publishJob, data.type)
            }
            data.isSuccess() -> {
                // After one error has been reported, later success and error events are ignored,
                // so listeners get at most one error per doPublish run.
                if (isPublishError.get()) {
                    return
                }
                handlerSuccess(publishJob, data.type)
            }
            data.isError() -> {
                if (isPublishError.get()) {
                    return
                }
                handlerError(publishJob, data.type)
            }
            data.isSaveLocalFinish() -> {
                handlerPreview(publishJob, data.type)
            }
        }
    }

    protected open fun handlerPreview(job: BasePublishJob, step: Int) {
        if (job is ComposeVideoJob) {
            LogUtil.i(TAG, getStepName(step) + " -> preview bitmap")
            notifyPreviewFinish(job.data as? Bitmap)
        }
    }

    protected open fun handlerStart(job: BasePublishJob, step: Int) {
        LogUtil.i(TAG, getStepName(step) + " -> start")
        notifyStateChange(job.resultData)
    }

    protected open fun handlerError(job: BasePublishJob, step: Int) {
        LogUtil.i(TAG, getStepName(step) + " -> error " + job)
        mPublishJobLinked.add(job)
        // A job that is not standalone stops the whole publish with an error; a standalone job's
        // failure is logged and the chain moves on.
        if (!job.isStandalone()) {
            val resultData = job.resultData
            isPublishError.getAndSet(true)
            notifyPublishError(job, resultData.code, resultData.subCode, resultData.msg)
            return
        } else {
            //任务链式执行，如失败，继续执行下一个任务
            val chainJob = if (job.isStandalone())
                job
            else null
            chainJob?.run {
                val execHasnNext = job.nextJob != null
                if (execHasnNext) {
                    // currentPublishJob is only moved when nextJob exists, so the else branch
                    // below is never reached.
                    currentPublishJob = nextJob
                    val next = nextJob
                    if (next != null) {
                        next.start()
                    } else {
                        //如所有任务都完成，通知发布成功
                        if (checkPublishSuccess()) {
                            notifyPublishSuccess()
                        }
                    }
                } else if (checkPublishSuccess()) {
                    notifyPublishSuccess()
                }
            }
        }
    }

    protected open fun handlerSuccess(job: BasePublishJob, step: Int) {
        // 打点成功
        HubbleStatisticProxy.getInstance().reportProcessTime2(
                job.getReportKey(),
                job.resultData.costTime,
                0,
                "${getStepName(step)} success"
        )

        LogUtil.i(TAG, getStepName(step) + " -> success")
        mPublishJobLinked.add(job)
        // A job that is not a chain job does not start anything; it reports its state, checks for
        // overall success and only points currentPublishJob at its linked job.
        if (!job.isChainJob()) {
            notifyStateChange(job.resultData)
            if (checkPublishSuccess()) {
                notifyPublishSuccess()
            }
            job.linkedJob?.run {
                currentPublishJob = this
            }
        } else {
           //任务是链式执行，执行下一个任务
            val execHasnNext = job.nextJob != null
            if (execHasnNext) {
                notifyStateChange(job.resultData)
                // Chain jobs start their next job immediately; the last one in the chain triggers
                // the overall success check instead of a state change.
                currentPublishJob = job.nextJob
                currentPublishJob?.start()
            } else {
                if (checkPublishSuccess()) {
                    notifyPublishSuccess()
                }
            }
        }
    }

    protected fun createJobChain(job: BasePublishJob): BasePublishJob? {
        LogUtil.i(TAG, "createJobChain")
        // The first job becomes both the chain head and the current job; each later job is linked
        // after the current one, which then becomes the new tail.
        if (startJob == null) {
            startJob = job
            currentPublishJob = job
            LogUtil.i(TAG, "createJobChain first init startJob $startJob")
            return job
        }
        // If currentPublishJob is null while startJob is set, nothing is linked and null is
        // returned.
        currentPublishJob?.linkJob(job)
        /**设置为正在执行的任务(任务结束状态都要修改)*/
        currentPublishJob = currentPublishJob?.linkedJob
        LogUtil.i(TAG, "createJobChain add $currentPublishJob")
        return currentPublishJob
    }

    /** The page starts the compose at once and publishes when the user taps publish. */
    fun disableAutoPublish() {
        canAutoPublish = false
    }

    fun startPublish() = doPublish()

    fun currentPublishJob(): BasePublishJob? = currentPublishJob

    fun addPublishListener(listener: INPublishListener?) {
        // Null and duplicate listeners are ignored, so each listener is notified once per event.
        if (listener != null && !mPublishListeners.contains(listener)) {
            mPublishListeners.add(listener)
        }
    }

    fun removeListener(listener: INPublishListener?) {
        if (listener != null && mPublishListeners.contains(listener)) {
            mPublishListeners.remove(listener)
        }
    }

    @Synchronized
    protected fun notifyStateChange(resultData: ResultData) {
        // The lock covers only posting to the UI thread; the listener loop itself runs later,
        // unsynchronized.
        runOnUiThread {
            for (listener in mPublishListeners) {
                listener.onStateChange(resultData)
            }
        }
    }

    @Synchronized
    protected fun notifyProcess(state: Int, progress: Int) {
        runOnUiThread {
            for (listener in mPublishListeners) {
                listener.onProcessChange(state, progress)
            }
        }
    }

    private fun notifyPreviewFinish(bitmap: Bitmap?) {
        runOnUiThread {
            LogUtil.i(TAG, "视频封面生成成功")
            for (listener in mPublishListeners) {
                // A null bitmap reaches no listener.
                bitmap?.apply {
                    listener.onPreviewFinish(this)
                }
            }
        }
    }

    @Synchronized
    protected fun notifyPublishError(job: BasePublishJob, code: Int, subCode: Int = 0, msg: String = "") {
        // 打点错误
        HubbleStatisticProxy.getInstance().reportProcessTime2(
                job.getReportKey(),
                job.resultData.costTime,
                code.toLong(),
                "$subCode # $msg"
        )

        runOnUiThread {
            for (listener in mPublishListeners) {
                listener.onPublishError(job.resultData, code, subCode, msg)
            }
        }
        printLinkJobList()
    }

    private fun printLinkJobList() {
        for (job in mPublishJobLinked) {
            // Logs every job that has finished or failed, in the order they reported.
            LogUtil.i(TAG, getStepName(job.resultData.step) + " -> " + job.resultData)
        }
    }

    private fun notifyPublishSuccess() {
        printLinkJobList()
        runOnUiThread {
            for (listener in mPublishListeners) {
                listener.onPublishSuccess()
            }
        }
    }

    override fun toString(): String {
        return "UgcBasePublish(" +
                "mPublishTaskId='$mPublishTaskId', " +
                "start=$startJob, " +
                "currentPublishJob=$currentPublishJob, " +
                "state=$state" +
                ")"
    }

    private fun getStepName(step: Int): String {
        // Step codes 10001 to 10005 have names; any other value logs as "unknown".
        return when (step) {
            10001 -> {
                "合成"
            }
            10002 -> {
                "预发布"
            }
            10003 -> {
                "上传"
            }
            10004 -> {
                "发布入库"
            }
            10005 -> {
                "添加水印"
            }
            else -> {
                "unknown"
            }
        }
    }
}
