package com.tencent.intoo.template.effect

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.compoent_wrap.DownloadState
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.component.utils.FileUtil

class EffectDataControl(val mListener: DataChangedListener) {

    val mData = ArrayList<EffectTabItemInfo>()

    var mLastUsedInfo: EffectTabItemInfo? = null

    var mUsedIndex: Int = 0
        private set
    var mUsedInfo: EffectTabItemInfo? = null

    // The panel's presenter reads these under their plain names.
    val usedInfo: EffectTabItemInfo?
        get() = mUsedInfo

    val lastUsedInfo: EffectTabItemInfo?
        get() = mLastUsedInfo

    fun setLastUsedInfo(info: EffectTabItemInfo?) {
        mLastUsedInfo = info
    }

    /**
     * position must be a valid index in mData; unlike getInfoByPosition, no range check is made.
     */
    fun select(position: Int) {
        LogUtil.d(TAG, "select -> $position ${mData[position]}")

        // Clears every selected item first, so at most one item is selected after this call; each
        // cleared row is refreshed on its own.
        mData.forEachIndexed { index, item ->
            if (item.isSelected()) {
                item.setSelected(false)
                mListener.notifyDataChangeAt(index)
            }
        }

        mData[position].setSelected(true)
        mListener.notifyDataChangeAt(position)

        // Only the first selection is remembered here; later selections do not overwrite it.
        if (mLastUsedInfo == null) {
            mLastUsedInfo = mData[position]
        }

        mUsedIndex = position
        mUsedInfo = mData[position]
    }

    fun setData(newDataList: ArrayList<EffectTabItemInfo>, recEffectId: String) {
        LogUtil.d(TAG, "setData recEffect=$recEffectId, listSize=${newDataList.size}")
        // Download state comes from the effect file on disk for the item's id and version, and it
        // overwrites whatever state the items carried.
        newDataList.forEach { it.setDownloadState(getDownloadState(it)) }

        //用实际使用的视频滤镜来修正当前数据
        var usedEffect: EffectTabItemInfo? = null
        var position: Int = -1

        // Only the first matching item is taken
        for ((index, it) in newDataList.withIndex()) {
            if (it.getEffectId() == recEffectId) {
                usedEffect = it.cloneInfo()
                position = index
                break
            }
        }

        // Only true when a match was found; position stays -1 otherwise, and then nothing is
        // removed and no item is pinned.
        if (position in 0 until newDataList.size) {
            newDataList.removeAt(position)
        }

        mData.clear()

        usedEffect?.also {
            it.setSelected(true)
            it.setDownloadState(DownloadState.Downloaded)
            it.setUsed(true)

            // The matched effect is pulled out of its list slot and pinned at index 0 as a
            // selected, downloaded, used copy, so the list never holds it twice.
            mData.add(0, it)
            mUsedIndex = 0
            mUsedInfo = it
        }

        mData.addAll(newDataList)

        mListener.notifyDataSetChanged()
    }

    fun addData(newDataList: List<EffectTabItemInfo>) {
        newDataList.forEach { it.setDownloadState(getDownloadState(it)) }
        mData.addAll(newDataList)
        mListener.notifyDataSetChanged()
    }

    fun getEffectInfoByEffectId(effectId: String) = mData.find { it.getEffectId() == effectId }

    fun getInfoByPosition(position: Int): EffectTabItemInfo? {
        return if (position in 0 until mData.size) {
            mData[position]
        } else {
            null
        }
    }

    fun selectLastUsed() {
        mLastUsedInfo?.let { info ->
            val position = mData.indexOfFirst { it.getEffectId() == info.getEffectId() }
            if (position >= 0) {
                select(position)
            }
        }
    }

    private fun getDownloadState(info: EffectTabItemInfo) = if (FileUtil.isEffectExist(info.getEffectId(), info.version)) DownloadState.Downloaded else DownloadState.UnDownload

    fun setItemState(position: Int, state: DownloadState) {
        mData[position].setDownloadState(state)
        mListener.notifyDataChangeAt(position)
    }

    fun updateItemProgress(position: Int, progress: Int) {
        mData[position].setProgress(progress)
        mListener.notifyDataChangeAt(position)
    }

    companion object {
        private const val TAG = "EffectTab_DataControl"
    }

    interface DataChangedListener {
        fun notifyDataChangeAt(index: Int)

        fun notifyDataSetChanged()
    }
}
