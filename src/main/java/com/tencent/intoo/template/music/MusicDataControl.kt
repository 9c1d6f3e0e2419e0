package com.tencent.intoo.template.music

import android.text.TextUtils
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.audio.AudioUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.compoent_wrap.DownloadState
import com.tencent.intoo.compoent_wrap.KGMusicItemInfo
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.compoent_wrap.QQMusicItemInfo
import com.tencent.intoo.module.main.R
import java.io.File
import kotlin.math.max

/**
 * Holds the music tab list in display order: the music-hall entry at 0, the KG entry at kgPosition
 * when enabled, then track items. Every mutation reports to listener so the adapter stays in step.
 */
class MusicDataControl(private val listener: DataChangedListener) {
    private val data: ArrayList<MusicTabItemInfo> = arrayListOf()
    private val musicStartMap = HashMap<String, Long>()
    private var usedIndex = 0

    private var lastUsedInfo: MusicTabItemInfo? = null
    private var usedInfo: MusicTabItemInfo? = null
    private val kgPosition = 1
    private var musicHallPosition = -1

    init {
        data.add(QQMusicItemInfo().apply {
            downloadState = DownloadState.Downloaded
            iconResId = R.drawable.production_musichall
        })
        //未开启卡拉OK开关时，不添加KG tab
        if (MusicKSongConfig.INSTANCE.showKSong) {
            data.add(kgPosition, KGMusicItemInfo().apply {
                downloadState = DownloadState.Downloaded
                iconResId = R.drawable.production_wesing_icon
            })
        }
    }

    fun getData() = data
    fun getLastUsedInfo() = lastUsedInfo
    fun getUsedIndex() = usedIndex
    fun getUsedInfo() = usedInfo

    /**
     * 更新卡拉OK按钮开关
     * @param showKsong 是否显示
     * */
    fun updateKSongItem(showKsong: Boolean) {
        MusicKSongConfig.INSTANCE.showKSong = showKsong
        // Inserts the KG entry only if the slot is missing or holds something else, so repeated
        // calls never add it twice. Turning the switch off leaves an existing entry in place.
        if (MusicKSongConfig.INSTANCE.showKSong && (data.size < 0 || data.size <= kgPosition
                     || (data.size > kgPosition && data[kgPosition] !is KGMusicItemInfo))) {
            LogUtil.d(TAG, "add KG")
            data.add(kgPosition, KGMusicItemInfo().apply {
                downloadState = DownloadState.Downloaded
                iconResId = R.drawable.production_wesing_icon
            })
            listener.notifyDataSetChanged()
        }
    }

    fun select(index: Int) {
        if (index < 0 || data.size <= index) {
            return
        }

        LogUtil.d(TAG, "select -> $index ${data[index]}")
        for ((i, info) in data.withIndex()) {
            if (info.isSelected) {
                info.isSelected = false
                listener.notifyDataChangeAt(i)
            }
        }
        data[index].isSelected = true
        listener.notifyDataChangeAt(index)
        // lastUsedInfo is written only by the first selection, so selectLastUsed returns to that
        // item, not the previous one.
        if (lastUsedInfo == null) {
            lastUsedInfo = data[index]
        }
        usedIndex = index
        usedInfo = data[index]
    }

    /**
     * 设置本次编辑模板推荐的音乐列表
     * @param newDataList 新的推荐音乐集合
     * @param recMusicId 要设置为推荐音乐的MID
     * */
    fun setData(newDataList: ArrayList<MusicTabItemInfo>, recMusicId: String) {
        LogUtil.d(TAG, "setData recMusicId=$recMusicId, listSize=${newDataList.size}")
        newDataList.forEach {
            it.downloadState = getDownloadState(it)
        }
        //取出推荐音乐
        val recIndex = newDataList.indexOfFirst { it.trackMid == recMusicId }
        var recMusicInfo: MusicTabItemInfo? = null
        if (recIndex >= 0 && newDataList.size > recIndex) {
            recMusicInfo = newDataList.removeAt(recIndex)
        }
        recMusicInfo?.let {
            it.isSelected = true
            it.downloadState = DownloadState.Downloaded
            data.installFirstValid(it)
            // A missing trackMid is searched as an empty string; if no index is found, usedInfo
            // keeps its old value.
            usedIndex = data.getIndexByTrackMid(it.trackMid ?: "")
            if (data.size > usedIndex && usedIndex >= 0) {
                usedInfo = data[usedIndex]
            }
        }
        data.addAll(newDataList)
        listener.notifyDataSetChanged()
    }

    /**
     * 向现有列表追加音乐
     * @param newDataList 要添加的数据列表
     * */
    fun addData(newDataList: List<MusicTabItemInfo>) {
        newDataList.forEach {
            it.downloadState = getDownloadState(it)
        }
        data.addAll(newDataList)
        listener.notifyDataSetChanged()
    }

