package com.tencent.intoo.component.utils.download.ugc

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import evvavex.VideoPlayUrlReq
import evvavex.VideoPlayUrlRsp

class VideoRequest: ManagerBase(){

    companion object {

        /**
         * This tag does not match the class name, so log lines appear under a different label.
         */
        private const val TAG = "HomePageBusinessRequest"
    }

    init {
        val userId = AppContextHolder.getUid()
        mUid = userId
    }

    fun requestVideoUrl(shareId: String, callback: IBusinessCallback<VideoPlayUrlRsp>, needOriginalVideo: Boolean) {
        val cmd = "yp.play_url.video"
        // This object is discarded; only req below is sent.
        VideoPlayUrlReq().sShareID = shareId
        val req = VideoPlayUrlReq()
        req.sShareID = shareId
        req.uUid = AppContextHolder.getLongUid()
        // Without the flag, iType keeps its default value from VideoPlayUrlReq.
        if (needOriginalVideo) {
            req.iType = 1
        }
        sendData(cmd, req, callback)
    }
}
