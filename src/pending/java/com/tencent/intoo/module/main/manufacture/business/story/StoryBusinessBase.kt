package com.tencent.intoo.module.main.manufacture.business.story

import android.arch.lifecycle.Lifecycle
import android.support.annotation.UiThread
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.service.AnalyseInstance
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.ILifeCycleObserver
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.ThreadUtils
import solbedex.AssetClassPassback
import solbedex.AssetClassRsp

abstract class StoryBusinessBase : ICallBack<AssetClassRsp>, ILifeCycleObserver {
    @Suppress("PropertyName")
    protected val mAnalyseInstance = AnalyseInstance.getInstance()

    @Suppress("PropertyName")
    protected var mLifeCycleState = Lifecycle.Event.ON_DESTROY

    private val mAssetBusiness = AssetClassBusiness()
    protected var mAssetLoadMore = true
    @Suppress("PropertyName")
    protected var mAssetPassback: AssetClassPassback? = null

    @Suppress("unused")
    protected fun sendAssetClassRequest(
            passback: AssetClassPassback?, observer: ICallBack<AssetClassRsp>, strPassthroughClassId: String) {
        mAssetBusiness.requestAssetClass(passback, observer, strPassthroughClassId)
    }

    override fun onError(rsp: BusinessResponse<AssetClassRsp>?) {
        LogUtil.e(TAG, "ICallBack<AssetClassRsp>.onError() >>> rsp.code[${rsp?.code}] rsp.msg[${rsp?.message}]")

        // Shows the server message when present, otherwise the local fallback string when rsp or
        // its message is null.
        val toastMsg = rsp?.message ?: AppContextHolder.context.getString(R.string.fail_to_load_recommend_story)
        ToastUtil.show(toastMsg)

        // The error callback is not gated on mLifeCycleState, unlike onSuccess; it still reaches
        // the UI thread after ON_DESTROY.
        ThreadUtils.runOnUiThread {
            onAssetClassRspErr2()
        }
    }

    @UiThread
    abstract fun onAssetClassRspErr2()

    override fun onSuccess(rsp: BusinessResponse<AssetClassRsp>?) {
        ThreadUtils.runOnUiThread {
            // Responses that arrive after ON_DESTROY are dropped, so subclasses never get a
            // success callback once the owner is gone.
            if (mLifeCycleState != Lifecycle.Event.ON_DESTROY)
                onAssetClassRspSuc2(rsp)
        }
    }

    /**
     * 资源 BusinessResponse 回调, 如果拉取到了数据, 回调本方法
     */
    @UiThread
    abstract fun onAssetClassRspSuc2(rsp: BusinessResponse<AssetClassRsp>?)

    companion object {
        private const val TAG = "MyStoryBusinessBase"
    }
}
