/*
 * Shows pages of library tracks and reacts to their rows and to download events. A tap on a track
 * not yet downloaded stores its position as waiting; once the download succeeds the row is
 * rebound, and the bind passes the position so the holder can pick it. A failure or cancellation
 * clears the wait with a toast. Selection keeps one chosen row, playing its preview, and apply or
 * edit routes the track to the result URL in MusicLibraryHomeViewCache before broadcasting the
 * library's close action. onResume and onPause add and remove the download listener.
 */
package com.tencent.intoo.module.musiclibrary.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.mediaplayer.SongPlayerImitate
import com.tencent.intoo.component.recyclerview.PagingAdapter
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.utils.download.SongDownloadListener
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.module.musiclibrary.cache.MusicLibraryHomeViewCache
import com.tencent.intoo.module.musiclibrary.data.MusiclibraryData
import com.tencent.intoo.module.musiclibrary.data.MusiclibrarySongListItem
import com.tencent.intoo.module.musiclibrary.data.SongItemClickListener
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.portal.PortalRouter
import talvivan.TrackBaseInfo
import welrelor.ListPassback
import welrelor.TrackUserAction
import java.util.regex.Pattern

/**
 * A page of library tracks. A tap on a row picks it: a downloaded track is chosen at once and its
 * preview plays; another is downloaded first and chosen when its download ends, while a failed
 * download leaves it as it was, with the failure's message. The chosen row's apply (or cut) button
 * hands the track to the page that opened the library, by the route it gave.
 */
