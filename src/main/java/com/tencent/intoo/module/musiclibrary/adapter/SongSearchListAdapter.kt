package com.tencent.intoo.module.musiclibrary.adapter

import android.content.Context
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.combination.share.music.MusiclibBusinessRequest
import com.tencent.intoo.module.musiclibrary.data.MusiclibraryData
import welrelor.ListPassback
import welrelor.SearchRsp
import java.util.regex.Pattern

/**
 * Request SearchRsp to get search song's data.
 */
class SongSearchListAdapter(context: Context) : MusiclibrarySongListAdapter(context) {

    var searchKey = ""
    override fun getSongFromType(): String {
        return "music_search"
    }

    var curPage = 1

    override fun requestPaging(passback: ListPassback?,
                               callback: PassbackPaging.RequestCallback<ListPassback, MusiclibraryData>) {
        val protoObj = MusiclibBusinessRequest()

        // A null passback starts a new search, so paging restarts at page 1.
        if (passback == null) curPage = 1

        LogUtil.i(TAG, "requestPaging searchKey :" + searchKey + ", curPage:" + curPage)

        try {
            // The key is upper-cased and compiled as a regex. An invalid expression, such as an
            // unbalanced bracket, leaves pattern null instead of failing the request.
            pattern = Pattern.compile(searchKey.toUpperCase())
        } catch (e : Throwable) {
            pattern = null
            LogUtil.i(TAG, "requestPaging Pattern error " + e.message + " ")
        }

        protoObj.requestSearchSong(searchKey, curPage, object : IBusinessCallback<SearchRsp> {
            override fun onSuccess(data: SearchRsp, vararg extra: Any) {
                LogUtil.i(TAG, "requestPaging onSuccess curPage : $curPage" + ", size: " + (data.vctBodyItems?.size ?: 0) + " ")
                // The page advances only on success, so after an error the same page is requested
                // again.
                curPage ++
                val item = toMusiclibraryData(data.vctBodyItems, data.vctUserAction)
                // Paging is driven by curPage, so an empty passback is returned and the server's
                // is ignored.
                callback.onSuccess(ListPassback(), data.bHasMore, item)
                // Reports "1" when the page has results and "0" when it is empty.
                ReportManager.create("status_search_music_result")
                        .addParam("result", if (item.size > 0) "1" else "0")
                        .report()
            }
            override fun onError(errMsg: String?, vararg extra: Any) {
                LogUtil.e(TAG, " onError: $errMsg")
                callback.onError(errMsg)
            }
        })
        onRequestStart?.invoke()
    }
}
