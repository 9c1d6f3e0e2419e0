package com.tencent.intoo.template.music

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.template.common.recommend.TemplateBusiness
import solbedex.AssetItem
import dorroto.RecHashtagItem
import eltaza.PassBack
import talvivan.KgPassThroughBgmInfo
import java.util.ArrayList

class LoadRecMusicController(business: TemplateBusiness, assetArrays: ArrayList<AssetItem>, templateId: Long,
                             kgPassThroughBgmInfo: KgPassThroughBgmInfo?, hasMore: Boolean, passback: PassBack?,
                             from: String?)
    : PassbackPaging<PassBack, MusicTabItemInfo>(LoadRecMusicNetworkDelegate(business, assetArrays, templateId, kgPassThroughBgmInfo, from), hasMore, passback) {

    class NetworkRequestCallBack internal constructor(callback: RequestCallback<PassBack, MusicTabItemInfo>?,
                                                      recHashtagCallback: RecHashListCallback?) : IBusinessCallback<List<MusicTabItemInfo>> {
        private var callback: RequestCallback<PassBack, MusicTabItemInfo>? = null
        private var recHashtagCallback: RecHashListCallback? = null

        init {
            this.callback = callback
            this.recHashtagCallback = recHashtagCallback
        }

        // extra: [0] paging flag, [1] next passback, [2] optional hashtag list
        override fun onSuccess(data: List<MusicTabItemInfo>?, vararg extra: Any?) {
            // A missing or wrongly typed first or second extra throws here; both must always be
            // sent by the business layer.
            val isFirst = extra[0] as Boolean
            val passback = extra[1] as PassBack
            // The hashtag list is optional: a safe cast turns an absent or mistyped value into
            // null, which is still forwarded.
            val recHashtagList = extra[2] as? ArrayList<RecHashtagItem>
            // Paging is reported before the hashtag list, so listeners see the new page first.
            callback?.onSuccess(passback, isFirst, data)
            recHashtagCallback?.onRecHashtagList(recHashtagList)
        }

        override fun onError(errorMsg: String?, vararg extra: Any?) {
            // Only the paging callback hears of errors; the hashtag listener gets nothing on
            // failure.
            callback?.onError(errorMsg)
        }
    }

    interface GetRecMusicPageCallBack : OnPagingCallback<MusicTabItemInfo>

    interface RecHashListCallback {
        fun onRecHashtagList(recHashtagList: ArrayList<RecHashtagItem>?)
    }

    class LoadRecMusicNetworkDelegate internal constructor(private val business: TemplateBusiness, private val assetArrays: ArrayList<AssetItem>, private val templateId: Long = 0L, private val kgPassThroughBgmInfo: KgPassThroughBgmInfo?,
                                                           private val from: String? = null, private val recHashtagCallback: RecHashListCallback? = null) : RequestDelegate<PassBack, MusicTabItemInfo> {
        override fun requestPaging(passback: PassBack?, callback: RequestCallback<PassBack, MusicTabItemInfo>?) {
            fetchPage(passback, callback)
        }

        private fun fetchPage(paging: PassBack?, callback: RequestCallback<PassBack, MusicTabItemInfo>?) {
            // Each page repeats the same asset, template, pass-through and source arguments; only
            // the passback changes between pages, and null asks for the first page.
            business.requestRecommendTracks(assetArrays, templateId, kgPassThroughBgmInfo, paging, NetworkRequestCallBack(callback, recHashtagCallback), from)
        }
    }

    companion object
}
