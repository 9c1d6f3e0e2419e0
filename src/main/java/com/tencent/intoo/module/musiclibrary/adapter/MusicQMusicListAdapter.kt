package com.tencent.intoo.module.musiclibrary.adapter

import android.content.Context
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.module.combination.share.music.MusiclibBusinessRequest
import com.tencent.intoo.module.musiclibrary.data.MusiclibraryData
import welrelor.ListPassback
import welrelor.QQMusicILikeGetRsp

/**
 * 【QQ音乐我喜欢】
 */
class MusicQMusicListAdapter(context: Context) : MusiclibrarySongListAdapter(context) {

    override fun requestPaging(passback: ListPassback?, callback: PassbackPaging.RequestCallback<ListPassback, MusiclibraryData>) {
        // A null passback requests the first page with an empty ListPassback.
        MusiclibBusinessRequest().requestQMusicList(passback ?: ListPassback(), object : IBusinessCallback<QQMusicILikeGetRsp> {
            override fun onSuccess(response: QQMusicILikeGetRsp, vararg extra: Any?) {
                val data = convertToData(response.vctTrackList, null)
                // The server's binPassback becomes the cursor for the next request.
                val responsePassback = ListPassback().also { it.vctData = response.binPassback }

                // A cHasMore of zero or less stops further paging.
                callback.onSuccess(responsePassback, response.cHasMore > 0, data)
            }

            override fun onError(errMsg: String?, vararg extra: Any?) {
                LogUtil.e(TAG, " onError: $errMsg")
                callback.onError(errMsg)
            }
        })

        // Invoked on every page request, regardless of the request's outcome.
        pendingAction?.invoke()
    }

    override fun getSongFromType(): String {
        return "music_myfavorite"
    }

}
