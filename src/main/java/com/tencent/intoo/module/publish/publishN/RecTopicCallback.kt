package com.tencent.intoo.module.publish.publishN

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.karaoke.ui.utils.runOnUiThread
import dorroto.RecHashtagItem
import eltaza.GetRecommendHashtagRsp

/**
 * Business callbacks may arrive off the main thread. Both paths post to the UI thread because the
 * actions touch views.
 */
class RecTopicCallback internal constructor(internal val presenter: NPublishPresenter): IBusinessCallback<GetRecommendHashtagRsp> {

    override fun onSuccess(data: GetRecommendHashtagRsp?, vararg extra: Any?) {
        // 更新到主线程
        runOnUiThread { RecTopicSuccessAction(this, data).invoke() }
    }

    override fun onError(errorMsg: String?, vararg extra: Any?) {
        runOnUiThread { RecTopicErrorAction(this, errorMsg).invoke() }
    }

    /**
     * Only an explicit true flag gives "recommend_selected". A null item or a null or false flag
     * gives "recommend".
     */
    internal fun createHashType(recHashTagItem: RecHashtagItem?): String {
        return if (recHashTagItem?.bSelected == true) {
            "recommend_selected"
        } else {
            "recommend"
        }
    }
}
