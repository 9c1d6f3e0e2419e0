package com.tencent.intoo.module.musiclibrary.data

import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.asyncimageview.CornerAsyncImageView
import com.tencent.intoo.component.report.ReportViewBinding
import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.cache.MusicLibraryHomeViewCache
import com.tencent.portal.PortalRouter
import welrelor.TrackTabHeadItem

class MusicSongSheetHolder(inflater: LayoutInflater, parent: ViewGroup, @LayoutRes layoutResId: Int): ReportViewBinding(inflater, parent, layoutResId) {

    val TAG: String = "MusicSongSheetHolder"

    private var coverView: CornerAsyncImageView = findViewById(R.id.music_sheet_cover)

    private var nameView: TextView = findViewById(R.id.music_sheet_name)

    var fromPage:String = ""

    private var mData: TrackTabHeadItem? = null

    init {
        coverView.setOnClickListener { openCatList() }
    }

    fun bindData(data: TrackTabHeadItem, position: Int) {
        mData = data
        itemView.setOnClickListener { LogUtil.i(TAG, "root") }
        coverView.setForceSqu(true)
        coverView.setAsyncDefaultImage(R.drawable.music_song_sheet_blank)
        coverView.setAsyncFailImage(R.drawable.music_song_sheet_blank)
        coverView.setAsyncImage(data.strHeadCover)
        nameView.text = data.strHeadName
    }

    /**
     * [openCatList]
     * 打开歌单详情
     */
    private fun openCatList() {
        // Clicks before bindData do nothing because mData is still null.
        mData?.let {
            // Type is 1 only when opened from the classification page; every other source,
            // including an empty fromPage, gives 2.
            val type = if("music_classification"==fromPage) 1 else 2
            // A null head name is sent as an empty string; the entry source comes from the shared
            // cache, not this holder.
            PortalRouter.from(AppContextHolder.context).url("intoo://intoo.com/musiclib_cate_list").putParcelable("cat_param", SongSheetData(id = it.lTracklistId, name = it.strHeadName?:"", type = type, from = fromPage, cover = it.strHeadCover) ).putString("album_enter_from", MusicLibraryHomeViewCache.instance.pageEntryFrom).launch()
        }
    }

    override fun onItemImpression(backToFront: Boolean) {
        // Impressions fired when returning from background are skipped so one exposure is not
        // counted twice.
        if(backToFront){return}
        BeaconReport.createReport("impression_recommend_qq_songlist").also{
            report->
            report.addParam("songlist_id", mData?.lTracklistId.toString())
            report.addParam("songlist_name", mData?.strHeadName)
            val pageEntryFrom = MusicLibraryHomeViewCache.instance.pageEntryFrom
            // The entry source is added only when known, so an empty value is left out of the
            // report.
            if(pageEntryFrom.isNotEmpty()) {
                report.addParam("album_enter_from", pageEntryFrom)
            }
        }.send()
    }

    override fun onItemGone() {

    }

    override fun onItemComplete() {

    }
}
