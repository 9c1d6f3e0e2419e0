package com.tencent.intoo.production.adapter

import android.content.Context
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadHelper
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.alrecyclerview.AutoLoadingAdapter
import com.tencent.intoo.component.report.ReportConfig as ExposureReporterConfig
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.DownloadManager as DownloadManager2
import com.tencent.intoo.module.main.R
import com.tencent.intoo.production.binding.EffectTabItemBinding

/**
 * Adapter for the effect tab strip. Row 0 is a recommendation placeholder unless the data came
 * from the draft box. Download status is keyed by mid plus version, while selection is keyed by
 * mid, version and uniqueId.
 */
class EffectTabAdapter(
        recyclerView: RecyclerView,
        private val mLayoutInflater: LayoutInflater,
        private val mContext: Context) : RecyclerView.Adapter<EffectTabItemBinding>() {

    private lateinit var mClickEffectTabListener: onClickEffectListener
    private val mList = ArrayList<EffectTabItemInfo>()
    private var mLastSelected = -1
    private var autoLoadingAdapter: AutoLoadingAdapter? = null
    private val mStatusMap = ArrayMap<String, DownloadStatus>()
    private var mLastSelectedEffectId = ""
    private var mLastSelectedRealEffectId = ""
    /**
     * Bound holders that may receive progress updates. Holders are added on bind and removed on
     * recycle or when their item is already finished, so progress only reaches rows on screen.
     */
    private val downloadingHolder = ArrayList<EffectTabItemBinding>()
    private var mSourceFrom = ""
    private var recyclerViewReportListener: RecyclerViewReportListener? = null

    enum class DownloadStatus {
        Downloadable,
        Downloading,
        DownloadFail,
        DownloadFinish
    }

    interface onClickEffectListener {
        fun onClickItem(position: Int, itemInfo: EffectTabItemInfo, holder: EffectTabItemBinding)
        fun notifySelectAutoRec()
    }

    companion object {
        const val RECEFFECTUNI = "RecEffectUni"
        const val TAG = "EffectTabAdapter"
    }

    init {
        val config = ExposureReporterConfig()
        config.setTargetViewId(R.id.img_effect_tab_item)
        recyclerViewReportListener = RecyclerViewReportListener(config)
        recyclerViewReportListener?.bindRecyclerView(recyclerView)
        recyclerViewReportListener?.onPageEnable()
        // Change animations are turned off so the frequent per-item notifications for selection
        // and progress do not cross-fade or flicker.
        recyclerView.itemAnimator?.apply{
            changeDuration = 0
            if(this is SimpleItemAnimator){
                supportsChangeAnimations = false
            }
        }
    }

    fun setAutoLoadAdapter(autoLoadAdapter: AutoLoadingAdapter) {
        autoLoadingAdapter = autoLoadAdapter
    }

    fun setListener(clickMusicListener: onClickEffectListener) {
        mClickEffectTabListener = clickMusicListener
    }

    /**
     * Replaces the whole list. Unless isFromDraftBox is true, an empty EffectTabItemInfo is put at
     * index 0 as the recommendation slot, and every real item shifts up by one.
     */
    fun setDataList(list: ArrayList<EffectTabItemInfo>, isFromDraftBox: Boolean = false) {
        this.mList.clear()
        this.mList.addAll(list)
        if (!isFromDraftBox) { //推荐占位item
            this.mList.add(0, EffectTabItemInfo())
        }
        LogUtil.e(TAG, "updateSceneTextList, size:" + mList.size)
        fillDefaultStatusMap(mList)
        autoLoadingAdapter?.notifyDataSetChanged()
    }

    fun setSourceFrom(sourceFrom: String) {
        mSourceFrom = sourceFrom
    }

    /**
     * Appends after the current items and reports only the inserted range. For example, 5 current
     * items plus 3 appended is reported as an insertion at 5 with count 3.
     */
    fun appendDataList(list: List<EffectTabItemInfo>) {
        LogUtil.e(TAG, "appendDataList, size, cur:" + mList.size + ", append:" + list.size)
        val size = mList.size
        this.mList.addAll(list)
        fillDefaultStatusMap(mList)
        autoLoadingAdapter?.notifyItemInserted(size, list.size)
    }

    /**
     * 外部接口，选择“喜好推荐”特效
     */
    fun selectAutoRecEffect(effectId: String, isSelectAutoRec: Boolean = false) {
        // If the id is not found, getPosByEffectId returns 0, which is the placeholder itself. The
        // copy then targets the same item.
        val pos = getPosByEffectId(effectId)
        LogUtil.i(TAG, "selectAutoRecEffect, effectId:$effectId, pos:$pos")
        if (checkIndex(pos)) {
            val effectTabItemInfo = mList[pos]
            // The chosen effect is mirrored into the placeholder only when its file is already on
            // disk.
            if (FileUtil.isEffectFileExist(effectTabItemInfo.mid.toString() + effectTabItemInfo.version)) { //特效文件存在，才能选择，否则需要先下载
                copyEffectItemData(mList[0], mList[pos])
                // The uniqueId is overwritten after the copy. This gives the placeholder a
                // different selection key from the real item it mirrors, so both rows never match
                // the same key.
                mList[0].uniqueId = RECEFFECTUNI
                // The selection moves to the placeholder only on request. Otherwise only its
                // contents refresh.
                if (isSelectAutoRec) {
                    mLastSelected = 0
                }
                autoLoadingAdapter?.notifyItemUpdate(0)
            }
        }
    }

    private fun copyEffectItemData(dst: EffectTabItemInfo, src: EffectTabItemInfo) {
        dst.mid = src.mid
        dst.name = src.name
        dst.version = src.version
        dst.coverUrl = src.coverUrl
        dst.materialUrl = src.materialUrl
        dst.effectType = src.effectType
        dst.uniqueId = src.uniqueId
    }

    /*
    * 对于已经下载过的特效，需要设置为下载已完成
    * */
    private fun fillDefaultStatusMap(list: ArrayList<EffectTabItemInfo>){
        list.forEach {
            // This map is keyed by mid alone, but onBindViewHolder reads it with mid plus version.
            // Keys written here and keys set through setItemDownloadStatus are therefore separate
            // entries.
            val mid = it.mid.toString()
            if(mStatusMap[mid] == null){
                mStatusMap.put(mid, DownloadStatus.Downloadable)
            }
            if (DownloadManager2.Companion.getInstance().isDownloaded(mid)){
                mStatusMap.put(mid, DownloadStatus.DownloadFinish)
            }
        }
    }

    fun setItemDownloadStatus(mid:String, status: DownloadStatus) {
        mStatusMap.put(mid, status)
    }

    private fun getItemDownloadStatus(mid:String): DownloadStatus{
        return mStatusMap[mid] ?: DownloadStatus.Downloadable
    }

    private fun checkIndex(position: Int): Boolean {
        return position in (0 until mList.size)
    }

    /**
     * The selected item is drawn 10% larger with a smaller top margin: 3.5dp versus 6.5dp.
     */
    private fun getZoomScale(position: Int): Float = if (position == mLastSelected) 1.1f else 1.0f
    private fun getTopMargin(position: Int): Float = if (position == mLastSelected) 3.5f else 6.5f

    private fun doJobHandleScale(holder: EffectTabItemBinding, position: Int) {
        // set width
        val scaleFactor = getZoomScale(position)
        val topMargin = getTopMargin(position)
        // The cover is square: 50dp times the scale, so 55dp when selected and 50dp otherwise,
        // converted to px.
        val width = (DensityUtil.dp2px(50f) * scaleFactor).toInt()
        val topMargin2 = DensityUtil.dp2px(topMargin)
        val layoutParams = holder.coverLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.apply {
            height = width
            this.width = width
            this.topMargin = topMargin2
        }
        holder.coverLayout.layoutParams = layoutParams
    }

    //特效item选中代码
    fun refreshItemStatus(itemInfo: EffectTabItemInfo) {
        // The lookup uses the full key mid + version + uniqueId, so the placeholder and the real
        // item can be told apart.
        val pos = getEffectPosByKey(itemInfo.mid.toString() + itemInfo.version + itemInfo.uniqueId)
        // Both the old and new rows are refreshed. When nothing was selected before, temp is -1.
        if (checkIndex(pos) && mLastSelected != pos) {
            val temp = mLastSelected
            mLastSelected = pos
            LogUtil.i(TAG, "temp:$temp, mLastSelected:$mLastSelected")
            autoLoadingAdapter?.notifyItemUpdate(temp)
            autoLoadingAdapter?.notifyItemUpdate(pos)
        }
    }

    private fun getEffectPosByKey(key: String): Int {
        if (mList.isNotEmpty()) {
            mList.forEachIndexed { index, effectTabItemInfo ->
                if (key == effectTabItemInfo.mid.toString() + effectTabItemInfo.version + effectTabItemInfo.uniqueId) {
                    return index
                }
            }
            return -1
        }
        return -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EffectTabItemBinding {
        return EffectTabItemBinding(mLayoutInflater,parent)
    }

    override fun getItemCount(): Int = mList.size

    override fun onViewRecycled(holder: EffectTabItemBinding) {
        super.onViewRecycled(holder)
        LogUtil.w(TAG, "onViewRecycled, title:" + holder.titleView.text)
        rmFromDownloadList(holder)
    }

    override fun onBindViewHolder(holder: EffectTabItemBinding, position: Int) {
        val itemInfo = mList[position]
                // Image and download widgets are reset on every bind because holders are reused
                // across items.
                holder.setDefaultImage(R.drawable.production_effect_item_default)
                holder.setCoverUrl(itemInfo.coverUrl)
        addToDownloadList(holder)
        val key = itemInfo.mid.toString() + itemInfo.version.toString()
        val status = getItemDownloadStatus(key)
        val name = itemInfo.name
        LogUtil.i(TAG, "pos:$position, key:$key" + ", status:" + status + ", name:" + itemInfo.name)

        // A file on disk overrides any stored status, so the download UI stays hidden even when
        // the map still says Downloading.
        if (FileUtil.isEffectFileExist(key)) {
            LogUtil.i(TAG, "pos:$position ,effectId:$key file exist, close download")

            holder.downloadIcon.visibility = View.INVISIBLE
            holder.downloadProgress.visibility = View.INVISIBLE
        } else {
            when (status) {
                DownloadStatus.Downloading ->{//下载中，隐藏下载icon
                    holder.downloadIcon.visibility = View.INVISIBLE
                }
                DownloadStatus.DownloadFinish -> {//下载完成，移出下载列表
                    LogUtil.i(TAG, "key:" + key + ",name:" + name + ", DownloadFinish ")
                    rmFromDownloadList(holder)
                }
                DownloadStatus.Downloadable, DownloadStatus.DownloadFail -> {//初始化状态（未下载），下载失败，显示下载icon,隐藏下载进度条
                    LogUtil.i(TAG, "key:" + key + ",name:" + name + ", Downloadable or DownloadFail")
                    holder.downloadIcon.visibility = View.VISIBLE
                    holder.downloadProgress.visibility = View.INVISIBLE
                }
            }
        }
        holder.setEffectName(itemInfo.name)
        holder.setEffectMid(itemInfo.mid.toString())
        holder.setName(itemInfo.name ?: "")
        holder.effectId = key
        holder.setSourceFrom(mSourceFrom)
        // The listener captures the position from bind time. Selection changes only for effects
        // whose file is already on disk. Otherwise the click is recorded, and the callback decides
        // whether to download.
        holder.rootView?.setOnClickListener {
            LogUtil.i(TAG, "click holder")
            if (FileUtil.isEffectFileExist(key)){
                refreshItemStatus(itemInfo)
            }else{
                mLastSelectedEffectId = key
                LogUtil.i(TAG, "mLastSelectedEffectId:$mLastSelectedEffectId, title:" + itemInfo.name)
            }
                mLastSelectedRealEffectId = key
                LogUtil.i(TAG, "mLastSelectedEffectId:$mLastSelectedRealEffectId, title:" + itemInfo.name)
                // The listener is lateinit, so setListener must be called before any bind or
                // click.
                mClickEffectTabListener.onClickItem(position, itemInfo, holder)
        }
        // Index 0 is the recommendation slot. It gets its own selected art and shows the recommend
        // tag only while unselected.
        if (position == mLastSelected) {
            if (position == 0) {
                holder.selectedImage.setImageResource(R.drawable.production_selectedeffect_recommend)
                holder.downloadIcon.visibility = View.INVISIBLE
            } else {
                holder.selectedImage.setImageResource(R.drawable.production_selectedeffect)
            }
            holder.coverMask.visibility = View.GONE
            holder.recommendTag.visibility = View.GONE
            holder.titleView.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.tab_item_text_selected_color, null))
        } else {
            if (position == 0) {
                holder.recommendTag.visibility = View.VISIBLE
            } else {
                holder.recommendTag.visibility = View.GONE
            }
            holder.selectedImage.setImageResource(R.color.transparent)//取消选中状态
            holder.coverMask.visibility = View.VISIBLE
            holder.titleView.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.tab_default_color, null))
        }
        // This runs on every bind, not only when the selection changes.
        mClickEffectTabListener.notifySelectAutoRec()
        doJobHandleScale(holder, position) //handle scale
    }

    /**
     * Item ids are positions, so they are not stable across list changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    private fun getLastSelected(): Int {
        return mLastSelected
    }

    fun isSelectedRecommend(): Boolean {
        return getLastSelected() == 0
    }

    fun getEffectNameById(id: String): String {
        if (mList.isNotEmpty()) {
            mList.forEachIndexed { index, effectTabItemInfo ->
                if (id == effectTabItemInfo.mid.toString() + effectTabItemInfo.version.toString()) {
                    // A matching item with a null name yields empty text.
                    return effectTabItemInfo.name ?: ""
                }
            }
            return ""
        }
        return ""
    }

    /**
     * When nothing matches, this returns a new empty EffectTabItemInfo instead of null, so callers
     * cannot tell a miss by null.
     */
    fun getEffectItemInfoByMid(effectId: String): EffectTabItemInfo {
        if (mList.isNotEmpty()) {
            mList.forEachIndexed { index, effectTabItemInfo ->
                if (effectId == effectTabItemInfo.mid.toString() + effectTabItemInfo.version.toString()) {
                    return effectTabItemInfo
                }
            }
            return EffectTabItemInfo()
        }
        return EffectTabItemInfo()
    }

    fun getList(): ArrayList<EffectTabItemInfo> = mList


    /**
     * This falls back to 0 instead of -1 when there is no match. The placeholder row is therefore
     * chosen whenever the id is unknown.
     */
    private fun getPosByEffectId(key: String): Int {
        if (mList.isNotEmpty()) {
            mList.forEachIndexed { index, effectTabItemInfo ->
                if (effectTabItemInfo.mid.toString() + effectTabItemInfo.version.toString() == key) {
                    return index
                }
            }
            return 0
        }
        return 0
    }

    private fun addToDownloadList(holder: EffectTabItemBinding) {
        if (!(downloadingHolder.contains(holder))) {
            LogUtil.i(TAG, "addToDownloadHolder")
            downloadingHolder.add(holder)
        }
    }

    private fun rmFromDownloadList(holder: EffectTabItemBinding) {
        if (downloadingHolder.contains(holder)) {
            LogUtil.i(TAG, "rmFromDownloadList")
            downloadingHolder.remove(holder)
        }
    }

    /**
     * 根据effectId更改下载状态和进度
     */
    fun updateDownloadListProgress(effectId: String, progress: Int) {
        downloadingHolder.forEach {
            if (effectId == it.effectId) {
                it.downloadProgress.visibility = View.VISIBLE
                it.downloadIcon.visibility = View.INVISIBLE
                if(progress == 100){
                    it.downloadProgress.visibility = View.INVISIBLE
                }
                it.downloadProgress.setProgress(progress)
                it.selectedImage.setImageResource(R.color.transparent)//取消选中状态
                it.coverMask.visibility = View.VISIBLE
                it.titleView.setTextColor(ResourcesCompat.getColor(mContext.resources, R.color.tab_default_color, null))
            }
        }
    }

    fun onPageEntry() {
        // Re-showing is delayed by 100 ms, presumably to give the list time to lay out before
        // exposure is reported again.
        ThreadHelper.postDelayed(Runnable {
            recyclerViewReportListener?.onReShowPage()
        }, 100)
    }

    fun onPageLeave() {
        recyclerViewReportListener?.onLeavePage()
    }
}
