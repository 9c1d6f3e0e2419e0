package com.tencent.intoo.module.publish.publishN.job

import android.graphics.Bitmap
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.publish.publishN.common.NotifyData
import com.tencent.intoo.module.publish.publishN.data.PublishDataCenter
import com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish
import com.tencent.intoo.story.kit.ComposeManager
import com.tencent.intoo.story.kit.compose.EncodeTask
import com.tencent.intoo.story.kit.compose.OnCompleteListener
import com.tencent.intoo.story.kit.compose.OnErrorListener
import com.tencent.intoo.story.kit.compose.OnFramePreviewListener
import com.tencent.intoo.story.kit.compose.OnProgressUpdateListener

class ComposeJob(type : Int, observer : UgcBasePublish) : BasePublishJob(type, observer) {

    companion object {
        const val TAG = "ComposeJob"
    }

    private lateinit var mEncodeTaskId : String
    private var mEncodeTask : EncodeTask? = null

    /**
     * Success is reported from the encode task's complete listener.
     */
    init {
        autoNext = false
    }

    private val mComposerCompleteListener = object : OnCompleteListener {
        override fun onComplete() {
            log("compose -> complete")
            this@ComposeJob.success()
        }
    }

    private val mComposerErrorListener = object : OnErrorListener {
        override fun onError(code: Int, subCode: Int, message: String) {
            log("compose -> error")
            this@ComposeJob.error(code, subCode, message)
        }
    }

    private var mComposerProcessListener = object : OnProgressUpdateListener {

        override fun onProgressUpdate(progress: Int) {
            // Only changed values are forwarded to the observer; every fifth percent is also
            // logged.
            if (mProgress != progress.toLong()) {
                if (progress % 5 == 0) {
                    LogUtil.i(TAG, "progress $progress ")
                }
                mProgress = progress.toLong()
                this@ComposeJob.process(progress)
            }
        }
    }

    /**
     * Does not call super, so isDisposePublish stays false; only the encode task is cancelled.
     */
    override fun disposePublish() {
        mEncodeTask?.cancel()
    }

    override fun cleanData() {
        mEncodeTask?.removeCompleteListener(mComposerCompleteListener)
        mEncodeTask?.removeErrorListener(mComposerErrorListener)
        mEncodeTask?.removeProgressUpdateListener(mComposerProcessListener)
        mEncodeTask?.removePreviewFrameListener()
    }

    /**
     * Throwing IllegalArgumentException makes the base start() fail with this task type's error
     * code. The listeners attached here are removed in cleanData.
     */
    override fun refreshInputData() {
        val data = PublishDataCenter.dataCenter().getPublishData(mPublishTaskId)
        val item = data?.getComposeData()
        mEncodeTaskId = item?.getEncodeTaskId() ?: throw IllegalArgumentException("encode task id is null")
        mEncodeTask = ComposeManager.getEncodeTask(mEncodeTaskId) ?: throw IllegalArgumentException("encode task not found")
        mEncodeTask?.setPreviewFrameListener(mPreviewListener)
        mEncodeTask?.addErrorListener(mComposerErrorListener)
        mEncodeTask?.addCompleteListener(mComposerCompleteListener)
        mEncodeTask?.addProgressUpdateListener(mComposerProcessListener)
    }

    override fun start() {
        super.start()
        // A task that is already running is not restarted; it only gains the listeners. When input
        // failed and no task was found, nothing starts.
        if (mEncodeTask?.isStart() == false) {
            mEncodeTask?.start()
        }
    }

    private val mPreviewListener = object : OnFramePreviewListener {
        override fun onFramePreview(frameTime: Long, bitmap: Bitmap) {
            log("compose -> on frame pre view $bitmap")
            // Keeps the latest preview frame so the 20005 notification can read it from data.
            data = bitmap
            observer.update(this@ComposeJob, NotifyData(mTaskType, 20005))
        }
    }

    override fun getReportKey(): String {
        return "publish.video.compose"
    }
}
