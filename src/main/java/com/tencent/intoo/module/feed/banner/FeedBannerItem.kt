/*
 * Adapts one server ActivityItem to BannerView: builds a cropped async image for its picture,
 * reports clicks and exposures under one activity id and source page, and opens the item's link on
 * tap.
 */
package com.tencent.intoo.module.feed.banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.tencent.component.media.image.view.AsyncImageView
import com.tencent.intoo.component.slide.BannerView
import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.intoo.module.feed.util.OperationUrlParser
import ralvolia.ActivityItem

/**
 * One operation banner of the feed: its picture, and a tap opens its link.
 */
class FeedBannerItem(private val item: ActivityItem, private val fromPage: String) : BannerView.IBannerItem {

    /**
     * Builds a fresh view on each call, centre-cropped so banners of any ratio fill the slot.
     */
    override fun instantiateItem(context: Context, container: ViewGroup, position: Int): View {
        val image = AsyncImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.setAsyncImage(item.strBannerUrl)
        return image
    }

    override fun onClick(view: View?) {
        BeaconReport.create("click_operation").put("activity_id", item.strActivityId).put("from", fromPage).report()
        // A missing title or url is passed as an empty string rather than null.
        OperationUrlParser(item.strTitle ?: "", item.strUrl ?: "").dumpToTarget()
    }

    override fun report(y: Float, height: Float) {
        BeaconReport.create("expo_operation").put("activity_id", item.strActivityId).put("from", fromPage).report()
    }

    /**
     * Hands back the ActivityItem itself.
     */
    override fun getData(): Any = item

    override fun getCoverUrl(): String? = item.strBannerUrl

    override fun getTitle(): String? = item.strTitle
}