    /**
     * 向“音乐库”再添加一首歌曲，默认已下载
     * @param info
     * */
    fun appendItem(info: MusicTabItemInfo): Int {
        var index = data.indexOfFirstValid()
        info.downloadState = DownloadState.Downloaded
        if (index >= 0 && data.size > index) {
            // Only when musicHallPosition is inside the list and at or after the insert point are
            // earlier copies of the same track, up to musicHallPosition, removed before the new
            // item is inserted.
            if (musicHallPosition >= index && data.size > musicHallPosition && musicHallPosition >= 0) {
                val exitsIndexList = arrayListOf<Int>()
                data.forEachIndexed { i, it ->
                    if (i > musicHallPosition) {
                        return@forEachIndexed
                    }
                    if (it.trackMid == info.trackMid) {
                        exitsIndexList.add(i)
                    }
                }

                // Indices are collected in ascending order, so each removeAt shifts later entries
                // left; with two or more matches the later removals hit the wrong slots.
                exitsIndexList.forEach {
                    data.removeAt(it)
                }
                musicHallPosition -= exitsIndexList.size
            }
            data.add(index, info)
        } else {
            data.add(info)
            index = data.size - 1
        }
        // The first appended item fixes musicHallPosition at its index; each later append pushes
        // the range end one further.
        musicHallPosition = if (musicHallPosition < 0) index else musicHallPosition + 1
        listener.notifyMusicHallData(musicHallPosition)
        return index
    }

    fun getEffectInfoByEffectId(effectId: String): MusicTabItemInfo? {
        return data.find { it.trackMid == effectId }
    }

    fun selectLastUsed() {
        if (lastUsedInfo != null) {
            val i = data.indexOfFirst { it.trackMid == lastUsedInfo?.trackMid }
            select(i)
        }
    }

    private fun getDownloadState(info: MusicTabItemInfo): DownloadState {
        val dm = MusicDownloadManager.getManager()
        return if (dm.isDownloaded(info.trackMid ?: "")) DownloadState.Downloaded else DownloadState.UnDownload
    }

    fun setItemState(position: Int, state: DownloadState) {
        if (data.size > position && position >= 0) {
            data[position].downloadState = state
            listener.notifyDataChangeAt(position)
        }
    }

    fun setItemProgress(position: Int, progress: Int) {
        if (data.size > position && position >= 0) {
            data[position].progress = progress
            listener.notifyDataChangeAt(position)
        }
    }

    fun updateItemProgress(trackMid: String, progress: Int) {
        // An unknown trackMid gives an index that setItemProgress range-checks and ignores.
        setItemProgress(data.getIndexByTrackMid(trackMid), progress)
    }

    fun getInfoByPosition(position: Int): MusicTabItemInfo? {
        return if (position < 0 || data.size <= position) {
            null
        } else {
            data[position]
        }
    }

    fun getMusicStartByMid(mid: String, fromCache: Boolean = true): Long {
        var start = 0L
        // A cached value is used only with fromCache; otherwise the backup file is reread and the
        // cache overwritten. A missing file caches 0.
        if (musicStartMap.containsKey(mid) && fromCache) {
            start = musicStartMap[mid] ?: 0L
        } else {
            val backupFile = File(FileUtil.getQrcBackupPath(mid))
            if (!backupFile.exists()) {
                musicStartMap[mid] = 0L
                return 0L
            }
            //如果有备份起始位置则取备份位置，反则取0
            val duration = getMusicDurationByMid(mid)
            val startString = FileUtil.readFileAsString(backupFile)
            if (!TextUtils.isEmpty(startString)) {
                // A stored start beyond the track duration (both in ms) falls back to 0. Example:
                // stored 95000 with duration 90000 gives 0. Text that is not a number throws from
                // toLong.
                start = if (startString.toLong() <= duration) startString.toLong() else start
            }

            musicStartMap[mid] = start
        }
        return start
    }

    fun updateMusicStart(mid: String, startTime: Long) {
        musicStartMap[mid] = startTime
    }

    fun getMusicDurationByMid(mid: String): Long {
        val info = data.getInfoByTrackMid(mid)
        // duration on the item is in seconds and is turned into ms here, e.g. 90 becomes 90000.
        // Zero or negative values fall back to the local file's length, which is written back to
        // info.duration in seconds.
        var duration = max(0L, (info?.duration ?: 0L) * 1000)
        if (duration <= 0) {
            duration = AudioUtil.getAudioDuration(MusicDownloadManager.getManager().getLocalPath(mid))
            info?.duration = duration / 1000
            LogUtil.d(TAG, "getMusicDurationByMid music duration < 0 load loac duration=$duration")
        }

        return duration
    }

    fun getMusicInfoByMid(mid: String): MusicTabItemInfo? {
        return data.find {
            it.trackMid == mid
        }
    }

    fun isUseRecommend(): Boolean {
        val recommendPosition = data.indexOfFirstValid()
        // True when the selection sits on the first valid item, where setData puts the recommended
        // track.
        return usedIndex == recommendPosition
    }

    interface DataChangedListener {
        fun notifyDataSetChanged()
        fun notifyDataChangeAt(index: Int)
        fun notifyMusicHallData(index: Int)
    }

    companion object {
        private const val TAG = "MusicTab_DataControl"
    }
}
