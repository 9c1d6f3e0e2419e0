package com.tencent.intoo.module.musiclibrary.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.module.combination.share.music.MusiclibBusinessRequest
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.data.MusicSongSheetHolder
import welrelor.GetRecTrackListRsp
import welrelor.TrackTabHeadItem
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 推荐歌单Adapter
 */
class MusicSongSheetRcmdAdapter(var categoryId: Int, val templateId: Long, val mPageEntryFrom: String, private val context: Context)
    : RecyclerView.Adapter<MusicSongSheetHolder>() {

    /**
     * No more than three song sheets are shown, however many the server returns.
     */
    private val MAX_NUMBER = 3
    private val inflater = LayoutInflater.from(context)
    /**
     * The callback refills this list on the main thread, just before the refresh. Copy-on-write keeps those reads
     * from failing mid-update.
     */
    private val currentAdapterData = CopyOnWriteArrayList<TrackTabHeadItem>()
    private var fromPageType = "recommend_qq_songlist"
    var  songSheetDataLoadListener: SongSheetDataLoadListener? = null

    fun getSongFromType(): String {
        return fromPageType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicSongSheetHolder {
        return MusicSongSheetHolder(inflater,
                parent,
                R.layout.layout_musiclib_songsheet_item)
    }

    override fun getItemCount(): Int {
        if (currentAdapterData.size > MAX_NUMBER) {
            return MAX_NUMBER
        }
        return currentAdapterData.size
    }

    override fun onBindViewHolder(holder: MusicSongSheetHolder, position: Int) {
        // Guards positions beyond the three-item cap.
        if (position >= itemCount) {
            return
        }
        val entity = currentAdapterData[position]
        entity?.let {
            holder.bindData(entity, position)
            holder.fromPage = getSongFromType()
        }
    }

    fun load() {
        val techRequest = MusiclibBusinessRequest()
        techRequest.requestRecommend(categoryId, templateId, object : IBusinessCallback<GetRecTrackListRsp> {
            override fun onSuccess(tabInfo: GetRecTrackListRsp?, vararg extras: Any) {
                try {
                    // Cleared even when the response is null, so a null response empties the list,
                    // refreshes the view, and never calls the listener.
                    val newData = ArrayList<TrackTabHeadItem>()
                    tabInfo?.let {
                        newData.addAll(tabInfo.vctTrackList ?: CopyOnWriteArrayList<TrackTabHeadItem>())
                        songSheetDataLoadListener?.onSuccess(tabInfo.strCategoryName ?: "")
                    }
                    // The refresh is posted to the main thread because this callback does not
                    // assume it runs there.
                    ThreadUtil.runOnMainThread(Runnable {
                        currentAdapterData.clear()
                        currentAdapterData.addAll(newData)
                        notifyDataSetChanged()
                    })
                } catch (e : Exception) {
                    LogUtil.e("MusicSongSheetRcmdAdapter", " onError: $e")
                    (songSheetDataLoadListener)?.onFailed("解析数据失败")
                }
            }

            // On error the previous items stay and no refresh is posted.
            override fun onError(errMsg: String?, vararg extras: Any) {
                LogUtil.e("MusicSongSheetRcmdAdapter", " onError: $errMsg")
                (songSheetDataLoadListener)?.onFailed(errMsg ?: "")
            }
        })

    }
}
