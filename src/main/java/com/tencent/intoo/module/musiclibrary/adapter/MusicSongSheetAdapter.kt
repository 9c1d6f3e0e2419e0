/*
 * Pages song sheets for one template through PagingAdapter: requestPaging sends the passback to
 * MusiclibBusinessRequest and maps its reply onto the paging callback, and each holder is bound
 * with the item and position. The lifecycle hooks exist so pages can call them beside the track
 * lists'.
 */
package com.tencent.intoo.module.musiclibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.recyclerview.PagingAdapter
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.module.combination.share.music.MusiclibBusinessRequest
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.data.MusicSongSheetHolder
import welrelor.ListPassback
import welrelor.TrackTabHeadItem

/**
 * The hot tab's song sheets ("track_hall.tracktab_head" for the template), page by page.
 */
class MusicSongSheetAdapter(private val templateId: Long, context: Context) :
    PagingAdapter<ListPassback, TrackTabHeadItem, MusicSongSheetHolder>() {

    companion object {
        private const val TAG = "MusicSongSheetAdapter"
    }

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicSongSheetHolder =
        MusicSongSheetHolder(inflater, parent, R.layout.layout_musiclib_songsheet_item)

    override fun onBindView(data: TrackTabHeadItem, holder: MusicSongSheetHolder, position: Int) {
        holder.bindData(data, position)
        // Every sheet row is labelled as coming from the hot page.
        holder.fromPage = "music_hot"
    }

    override fun requestPaging(passback: ListPassback?, callback: PassbackPaging.RequestCallback<ListPassback, TrackTabHeadItem>) {
        // A null passback, for the first page, is replaced by an empty ListPassback.
        MusiclibBusinessRequest().requestTabHead(passback ?: ListPassback(), templateId, object : IBusinessCallback<MutableList<TrackTabHeadItem>> {
            override fun onSuccess(data: MutableList<TrackTabHeadItem>?, vararg extra: Any?) {
                // The first extra, a Boolean, and the second, a ListPassback, go to the callback
                // with the list; a missing or mistyped extra becomes false or null, and a null
                // list an empty one.
                callback.onSuccess(extra.getOrNull(1) as? ListPassback, extra.getOrNull(0) as? Boolean ?: false, data ?: ArrayList())
            }

            override fun onError(errorMessage: String?, vararg extra: Any?) {
                LogUtil.e(TAG, "onError: $errorMessage")
                // The error is logged and then forwarded unchanged.
                callback.onError(errorMessage)
            }
        })
    }

    // A sheet row neither plays nor downloads, so the page's lifecycle has nothing to hold here.
    fun onResume() {
    }

    fun onPause() {
    }

    fun onDestroy() {
    }
}
