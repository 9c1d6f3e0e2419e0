package com.tencent.intoo.module.musiclibrary.adapter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.view.View
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.bus.EventBus
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.module.combination.share.music.MusiclibBusinessRequest
import com.tencent.intoo.module.musiclibrary.data.MusiclibraryData
import com.tencent.intoo.module.musiclibrary.data.MusiclibrarySongListItem
import welrelor.KGUgcListGetRsp
import welrelor.ListPassback

/**
 * 【K歌我的】
 */
class MusicKSongListAdapter(context: Context) : MusiclibrarySongListAdapter(context) {

    /**
     * A null passback asks for the first page by sending an empty ListPassback.
     */
    override fun requestPaging(passback: ListPassback?, callback: PassbackPaging.RequestCallback<ListPassback, MusiclibraryData>) {
        MusiclibBusinessRequest().requestKSongList(passback ?: ListPassback(), object : IBusinessCallback<KGUgcListGetRsp> {
            override fun onSuccess(response: KGUgcListGetRsp, vararg extra: Any) {
                val data = convertToData(response.vctTrackList, null)
                // The next page's cursor is the server's binPassback, wrapped in a fresh
                // ListPassback.
                val responsePassback = ListPassback().also { it.vctData = response.binPassback }

                // Paging continues only while cHasMore is positive. Zero ends it.
                callback.onSuccess(responsePassback, response.cHasMore > 0, data)
            }

            override fun onError(errMsg: String?, vararg extra: Any) {
                LogUtil.e(TAG, " onError: $errMsg")
                callback.onError(errMsg)
            }
        })

        // Runs on every page request, whether that request later succeeds or fails.
        pendingAction?.invoke()
    }

    override fun onBindView(data: MusiclibraryData, holder: MusiclibrarySongListItem, position: Int) {
        super.onBindView(data, holder, position)

        holder.run {
            //1.隐藏收藏按钮
            favoriteView?.visibility = View.GONE

            //2.隐藏歌手名字
            singerView.visibility = View.GONE

            //3.歌名改用默认的纵向链排列
            val layoutParams = songNameView.layoutParams as? ConstraintLayout.LayoutParams
            // With the singer hidden, CHAIN_SPREAD re-spaces the remaining vertical chain around
            // the song name.
            layoutParams?.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_SPREAD
        }
    }

    /**
     * Selecting an item and selecting by position post the same event.
     */
    override fun onItemSelected(position: Int, itemView: MusiclibrarySongListItem, data: MusiclibraryData) {
        EventBus.post("event_music_library_kg_click")
    }

    override fun onSelectedPosition(position: Int) {
        EventBus.post("event_music_library_kg_click")
    }

    override fun getSongFromType(): String {
        return "music_myksong"
    }


}
