package com.tencent.intoo.module.publish.publishN.job

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.publish.publishN.common.NotifyData
import com.tencent.intoo.module.publish.publishN.common.ResultData
import com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish

/**
 * One step in a chain of publish jobs linked through next. It reports each state change to the
 * observer as a NotifyData code: 20001 start, 20002 progress, 20003 success, 20004 error.
 */
abstract class BasePublishJob(
        protected var mTaskType: Int,
        val observer: UgcBasePublish) {

    private companion object {
        const val TAG = "BasePublishJob"
    }

    private var isDisposePublish = false
    var next : BasePublishJob? = null
    var data : Any? = null

    var canBeSkip = false

    var mProgress = 0L

    private var syncPublishJob : BasePublishJob? = null
    protected var isSyncJob = false

    protected var start = 0L

    protected var mPublishTaskId : String = ""

    var autoNext = true

    var result = ResultData().apply { this.setTaskType(mTaskType) }

    /**
     * Runs after the property initializers above, so mPublishTaskId comes from the observer before
     * any method can read it.
     */
    init {
        mPublishTaskId = observer.mPublishTaskId
    }

    /**
     * Returns this so the call can be chained. The sync job is only started from start(), after
     * input has been read.
     */
    fun configSyncJob(publishJob: BasePublishJob) : BasePublishJob {
        syncPublishJob = publishJob
        return this
    }

    abstract fun getReportKey() : String

    abstract fun refreshInputData()

    abstract fun cleanData()

    open fun disposePublish() {
        isDisposePublish = true
    }

    open fun start() {
        LogUtil.i(TAG, "${javaClass.simpleName} Job start :::: ")
        // Only IllegalArgumentException is turned into a job error. Other exceptions from
        // refreshInputData propagate out of start().
        try {
            refreshInputData()
        } catch (e : IllegalArgumentException) {
            LogUtil.i(TAG, "refreshInputData error ${e.message}")
            result.setState(20004)
            result.setMsg(e.message ?: "params is error")
            // error code reported for invalid input, chosen by task type
            val errorCode = when(mTaskType) {
                10001 -> -21004
                10002 -> -23006
                10003 -> -23007
                10004 -> -23008
                else -> -23002
            }
            // Sub code -1 marks bad input. Returning here skips the sync job and the 20001
            // notification.
            error(errorCode, -1, e.message ?: "params is error")
            return
        }

        syncPublishJob?.start()
        start = System.currentTimeMillis()
        result.setState(20001)
        start = System.currentTimeMillis()
        observer.update(this, NotifyData(mTaskType, 20001))
    }

    open fun process(percent : Int) {
        mProgress = percent.toLong()
        observer.update(this, NotifyData(mTaskType, 20002))
    }

    open fun process(complete : Long, target : Long) {
        log("update process ${complete}, ${target}")
        // Computed in float so small ratios are not truncated to zero, e.g. 30 of 120 gives 25. A
        // zero target gives 0 for 0/0 and Long.MAX_VALUE otherwise.
        mProgress = (complete * 1f / target * 100).toLong()
        observer.update(this, NotifyData(mTaskType, 20002))
    }

    open fun success() {
        log("success")
        updateJobResult()
        observer.update(this, NotifyData(mTaskType, 20003))
    }

    private fun updateJobResult() {
        result.setState(20003)
        result.setErrorCode(0)
        result.setSubErrorCode(0)
        result.setCostTime(System.currentTimeMillis() - start)
    }

    /**
     * Expects code (Int), sub code (Int) and message (String) in that order. With fewer than three
     * args the previous codes and message are kept.
     */
    open fun error(vararg args : Any) {
        result.setState(20004)
        if (args.size > 2) {
            result.setErrorCode(args[0] as Int)
            result.setSubErrorCode(args[1] as Int)
            result.setMsg(args[2] as String)
        }
        result.setCostTime(System.currentTimeMillis() - start)
        observer.update(this, NotifyData(mTaskType, 20004))
    }

    fun next() : BasePublishJob? {
        return next
    }

    fun log(vararg msg: String) {
        LogUtil.i(TAG, msg.contentToString())
    }

    // The callers' other forms of the members above.
    private var retryable = true
    private var uploadContinue = false
    private var runOnThread = false
    private var needBackground = false
    private var needNotify = true

    val resultData: ResultData get() = result

    /** The job that runs after this one in the task's chain. */
    var linkedJob: BasePublishJob?
        get() = next
        set(value) {
            next = value
        }

    val nextJob: BasePublishJob? get() = next

    val startTime: Long get() = start

    val currentProgress: Int get() = mProgress.toInt()

    fun linkJob(job: BasePublishJob) {
        next = job
    }

    /** A job that starts along with this one (after its input is read); gives this job. */
    fun setNextJob(job: BasePublishJob): BasePublishJob = configSyncJob(job)

    fun getPublishResult(): ResultData = result

    fun getError(): ResultData = result

    fun getProgress(): Long = mProgress

    fun getLastProgress(): Int = mProgress.toInt()

    fun isSuccess(): Boolean = result.state == 20003

    /** The job's result, as the publish page asks for it. */
    @JvmName("jobResult")
    fun getResult(): ResultData = result

    /** A job whose failure does not stop the publish. */
    fun isStandalone(): Boolean = uploadContinue

    /** A job whose success starts the next one at once. */
    fun isChainJob(): Boolean = autoNext

    fun setDisposePublish(dispose: Boolean) {
        isDisposePublish = dispose
    }

    fun dispose() = disposePublish()

    fun setRetryable(retryable: Boolean) {
        this.retryable = retryable
    }

    fun setRetryEnabled(retryable: Boolean) = setRetryable(retryable)

    fun setUploadContinue(uploadContinue: Boolean) {
        this.uploadContinue = uploadContinue
    }

    fun setRunOnThread(runOnThread: Boolean) {
        this.runOnThread = runOnThread
    }

    fun setNeedBackground(needBackground: Boolean) {
        this.needBackground = needBackground
    }

    fun setNeedNotify(needNotify: Boolean) {
        this.needNotify = needNotify
    }

    fun notifySuccess() = success()

    fun onJobSuccess() = success()

    fun onPostUploadSuccess() = success()

    fun notifyError(code: Int, subCode: Any?, msg: String) = error(code, toCode(subCode), msg)

    fun onJobError(code: Int, subCode: Any?, msg: String) = notifyError(code, subCode, msg)

    fun notifyFail(code: Int, subCode: Any?, msg: String) = notifyError(code, subCode, msg)

    fun notifyPublishError(code: Int, subCode: Any?, msg: String) = notifyError(code, subCode, msg)

    fun updateProgress(percent: Int) = process(percent)

    fun notifyProgress(percent: Int) = process(percent)

    fun updateProgress(complete: Long, target: Long) = process(complete, target)

    private fun toCode(code: Any?): Int = when (code) {
        is Int -> code
        is Number -> code.toInt()
        else -> code?.toString()?.toIntOrNull() ?: -1
    }

    override fun toString(): String {
        return "BasePublishJob(mTaskType=$mTaskType, autoNext=$autoNext, canBeSkip=$canBeSkip, result=$result, mProgress=$mProgress, mPublishTaskId=$mPublishTaskId)"
    }


}
