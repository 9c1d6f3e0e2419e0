package com.tencent.intoo.module.musiclibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.recyclerview.PagingAdapter
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.combination.share.music.MusiclibBusinessRequest
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.data.MusiclibrarySearchSongListData
import com.tencent.intoo.module.musiclibrary.data.SearchSongSheetHolder
import welrelor.ListPassback
import welrelor.SearchRsp
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Pages are counted locally in curPage; the passback handed back is always an empty ListPassback,
 * so it only tells a first request (null) from a later one.
 */
class SongSearchSongSheetAdapter(context: Context) : PagingAdapter<ListPassback, MusiclibrarySearchSongListData, SearchSongSheetHolder>() {
    private val TAG = "SongSearchSongSheetAdapter"
    val inflater = LayoutInflater.from(context)
    var searchKey = ""
    var curPage = 1
    var matchPattern: Pattern? = null

    fun getSongFromType() = "music_search_songlist"

    override fun requestPaging(passback: ListPassback?, callback: PassbackPaging.RequestCallback<ListPassback, MusiclibrarySearchSongListData>) {
        val request = MusiclibBusinessRequest()
        // A null passback means a fresh search, so counting restarts at page 1.
        if (passback == null) {
            curPage = 1
        }
        LogUtil.i(TAG, "requestPaging curPage $curPage searchKey :$searchKey")
        // The key is compiled as a regex for highlighting; keys with regex metacharacters that
        // fail to compile leave matchPattern null, and the search still runs.
        matchPattern = try {
            Pattern.compile(searchKey.toUpperCase())
        } catch (e: Throwable) {
            LogUtil.i(TAG, "requestPaging Pattern error ${e.message} ")
            null
        }
        request.requestSearchSongSheet(searchKey, curPage, object : IBusinessCallback<SearchRsp> {
            override fun onSuccess(data: SearchRsp, vararg extra: Any?) {
                LogUtil.i(TAG, "requestPaging onSuccess curPage $curPage , size :${data.vctSonglistInfo?.size ?: 0}")
                // Advance only on success, so a failed page is requested again with the same
                // number.
                curPage++
                val songList = parseSongList(data)
                // hasMore comes from the server; the empty ListPassback carries no state, since
                // paging relies on curPage.
                callback.onSuccess(ListPassback(), data.bHasMore, songList)
                ReportManager.BeaconReport.newEvent("status_search_music_result")
                        .putParam("result", (if (songList.size > 0) "1" else "0")).report()
            }

            override fun onError(errMsg: String?, vararg extra: Any?) {
                LogUtil.e(TAG, " onError: $errMsg")
                callback.onError(errMsg)
            }
        })
    }

    override fun onBindView(data: MusiclibrarySearchSongListData, holder: SearchSongSheetHolder, position: Int) {
        holder.fromPage = getSongFromType()
        holder.bindData(data, matchPattern, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSongSheetHolder {
        val customerLayout = R.layout.layout_musiclibrary_search_songsheet_holder
        return SearchSongSheetHolder(inflater, parent, customerLayout)
    }

    /**
     * A missing vctSonglistInfo yields an empty list rather than null, so callers and the result
     * report see size 0.
     */
    private fun parseSongList(data: SearchRsp): List<MusiclibrarySearchSongListData> {
        val songList = data.vctSonglistInfo?.let { list ->
            list.map {
                MusiclibrarySearchSongListData(0, it)
            }
        } ?: ArrayList()
        return songList
    }

}
