package com.tencent.intoo.template.lyric

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.compoent_wrap.DownloadState
import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo
import com.tencent.intoo.component.utils.FileUtil

/**
 * 用于控制歌词面板的歌词，最终的列表数据的处理以及选中的歌词。
 */
class LyricDataControl(val mListener: DataChangedListener) {
    /**
     * 当前的所有歌词
     */
    val mData = ArrayList<LyricEffectItemInfo>()
    /**
     * 为空时记录下一次选中的歌词
     */
    var mLastUsedInfo: LyricEffectItemInfo? = null
    /**
     * 真实小歌词的index位置
     */
    var mUsedIndex: Int = 0
        /**
         * Only select() moves this index.
         */
        private set
    /**
     * 当前选中的歌词信息
     */
    var mUsedInfo: LyricEffectItemInfo = NoUseLyricInfo(false)

    /**
     * 推荐的歌词的信息，会手动经过 [setRecommend] 方法添加到列表中。
     */
    var mRecommendInfo: LyricEffectItemInfo? = null

    /**
     * 延迟加载选中的歌词Id，刚刚进入时未必可以加载到选中的歌词，所以需要延迟加载。
     */
    private var mSelectLyricId: String? = null

    // The panel's presenter reads these under their getter names.
    fun getData(): List<LyricEffectItemInfo> = mData

    fun getUsedIndex() = mUsedIndex

    fun getRecommendInfo() = mRecommendInfo

    fun getLastUsedInfo() = mLastUsedInfo

    fun setLastUsedInfo(info: LyricEffectItemInfo?) {
        mLastUsedInfo = info
    }

    init {
        // Index 0 starts as the no-lyric entry; a recommended item is later inserted before it.
        mData.add(NoUseLyricInfo(false))
    }

    /**
     * 选中指定的歌词
     */
    fun setSelect(selectInfo: LyricEffectItemInfo, isAutoItem: Boolean) {
        var isFindSelect = false
        if (isAutoItem) {// 自动歌词
            mData.firstOrNull()?.setSelected(true)
            select(0)
            isFindSelect = true
        } else {
            run loop@{
                mData.forEachIndexed { index, lyricInfo ->
                    if (lyricInfo.getLyricId() == selectInfo.getLyricId() && index != 0) {
                        select(index)
                        isFindSelect = true
                        return@loop
                    }
                }
            }
        }

        //如果没有找到需要的歌词,标记为选中ID
        if (!isFindSelect) {
            // Kept so addData can select this id once a later page contains it.
            mSelectLyricId = selectInfo.getLyricId()
        }
    }

    /**
     * 设置推荐歌词，同时会调整列表中的当前项数据至第一项。
     * @param haveRecommend 是否启用推荐
     * @param recommendInfo 推荐的信息
     */
    fun setRecommend(haveRecommend: Boolean, recommendInfo: LyricEffectItemInfo?) {
        if (haveRecommend && recommendInfo != null) {
            mData.forEach {
                // 根据是否已下载更新对应歌词的下载状态
                if (it.getLyricId() == recommendInfo.getLyricId() && it.getLyricId() != "no_lyric") {
                    val downloadState =
                        if (FileUtil.isLyricDownloaded(it.getLyricId()) == true)
                            DownloadState.Downloaded
                        else
                            DownloadState.UnDownload
                    it.setDownloadState(downloadState)
                }
                // Every entry loses the recommend flag so only the new one keeps it.
                it.setRecommend(false)
            }
            // 需要保证列表中只有一首最新的推荐歌词
            // 这里需要将原来的歌词删除
            if (mData.contains(mRecommendInfo)) {
                // Assumes the earlier recommendation still sits at index 0, where it was inserted.
                mData.removeAt(0)
            }
            mRecommendInfo = recommendInfo
            mRecommendInfo?.apply {
                setRecommend(true)
                setSelected(false)
                // The recommended item is always marked Downloaded, whatever the file check found
                // for the matching list entry.
                setDownloadState(DownloadState.Downloaded)
                // 插入到第一条
                mData.add(0, this)
                mListener.notifyDataChangeAt(0)
            }
        } else {
            mRecommendInfo = null
        }
    }

    /**
     * 选中一首歌词。
     * @param position 选中的信息位置。
     */
    fun select(position: Int) {
        LogUtil.d("LyricTab_DataControl", "select -> $position ${mData[position]}")
        // Clears every selected item, so at most one stays selected afterwards.
        mData.forEachIndexed { index, lyricInfo ->
            if (lyricInfo.isSelected()) {
                lyricInfo.setSelected(false)
                mListener.notifyDataChangeAt(index)
            }
        }
        mData[position].setSelected(true)
        mListener.notifyDataChangeAt(position)
        // Set only by the first selection and never replaced here.
        if (mLastUsedInfo == null) {
            mLastUsedInfo = mData[position]
        }
        mUsedIndex = position
        mUsedInfo = mData[position]
        // A selection made by any path cancels a pending delayed id.
        mSelectLyricId = null
    }

    /**
     * 增加更多的歌词，默认增加歌词到列表尾部。
     * @param newDataList 歌词列表。
     */
    fun addData(newDataList: ArrayList<LyricEffectItemInfo>) {
        mData.addAll(newDataList)
        //没有可选HashId,不做处理
        if (!mSelectLyricId.isNullOrEmpty()) {
            //在开始搜寻处，不从运营歌词头部搜寻
            val start = if (mRecommendInfo == null) 0 else 1
            mData.forEachIndexed { index, item ->
                if (index >= start && item.getLyricId() == mSelectLyricId) {
                    // Does not stop at the first match; with duplicates the last matching index
                    // ends selected.
                    select(index)
                }
            }
        }
        // Called after any selection, so the whole list redraws with the new state.
        mListener.notifyDataSetChanged()
    }

    /**
     * 修改位于某个位置的歌词下载状态。
     * @param position 歌词位置。
     * @param state 变更的状态。
     */
    fun setItemState(position: Int, state: DownloadState) {
        // No bounds check; an index outside mData throws.
        mData[position].setDownloadState(state)
        mListener.notifyDataChangeAt(position)
    }

    /**
     * 修改位于某个位置的歌词进度。
     * @param position 歌词位置。
     * @param progress 下载的进度。
     */
    fun updateItemProgress(position: Int, progress: Int) {
        mData[position].setProgress(progress)
        mListener.notifyDataChangeAt(position)
    }

    /**
     * 获取某个位置的歌词信息，有检查输入的值是否合法。
     */
    fun getLyricInfoByPosition(position: Int): LyricEffectItemInfo? {
        val size = mData.size
        return if (position in 0 until size) {
            mData[position]
        } else {
            null
        }
    }


    interface DataChangedListener {
        fun notifyDataChangeAt(index: Int)

        fun notifyDataSetChanged()
    }
}
