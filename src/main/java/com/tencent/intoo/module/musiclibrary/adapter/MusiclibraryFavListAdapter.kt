package com.tencent.intoo.module.musiclibrary.adapter

import android.content.Context
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.module.combination.share.music.MusiclibBusinessRequest
import com.tencent.intoo.module.musiclibrary.cache.FavCacheManager
import com.tencent.intoo.module.musiclibrary.data.MusiclibraryData
import welrelor.ListPassback
import welrelor.TrackFavoritesGetRsp
import talvivan.TrackBaseInfo

/**
 * Request TrackFavoritesGetRsp to get fav data.
 * synchronous insert the data to FavCacheManager.
 */
class MusiclibraryFavListAdapter(context : Context) : MusiclibrarySongListAdapter(context) {
    override fun getSongFromType(): String {
        return "music_collection"
    }

    override fun requestPaging(passback: ListPassback?,
                               callback: PassbackPaging.RequestCallback<ListPassback, MusiclibraryData>) {
        MusiclibBusinessRequest().requestGetFav(passback ?: ListPassback(), object : IBusinessCallback<TrackFavoritesGetRsp> {
            override fun onSuccess(rsp: TrackFavoritesGetRsp?, vararg extra: Any) {
                // A null response or item list gives a null list, which is passed on to both the
                // cache and the callback.
                val muList = (rsp?.vctBodyItems?.clone() as ArrayList<TrackBaseInfo>?)?.map { MusiclibraryData(0, it) }
                // Every item here comes from the favourites response, so all of them are cached
                // without a per-item check.
                FavCacheManager.instance.addFavBatch(muList)
                callback.onSuccess(rsp?.passback, rsp?.bHasMore ?: false, muList)
            }
            override fun onError(errMsg: String?, vararg extra: Any) {
                LogUtil.e(TAG, " onError: $errMsg")
                callback.onError(errMsg)
            }
        })
        // Fires once the request is issued, not when it completes.
        onRequestStart?.invoke()
    }
}
