/*
 * Pages the works made with one track into a two-column grid. requestPaging asks
 * MusicDetailBusiness for PAGE_SIZE works in the current sortType, starting at the given passback.
 * On the main thread it then sends the works count to the contract view and hands the next
 * passback, the more flag and the list to the paging callback. Each cell is bound with the list of
 * every work loaded so far.
 */
package com.tencent.intoo.module.group.ui.music

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.recyclerview.PagingAdapter
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.component.widget.image.AnimatedViewHolder
import com.tencent.intoo.module.feed.widget.TopicUgcItemView
import com.tencent.intoo.module.group.a.MusicDetailBusiness
import norlarex.UgcItem
import soldafen.TrackDetailUgcItem
import talvivan.TrackBaseInfo

/**
 * The works made with one track, two to a row, a page at a time in the chosen order
 * (yp.track_detail.ugc_list; 2 hot, 1 time); the works count goes to the page's header, and a cell
 * opens the video page with the works loaded so far.
 */
class MusicDetailAdapter(context: Context, private val musicId: String?, private val emgType: Int,
                         private val view: MusicDetailContract.View) :
    PagingAdapter<ByteArray, TrackDetailUgcItem, MusicDetailAdapter.Holder>() {

    class Holder(val cell: TopicUgcItemView) : RecyclerView.ViewHolder(cell), AnimatedViewHolder by cell

    private val business = MusicDetailBusiness()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Starts at 2; setSortType affects only requests made after it, not pages already loaded.
     */
    private var sortType = 2
    private var trackInfo: TrackBaseInfo? = null

    fun setData(info: TrackBaseInfo) {
        trackInfo = info
    }

    fun setSortType(type: Int) {
        sortType = type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Cells are half the parent's width and 4/3 as tall: a list 1080 px wide gives cells of
        // 540 × 720 px. Integer division drops any remainder.
        val size = parent.width / SPAN_COUNT
        val cell = TopicUgcItemView(parent.context)
        cell.layoutParams = RecyclerView.LayoutParams(size, size * 4 / 3)
        return Holder(cell)
    }

    override fun onBindView(data: TrackDetailUgcItem, holder: Holder, position: Int) {
        // Rebuilt on every bind from all loaded items, skipping those without a work, so the cell
        // always gets the current list.
        val works = ArrayList<UgcItem>(mData.mapNotNull { it.stUgcItem })
        holder.cell.setUgcItemInfo(data.stUgcItem, FROM_PAGE, works, holder.cell.layoutParams.width)
    }

    override fun requestPaging(passback: ByteArray?, callback: PassbackPaging.RequestCallback<ByteArray, TrackDetailUgcItem>?) {
        business.getTrackUgcList(musicId, sortType, passback, PAGE_SIZE, object : IBusinessCallback<ArrayList<TrackDetailUgcItem>> {
            override fun onSuccess(data: ArrayList<TrackDetailUgcItem>?, vararg extra: Any?) {
                // extra: the works count, whether more follow, and the next passback
                val count = extra.getOrNull(0) as? Long ?: 0L
                val hasMore = extra.getOrNull(1) as? Boolean ?: false
                val next = extra.getOrNull(2) as? ByteArray
                handler.post {
                    view.setOpusCount(count)
                    // A null list is passed on as an empty one.
                    callback?.onSuccess(next, hasMore, data ?: emptyList<TrackDetailUgcItem>())
                }
            }

            override fun onError(errorMsg: String?, vararg extra: Any?) {
                // emgType is used only in this log line.
                LogUtil.e(TAG, "track $musicId ($emgType) works error: $errorMsg")
                handler.post { callback?.onError(errorMsg) }
            }
        })
    }

    companion object {
        private const val TAG = "MusicDetailAdapter"
        private const val SPAN_COUNT = 2
        private const val PAGE_SIZE = 20L
        private const val FROM_PAGE = "music_page"
    }
}
