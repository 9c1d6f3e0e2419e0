package com.tencent.intoo.production.controller

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.template.common.recommend.TemplateBusiness as ProductionBusiness
import solbedex.AssetItem
import dorroto.RecHashtagItem
import eltaza.PassBack
import talvivan.KgPassThroughBgmInfo

class LoadRecMusicController(business: ProductionBusiness, list: ArrayList<AssetItem>,
    templateId: Long = 0L, kgPassThroughBgmInfo: KgPassThroughBgmInfo?,
    hasMore: Boolean, passback: PassBack?, from: String? = null,
    val recHashtagCallback: RecHashListCallback? = null)
    :
    PassbackPaging<PassBack, MusicTabItemInfo>(
        LoadRecMusicNetworkDelegate(
            business,
            list,
            templateId,
            kgPassThroughBgmInfo,
            from,
            recHashtagCallback
        ),
        hasMore, passback) {

    class LoadRecMusicNetworkDelegate (
        val business: ProductionBusiness,
        val list: ArrayList<AssetItem>,
        val templateId: Long = 0L,
        val kgPassThroughBgmInfo: KgPassThroughBgmInfo?,
        val from: String? = null,
        val recHashtagCallback: RecHashListCallback? = null
    ): PassbackPaging.RequestDelegate<PassBack, MusicTabItemInfo> {

        override fun requestPaging(
            passback: PassBack?,
            callback:
            PassbackPaging.RequestCallback<PassBack, MusicTabItemInfo>?
        ) {
            // Only the passback changes between pages; each request gets its own result callback.
            business.requestRecommendTracks(
                list,
                templateId,
                kgPassThroughBgmInfo,
                passback,
                NetworkRequestCallBack(callback, recHashtagCallback),
                from
            )
        }
    }

    class NetworkRequestCallBack(
        val mPassBackCallBack: PassbackPaging.RequestCallback<PassBack, MusicTabItemInfo>?,
        val recHashtagCallback: RecHashListCallback? = null
     ): IBusinessCallback<List<MusicTabItemInfo>> {

        // extras carry hasMore, the next passback and the recommended hashtag list
        override fun onSuccess(data: List<MusicTabItemInfo>?, vararg extra: Any?) {
            // The first two extras are cast strictly, so a success reported with fewer than two
            // extras, a non-Boolean flag or a null passback throws here before any callback runs.
            val hasMore = extra[0] as Boolean
            val passback = extra[1] as PassBack
            // The safe cast gives null only on a type mismatch; a missing third extra still
            // throws, and the element type is not checked.
            val recHashtagList = extra[2] as? ArrayList<RecHashtagItem>
            // Paging is updated before hashtags are delivered.
            mPassBackCallBack?.onSuccess(passback, hasMore, data)
            recHashtagCallback?.onRecHashtagList(recHashtagList)
        }

        override fun onError(errorMsg: String?, vararg extra: Any?) {
            // Errors reach only the paging callback; the hashtag callback gets nothing on failure.
            mPassBackCallBack?.onError(errorMsg)
        }

    }

    companion object

    interface GetRecMusicPageCallBack : PassbackPaging.OnPagingCallback<MusicTabItemInfo>

    interface RecHashListCallback {
        public fun onRecHashtagList(recHashtagList: ArrayList<RecHashtagItem>?)
    }

}
