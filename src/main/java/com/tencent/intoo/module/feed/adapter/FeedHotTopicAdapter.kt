package com.tencent.intoo.module.feed.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.component.combination.R
import com.tencent.component.media.image.IntooImageLoader
import com.tencent.component.media.image.cornerRadius
import com.tencent.component.media.image.error
import com.tencent.component.media.image.overlayColor
import com.tencent.component.media.image.placeholder
import com.tencent.component.utils.LogUtil
import com.tencent.component.utils.NumberFormatUtils
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.base.intooplayer.report.PlayerReporter2
import com.tencent.intoo.component.base.intooplayer.report.ReportParam
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.component.report.ReportViewBinding
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.widget.image.AnimatedPagingAdapter
import com.tencent.intoo.component.widget.image.AnimatedViewHolder
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.ScreenInfo
import com.tencent.intoo.module.feed.data.FeedHotTopicData
import com.tencent.intoo.module.feed.request.FeedTopicBusinessRequest
import com.tencent.intoo.module.feed.widget.TopicUgcItemView
import com.tencent.karaoke.ui.utils.dp2px
import com.tencent.portal.PortalRouter
import torrelin.GetRecHashtagListRsp
import soldafen.HashtagRecListItem
import welrelor.ListPassback
import norlarex.UgcItem
import view.padding.updatePadding

class FeedHotTopicAdapter(context: Context) : AnimatedPagingAdapter<ListPassback, FeedHotTopicData, FeedHotTopicAdapter.BaseHotTopicViewHolder>() {

    private val fromPage = "hashtag_tab_page"
    private val inflater = LayoutInflater.from(context)

    companion object {
        private const val TAG = "FeedHotTopicAdapter"
    }

    override fun getItemViewType(position: Int): Int {
        val data: FeedHotTopicData? = getItemData(position)
        // Rows without data fall back to type 1, the plain topic layout.
        return data?.type ?: 1
    }

    // type 2 is the row of topic works, any other type is the topic item itself
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHotTopicViewHolder = when (viewType) {
        2 -> FeedHotTopicUgcViewHolder(inflater, parent, R.layout.layout_homepage_feed_hot_topic_ugc_item)
        else -> FeedHotTopicNormalViewHolder(inflater, parent, R.layout.layout_homepage_feed_hot_topic_normal_item)
    }

    override fun onBindView(data: FeedHotTopicData, holder: BaseHotTopicViewHolder, position: Int) = holder.update(data, fromPage)

    override fun requestPaging(passback: ListPassback?, callback: PassbackPaging.RequestCallback<ListPassback, FeedHotTopicData>?) {
        val request = FeedTopicBusinessRequest()
        LogUtil.i(TAG, "圈子 加载 “精选圈子” 列表 requestPaging passback: ${passback?.vctData}")
        request.requestFeedTopicList(
            passback?.vctData,
            object : IBusinessCallback<GetRecHashtagListRsp> {
                override fun onSuccess(data: GetRecHashtagListRsp, vararg extra: Any?) {
                    val list = parseRecList(data.vctRecHashtagList)
                    LogUtil.i(
                            TAG,
                            "圈子 加载 “精选圈子” 列表 onSuccess passback: ${passback?.vctData}, data.size: ${data.vctRecHashtagList?.size}, list.size: ${list.size}, hasMore: ${data.bHasMore}"
                    )
                    // The server passback is wrapped into a new ListPassback for the next page
                    // request.
                    callback?.onSuccess(ListPassback().apply { vctData = data.vctPassback }, data.bHasMore, list)
                }

                override fun onError(errorMsg: String?, vararg extra: Any?) {
                    LogUtil.e(TAG, "圈子 加载 “精选圈子” 列表 onError: $errorMsg")
                    callback?.onError(errorMsg)
                }
            }
        )
    }

