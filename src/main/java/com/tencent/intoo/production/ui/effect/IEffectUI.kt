/*
 * Lets the controller and the event handler drive the effect tab without the concrete EffectUI:
 * dialogs around a rebuild, paging results, per-item download status and progress, and list
 * refreshes.
 */
package com.tencent.intoo.production.ui.effect

import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.production.adapter.EffectTabAdapter.DownloadStatus

/** The effect side of the production editor, as the page and its event handler use it. */
interface IEffectUI {
    /** Shows the loading dialog while the timeline is rebuilt (any thread). */
    fun showLoadingDialog()

    /** Closes it once the rebuild is done (any thread). */
    fun closeLoadingDialog()

    fun loadMoreEffectSuccess()

    fun loadMoreEffectFail()

    fun completLoadEffect()

    /**
     * The status is one of EffectTabAdapter's DownloadStatus values, such as Downloading from
     * downloadEffect.
     */
    fun updateEffectItemDownloadStatus(effectId: String, status: DownloadStatus)

    fun updateEffectItemDownloadProgress(mid: String, total: Long, percent: Float)

    fun refreshEffectTab(effectId: String)

    fun updateEffectTabList(list: List<EffectTabItemInfo>, hasMore: Boolean, errMsg: String?)
}
