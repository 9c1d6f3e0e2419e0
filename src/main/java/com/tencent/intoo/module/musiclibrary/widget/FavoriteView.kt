/*
 * An image view whose selected state draws the favourite star. updateFavorite sends the change for
 * the track's mid. On success it updates FavCacheManager and broadcasts the change to the whole
 * app. On failure it flips the data's isFavorite back, resets the star only if this view is still
 * bound to the same track, and shows the server's message. setMusiclibraryData can rebind the view
 * while a request is still running, which is why that check exists.
 */
package com.tencent.intoo.module.musiclibrary.widget

import android.content.Context
import android.content.Intent
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.module.combination.share.music.MusiclibBusinessRequest
import com.tencent.intoo.module.musiclibrary.cache.FavCacheManager
import com.tencent.intoo.module.musiclibrary.data.MusiclibraryData
import com.tencent.karaoke.ui.toast.ToastUtil
import welrelor.TrackFavoritesSetRsp

/**
 * The star of a song row: shows whether the track is a favourite and sets it on the server
 * ("track_hall.favorites_set"). The favourites cache and the library's "favourite changed"
 * broadcast follow the server; a refused change puts the star back.
 */
class FavoriteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "FavoriteView"
    }

    private var data: MusiclibraryData? = null
    private var clicked = false

    fun setMusiclibraryData(data: MusiclibraryData?) {
        this.data = data
    }

    fun setSelectState(selected: Boolean) {
        isSelected = selected
    }

    fun markClicked() {
        clicked = true
    }

    fun setSelectedAndStart(selected: Boolean) {
        setSelectState(selected)
    }

    fun updateFavorite(data: MusiclibraryData, fav: Boolean) {
        // A track with no mid sends nothing and changes nothing.
        val mid = data.item.strTrackMid ?: return
        MusiclibBusinessRequest().requestSetFav(mid, fav, object : IBusinessCallback<TrackFavoritesSetRsp> {
            override fun onSuccess(rsp: TrackFavoritesSetRsp?, vararg extra: Any?) {
                // The success path leaves isFavorite and the star as they are. It only records the
                // result in the cache and announces it.
                if (fav) FavCacheManager.instance.addFav(data) else FavCacheManager.instance.delFav(data)
                context.applicationContext.sendBroadcast(Intent("intoo.ACTION_MUSIC_LIB_DOFAV"))
            }

            override fun onError(errorMessage: String?, vararg extra: Any?) {
                LogUtil.e(TAG, "favourite $mid $fav: $errorMessage")
                ThreadUtil.runOnMainThread(Runnable {
                    data.isFavorite = !fav
                    // The comparison uses MusiclibraryData.equals, so any data with the same mid
                    // counts as the same track, even if it is a different object.
                    if (this@FavoriteView.data == data) {
                        setSelectState(!fav)
                    }
                    ToastUtil.showCommonToast(errorMessage ?: "")
                })
            }
        })
    }
}
