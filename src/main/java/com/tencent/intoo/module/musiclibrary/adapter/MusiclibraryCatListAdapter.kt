package com.tencent.intoo.module.musiclibrary.adapter

import android.content.Context
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.module.combination.share.music.MusiclibBusinessRequest
import com.tencent.intoo.module.musiclibrary.cache.FavCacheManager
import com.tencent.intoo.module.musiclibrary.data.MusiclibraryData
import welrelor.ListPassback
import welrelor.TrackTabBodyRsp

/**
 * Request TrackTabBodyRsp to get musiclibrary data.
 * Tracks the user has collected are added to FavCacheManager.
 */
class MusiclibraryCatListAdapter(context : Context) : MusiclibrarySongListAdapter(context) {

    var trackListId = -1L
    var requestType = 2

    override fun requestPaging(passback: ListPassback?,
                               callback: PassbackPaging.RequestCallback<ListPassback, MusiclibraryData>) {

        // A null passback means the first page, so an empty ListPassback is sent in its place.
        MusiclibBusinessRequest().requestSongSheetTrackList(passback ?: ListPassback(), trackListId, requestType, object : IBusinessCallback<TrackTabBodyRsp> {
            override fun onSuccess(data: TrackTabBodyRsp, vararg extra: Any) {
                val ret = ArrayList<MusiclibraryData>()
                data.vctBodyItems?.forEachIndexed { index, trackBaseInfo ->
                    MusiclibraryData(0, trackBaseInfo).apply {
                        ret.add(this)
                        // User actions are matched to tracks by position. Only tracks flagged as
                        // collected go into the favourites cache, and a null action list adds
                        // none.
                        if (data.vctUserAction?.get(index)?.bCollection == true) {
                            FavCacheManager.instance.addFav(this)
                        }
                    }
                }
                callback.onSuccess(data.passback, data.bHasMore, ret)
            }
            override fun onError(errMsg: String?, vararg extra: Any) {
                LogUtil.e(TAG, " onError: $errMsg")
                callback.onError(errMsg)
            }
        })
        // This runs as soon as the request is issued, before any reply arrives.
        onRequestStart?.invoke()
    }
}
