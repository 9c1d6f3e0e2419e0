package com.tencent.intoo.module.feed.holder

import android.support.annotation.LayoutRes
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.intoo.combination.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.slide.BannerView
import com.tencent.intoo.component.slide.HotBannerView
import com.tencent.intoo.module.feed.banner.FeedBannerItem
import com.tencent.intoo.module.feed.data.FeedItemData

class OperationHolder(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes layoutResId: Int) : BaseItemHolder(inflater, parent, layoutResId) {
    private var TAG = "OperationHolder"
    private val bannerView: HotBannerView
    private val operationTitle: TextView
    private var feedItemData: FeedItemData? = null
    /**
     * Passed into every FeedBannerItem, so it must be set before bindData to take effect.
     */
    var formPage = "follow_page"
    init {
        this.bannerView = findViewById(R.id.music_image_view)
        this.operationTitle = findViewById(R.id.text_operation_title)
    }

    override fun bindData(data: FeedItemData, relationShipMap: Map<Long, Long>, position: Int, showFollowBtn: Boolean) {
        feedItemData = data
        // A missing cell, a null title or an empty title all hide the title view; it is set back
        // to VISIBLE on every rebind so a recycled holder does not keep a stale GONE state.
        if (TextUtils.isEmpty(feedItemData?.cellActivity?.strActivityGroupTitle)) {
            operationTitle.visibility = View.GONE
        } else {
            operationTitle.text = feedItemData?.cellActivity?.strActivityGroupTitle
            operationTitle.visibility = View.VISIBLE
        }
        // The list is rebuilt from the just-stored feedItemData, so this must come after the
        // assignment above; with no activities the banner receives an empty list.
        bannerView.setData(initBannerData())
        LogUtil.i(TAG, "bindData")
    }

    override fun onItemComplete() {
        LogUtil.i(TAG, "onItemComplete")
        bannerView?.setCompleteShow(true)
    }

    override fun onDetached() {
        bannerView?.setCompleteShow(false)
        bannerView?.setAutoScroll(false)
    }

    override fun onAttached() {
        if (bannerView != null) {
            // Re-selects the page the banner was on before detaching, falling back to the first
            // page, before auto scrolling resumes.
            bannerView?.setCurrentItem(bannerView?.currentPosition ?: 0, true)
        }
        bannerView?.resumeAutoScroll()
    }

    override fun onItemGone() {
        LogUtil.i(TAG, "onItemGone")
        bannerView?.setCompleteShow(false)
    }

    override fun onItemImpression(isBackToFront: Boolean) {
        // Returning from background does not count as a new show, so notifyShow fires only for
        // fresh impressions.
        if (isBackToFront) {
            return
        }
        bannerView.reportCurrentItem()
    }

    // Builds one banner item per activity of the bound feed item.
    private fun initBannerData(): ArrayList<BannerView.IBannerItem> {
        val bannerList = ArrayList<BannerView.IBannerItem>()
        feedItemData?.cellActivity?.let {
            it.vctActivityList?.mapTo(bannerList) { FeedBannerItem(it, formPage) }
        }
        return bannerList
    }

}
