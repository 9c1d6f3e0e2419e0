package com.tencent.intoo.module.feed.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.widget.TextViewCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.app.res.R
import com.tencent.intoo.component.base.business.dispatch.ToUgcPageManager
import com.tencent.intoo.component.base.intooplayer.report.PlayerReporter2
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.widget.image.AnimatedImageView
import com.tencent.intoo.component.widget.image.AnimatedViewHolder
import com.tencent.intoo.component.wrap.logupload.DynamicCoverKt
import com.tencent.intoo.module.feed.data.FeedDataUtil
import com.tencent.portal.PortalRouter
import java.util.ArrayList
import norlarex.UgcItem

/**
 * Square feed tile for one topic item. It shows a cover plus either a photo count or a duration,
 * and opens the item when tapped.
 */
class TopicUgcItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, AnimatedViewHolder {

    private lateinit var ugcCover: AnimatedImageView
    private lateinit var ugcTime: TextView

    private var mUgcItemInfo: UgcItem? = null
    private var mUgcList: ArrayList<UgcItem>? = null
    private var mFromPage: String? = null

    init {
        initView()
    }

    private fun initView() {
        // The layout is attached to this view, so the lookups below find children of this view.
        LayoutInflater.from(context)
                .inflate(R.layout.layout_homepage_feed_topic_ugc, this, true).apply {
                    ugcCover        = findViewById(R.id.image_ugc_cover)
                    ugcTime         = findViewById(R.id.text_ugc_time)
                }
    }

    fun setUgcItemInfo(ugcItemInfo: UgcItem?, formPage: String?, ugcList: ArrayList<UgcItem>?, size: Int){
        this@TopicUgcItemView.mUgcItemInfo = ugcItemInfo
        this@TopicUgcItemView.mFromPage = formPage
        this@TopicUgcItemView.mUgcList = ugcList
        // setting corner
        val corner = ugcCover.resources.getDimensionPixelSize(R.dimen.staggered_ugc_cover_corner).toFloat()
        ugcCover.setRoundCorner(corner)
        // setting overlay color
        ugcCover.setOverlayColor(ContextCompat.getColor(ugcCover.context, R.color.kg_black_trans_3))

        ugcCover.setDefaultImage(R.drawable.topic_cover_bg)
        ugcCover.setFailImage(R.drawable.topic_cover_bg)
        // The cover is forced square, size by size pixels.
        ugcCover.layoutParams = ugcCover.layoutParams.apply { width = size; height = size }
        //add animated cover
        if (DynamicCoverKt.isDynamicCover(ugcItemInfo)) {
            // A dynamic cover also passes the static cover, as coverUri.
            ugcCover.setImageUrl(ugcItemInfo?.strDynamicCover, fallbackUrl = ugcItemInfo?.strCover)
        } else {
            ugcCover.setImageUrl(ugcItemInfo?.strCover)
        }
        // long photo
        if (FeedDataUtil.isLongPhotoFeed(ugcItemInfo)) {
            val tmpDrawLeft: Drawable? = ContextCompat.getDrawable(context, R.drawable.home_pictures)
            val d14 = DensityUtil.dp2px(14f)
            tmpDrawLeft?.setBounds(0, 0, d14, d14)
            // Long-photo items show a picture icon and the material count instead of a duration.
            TextViewCompat.setCompoundDrawablesRelative(ugcTime, tmpDrawLeft, null, null, null)
            ugcTime.text = ugcItemInfo?.stBasic?.iMaterialNum?.toString()
        } else {
            // Clears the icon so a view rebound from a long-photo item does not keep it.
            TextViewCompat.setCompoundDrawablesRelative(ugcTime, null, null, null, null)
            // lTime is narrowed to Int, and missing video info gives 0.
            val time = ugcItemInfo?.stBasic?.stVideo?.run { lTime.toInt() } ?: 0
            val timeText = TimeUtils.formatDuration(time)
            ugcTime.text = timeText
        }
        setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        mUgcItemInfo?.let {
            val isLongPhoto = FeedDataUtil.isLongPhotoFeed(it)
            if (isLongPhoto) {
                ToUgcPageManager().toUgcPage(it.strShareId ?: "", mFromPage ?: "", null)
            } else {
                val uid = it.stBasic?.uUid
                // Other items open the detail player with the whole list, always flagged as having
                // more.
                PortalRouter.from(context).url("intoo://intoo.com/detail")
                        .putSerializable("VideoPlayActivity.ugc_item", it)
                        .putString("VideoPlayActivity.from", mFromPage)
                        .putSerializable("VideoPlayActivity.uid", uid)
                        .putSerializable("VideoPlayActivity.ugc_item_list", mUgcList)
                        .putBoolean("VideoPlayActivity.has_more", true)
                        .launch()
            }
        }
        // Reported on every click, after navigation, even when no item is bound.
        PlayerReporter2.reportClick(PlayerReporter2.buildReportParam(mUgcItemInfo, mFromPage ?: ""))
    }

    /**
     * The following overrides only forward to the cover image.
     */
    override fun setCaller(caller: Any?) {
        ugcCover.setCaller(caller)
    }

    override fun setUserVisibleHint(visible: Boolean) {
        ugcCover.setUserVisibleHint(visible)
    }

    override fun setAttached(attached: Boolean) {
        ugcCover.setAttached(attached)
    }

    override fun startAnimation() {
        ugcCover.start()
    }

    override fun stopAnimation() {
        ugcCover.stop()
    }
}
