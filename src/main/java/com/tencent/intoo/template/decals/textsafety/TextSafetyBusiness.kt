package com.tencent.intoo.template.decals.textsafety

import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.common.network.Response
import java.lang.ref.WeakReference
import selberel.CheckTextSafetyReq

class TextSafetyBusiness : SimpleBusiness() {

    fun checkTextSafety(text: String, listener: OnWnsListener) {
        val req = CheckTextSafetyReq()
        req.strText = text
        val uid = LoginManager2.getLoginManager().currentUid.toString()
        val weakRef = WeakReference<OnWnsListener>(listener)
        sendRequestWithTimeout("yp.track_info.check_template_text_safety", req, uid, 10 * 1000, WeakListenerWrapper(weakRef))
    }

    class WeakListenerWrapper(private val listenerRef: WeakReference<OnWnsListener>) : OnWnsListener {
        override fun onError(request: NetworkConstants?, errCode: Int, errorMsg: String?) {
            ThreadUtil.post(Runnable {
                val listener = listenerRef.get()
                listener?.onError(request, errCode, errorMsg)
            })
        }

        override fun onReply(request: NetworkConstants?, response: Response?) {
            ThreadUtil.post(Runnable {
                val listener = listenerRef.get()
                listener?.onReply(request, response)
            })
        }
    }
}
