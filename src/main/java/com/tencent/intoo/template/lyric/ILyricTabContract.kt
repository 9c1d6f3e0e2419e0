/*
 * Ties the lyric panel's presenter to its UI: the presenter is fed the tab's info, the recommended
 * item and the item in use, handles picks, downloads and confirm or cancel, and asks the UI to
 * refresh single rows or the whole list.
 */
package com.tencent.intoo.template.lyric

import android.view.animation.Animation
import com.tencent.intoo.common.mvp.IBaseUI
import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo
import com.tencent.intoo.template.editor.IBasePanelPresenter
import com.tencent.intoo.template.editor.business.LyricTabInfo

/** The lyric panel: the lyric motions (no lyric, the template's own, the server's list) and the one in use. */
interface ILyricTabContract {

    interface ILyricTabPresenter : IBasePanelPresenter {
        fun setLyricTabInfo(lyricInfo: LyricTabInfo)
        fun setRecommendInfo(haveRecommend: Boolean, recommendInfo: LyricEffectItemInfo?)
        /**
         * isAutoItem marks whether the selection is the automatic choice, which isUseAutoLyric
         * later reports.
         */
        fun setSelectInfo(selectInfo: LyricEffectItemInfo?, isAutoItem: Boolean)
        fun doUseSelect(position: Int, info: LyricEffectItemInfo)
        fun onPanelEntry()
        fun onPageExit()
        fun isUseAutoLyric(): Boolean
        fun switchLyricComplete()
        fun getLastUsedLyricInfo(): LyricEffectItemInfo?
        fun getUsedLyricInfo(): LyricEffectItemInfo?
        fun updateLastUsedLyricInfo()
        fun onClickConfirm()
        fun onClickCancel()
        /**
         * Takes the position along with the item, so the UI can refresh that row as its download
         * state changes.
         */
        fun doCheckDownloadLyric(position: Int, lyricInfo: LyricEffectItemInfo)
        /**
         * The adapter's own listener type, so the presenter's listener can be set on LyricAdapter
         * directly.
         */
        fun getItemClickListener(): LyricAdapter.OnItemClickListener
    }

    interface ILyricTabUI : IBaseUI<ILyricTabPresenter> {
        fun notifyDataChanged(position: Int)
        fun notifyDataSetChanged()
        fun isShow(): Boolean
        fun setPanelVisible(visible: Boolean, animationListener: Animation.AnimationListener?)
        fun setAdapterData(data: List<LyricEffectItemInfo>)
    }
}
