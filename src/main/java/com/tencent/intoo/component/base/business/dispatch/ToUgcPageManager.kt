package com.tencent.intoo.component.base.business.dispatch

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.portal.PortalRouter
import dorroto.RecommendTrace
import norlarex.GetUgcDetailRsp
import norlarex.UgcItem

/**
 * Opens the long-picture page or the player detail page for a work.
 */
class ToUgcPageManager {

    companion object {
        private const val TAG = "ToUgcPageManager"
    }

    /**
     * Fetches the detail by share id first, then picks the page from the returned item.
     */
    fun toUgcPage(shareID: String, fromPage: String, operation: String?) {
        LogUtil.i(TAG, "toUgcPage shareID: $shareID, fromPage: $fromPage")
        val request = UgcDetailRequest()
        request.requestDetail(shareID, object : IBusinessCallback<GetUgcDetailRsp> {
            override fun onSuccess(data: GetUgcDetailRsp?, vararg extra: Any?) {
                ThreadUtil.runOnMainThread(Runnable {
                    val detail = data?.stUgcItem
                    // A null item is only logged; it still goes to isLongPhotoFeed, and the flow
                    // carries on to one of the pages.
                    if (detail == null) {
                        LogUtil.i(TAG, "toUgcPage requestDetail onSuccess, but UgcItem is null.")
                    }
                    val isLpType = ToUgcPageUtils.instance.isLongPhotoFeed(detail)
                    LogUtil.i(TAG, "toUgcPage requestDetail onSuccess, shareID: $shareID, isLongPhotoType: $isLpType")
                    // Both routes carry the same extras, and only the URL differs.
                    if (isLpType) {
                        PortalRouter.from(AppContextHolder.getContext())
                                .url("intoo://intoo.com/long_picture_detail")
                                .putString("shareId", shareID)
                                .putString("VideoPlayActivity.from", fromPage)
                                .putString("operation", operation)
                                .launch()
                    } else {
                        PortalRouter.from(AppContextHolder.getContext())
                                .url("intoo://intoo.com/detail")
                                .putString("shareId", shareID)
                                .putString("VideoPlayActivity.from", fromPage)
                                .putString("operation", operation)
                                .launch()
                    }
                })
            }

            // On failure nothing opens; the error is only logged.
            override fun onError(errorMsg: String?, vararg extra: Any?) {
                LogUtil.i(TAG, "toUgcPage requestDetail onError: $errorMsg")
            }
        })
    }

    /**
     * A null item opens nothing.
     */
    fun toUgcDetail(data: UgcItem?, fromPage: String, recommandTrace: RecommendTrace?) {
        data?.let {
            val basic = it.stBasic
            // 128：长图作品标记位
            if (basic != null && basic.lUgcMask and 128L == 128L) {
                toPictureDetail(it, fromPage, recommandTrace)
            } else {
                toPlayerDetail(it, fromPage, recommandTrace)
            }
        }
    }

    /**
     * Passes the whole serialized item and trace instead of a share id, unlike toUgcPage.
     */
    fun toPictureDetail(ugcItem: UgcItem, fromPage: String, recommandTrace: RecommendTrace?) {
        PortalRouter.from(AppContextHolder.getContext())
                .url("intoo://intoo.com/long_picture_detail")
                .putSerializable("VideoPlayActivity.ugc_item", ugcItem)
                .putString("VideoPlayActivity.from", fromPage)
                .putSerializable("VideoPlayActivity.recommend_trace", recommandTrace)
                .launch()
    }

    fun toPlayerDetail(ugcItem: UgcItem, fromPage: String, recommandTrace: RecommendTrace?) {
        PortalRouter.from(AppContextHolder.getContext())
                .url("intoo://intoo.com/detail")
                .putSerializable("VideoPlayActivity.ugc_item", ugcItem)
                .putString("VideoPlayActivity.from", fromPage)
                .putSerializable("VideoPlayActivity.recommend_trace", recommandTrace)
                .launch()
    }
}
