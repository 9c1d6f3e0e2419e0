/*
 * Extends PassbackPaging, which keeps the pass back and whether more follow, and calls the nested
 * delegate for each page. The delegate turns TemplateBusiness's recommendation callback into the
 * paging's request callback, reading the next pass back and the more flag out of the callback's
 * extra values. The chosen media and the source string stay fixed for the controller's life; only
 * the pass back moves on.
 */
package com.tencent.intoo.template.effect

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.template.common.recommend.TemplateBusiness
import eltaza.PassBack
import solbedex.AssetItem

/**
 * The effect panel's more pages: the server's recommended effects (`recommend.topic`) for the
 * editor's photos, going on from the pass back the first page gave.
 */
class LoadRecEffectController(business: TemplateBusiness, assetArrays: ArrayList<AssetItem>, hasMore: Boolean,
                              passback: PassBack?, from: String?)
    : PassbackPaging<PassBack, EffectTabItemInfo>(LoadRecEffectNetworkDelegate(business, assetArrays, from), hasMore, passback) {

    /**
     * Names the paging base's callback for effect items, so panels need not spell out the generic
     * type.
     */
    interface OnLoadRecEffectPageCallBack : OnPagingCallback<EffectTabItemInfo>

    /** Asks for the next page; false when none is asked (no more, or one on its way). */
    fun loadNextPage(callback: OnLoadRecEffectPageCallBack): Boolean = load(callback)

    /**
     * Stateless apart from its constructor values; the paging base passes in the current pass back
     * on each call.
     */
    class LoadRecEffectNetworkDelegate internal constructor(private val business: TemplateBusiness,
                                                            private val assetArrays: ArrayList<AssetItem>,
                                                            private val from: String?) : RequestDelegate<PassBack, EffectTabItemInfo> {
        override fun requestPaging(passback: PassBack?, callback: RequestCallback<PassBack, EffectTabItemInfo>?) {
            business.requestRecommendEffects(assetArrays, passback, object : IBusinessCallback<List<EffectTabItemInfo>> {
                // extra: [0] whether more follow, [1] the next pass back
                override fun onSuccess(data: List<EffectTabItemInfo>?, vararg extra: Any?) {
                    // A missing or non-Boolean first extra reads as false, which ends paging
                    // instead of failing.
                    val hasMore = extra.getOrNull(0) as? Boolean ?: false
                    // A missing or mistyped second extra becomes null, passed on as the next pass
                    // back.
                    val next = extra.getOrNull(1) as? PassBack
                    callback?.onSuccess(next, hasMore, data)
                }

                // Only the message goes on; any extra values are dropped.
                override fun onError(errorMsg: String?, vararg extra: Any?) {
                    callback?.onError(errorMsg)
                }
            }, from)
        }
    }
}