abstract class MusiclibrarySongListAdapter(protected val context: Context) :
    PagingAdapter<ListPassback, MusiclibraryData, MusiclibrarySongListItem>(), SongItemClickListener, SongDownloadListener {

    companion object {
        const val TAG = "MusiclibrarySongListAdapter"
    }

    private val inflater = LayoutInflater.from(context)

    /** Run when a page is asked for. */
    var onRequestStart: (() -> Unit)? = null
    var pendingAction: (() -> Unit)? = null

    /** The search pattern whose matches the rows highlight. */
    var pattern: Pattern? = null

    /** Whether this is the list of the user's favourites. */
    var collectMode = false
        /**
         * The setter is private, so setCollectMode is the way to change it.
         */
        private set

    /** The position whose download was started by a tap, to be chosen when it ends. */
    private var waitingPosition = -1

    /**
     * The holder of the latest pick, dropped in onDestroy.
     */
    private var lastHolder: MusiclibrarySongListItem? = null
    private var findViewHolderListener: FindViewHolderListener<out Any>? = null
    private var loadMoreCallback: (() -> Unit)? = null

    /** Where the list's tracks come from, for the reports and the editor. */
    open fun getSongFromType(): String = ""

    /** Told when a track of this list is applied or edited (a search page closes itself then). */
    private var itemOperator: AdapterItemOperator? = null

    fun setItemOperator(operator: AdapterItemOperator?) {
        itemOperator = operator
    }

    fun setCollectMode(collect: Boolean) {
        collectMode = collect
    }

    fun setFindViewHolderListener(listener: FindViewHolderListener<out Any>?) {
        findViewHolderListener = listener
    }

    fun setLoadMoreCallback(callback: () -> Unit) {
        loadMoreCallback = callback
    }

    /**
     * Gives the same result as toMusiclibraryData.
     */
    fun convertToData(tracks: List<TrackBaseInfo>?, actions: List<TrackUserAction>?): ArrayList<MusiclibraryData> =
        toMusiclibraryData(tracks, actions)

    fun toMusiclibraryData(tracks: List<TrackBaseInfo>?, actions: List<TrackUserAction>?): ArrayList<MusiclibraryData> {
        val ret = ArrayList<MusiclibraryData>()
        // Tracks and actions pair by index; example: with three tracks and two actions, the third
        // track is not a favourite.
        tracks?.forEachIndexed { index, track ->
            ret.add(MusiclibraryData(0, track).apply { isFavorite = actions?.getOrNull(index)?.bCollection == true })
        }
        return ret
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusiclibrarySongListItem =
        MusiclibrarySongListItem(inflater, parent, this)

    override fun onBindView(data: MusiclibraryData, holder: MusiclibrarySongListItem, position: Int) {
        holder.setFromPage(getSongFromType())
        // The last argument is the position only for the waiting row whose file is already cached,
        // and -1 otherwise.
        holder.bindData(data, pattern, position, if (position == waitingPosition && isDownloaded(data)) position else -1)
        if (position == waitingPosition && data.isChosen) {
            // Once the waiting row shows as chosen, the wait ends, so later binds of it pass -1.
            waitingPosition = -1
        }
    }

    /**
     * A track without a mid is looked up under an empty string.
     */
    private fun isDownloaded(data: MusiclibraryData) = MusicDownloadManager.getInstance().isCached(data.item.strTrackMid ?: "")

    /**
     * The first row with that mid, or -1.
     */
    private fun positionOf(trackMid: String): Int = mData.indexOfFirst { it.item.strTrackMid == trackMid }

    /** Redraws the row of the track (its play and download state). */
    fun refreshItemState(trackMid: String) {
        val position = positionOf(trackMid)
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }

    /** A finished download of the track the user tapped makes it the chosen one. */
    fun updateDownloadState(trackMid: String, downloaded: Boolean) {
        val position = positionOf(trackMid)
        if (position < 0) {
            return
        }
        // Only a failed download clears the wait; example: after tapping row 4, a success leaves
        // waitingPosition at 4, and the rebind below passes 4 because the file is now cached.
        if (!downloaded && position == waitingPosition) {
            waitingPosition = -1
        }
        notifyItemChanged(position)
    }

    /** The picked row shows its buttons and plays; the row picked before is put back. */
    override fun onItemSelected(position: Int, itemView: MusiclibrarySongListItem, data: MusiclibraryData) {
        val changed = arrayListOf(position)
        // Collects every other chosen row, so all of them are redrawn unselected.
        mData.forEachIndexed { index, other ->
            if (other.isChosen && other !== data) {
                other.setSelected(false)
                changed.add(index)
            }
        }
        data.setSelected(true)
        lastHolder = itemView
        // Plays from the download manager's path for the track's mid.
        SongPlayerImitate.play(data.item, MusicDownloadManager.getInstance().getSongFilePath(data.item.strTrackMid ?: ""), getSongFromType(), "")
        // This may come from inside a bind, so the rows are redrawn after it.
        itemView.itemView.post { changed.forEach { notifyItemChanged(it) } }
    }

    override fun onSelectedPosition(position: Int) {
        // Remembers the tapped row so the bind after its download can pick it.
        waitingPosition = position
        notifyItemChanged(position)
    }

    override fun replaceLastHolder(holder: MusiclibrarySongListItem) {
        lastHolder = holder
    }

    override fun onMediaClick(track: TrackBaseInfo) {
        // A second tap on the playing track pauses it.
        if (SongPlayerImitate.isPlaying(track)) {
            SongPlayerImitate.pause()
        } else {
            SongPlayerImitate.play(track, MusicDownloadManager.getInstance().getSongFilePath(track.strTrackMid ?: ""), getSongFromType(), "")
        }
        refreshItemState(track.strTrackMid ?: "")
    }

    override fun onTrackApply(track: TrackBaseInfo) {
        // The operator hears first, so a search page can close before the route launches.
        itemOperator?.onItemApply(track)
        handBack("APPLY_TRACK", track)
    }

    override fun onTrackEdit(track: TrackBaseInfo) {
        itemOperator?.onItemEdit(track)
        handBack("EDIT_TRACK", track)
    }

    /** Takes the chosen track back to the page that opened the library, and closes the library. */
    private fun handBack(key: String, track: TrackBaseInfo) {
        // Stops the preview before leaving the library.
        SongPlayerImitate.pause()
        val cache = MusicLibraryHomeViewCache.instance
        LogUtil.i(TAG, "$key ${track.strTrackMid} -> ${cache.resultActivityUrl}")
        // The track goes under the given key, wrapped as a parcelable struct, with the list's
        // source and the library's entry page.
        PortalRouter.from(context).url(cache.resultActivityUrl)
            .putParcelable(key, ParcelableJceStruct(track, TrackBaseInfo::class.java.name))
            .putString("MusicFrom", getSongFromType())
            .putString("album_enter_from", cache.pageEntryFrom)
            .launch()
        // The same action as MusicLibraryActivity.ACTION_CLOSE, so every library screen registered
        // for it finishes.
        context.sendBroadcast(android.content.Intent("intoo_BROADCAST_CLOSE_MUSICLIB_ACTION"))
    }

    fun onResume() {
        // Pairs with onPause; a list receives download events only between the two.
        MusicDownloadManager.getInstance().addDownloadListener(this)
    }

    fun onPause() {
        MusicDownloadManager.getInstance().removeDownloadListener(this)
    }

    fun onDestroy() {
        // Removes the listener even if no pause came first.
        onPause()
        lastHolder = null
    }

    private fun failed(trackMid: String, errorMsg: String) {
        val position = positionOf(trackMid)
        // Only the waiting row's failure clears the wait and shows the message; failures of other
        // tracks pass silently.
        if (position >= 0 && position == waitingPosition) {
            waitingPosition = -1
            ToastUtil.showCommonToast(errorMsg)
        }
    }

    override fun onRequestSongInfoFailed(trackMid: String, errorMsg: String, errorCode: Int) {
        failed(trackMid, errorMsg)
    }

    override fun onDownloadFailed(trackMid: String, errorMsg: String, errorCode: Int, result: DownloadResult?) {
        failed(trackMid, errorMsg)
    }

    override fun onDownloadCanceled(trackMid: String) {
        // A cancel is treated as a failure with its own message.
        failed(trackMid, "下载取消")
    }

    override fun onDownloadSucceed(trackMid: String, result: DownloadResult?) {
        updateDownloadState(trackMid, true)
    }

    override fun onDownloadProgress(trackMid: String, total: Long, percent: Float) {
        // Every progress event redraws the track's row, if it is in this list.
        refreshItemState(trackMid)
    }
}
