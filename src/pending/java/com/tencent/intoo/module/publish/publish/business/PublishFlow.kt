/*
 * Runs a publish sequence as a state machine over the integer value held in PublishState. Calling
 * next() starts the step that matches the current value. PublishState then reports back through
 * the IPublishState callbacks below. A successful pre-upload or upload calls next() again, so the
 * flow moves on only as far as the state value has changed by then. Failures go to the listener
 * with a stage code, and upload progress is forwarded as an integer percentage.
 */
package com.tencent.intoo.module.publish.publish.business

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.Publish
import ralbetra.UgcPostUploadRsp
import ralbetra.UgcPreUploadRsp

class PublishFlow(private val mState: PublishState, private val mPostFlowListener: IPublishFlowListener) : PublishState.IPublishState {

    /**
     * start() runs only in state 0, just after preUpload() is issued. Every later time point is
     * recorded through stat2.
     */
    private val mStat = Publish.TimePointState()

    companion object

    /**
     * Runs the step for the current state: 0 pre-upload, 10 cover, 20 video, 21 post. Any other
     * value does nothing.
     */
    fun next(){
        LogUtil.i("PublishFlow","next(), ${mState.value}")
        when (mState.value) {
            0 -> {
                mState.preUpload()
                mStat.start()
            }
            10 -> {
                // Each time point is recorded before its step starts.
                mStat.stat2("publish.upload.cover")
                mState.uploadCover()
            }
            20 -> {
                mStat.stat2("publish.upload.video")
                mState.uploadVideo()
            }
            21 -> {
                mStat.stat2("publish.upload.post")
                mState.postUpload()
            }
        }
    }

    override fun onPreUpload(code: Int, msg: String, rsp: UgcPreUploadRsp?) {
        LogUtil.i("PublishFlow", "onPreUpload, code:${code}, msg:${msg}, data:${rsp}")

        if (code == 0) {
            LogUtil.d("PublishFlow", "onPreUpload, doUpload...")
            next()
        } else {
            // Each stage has its own code (-23003 pre-upload, -23004 upload, -23005 post). The
            // server code goes in subCode.
            mPostFlowListener.onPublishError(-23003, code, msg)
        }
    }

    override fun onUpload(code: Int, msg: String, data: Any?) {
        LogUtil.i("PublishFlow", "onUpload, code:${code}, msg:${msg}, data:${data}")

        if (code == 0) {
            LogUtil.d("PublishFlow", "onUpload, doUpload...")
            next()
        } else if (code != 30000) {
            mPostFlowListener.onPublishError(-23004, code, msg)
        }
    }

    override fun onPostUpload(code: Int, msg: String, rsp: UgcPostUploadRsp?) {
        LogUtil.i("PublishFlow", "onPostUpload code->$code, msg->$msg, data->$rsp")

        if (code == 0) {
            LogUtil.d("PublishFlow", "onPostUpload...")
            // Post is the last step, so success is reported here and next() is not called again.
            mPostFlowListener.onPublishSuccess()
        } else {
            mPostFlowListener.onPublishError(-23005, code, msg)
        }
    }

    override fun onUploadProgress(index: String, progress: Float) {
        // Cover progress is scaled to 5% of the bar, so 50 becomes 2 (2.5 truncated). Other items
        // pass through, truncated.
        if (index == "cover") {
            mPostFlowListener.onPublishProgress(
                (0.05f * progress).toInt()
            )
        } else {
            mPostFlowListener.onPublishProgress(progress.toInt())
        }
    }

    /**
     * onPublishSuccess only comes from a successful onPostUpload. Errors can come from any of the
     * three stage callbacks.
     */
    interface IPublishFlowListener {
        fun onPublishProgress(progress: Int)
        fun onPublishSuccess()
        fun onPublishError(code: Int, subCode: Int, msg: String?)
    }

}
