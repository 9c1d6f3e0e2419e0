package com.tencent.intoo.template.music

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
import com.tencent.intoo.component.recyclerview.auto.AutoLoadingAdapter
import com.tencent.intoo.component.report.ExposureReporter
import com.tencent.intoo.component.report.ExposureReporterConfig
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.download.DownloadManager2
import com.tencent.intoo.module.main.MainResource
import com.tencent.karaoke.ui.utils.ThreadUtils

class MusicTabAdapter(
  private val recyclerView: RecyclerView,
  layoutInflater: LayoutInflater,
  context: Context
) : RecyclerView.Adapter<MusicTabItemBinding>() {

  companion object {
    const val TAG = "MusicTabAdapter"
  }

  private val mLayoutInflater: LayoutInflater = layoutInflater
  private val mContext: Context = context
  private val itemList: ArrayList<MusicTabItemInfo> = arrayListOf()
  /**
   * Index 2 is the first music row; 0 and 1 are the fixed head tabs, so selection starts on the
   * first track.
   */
  private var currentSelectedPosition: Int = 2
  private val statusMap: ArrayMap<String?, DownloadStatus> = ArrayMap()
  private lateinit var clickMusicListener: OnClickMusicListener
  // 最后选中的歌曲Mid
  private var lastSelectedMid: String = ""
  private var lastSelectedRealMid: String = ""
  private val mHandler = Handler(Looper.getMainLooper())
  private var isAutoSelectMusic: Boolean = false
  private val downloadingHolders = arrayListOf<MusicTabItemBinding>()
  /**
   * These two entries always occupy positions 0 and 1; onBindViewHolder and the click handler
   * treat those positions as the head tabs by index, not by trackId.
   */
  private val defaultHeadItems = listOf(
    MusicTabItemInfo(
      trackId = "0",
      trackDesc = "QQ音乐"
    ),
    MusicTabItemInfo(
      trackId = "1",
      trackDesc = "收藏夹"
    )
  )
  private val userSelectedItems = mutableListOf<MusicTabItemInfo>()
  private val serverRecommendItems = mutableListOf<MusicTabItemInfo>()

  private var mPageFrom: String = ""

  private var autoLoadAdapter: AutoLoadingAdapter? = null

  interface OnClickMusicListener {
    fun onClickItem(position: Int, itemInfo: MusicTabItemInfo, holder: MusicTabItemBinding)

    fun onClickSelected(position: Int, lastSelected: Int, itemInfo: MusicTabItemInfo)

    fun onSwitchLastSelected(position: Int, itemInfo: MusicTabItemInfo)
  }

  private var reporter:ExposureReporter? =null

  init {
    val exposureReporterConfig = ExposureReporterConfig()
    exposureReporterConfig.setExposureViewId(MainResource.id.img_music_tab_item)
    reporter = ExposureReporter(exposureReporterConfig)
    reporter?.bindRecyclerView(recyclerView)
    reporter?.onPageEnable()

    recyclerView.itemAnimator?.run {
      this.changeDuration = 0
      if (this is SimpleItemAnimator) {
        this.supportsChangeAnimations = false
      }
    }
  }

  fun setMPageFrom(pageFrom: String) {
    mPageFrom = pageFrom
  }

  enum class DownloadStatus {
    Downloadable,
    Downloading,
    DownloadFail,
    DownloadFinish
  }

  fun setListener(clickMusicListener: OnClickMusicListener) {
    this.clickMusicListener = clickMusicListener
  }

  fun setAutoLoadAdapter(autoLoadAdapter: AutoLoadingAdapter) {
    this.autoLoadAdapter = autoLoadAdapter
  }

  fun setDataList(list: List<MusicTabItemInfo>) {
    serverRecommendItems.clear()
    if (!list.isEmpty()) {
      serverRecommendItems.addAll(list)
    }

    notifyMusicListChanged()
    // Queued after the rebuild posted by notifyMusicListChanged, so itemList is already refreshed
    // when read here.
    ThreadUtils.runOnUiThread {
      updateLastSelectRealMid(getLastMusicSelected())
      updateDownloadStatuses(itemList)
    }
  }

  fun appendItem(item: MusicTabItemInfo) {
    appendItemStatusMap(item.trackId ?: "")

    // A track the user picks again is removed first, so it appears once, at the front of the user
    // section.
    userSelectedItems.removeAll {
      it.trackId == item.trackId
    }
    userSelectedItems.add(0, item)
    notifyMusicListChanged()
    // The new item is inserted at index 2, pushing the old selection down by one; the index is
    // bumped so it still points at the same row before updateSelectedPosition moves it to the new
    // item. If the selection was 2, it becomes 3 and the call to 2 takes effect.
    ++currentSelectedPosition
    updateLastSelectRealMid(getLastMusicSelected())

    updateSelectedPosition(2)
  }

  /**
   * Rebuild order is fixed: head tabs, then user picks, then server recommendations. Position
   * arithmetic elsewhere (index 2, appended ranges) depends on it.
   */
  private fun notifyMusicListChanged() {
    ThreadUtils.runOnUiThread {
      itemList.clear()
      itemList.addAll(defaultHeadItems)
      if (!userSelectedItems.isEmpty()) {
        itemList.addAll(userSelectedItems)
      }
      if (!serverRecommendItems.isEmpty()) {
        itemList.addAll(serverRecommendItems)
      }
      autoLoadAdapter?.notifyDataSetChanged()
    }
  }

  /**
   * 推荐音乐追加到底部时，需要更新对应业务数据源
   */
  private fun appendRecommendMusic(appendRecommendList: List<MusicTabItemInfo>) {
    ThreadUtils.runOnUiThread {
      // Insert position is counted in adapter positions, so header rows of the wrapping adapter
      // are added to the old data size; e.g. 2 headers and 10 items insert the new range at 12.
      val orgSize = itemList.size + (autoLoadAdapter?.headerCount ?: 0)
      serverRecommendItems.addAll(appendRecommendList)

      itemList.clear()
      itemList.addAll(defaultHeadItems)
      if (!userSelectedItems.isEmpty()) {
        itemList.addAll(userSelectedItems)
      }
      if (!serverRecommendItems.isEmpty()) {
        itemList.addAll(serverRecommendItems)
      }

      autoLoadAdapter?.prepareForNotify()

      // Only the appended range is reported, so existing rows keep their views; this relies on the
      // new items landing at the end of itemList, which holds because server items are added last.
      autoLoadAdapter?.itemRangeInserted(orgSize, appendRecommendList.size)
      autoLoadAdapter?.notifyFinish()
    }
  }

  fun isItemExist(item: MusicTabItemInfo): Boolean {
    return this.getLastMusicSelected().equals(item.trackId, true)
  }

  /**
   * 列表底部追加数据
   */
  fun appendRecommendItems(list: List<MusicTabItemInfo>, isFromDraftBox: Boolean) {
    LogUtil.i(TAG, "appendDataList, list.size: ${list.size}, isFromDraftBox: $isFromDraftBox")
    if (list.isEmpty()) {
      return
    }

    // Items already in the server list are dropped so a repeated page does not duplicate rows.
    val newRecommendList = MusicTabListUtil.excludeExisting(list, serverRecommendItems)

    appendRecommendMusic(newRecommendList)
    updateDownloadStatuses(itemList)
  }

  private fun updateDownloadStatuses(list: ArrayList<MusicTabItemInfo>) {
    list.forEach {
      val trackId = it.trackId
      if (statusMap[trackId] == null) {
        statusMap[trackId] = DownloadStatus.Downloadable
      }
      // A cached download always wins over any stored status, including a stale Downloading or
      // DownloadFail.
      if (DownloadManager2.instance.downloadCache().isDownloaded(trackId ?: "")) {
        statusMap[trackId] = DownloadStatus.DownloadFinish
      }
    }
  }

  private fun appendItemStatusMap(trackId: String) {
    if (statusMap[trackId] == null) {
      statusMap[trackId] = DownloadStatus.Downloadable
    }
    if (DownloadManager2.instance.downloadCache().isDownloaded(trackId)) {
      statusMap[trackId] = DownloadStatus.DownloadFinish
    }
  }

  fun setItemDownloadStatus(mid: String, status: DownloadStatus) {
    statusMap[mid] = status
  }

  /**
   * Tracks never registered are treated as downloadable.
   */
  private fun getItemDownloadStatus(mid: String): DownloadStatus {
    return statusMap[mid] ?: DownloadStatus.Downloadable
  }

  /**
   * 更新列表选中状态
   */
  fun updateSelectedPosition(newPos: Int) {
    val itemCount = itemList.size
    // Out-of-range or unchanged positions are ignored, so a -1 from a failed mid lookup never
    // changes the selection.
    if (newPos >= 0 && itemCount > newPos && currentSelectedPosition != newPos) {
      LogUtil.i(TAG, "refreshItemStatus>>> position: $newPos, mCurrentSelectedPosition: $currentSelectedPosition")

      val lastPosition = currentSelectedPosition
      currentSelectedPosition = newPos
      // Both the old and new row are rebound so only one shows the selected look.
      autoLoadAdapter?.notifyDataItemChanged(lastPosition)
      autoLoadAdapter?.notifyDataItemChanged(newPos)
    }
  }

  private fun updateSelectedByInfo(item: MusicTabItemInfo) {
    updateSelectedPosition(getMusicPosByMid(item.trackId ?: ""))
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicTabItemBinding {
    val holder = MusicTabItemBinding(mLayoutInflater, parent)
    holder.setPageFrom(mPageFrom)
    return holder
  }

  override fun getItemCount(): Int {
    return itemList.size
  }

  override fun onViewRecycled(holder: MusicTabItemBinding) {
    super.onViewRecycled(holder)
    removeDownloadingHolder(holder)
  }

  override fun onBindViewHolder(holder: MusicTabItemBinding, position: Int) {
    val itemInfo = itemList[position]

    holder.setPosition(position)
    when (position) {
      0 -> {
        holder.setCoverRes(MainResource.CommonStringResource.production_musichall)
        holder.downloadIcon().visibility = View.INVISIBLE
        holder.progressBar().visibility = View.INVISIBLE
        holder.setMid("")
        holder.setTitle("QQ音乐")
      }
      1 -> {
        holder.setCoverRes(MainResource.CommonStringResource.production_favorites)
        holder.downloadIcon().visibility = View.INVISIBLE
        holder.progressBar().visibility = View.INVISIBLE
        holder.setMid("")
        holder.setTitle("收藏夹")
      }
      else -> {
        val trackId = itemInfo.trackId ?: ""
        val status = getItemDownloadStatus(trackId)
        LogUtil.i(TAG, "pos: " + position + ", key: " + trackId + ", status: " + status + ", title:" + itemInfo.trackDesc)
        addDownloadingHolder(holder)
        holder.setDefaultImage(MainResource.CommonStringResource.production_music_item_default)
        holder.setCoverUrl(itemInfo.trackPicUrl)
        holder.setTitle(itemInfo.trackDesc)
        holder.setMid(trackId)
        holder.setDownloadUrl(itemInfo.downloadPlayUrl)
        holder.setSource(itemInfo.source)
        holder.setType(itemInfo.trackType)

        if (DownloadManager2.instance.downloadCache().isDownloaded(trackId)) {
          holder.downloadIcon().visibility = View.INVISIBLE
          holder.progressBar().visibility = View.INVISIBLE
          // Auto-switch fires once per click on an undownloaded track: the bound track must be the
          // one last clicked while it was downloading, and still the latest click (real mid
          // equal), and isAutoSelectMusic must be false; the flag is set right after so later
          // rebinds do not switch again.
          if (lastSelectedMid == trackId && !isAutoSelectMusic && lastSelectedRealMid == lastSelectedMid) {
            LogUtil.d(TAG, "download mLastSelectedMusicMid: $lastSelectedMid, title: ${itemInfo.trackDesc} finish, need switch music")
            clickMusicListener.onSwitchLastSelected(position, itemInfo)
            isAutoSelectMusic = true
            // Posted rather than called directly because this runs inside onBindViewHolder, and
            // updateSelectedPosition notifies item changes, which must not happen during a bind
            // pass.
            mHandler.post {
              // 选中切换到的item
              updateSelectedPosition(position)
            }
          }
        } else {
          // Downloading only switches views when the progress bar is hidden, so rebinding does not
          // reset an in-progress display.
          when (status) {
            DownloadStatus.Downloadable -> {
              holder.downloadIcon().visibility = View.VISIBLE
              holder.progressBar().visibility = View.INVISIBLE
            }
            DownloadStatus.Downloading -> {
              if (holder.progressBar().visibility != View.VISIBLE) {
                holder.progressBar().visibility = View.VISIBLE
                holder.downloadIcon().visibility = View.INVISIBLE
              }
            }
            DownloadStatus.DownloadFinish -> {
              removeDownloadingHolder(holder)
            }
            DownloadStatus.DownloadFail -> {
              holder.downloadIcon().visibility = View.VISIBLE
              holder.progressBar().visibility = View.INVISIBLE
            }
          }
        }
      }
    }

    // Only the last user-selected item gets the dot; the identity check (===) means an equal copy
    // elsewhere in the list does not qualify.
    val isHotMusic: Boolean = userSelectedItems.lastOrNull() === itemInfo
    holder.itemView.findViewById<RelativeLayout>(MainResource.id.music_tab_item_dot).visibility = if (isHotMusic) View.VISIBLE else View.GONE
    holder.clickView().setOnClickListener {
      LogUtil.i(TAG,
        "click holder, position:$position, mCurrentSelectedPosition:$currentSelectedPosition," +
          " holder.layoutPosition:${holder.layoutPosition}")

      val thisTrackMid = itemInfo.trackId ?: ""
      // 固定前两个tab < 选择歌曲 > 或 < 收藏夹 >
      if (position == 0 || position == 1) {
        clickMusicListener.onClickItem(position, itemInfo, holder)
      } else {
        // Clicking the selected track does not re-notify onClickItem; for a downloaded track it
        // opens the selected view through onClickSelected instead.
        if (currentSelectedPosition != position) {
          clickMusicListener.onClickItem(position, itemInfo, holder)
        }
        if (!thisTrackMid.isEmpty()) {
          if (DownloadManager2.instance.downloadCache().isDownloaded(thisTrackMid)) {
            LogUtil.i(TAG, "lastSelectedPosition=" + currentSelectedPosition +
              ", thisPosition=" + position + ", mLastSelectedMid=" + lastSelectedMid +
              ", mLastSelectedRealMusicMid=" + lastSelectedRealMid + ", thisTrackMid=" + thisTrackMid
            )
            if (currentSelectedPosition != position) {
              updateSelectedByInfo(itemInfo)
            } else {
              LogUtil.w(TAG, "open mid:" + itemInfo.trackId + " 's wave selected")
              clickMusicListener.onClickSelected(position, currentSelectedPosition, itemInfo)
            }
          } else {
            // Clicking a track that is not downloaded only records it, so the bind after its
            // download can switch to it automatically.
            lastSelectedMid = thisTrackMid
            isAutoSelectMusic = false
            LogUtil.i(TAG, "mLastSelectedMusicMid: $lastSelectedMid, title: ${itemInfo.trackDesc}")
          }

          // Set for every non-empty click, downloaded or not; the auto-switch check compares it
          // with lastSelectedMid to know this was the latest click.
          lastSelectedRealMid = thisTrackMid
          LogUtil.i(TAG, "mLastSelectedRealMusicMid: $lastSelectedRealMid, title: ${itemInfo.trackDesc}")
        }
      }
    }

    if (itemInfo.source == 2) {
      holder.itemView.findViewById<ImageView>(MainResource.id.music_source_indicator).visibility =
        View.VISIBLE
    } else {
      holder.itemView.findViewById<ImageView>(MainResource.id.music_source_indicator).visibility =
        View.GONE
    }

    if (position == currentSelectedPosition) {
      holder.itemBackground().isSelected = true
      holder.itemView.findViewById<ImageView>(MainResource.id.music_source_indicator).isSelected =
        true


      // Selected cell background is 63x63 dp; unselected is 50x56.5 dp.
      holder.itemBackground().layoutParams = holder.itemBackground().layoutParams.apply {
        width = DensityUtil.dp2px(63f)
        height = DensityUtil.dp2px(63f)
      }

      LogUtil.i(TAG, "position=" + position + ", mCurrentSelectedPosition=" + currentSelectedPosition)
      holder.maskView().visibility = View.GONE
      holder.titleText().setTextColor(
        ResourcesCompat.getColor(mContext.resources, MainResource.ColorRes.i_c_white_selector, null)
      )
    } else {
      holder.itemBackground().isSelected = false
      holder.itemView.findViewById<ImageView>(MainResource.id.music_source_indicator).isSelected =
        false

      holder.itemBackground().layoutParams = holder.itemBackground().layoutParams.apply {
        width = DensityUtil.dp2px(50f)
        height = DensityUtil.dp2px(56.5f)
      }

      if (position == 0 || position == 1) {
        holder.maskView().visibility = View.GONE
        holder.titleText().setTextColor(
          ResourcesCompat.getColor(mContext.resources, MainResource.ColorRes.i_c_white_selector, null)
        )
        // Head tabs return early: they keep white text with no mask and skip doJobHandleScale, so
        // their cover size is not rescaled.
        return
      }
      holder.maskView().visibility = View.VISIBLE
      holder.titleText().setTextColor(
        ResourcesCompat.getColor(mContext.resources, MainResource.ColorRes.tab_default_color, null)
      )
    }

    doJobHandleScale(holder, position)
  }

  private fun updateLastSelectRealMid(mid: String) {
    LogUtil.i(TAG, "updateLastSelectRealMid, mLastSelectedRealMusicMid: $lastSelectedRealMid, mid: $mid")
    lastSelectedRealMid = mid
  }
  /**
   * Returns the track at the first music position, or an empty string when only the head tabs
   * exist.
   */
  private fun getLastMusicSelected(): String {
    return itemList.getOrNull(2)?.trackId ?: ""
  }

  /**
   * Ids equal positions, so they change whenever rows shift.
   */
  override fun getItemId(position: Int): Long {
    return position.toLong()
  }

  private fun getZoomScale(position: Int): Float {
    return if(position == currentSelectedPosition) {
      1.1f
    } else {
      1.0f
    }
  }

  private fun getTopMargin(position: Int): Float {
    return if(position == currentSelectedPosition) {
      3.5f
    } else {
      6.5f
    }
  }

  private fun doJobHandleScale(holder: MusicTabItemBinding, position: Int) {
    val zoomScale = getZoomScale(position)
    val topMargin = getTopMargin(position)
    // Cover is 50 dp unselected and 55 dp selected (50 x 1.1), with the top margin cut from 6.5 to
    // 3.5 dp.
    val targetSize = (zoomScale * DensityUtil.dp2px(50f)).toInt()
    val targetTopMargin = DensityUtil.dp2px(topMargin)
    val layoutParams = holder.coverLayout().layoutParams as RelativeLayout.LayoutParams
    layoutParams.height = targetSize
    layoutParams.width = targetSize
    layoutParams.topMargin = targetTopMargin
    holder.coverLayout().layoutParams = layoutParams
  }

  fun getMusicDescByMid(mid: String): String {
    return if (itemList.size > 0) {
      itemList.firstOrNull {
        mid == it.trackId
      }?.trackDesc ?: ""
    } else {
      ""
    }
  }

  private fun getMusicPosByMid(mid: String): Int {
    return itemList.indexOfFirst {
      mid == it.trackId
    }
  }

  /**
   * Never returns null: a missing mid yields an empty MusicTabItemInfo.
   */
  fun getMusicItemInfoByMid(mid: String): MusicTabItemInfo {
    return itemList.firstOrNull {
      mid == it.trackId
    }?.also {
      LogUtil.d(TAG, "found match music item")
    } ?: let {
      LogUtil.e(TAG, "not found match music item")
      MusicTabItemInfo()
    }
  }

  private fun getMusicItemInfoByPos(position: Int): MusicTabItemInfo? {
    return itemList.getOrNull(position)?: let {
      LogUtil.e(TAG, "not found match music item")
      null
    }
  }

  fun getSelectedMusicItem(): MusicTabItemInfo? {
    return getMusicItemInfoByPos(currentSelectedPosition)
  }

  fun notifyMusicItemByMid(mid: String) {
    if (itemList.size > 0) {
      itemList.forEachIndexed { index, musicTabItemInfo ->
        if (musicTabItemInfo.trackId == mid) {
          autoLoadAdapter?.notifyDataItemChanged(index)
        }
      }
    }
  }

  /**
   * Holders are tracked at most once; they stay until recycled or bound as finished.
   */
  private fun addDownloadingHolder(holder: MusicTabItemBinding) {
    if (!downloadingHolders.contains(holder)) {
      downloadingHolders.add(holder)
    }
  }

  private fun removeDownloadingHolder(holder: MusicTabItemBinding) {
    if (downloadingHolders.contains(holder)) {
      downloadingHolders.remove(holder)
    }
  }

  /**
   * 下载进度更新
   */
  fun updateDownloadListProgress(mid: String, progress: Int) {
    for (holder in downloadingHolders) {
      if (holder.currentMid() == mid) {
        holder.progressBar().visibility = View.VISIBLE
        holder.downloadIcon().visibility = View.INVISIBLE
        // At 100 the bar is hidden, yet progress is still written and the row keeps the unselected
        // look.
        if (progress == 100) { // 下载完成
          holder.progressBar().visibility = View.INVISIBLE
        }
        holder.progressBar().progress = progress
        holder.itemBackground().isSelected = false
        holder.maskView().visibility = View.VISIBLE
        holder.titleText().setTextColor(
          ResourcesCompat.getColor(mContext.resources, MainResource.ColorRes.tab_default_color, null)
        )
      }
    }
  }

  /**
   * 监听页面重新展示
   */
  fun onPageEntry() {
    reporter?.onReShowPage()
  }

  fun onPageLeave() {
    reporter?.onLeavePage()
    // Cleared on leave so an auto-switch cannot fire for a click made before the page was left.
    lastSelectedRealMid = ""
  }
}
