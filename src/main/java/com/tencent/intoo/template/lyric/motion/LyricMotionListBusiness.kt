package com.tencent.intoo.template.lyric.motion

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import java.lang.ref.WeakReference
import selberel.GetLyricsMotionListReq
import selberel.GetLyricsMotionListRsp

class LyricMotionListBusiness : ManagerBase() {

    init {
        mUid = AppContextHolder.getUid()
    }

    fun getLyricMotionInfo(callBack: IBusinessCallback<GetLyricsMotionListRsp>) {
        val req = GetLyricsMotionListReq()
        // The business layer holds the caller only weakly, so a caller that has gone away is not
        // kept alive by a pending request and simply gets no callback.
        val reference = WeakReference(callBack)
        sendData("yp.track_info.get_lyrics_motion_list", req, LyricMotionCallback(reference))
    }

    class LyricMotionCallback internal constructor(private val reference: WeakReference<IBusinessCallback<GetLyricsMotionListRsp>>) : IBusinessCallback<GetLyricsMotionListRsp> {

        override fun onSuccess(data: GetLyricsMotionListRsp?, vararg extra: Any?) {
            postSuccess(data, *extra)
        }

        private fun postSuccess(data: GetLyricsMotionListRsp?, vararg extra: Any?) {
            // Results are delivered on the main thread whatever thread the network reply arrives
            // on.
            ThreadUtil.runOnMainThread {
                val callback = reference.get()
                // the extras are handed on as a single array element
                callback?.onSuccess(data, extra)
            }
        }

        override fun onError(errorMsg: String?, vararg extra: Any?) {
            ThreadUtil.runOnMainThread {
                val callback = reference.get()
                // As in postSuccess, the extras are passed as one array element rather than
                // spread.
                callback?.onError(errorMsg, extra)
            }
        }
    }
}
