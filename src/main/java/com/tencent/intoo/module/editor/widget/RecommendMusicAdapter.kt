package com.tencent.intoo.module.editor.widget

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.alrecyclerview.AutoLoadingAdapter
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.bus.EventBus
import com.tencent.intoo.component.report.ReportConfig
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.utils.download.SongDownloadListener
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.music.MusicKSongConfig
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import java.util.concurrent.CopyOnWriteArraySet

private const val TAG = "RecommendMusicAdapter"

class RecommendMusicAdapter(private val inflater:LayoutInflater,
                            recyclerView: RecyclerView,
                            private val pageFrom: String,
                            private val splitDotDrawable: Drawable?) : RecyclerView.Adapter<MusicTabItemBinding>(), LifecycleObserver {

    private var selectedItem: MusicTabItemInfo? = null
    private var pendingSelected: MusicTabItemInfo? = null
    /**
     * Must be set before any row is clicked or a download finishes, or the lateinit access throws.
     */
    private lateinit var eventListener: EventListener
    private lateinit var autoloadAdapter: AutoLoadingAdapter
    private val songDownloadManager = MusicDownloadManager.getInstance()

    /**
     * 是否展示k歌音乐
     */
    private var isShowKGEntry = MusicKSongConfig.INSTANCE.showKSong

    private val qqMusicEntry = MusicTabItemInfo("0", "QQ音乐")
    private val myFavoritesEntry = MusicTabItemInfo("1", "收藏夹")

    private val kgUgcEntry = MusicTabItemInfo("2", "K歌作品")


    private val defaultItems = mutableListOf<MusicTabItemInfo>()
    private val userSelectedItems = mutableListOf<MusicTabItemInfo>()
    private val serverRecommendItems = mutableListOf<MusicTabItemInfo>()
    private val showingItems = mutableListOf<MusicTabItemInfo>()
    private val dataList = mutableListOf<MusicTabItemBinding>()
    private val downloadingTrackList = CopyOnWriteArraySet<String>()

    private val recyclerViewReportListener: RecyclerViewReportListener

    private val songDownloadListener = object : SongDownloadListener {
        override fun onRequestSongInfoFailed(trackMid: String, errorMsg: String, code: Int) {
            LogUtil.i(TAG, "onRequestSongInfoFailed >>> mid=$trackMid, message=$errorMsg, code=$code")
            notifySongDownloadFailed(trackMid, errorMsg)
            removeDownloadingTrack(trackMid)
        }

        override fun onDownloadFailed(trackMid: String, errorMsg: String, code: Int, result: DownloadResult?) {
            LogUtil.i(TAG, "onDownloadFailed >>> mid=$trackMid, message=$errorMsg, code=$code")
            notifySongDownloadFailed(trackMid, errorMsg)
            removeDownloadingTrack(trackMid)
        }

        override fun onDownloadCanceled(trackMid: String) {
            LogUtil.i(TAG, "onDownloadCanceled >>> mid=$trackMid, message=下载取消")
            notifySongDownloadCancelled(trackMid)
            removeDownloadingTrack(trackMid)
        }

        override fun onDownloadSucceed(trackMid: String, result: DownloadResult?) {
            LogUtil.i(TAG, "onDownloadSucceed >>> mid=$trackMid")
            notifySongDownloaded(trackMid)
            removeDownloadingTrack(trackMid)
        }

        override fun onDownloadProgress(trackMid: String, total: Long, percent: Float) {
            LogUtil.i(TAG, "onDownloadProgress >>> mid=$trackMid, total=$total, percent=$percent")
            // percent runs from 0 to 1 and rows expect 0 to 100, truncated, so 0.375 becomes 37.
            notifySongDownloadProgress(trackMid, (percent * 100).toInt())
        }

    }

    init {
        val config = ReportConfig()
        // Reporting tracks rows through their img_music_tab_item view.
        config.setTargetViewId(R.id.img_music_tab_item)
        recyclerViewReportListener = RecyclerViewReportListener(config)
        recyclerViewReportListener.bindRecyclerView(recyclerView)
        recyclerViewReportListener.onPageEnable()
    }

    fun setup(lifecycleOwner: LifecycleOwner, musicList: List<MusicTabItemInfo>, adapter: AutoLoadingAdapter) {
        lifecycleOwner.lifecycle.addObserver(this)
        autoloadAdapter = adapter

        // The click turns the shared config on, and updateKGEntry rebuilds only if this differs
        // from the value this adapter last used.
        EventBus.observe(lifecycleOwner, "event_music_library_kg_click") {
            LogUtil.i(TAG, "接收到音乐馆k歌点击")
            MusicKSongConfig.INSTANCE.showKSong = true
            updateKGEntry()
        }

        // All item lists are mutated only inside runOnUiThread blocks, which keeps them on the UI
        // thread together with binding.
        runOnUiThread {
            defaultItems.clear()
            defaultItems.add(qqMusicEntry)
            if (isShowKGEntry) {
                defaultItems.add(kgUgcEntry)
            }
            defaultItems.add(myFavoritesEntry)

            userSelectedItems.clear()

            serverRecommendItems.clear()
            if (musicList.isNotEmpty()) {
                serverRecommendItems.addAll(musicList)
            }

            rebuildItemList()
        }
    }

    fun setEventListener(listener: EventListener) {
        eventListener = listener
    }

    fun setSelect(musicTabItemInfo: MusicTabItemInfo?) {
        runOnUiThread {
            val oldSelected = selectedItem
            markSelected(musicTabItemInfo)
            updateSelected(oldSelected, musicTabItemInfo)
        }
    }

    fun appendRecommend(musicList: List<MusicTabItemInfo>) {
        runOnUiThread {
            if (musicList.isNotEmpty()) {
                serverRecommendItems.addAll(musicList)
                rebuildItemList()
            }
        }
    }

    fun appendUserSelected(music: MusicTabItemInfo) {
        runOnUiThread {
            // An item with the same mid is removed first, so a repeated pick moves to the front
            // instead of appearing twice.
            userSelectedItems.removeAll {
                it.mid == music.mid
            }
            userSelectedItems.add(0, music)
            rebuildItemList()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicTabItemBinding {
        val holder = MusicTabItemBinding(inflater, parent)
        holder.pageFrom = pageFrom
        return holder
    }

    override fun getItemCount(): Int {
        return showingItems.size
    }

    override fun onBindViewHolder(holder: MusicTabItemBinding, position: Int) {
        val item = showingItems[position]
        holder.curPosition = position
        holder.tag = item
        holder.mid = item.mid ?: ""
        holder.bgmType = item.bgmType
        holder.type = item.type.toString()
        holder.pageFrom = pageFrom
        holder.from = item.mFrom
        // The dot marks only the most recently added user pick, compared by identity with the head
        // of userSelectedItems, so an equal but distinct item gets no dot.
        val inDefaultList = userSelectedItems.firstOrNull() === item
        holder.itemView.findViewById<RelativeLayout>(R.id.music_tab_item_dot).visibility = if (inDefaultList) View.VISIBLE else View.GONE
        splitDotDrawable?.run {
            holder.itemView.findViewById<View>(R.id.music_tab_item_dot_shape).background = this
        }

        if (item.bgmType == 2) {
            holder.itemView.findViewById<ImageView>(R.id.music_source_indicator).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.music_source_indicator).visibility = View.GONE
        }

        // The fixed entries use equality checks to get their own icon and to route clicks to the
        // listener, never to the download flow.
        if (item == qqMusicEntry) {
            holder.setAsDefaultItem()
            holder.setCoverImage(R.drawable.production_musichall)
            holder.setTitleDesc(item.title)
            holder.mid = item.mid ?: ""
            holder.root.setOnClickListener {
                eventListener.onClickQQMusicEntry()
            }
        } else if (item == myFavoritesEntry) {
            holder.setAsDefaultItem()
            holder.setCoverImage(R.drawable.production_favorites)
            holder.setTitleDesc(item.title)
            holder.mid = item.mid ?: ""
            holder.root.setOnClickListener {
                eventListener.onClickMyFavoritesEntry()
            }
        } else if (item == kgUgcEntry) {
            holder.setAsDefaultItem()
            holder.setCoverImage(R.drawable.production_wesing_icon)
            holder.setTitleDesc(item.title)
            holder.mid = item.mid ?: ""
            holder.root.setOnClickListener {
                eventListener.onClickKgUgcEntry()
            }
        } else {
            // Only song rows are kept in dataList, and onViewRecycled removes them. The notify
            // methods walk this list to update visible rows by mid, so the three fixed entries
            // never receive download updates.
            dataList.add(holder)
            val mid = item.mid ?: ""
            holder.setDefaultImage(R.drawable.production_music_item_default)
            holder.setCoverUrl(item.coverUrl)
            holder.setTitleDesc(item.title)
            if (songDownloadManager.isDownloaded(mid)) {
                // A downloaded row is drawn as selected only when it is the current selection.
                holder.setDownloaded(item == selectedItem)
            } else {
                if (songDownloadManager.isDownloading(mid)) {
                    holder.setDownloadProgress((songDownloadManager.getDownloadProgress(mid) * 100).toInt())
                } else {
                    holder.setDownloadable()
                }
            }
            holder.root.setOnClickListener {
                if (songDownloadManager.isDownloaded(mid)) {
                    LogUtil.i(TAG, "item downloaded, isSelected=${selectedItem === item}")
                    // Tapping the already selected item asks the listener to cut it. Tapping any
                    // other downloaded item selects it.
                    if (selectedItem === item) {
                        eventListener.onCutSelectedMusic(item)
                    } else {
                        eventListener.onSelectMusic(item)
                    }
                    setSelect(item)
                } else {
                    if (songDownloadManager.isDownloading(mid)) {
                        LogUtil.i(TAG, "item downloading")
                        val progress = (songDownloadManager.getDownloadProgress(mid) * 100).toInt()
                        holder.mProgressView.progress = progress
                        // Tapping a song that is still downloading makes it the pending choice,
                        // and the last tap wins.
                        markPendingSelected(item)
                    } else {
                        LogUtil.i(TAG, "item not download yet")
                        songDownloadManager.download(item.mid ?: "",
                                item.title ?: "", AppContextHolder.getUid(), item.bgmType)
                        // The mid is tracked so the download can be cancelled on destroy. Every
                        // terminal callback removes it again.
                        addDownloadingTrack(item.mid)
                        markPendingSelected(item)
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: MusicTabItemBinding) {
        super.onViewRecycled(holder)
        dataList.remove(holder)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun registerDownloadListener() {
        LogUtil.i(TAG, "registerDownloadListener >>>")
        songDownloadManager.registerListener(songDownloadListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterDownloadListener() {
        LogUtil.i(TAG, "unregisterDownloadListener >>>")
        songDownloadManager.unregisterListener(songDownloadListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cancelDownloadingMusic() {
        // Cancels each download started from here that has not yet reported success, failure or
        // cancellation.
        downloadingTrackList.forEach {
            songDownloadManager.cancelDownload(it)
        }
    }

    /**
     * Selecting also replaces the pending choice, so an earlier tapped download finishing later
     * will not override this selection.
     */
    private fun markSelected(item: MusicTabItemInfo?) {
        selectedItem = item
        markPendingSelected(item)
    }

    private fun markPendingSelected(item: MusicTabItemInfo?) {
        pendingSelected = item
    }

    /**
     * 更新k歌配置
     */
    private fun updateKGEntry() {
        // isShowKGEntry is captured at construction, so the rebuild happens only when the shared
        // flag has actually changed since then.
        if (isShowKGEntry != MusicKSongConfig.INSTANCE.showKSong) {
            runOnUiThread {
                isShowKGEntry = MusicKSongConfig.INSTANCE.showKSong
                defaultItems.clear()
                defaultItems.add(qqMusicEntry)
                if (isShowKGEntry) {
                    defaultItems.add(kgUgcEntry)
                }
                defaultItems.add(myFavoritesEntry)
                rebuildItemList()
            }
        }
    }

    /**
     * The display order is fixed: default entries, then user picks, then server recommendations.
     * The change is posted to autoloadAdapter, not to this adapter, so setup must run before any
     * rebuild or the lateinit throws.
     */
    private fun rebuildItemList() {
        runOnUiThread {
            showingItems.clear()
            if (defaultItems.isNotEmpty()) {
                showingItems.addAll(defaultItems)
            }
            if (userSelectedItems.isNotEmpty()) {
                showingItems.addAll(userSelectedItems)
            }
            if (serverRecommendItems.isNotEmpty()) {
                showingItems.addAll(serverRecommendItems)
            }
            autoloadAdapter.notifyDataSetChanged()
        }
    }

    private fun notifySongDownloadFailed(musicMid: String, errorMessage: String?) {
        runOnUiThread {
            dataList.forEach {
                if (it.mid == musicMid) {
                    it.setDownloadable()
                }
            }
            if (!errorMessage.isNullOrBlank()) {
                ToastUtil.showCommonToast(errorMessage)
            }
        }
    }

    private fun notifySongDownloadCancelled(musicMid: String) {
        runOnUiThread {
            dataList.forEach {
                if (it.mid == musicMid) {
                    it.setDownloadable()
                }
            }
        }
    }

    private fun notifySongDownloadProgress(musicMid: String, progress: Int) {
        runOnUiThread {
            dataList.forEach {
                if (it.mid == musicMid) {
                    LogUtil.i(TAG, "notifySongDownloadProgress >>> ${it.getAdapterPosition()}, progress=$progress")
                    it.setDownloadProgress(progress)
                }
            }
        }
    }

    private fun notifySongDownloaded(musicMid: String) {
        runOnUiThread {
            dataList.forEach {
                val item = it.tag as? MusicTabItemInfo
                if (item != null) {
                    if (item.mid == musicMid) {
                        val pendingItem = pendingSelected
                        // A finished download switches the music only if it is still the last item
                        // the user tapped and not already selected. Any later tap, onPageLeave or
                        // cancelAutoSwitchPendingMusic replaces or clears pendingSelected, which
                        // stops the switch.
                        if (item === pendingItem && pendingItem !== selectedItem) {
                            setSelect(pendingItem)
                            eventListener.onSelectMusic(item)
                        } else {
                            // A download that nobody is waiting on just shows as downloaded, not
                            // selected.
                            it.setDownloaded(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * The old row is cleared before the new one is set, so reselecting the same item still leaves
     * it marked.
     */
    private fun updateSelected(oldSelected: MusicTabItemInfo?, newSelected: MusicTabItemInfo?) {
        dataList.forEach {
            val item = it.tag as? MusicTabItemInfo
            if (item != null) {
                if (item == oldSelected) {
                    it.setDownloaded(false)
                }
                if (newSelected == item) {
                    it.setDownloaded(true)
                }
            }
        }
    }

    /**
     * The download callbacks call this without posting to the UI thread, so the set is changed
     * from whichever thread they arrive on.
     */
    @Synchronized
    private fun addDownloadingTrack(trackMid: String?) {
        if (trackMid != null) {
            downloadingTrackList.add(trackMid)
        }
    }

    @Synchronized
    private fun removeDownloadingTrack(trackMid: String?) {
        if (trackMid != null) {
            downloadingTrackList.remove(trackMid)
        }
    }

    fun onPageEntry() {
        LogUtil.i(TAG, "onReShowPage >>> ")
        recyclerViewReportListener.onReShowPage()
    }

    fun onPageLeave() {
        recyclerViewReportListener.onLeavePage()
        // Leaving the page drops the pending choice, so a download that finishes while away will
        // not switch the music.
        markPendingSelected(null)
    }

    fun cancelAutoSwitchPendingMusic() {
        markPendingSelected(null)
    }

    interface EventListener {

        fun onSelectMusic(music: MusicTabItemInfo)

        fun onCutSelectedMusic(music: MusicTabItemInfo)
        /**
         * 点击qq音乐
         */
        fun onClickQQMusicEntry()

        /**
         * 点击我的收藏
         */
        fun onClickMyFavoritesEntry()

        /**
         * 点击k歌作品
         */
        fun onClickKgUgcEntry()
    }
}
