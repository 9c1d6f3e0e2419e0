package com.tencent.intoo.production.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.alrecyclerview.AutoLoadingAdapter
import com.tencent.intoo.component.report.RecyclerViewReportListener as ExposureReporter
import com.tencent.intoo.component.report.ReportConfig as ExposureReporterConfig
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.module.main.R as MainResource
import com.tencent.intoo.production.binding.MusicTabItemBinding
import com.tencent.karaoke.ui.utils.ThreadUtils

class MusicTabAdapter(recyclerView: RecyclerView,
                      layoutInflater: LayoutInflater,
                      context: Context) : RecyclerView.Adapter<MusicTabItemBinding>() {

    companion object {
        const val TAG = "MusicTabAdapter"
        private const val NORMAL_LIST_ITEM_WIDTH_DP = 50f
        private const val NORMAL_LIST_ITEM_HEIGHT_DP = 56.5f

        private const val MIDDLE_LIST_ITEM_WIDTH_DP = 63f

        /**
         * First row after the two head items.
         */
        private const val POS_DEFAULT_SELECTED = 2

        private const val MARGIN_TOP_MIDDLE_TAB_DP = 3.5f
        private const val MARGIN_TOP_NORMAL_TAB_DP = 6.5f

        private const val ZOOM_IN_SCALE = 1.1f
        private const val ZOOM_OUT_SCALE = 1f
    }

    enum class DownloadStatus {
        Downloadable,    //未下载
        Downloading,     //下载中
        DownloadFail,    //下载失败
        DownloadFinish   //下载成功
    }

    //自动刷新 Warpper
    private var autoLoadingAdapter: AutoLoadingAdapter? = null

    interface OnClickMusicListener {
        fun onClickItem(position: Int, itemInfo: MusicTabItemInfo, holder: MusicTabItemBinding)
        fun onSwitchLastSelected(lastPosition: Int, itemInfo: MusicTabItemInfo)
        fun onClickSelected(position: Int, lastPosition: Int, itemInfo: MusicTabItemInfo)
    }

    /**
     * Must be set before any row is tapped or a finished download is bound, otherwise access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mClickMusicTabListener: OnClickMusicListener

    private var isAutoSelectMusic = false
    private var isOpenMusicWave = false
    val recyclerView: RecyclerView
    private val mLayoutInflater = layoutInflater
    private val mContext = context

    //音乐列表数据
    private val mList = ArrayList<MusicTabItemInfo>()
    private var lastSelected = POS_DEFAULT_SELECTED
    private var downloadStatusMap = ArrayMap<String, DownloadStatus>()
    private var lastSelectedMusicMid = ""     // 任一选中音乐，可能后续有变化
    private var lastSelectedRealMusicMid = "" //选择播放时真正选中的音乐
    private val mHandler = Handler(Looper.getMainLooper())
    private val boundHolders = ArrayList<MusicTabItemBinding>()

    private val defaultHeadItems = listOf(MusicTabItemInfo("0", "QQ音乐"), MusicTabItemInfo("1", "收藏夹"))
    private val downloadingItems = mutableListOf<MusicTabItemInfo>()
    private val serverRecommendItems = mutableListOf<MusicTabItemInfo>()

    fun setDataList(list: List<MusicTabItemInfo>) {
        // Only the recommended part is replaced; head and downloading items stay.
        serverRecommendItems.clear()
        if (list.isNotEmpty()) {
            serverRecommendItems.addAll(list)
        }
        notifyMusicListChanged()
        ThreadUtils.runOnMainThread { updateLastSelectedRealMid(getLastSelectedMid()); refreshDownloadStatus(mList) }
    }

    private fun notifyMusicListChanged() {
        ThreadUtils.runOnMainThread {
            // This rebuild order fixes the positions: 0 and 1 are the head items, then downloading
            // items newest first, then server recommendations.
            mList.clear()
            mList.addAll(defaultHeadItems)
            if (downloadingItems.isNotEmpty()) {
                mList.addAll(downloadingItems)
            }
            if (serverRecommendItems.isNotEmpty()) {
                mList.addAll(serverRecommendItems)
            }

            autoLoadingAdapter?.notifyDataSetChanged()
        }
    }

    private fun appendRecommendMusic(appendRecommendList: List<MusicTabItemInfo>) {
        ThreadUtils.runOnMainThread {
            //添加在后面的条目开始位置
            // alrecyclerview's notifyItemInserted takes the list's own position (it adds its header)
            val startPosition = mList.size
            serverRecommendItems.addAll(appendRecommendList)

            mList.clear()
            mList.addAll(defaultHeadItems)
            if (downloadingItems.isNotEmpty()) {
                mList.addAll(downloadingItems)
            }
            if (serverRecommendItems.isNotEmpty()) {
                mList.addAll(serverRecommendItems)
            }

            autoLoadingAdapter?.onLoaded()
            autoLoadingAdapter?.notifyItemInserted(startPosition, appendRecommendList.size)
            // (resetLoadMore: alrecyclerview's adapter re-arms its load-more hook on the insert above)
        }
    }

    fun appendItem(item: MusicTabItemInfo) {
        initItemDownloadStatus(item.mid ?: "")

        downloadingItems.removeAll { it.mid == item.mid }
        downloadingItems.add(0, item)
        notifyMusicListChanged()

        //需要推后一个位置
        lastSelected++
        updateLastSelectedRealMid(getLastSelectedMid())
        doJobHandleScale(POS_DEFAULT_SELECTED)
    }

    fun isItemSelected(item: MusicTabItemInfo): Boolean {
        // Case-insensitive, and compared against the row at position 2 only.
        return getLastSelectedMid().equals(item.mid, true)
    }

    fun appendRecommendItems(list: List<MusicTabItemInfo>, isFromDraftBox: Boolean) {
        LogUtil.i(TAG, "appendDataList, list.size: ${list.size}, isFromDraftBox: $isFromDraftBox")

        if (list.isNotEmpty()) {
            //加一个条目的判断，不做全量的刷新了
            appendRecommendMusic(filterAppendList(list, serverRecommendItems))
            refreshDownloadStatus(mList)
        }

    }

    init {
        this.recyclerView = recyclerView
    }

    var mPageFrom = ""

    /**
     * 初始化下载状态
     */
    private fun refreshDownloadStatus(list: ArrayList<MusicTabItemInfo>) {
        for (item in list) {
            val key = item.mid
            // Only a missing entry is reset, so a Downloading or DownloadFail status already
            // recorded survives. A file in the local store always wins as DownloadFinish.
            if (downloadStatusMap[key] == null) {
                downloadStatusMap[key] = DownloadStatus.Downloadable
            }
            //本地缓存是否包含歌曲
            if (MusicDownloadManager.instance.isDownloaded(key ?: "")) {
                downloadStatusMap[key] = DownloadStatus.DownloadFinish
            }
        }
    }

    /**
     * 初始化一个条目的状态
     */
    private fun initItemDownloadStatus(key: String) {
        if (downloadStatusMap[key] == null) {
            downloadStatusMap[key] = DownloadStatus.Downloadable
        }
        if (MusicDownloadManager.instance.isDownloaded(key)) {
            downloadStatusMap[key] = DownloadStatus.DownloadFinish
        }
    }

    fun setItemDownloadStatus(mid: String, status: DownloadStatus) {
        downloadStatusMap[mid] = status
    }

    private fun getItemDownloadStatus(key: String): DownloadStatus {
        return downloadStatusMap[key] ?: DownloadStatus.Downloadable
    }

    private fun updateLastSelectedRealMid(mid: String) {
        LogUtil.i(TAG, "updateLastSelectRealMid, mLastSelectedRealMusicMid: $lastSelectedRealMusicMid, mid: $mid")
        lastSelectedRealMusicMid = mid
    }

    private fun getLastSelectedMid(): String {
        // Reads the mid at position 2, not at lastSelected, and gives an empty string when the
        // list has no such row.
        return mList.getOrNull(POS_DEFAULT_SELECTED)?.mid ?: ""
    }

    private fun getZoomScale(position: Int): Float {
        return if (position == lastSelected) ZOOM_IN_SCALE else ZOOM_OUT_SCALE
    }

    private fun getTopMargin(position: Int): Float {
        return if (position == lastSelected) MARGIN_TOP_MIDDLE_TAB_DP else MARGIN_TOP_NORMAL_TAB_DP
    }

    private fun updateItemLayout(holder: MusicTabItemBinding, position: Int) {
        val scale = getZoomScale(position)
        val topMargin = getTopMargin(position)

        //修改缩放比例
        val width = (scale * DensityUtil.dp2px(NORMAL_LIST_ITEM_WIDTH_DP)).toInt()

        //修改位置
        val topMarginInt = DensityUtil.dp2px(topMargin)

        //开始实际布局
        val params = holder.getCoverView().layoutParams as RelativeLayout.LayoutParams
        params.height = width
        params.width = width
        params.topMargin = topMarginInt

        holder.getCoverView().layoutParams = params
    }

    fun doJobHandleScale(position: Int) {
        val total = mList.size
        // Out-of-range positions are ignored, including -1 from getMusicPosByMid when no mid
        // matches.
        if (position < 0 || total <= position) {
            return
        }

        if (lastSelected != position) {
            LogUtil.i(TAG, "refreshItemStatus>>> position: $position, mLastSelected: $lastSelected")
            val old = lastSelected
            lastSelected = position

            // Both rows are notified so the old one shrinks and the new one grows on rebind.
            // Nothing is notified if no AutoLoadingAdapter was set.
            autoLoadingAdapter?.notifyItemUpdate(old)
            autoLoadingAdapter?.notifyItemUpdate(position)
        }
    }

    private fun scaleItemByInfo(itemInfo: MusicTabItemInfo) {
        doJobHandleScale(getMusicPosByMid(itemInfo.mid ?: ""))
    }

    fun setClickMusicListener(clickMusicListener: OnClickMusicListener) {
        this.mClickMusicTabListener = clickMusicListener
    }

    fun setAutoLoadAdapter(autoLoadAdapter: AutoLoadingAdapter) {
        this.autoLoadingAdapter = autoLoadAdapter
    }

    override fun onBindViewHolder(holder: MusicTabItemBinding, position: Int) {
        val item = mList[position]
        holder.setPosition(position)

        when (position) {

            0 -> {
                holder.setTitleRes(MainResource.drawable.production_musichall)
                holder.getPlayIcon().visibility = View.INVISIBLE
                holder.getProgressBar().visibility = View.INVISIBLE
                // Head rows get an empty mid so updateDownloadProgress never matches them.
                holder.setMid("")
                holder.setTitle("QQ音乐")
            }
            1 -> {
                holder.setTitleRes(MainResource.drawable.production_favorites)
                holder.getPlayIcon().visibility = View.INVISIBLE
                holder.getProgressBar().visibility = View.INVISIBLE
                holder.setMid("")
                holder.setTitle("收藏夹")
            }
            else -> {
                val key = item.mid ?: ""
                val status = getItemDownloadStatus(key)
                LogUtil.i(TAG, "pos: $position, key: $key, status: $status, title:${item.title}")

                // Only rows past the head items are tracked for progress updates. A row leaves the
                // set when it is recycled or its status is DownloadFinish.
                addBoundHolder(holder)

                holder.setDefaultImage(MainResource.drawable.production_music_item_default)
                holder.setCoverUrl(item.coverUrl)
                holder.setTitle(item.title)

                holder.setMid(key)
                holder.setSourceId(item.sourceId)
                holder.setSource(item.source)
                holder.setType(item.type)

                if (MusicDownloadManager.instance.isDownloaded(key)) {
                    holder.getPlayIcon().visibility = View.INVISIBLE
                    holder.getProgressBar().visibility = View.INVISIBLE

                    // The automatic switch fires only when three things hold: this bound row is
                    // the item tapped while still undownloaded, no other item has been tapped
                    // since (the real mid still equals it), and no automatic switch has happened
                    // since that tap.
                    if ((lastSelectedMusicMid == key) && !isAutoSelectMusic && (lastSelectedRealMusicMid == lastSelectedMusicMid)) {
                        //下载完成后，自动选择资源

                        LogUtil.d(TAG, "download mLastSelectedMusicMid: $lastSelectedMusicMid, " +
                                "title: ${item.title} finish, need switch music")

                        mClickMusicTabListener.onSwitchLastSelected(position, item)
                        // Set before the next bind so the same finished download does not trigger
                        // the switch again. A new tap on an undownloaded item clears it.
                        isAutoSelectMusic = true

                        //并且对当前的item进行放大
                        mHandler.post { doJobHandleScale(position) }
                    }

                } else {
                    when (status) {
                        DownloadStatus.Downloading -> {
                            // Visibility is only flipped while the bar is hidden, so repeated
                            // binds during a download leave a showing bar alone.
                            if (holder.getProgressBar().visibility != View.VISIBLE) {
                                holder.getProgressBar().visibility = View.VISIBLE
                                holder.getPlayIcon().visibility = View.INVISIBLE
                            }
                        }
                        DownloadStatus.Downloadable -> {
                            holder.getPlayIcon().visibility = View.VISIBLE
                            holder.getProgressBar().visibility = View.INVISIBLE
                        }
                        DownloadStatus.DownloadFinish -> {
                            removeBoundHolder(holder)
                        }
                        DownloadStatus.DownloadFail -> {
                            holder.getPlayIcon().visibility = View.VISIBLE
                            holder.getProgressBar().visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }

        //显示红点
        val isFirst = downloadingItems.firstOrNull() === item
        val dotLayout = holder.itemView.findViewById<RelativeLayout>(MainResource.id.music_tab_item_dot)
        dotLayout.visibility = if (isFirst) View.VISIBLE else View.GONE

        // position and item are captured at bind time, and the listener is replaced on every bind.
        holder.getClickView().setOnClickListener {

            LogUtil.i(TAG, "click holder, position:$position, mLastSelected:$lastSelected, " +
                    "holder.layoutPosition:${holder.layoutPosition}")

            val thisTrackMid = item.mid ?: ""
            if (thisTrackMid.isNotEmpty()) {
                if (MusicDownloadManager.instance.isDownloaded(thisTrackMid)) {
                    val lastSelectedPosition = lastSelected
                    val thisPosition = position

                    LogUtil.i(TAG, "lastSelectedPosition=$lastSelectedPosition, " +
                            "thisPosition=$thisPosition, mLastSelectedMid=$lastSelectedMusicMid, " +
                            "mLastSelectedRealMusicMid=$lastSelectedRealMusicMid, thisTrackMid=$thisTrackMid")

                    // Tapping a different downloaded item selects it and closes the wave. Tapping
                    // the one already chosen opens the wave and reports onClickSelected instead.
                    if (lastSelectedRealMusicMid != thisTrackMid) {
                        scaleItemByInfo(item)
                        isOpenMusicWave = false
                    } else {
                        //处理相同点击，开启wave
                        LogUtil.w(TAG, "open mid:${item.mid} 's wave selected")
                        isOpenMusicWave = true
                        mClickMusicTabListener.onClickSelected(position, lastSelected, item)
                    }
                } else {
                    // Remembered so that when this download finishes, its bind can switch to it
                    // automatically.
                    lastSelectedMusicMid = thisTrackMid
                    isAutoSelectMusic = false
                    isOpenMusicWave = false
                    LogUtil.i(TAG, "mLastSelectedMusicMid: $lastSelectedMusicMid, title: ${item.title}")
                }

                lastSelectedRealMusicMid = thisTrackMid
                LogUtil.i(TAG, "mLastSelectedRealMusicMid: $lastSelectedRealMusicMid, title: ${item.title}")
            }

            // onClickItem is skipped only for a repeat tap that opened the wave. The head rows
            // always report it.
            if (!isOpenMusicWave || position == 0 || position == 1) {
                mClickMusicTabListener.onClickItem(position, item, holder)
            }
        }

        //来源标识
        if (item.source == 2) {
            holder.itemView.findViewById<ImageView>(MainResource.id.music_source_indicator).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<ImageView>(MainResource.id.music_source_indicator).visibility = View.GONE
        }

        //选择状态
        if (position == lastSelected) {
            holder.getCoverImage().isSelected = true
            holder.itemView.findViewById<ImageView>(MainResource.id.music_source_indicator).isSelected = true

            //修改缩放比例
            holder.getCoverImage().layoutParams = holder.getCoverImage().layoutParams.apply {
                width = DensityUtil.dp2px(MIDDLE_LIST_ITEM_WIDTH_DP)
                height = DensityUtil.dp2px(NORMAL_LIST_ITEM_WIDTH_DP + 13f)
            }

            LogUtil.i(TAG, "position=$position, mLastSelected=$lastSelected")
            holder.getSelectedIndicator().visibility = View.GONE
            holder.getTitleView().setTextColor(ResourcesCompat.getColor(mContext.getResources(), MainResource.color.i_c_white_selector, null))
        } else {
            holder.getCoverImage().isSelected = false
            holder.itemView.findViewById<ImageView>(MainResource.id.music_source_indicator).isSelected = false

            //修改缩放比例
            holder.getCoverImage().layoutParams = holder.getCoverImage().layoutParams.apply {
                width = DensityUtil.dp2px(NORMAL_LIST_ITEM_WIDTH_DP)
                height = DensityUtil.dp2px(NORMAL_LIST_ITEM_HEIGHT_DP + 0f)
            }

            if (position == 0 || position == 1) {
                holder.getSelectedIndicator().visibility = View.GONE
                holder.getTitleView().setTextColor(ResourcesCompat.getColor(mContext.getResources(), MainResource.color.i_c_white_selector, null))
                // Unselected head rows return here, so updateItemLayout never resizes their cover.
                return
            } else {
                holder.getSelectedIndicator().visibility = View.VISIBLE
                holder.getTitleView().setTextColor(ResourcesCompat.getColor(mContext.getResources(), MainResource.color.tab_default_color, null))
            }
        }

        updateItemLayout(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicTabItemBinding {
        val holder = MusicTabItemBinding(mLayoutInflater, parent)
        holder.setPageFrom(mPageFrom)
        return holder
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun onViewRecycled(holder: MusicTabItemBinding) {
        super.onViewRecycled(holder)
        removeBoundHolder(holder)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getMusicDescByMid(mid: String): String {
        if (mList.size > 0) {
            val item = mList.find {
                mid == it.mid
            }
            return item?.title ?: ""
        }
        return ""
    }

    private fun getMusicPosByMid(mid: String): Int {
        if (mList.size > 0) {
            return mList.indexOfFirst {
                mid == it.mid
            }
        }
        return -1
    }

    fun getMusicItemInfoByMid(mid: String): MusicTabItemInfo {
        if (mList.size > 0) {
            val item = mList.find {
                mid == it.mid
            }
            if (item != null) {
                LogUtil.d(TAG, "found match music item")
                return item
            }
        }
        LogUtil.e(TAG, "not found match music item")
        // Returns an empty item instead of null when no mid matches.
        return MusicTabItemInfo()
    }

    fun getMusicItemInfoByPos(pos: Int): MusicTabItemInfo? {
        val item = mList.getOrNull(pos)
        if (item == null) {
            LogUtil.e(TAG, "not found match music item")
        }
        return item
    }

    fun notifyItemByMid(mid: String) {
        if (mList.size > 0) {
            val item = mList
            item.forEachIndexed { index, musicTabItemInfo ->
                if (musicTabItemInfo.mid == mid) {
                    autoLoadingAdapter?.notifyItemUpdate(index)
                }
            }
        }
    }

    fun syncLastSelectedRealMid() {
        // Marks the current selection as already chosen, so a pending automatic switch won't fire
        // on later binds.
        isAutoSelectMusic = true
        val item = getMusicItemInfoByPos(lastSelected)
        lastSelectedRealMusicMid = item?.mid ?: ""
    }

    fun getLastSelected(): Int {
        return lastSelected
    }

    private fun addBoundHolder(holder: MusicTabItemBinding) {
        if (!boundHolders.contains(holder)) {
            boundHolders.add(holder)
        }
    }

    private fun removeBoundHolder(holder: MusicTabItemBinding) {
        if (boundHolders.contains(holder)) {
            boundHolders.remove(holder)
        }
    }

    fun updateDownloadProgress(mid: String, progress: Int) {
        boundHolders.forEach {
            val holderMid = it.getMid()
            if (holderMid == mid) {
                it.getProgressBar().visibility = View.VISIBLE
                it.getPlayIcon().visibility = View.INVISIBLE
                // At 100 the bar is hidden, but the row still gets the unselected look set below.
                if (progress == 100) {
                    it.getProgressBar().visibility = View.INVISIBLE
                }
                it.getProgressBar().setProgress(progress)

                it.getCoverImage().isSelected = false
                it.getSelectedIndicator().visibility = View.VISIBLE
                it.getTitleView().setTextColor(ResourcesCompat.getColor(mContext.getResources(), MainResource.color.tab_default_color, null))
            }
        }
    }

    private var recyclerViewReportListener: ExposureReporter? = null

    private var isFirstAppendData = false

    /**
     * Property initializers and init blocks run in text order, so this block must stay below the
     * declarations of recyclerViewReportListener and isFirstAppendData. Placed above them, their
     * initializers would reset the values set here to null and false.
     */
    init {

        // 创建并配置上报监听
        val reporterConfig = ExposureReporterConfig().apply {
            setTargetViewId(MainResource.id.img_music_tab_item)
        }
        recyclerViewReportListener = ExposureReporter(reporterConfig)
        recyclerViewReportListener?.bindRecyclerView(recyclerView)
        // 开启页面上报
        recyclerViewReportListener?.onPageEnable()

        // Selection changes are shown by notifying the old and new rows. With zero change duration
        // and no change animations, those rows rebind in place instead of cross-fading.
        val itemAnimator = recyclerView.itemAnimator

        if (itemAnimator != null) {
            itemAnimator.changeDuration = 0

            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = false
            }
        }

        isFirstAppendData = true
    }

    fun onPageEntry() {
        recyclerViewReportListener?.onReShowPage()
    }

    fun onPageLeave() {
        recyclerViewReportListener?.onLeavePage()
    }
}