    /**
     * Each topic becomes a type 1 row, followed by a type 2 row of its works only when its ugc
     * list is non-empty; a null or empty response yields an empty list, not an error.
     */
    private fun parseRecList(vctRecHashtagList: ArrayList<HashtagRecListItem>?): List<FeedHotTopicData> {
        val newList = ArrayList<FeedHotTopicData>()
        vctRecHashtagList?.forEach {
            newList.add(FeedHotTopicData(1, it))
            val ugcCount = it.vctUgcList?.size ?: 0
            if (ugcCount > 0) {
                newList.add(FeedHotTopicData(2, it))
            }
        }
        return newList
    }

    abstract class BaseHotTopicViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, layoutId: Int) : ReportViewBinding(inflater, parent, layoutId) {
        abstract fun update(data: FeedHotTopicData, fromPage: String)
    }

    class FeedHotTopicNormalViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, layoutId: Int) : BaseHotTopicViewHolder(inflater, parent, layoutId), View.OnClickListener {
        private val coverIv: ImageView = findViewById(R.id.coverIv)
        private val tagIv: ImageView = findViewById(R.id.tagIv)
        private val nameTv: TextView = findViewById(R.id.nameTv)
        private val countTv: TextView = findViewById(R.id.countTv)
        private val descTv: TextView = findViewById(R.id.descTv)

        private var topicData: FeedHotTopicData? = null
        private var fromPage: String? = null

        override fun update(data: FeedHotTopicData, fromPage: String) {
            topicData = data
            this.fromPage = fromPage
            IntooImageLoader.withView(itemView).load(data.coverUrl).placeholder(R.drawable.topic_cover_bg).error(R.drawable.topic_cover_bg).cornerRadius(DensityUtil.dp2px(2f)).overlayColor(ContextCompat.getColor(itemView.context, com.tencent.intoo.component.main.R.color.kg_black_trans_3)).into(coverIv)
            nameTv.text = data.name
            val countStr = NumberFormatUtils.formatCountW(data.count)
            countTv.text = AppContextHolder.getString(R.string.feed_topic_products, countStr)
            val desc: CharSequence? = data.desc
            // The description row is hidden when empty so it takes no space in the item.
            if (desc.isNullOrEmpty()) {
                descTv.visibility = View.GONE
            } else {
                descTv.visibility = View.VISIBLE
                descTv.text = desc
            }
            val tagResId = data.tagResId
            // A resource id of zero or less means no tag, and the tag icon is hidden.
            if (tagResId > 0) {
                tagIv.visibility = View.VISIBLE
                tagIv.setImageResource(tagResId)
            } else {
                tagIv.visibility = View.GONE
            }
            updateItemPadding(data)
            itemView.setOnClickListener(this)
        }

        private fun updateItemPadding(data: FeedHotTopicData) {
            // A topic with no works row below it gets 15dp of bottom padding to separate it from
            // the next topic; with a works row the padding is dropped so the two rows read as one
            // block.
            if (data.ugcCount <= 0) {
                root.updatePadding(bottom = dp2px(root.resources, 15f).toInt())
            } else {
                root.updatePadding(bottom = 0)
            }
        }

        override fun onClick(v: View?) {
            // A missing topic or an id that is zero or negative after conversion makes the click
            // do nothing.
            val topicId = topicData?.topicId?.toLong() ?: return
            if (topicId <= 0) {
                return
            }
            PortalRouter.from(mInflater.context)
                    .putString("from_page", "hashtag_tab_page_recom")
                    .putLong("tagid", topicId)
                    .url("intoo://intoo.com/topic_home")
                    .launch()
        }

        override fun onItemComplete() {
        }

        override fun onItemGone() {
        }

        override fun onItemImpression(isBackToFront: Boolean) {
        }
    }

    class FeedHotTopicUgcViewHolder(inflater: LayoutInflater?, parent: ViewGroup?, layoutId: Int) : BaseHotTopicViewHolder(inflater, parent, layoutId), AnimatedViewHolder {
        private val ugcLayout: LinearLayout = findViewById(R.id.ugcLayout)

        private var data: FeedHotTopicData? = null
        private var fromPage: String? = null

        private val count = 3
        private val gap = ScreenInfo.itemGap
        private val paddingStart = ScreenInfo.pagePadding
        private val paddingEnd = ScreenInfo.pagePadding

        override fun update(data: FeedHotTopicData, fromPage: String) {
            this.data = data
            this.fromPage = fromPage
            // The holder is recycled across topics, so cells from the previous bind are removed
            // before adding new ones; without this, cells would pile up across binds.
            ugcLayout.removeAllViews()
            ugcLayout.updatePadding(left = paddingStart, right = paddingEnd)
            // Splits the screen width into count equal square cells after both side paddings and
            // count-1 gaps; e.g. 1080px screen, 48px padding each side, 24px gap gives
            // (1080-96-48)/3 = 312px per cell.
            val itemWidth = (ScreenInfo.getScreenWidth() - paddingStart - paddingEnd - gap * (count - 1)) / count
            // At most three works are shown even if the topic has more; fewer works leave the
            // remaining cells absent rather than empty.
            val minNum = Math.min(count, data.ugcCount)
            for (index in 0 until minNum) {
                addUgcItemView(data.ugcList?.getOrNull(index), index, itemWidth, data.ugcList, fromPage)
            }
        }

        private fun addUgcItemView(ugcItem: UgcItem?, index: Int, width: Int, ugcList: List<UgcItem>?, fromPage: String) {
            val layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(width, width).apply {
                // Only cells after the first get a left margin, so the gaps total count-1 as
                // assumed in the width calculation.
                leftMargin = if (index != 0) gap else 0
            }

            val itemView = TopicUgcItemView(ugcLayout.context)
            ugcLayout.addView(itemView, index, layoutParams)
            // Each cell gets its own copy of the full works list rather than only its own item.
            itemView.setUgcItemInfo(ugcItem, fromPage, ugcList?.let { ArrayList(it) }, width)
        }

        override fun onItemComplete() = doReport(PlayerReporter2::reportStayBegin)

        override fun onItemGone() = doReport(PlayerReporter2::reportStayEnd)

        override fun onItemImpression(isBackToFront: Boolean) {
            // Returning from the background does not count as a new impression; only a first
            // appearance is reported.
            if (!isBackToFront) {
                doReport(PlayerReporter2::reportImpression)
            }
        }

        private fun doReport(reportFunc: (ReportParam) -> Unit) {
            // Reporting before the first bind does nothing because fromPage is still null.
            val page = fromPage ?: return
            data?.let {
                // Reports only the works that have cells, matching the cap applied in update so
                // impressions are not sent for works never shown.
                val minNum = Math.min(count, it.ugcCount)
                it.ugcList?.forEachIndexed { index, ugcItem ->
                    if (index <= minNum - 1) {
                        val reportData: ReportParam = PlayerReporter2.buildReportParam(ugcItem, page)
                        reportFunc(reportData)
                    }
                }
            }
        }

        /**
         * These calls are forwarded only to cells that themselves implement AnimatedViewHolder;
         * other child views are skipped.
         */
        override fun setCaller(caller: Any?) {
            for (i in 0 until ugcLayout.childCount) {
                val itemView = ugcLayout.getChildAt(i)
                (itemView as? AnimatedViewHolder)?.setCaller(caller)
            }
        }

        override fun setUserVisibleHint(visible: Boolean) {
            for (i in 0 until ugcLayout.childCount) {
                val itemView = ugcLayout.getChildAt(i)
                (itemView as? AnimatedViewHolder)?.setUserVisibleHint(visible)
            }
        }

        override fun setAttached(attached: Boolean) {
            for (i in 0 until ugcLayout.childCount) {
                val itemView = ugcLayout.getChildAt(i)
                (itemView as? AnimatedViewHolder)?.setAttached(attached)
            }
        }

        override fun startAnimation() {
            for (i in 0 until ugcLayout.childCount) {
                val itemView = ugcLayout.getChildAt(i)
                (itemView as? AnimatedViewHolder)?.startAnimation()
            }
        }

        override fun stopAnimation() {
            for (i in 0 until ugcLayout.childCount) {
                val itemView = ugcLayout.getChildAt(i)
                (itemView as? AnimatedViewHolder)?.stopAnimation()
            }
        }
    }
}
