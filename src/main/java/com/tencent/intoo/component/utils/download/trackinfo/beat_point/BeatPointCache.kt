package com.tencent.intoo.component.utils.download.trackinfo.beat_point

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 节拍点缓存，记录每段音乐对应的时间戳和节拍点V2文件路径。
 */

internal class BeatPointCache {

    /**
     * Holds at most one entry per trackMid, because updates remove the old entry before adding.
     * Copy-on-write lets readers iterate while an update runs.
     */
    private var mBeatPointCacheList = CopyOnWriteArrayList<BeatPointData>()

    init {
        // 初始化的时候从mmkv里面把缓存信息读取进来。
        loadCacheList()
    }

    private fun loadCacheList() {
        // 把 mmkv 里面的缓存数据都读取出来
        MMKVManager.instance.getMMKV().getStringSet(BEAT_POINT_LIST_KEY, setOf("")).takeIf { it != null }?.let {
            it.forEach { beatPointItem ->
                if (!TextUtils.isEmpty(beatPointItem)) {
                    LogUtil.i(TAG, "load from mmkv item: $beatPointItem")
                    // A stored item that is not valid JSON throws here, inside the constructor,
                    // and so fails the whole cache.
                    mBeatPointCacheList.add(Gson().fromJson(beatPointItem, BeatPointData::class.java))
                }
            }
        }
    }

    /**
     * 尝试更新节拍点缓存数据。会先找一下之前有没有缓存，有的话就先删除旧的，再存新的。
     */
    fun updateBeatPoint(data: BeatPointData) {
        LogUtil.i(TAG, "updateBeatPoint : $data")
        // Entries missing trackMid, timestamp or the V2 path are dropped. They are neither stored
        // nor persisted, and any older entry stays as it was.
        if (checkDataValid(data)) {
            // 把这个 trackMid 对应的旧数据删除
            removeOldData(data.trackMid)
            // 添加新的节拍点缓存数据
            addNewData(data)
        }
    }

    private fun checkDataValid(data: BeatPointData): Boolean {
        when {
            TextUtils.isEmpty(data.trackMid) -> {
                LogUtil.i(TAG, "checkDataValid failed, trackMid is null.")
                return false
            }
            TextUtils.isEmpty(data.timestamp) -> {
                LogUtil.i(TAG, "checkDataValid failed, timestamp is null.")
                return false
            }
            TextUtils.isEmpty(data.beatPointPathV2) -> {
                LogUtil.i(TAG, "checkDataValid failed, beatPointPathV2 is null")
                return false
            }
            else -> {
                LogUtil.i(TAG, "checkDataValid success.")
                return true
            }
        }
    }

    /**
     * 把这个trackMid对应的旧数据删除。前提是有的话。
     */
    private fun removeOldData(trackMid: String) {
        // 先点一下是否已经有老数据了，有的话就先移除掉
        val targetData = mBeatPointCacheList.find { it.trackMid == trackMid }
        if (targetData == null) {
            LogUtil.i(TAG, "remove BeatPointData failed, can't find targetData, trackMid: $trackMid")
        } else {
            LogUtil.i(TAG, "remove BeatPointData: $targetData")
            mBeatPointCacheList.remove(targetData)
        }
    }

    /**
     * 添加一个传进来的节拍点数据，并把 [mBeatPointCacheList] 写入到mmkv中
     */
    private fun addNewData(data: BeatPointData) {
        // 添加新的节拍点缓存数据
        mBeatPointCacheList.add(data)
        // The whole list is rewritten on every add, so MMKV always mirrors memory. Only adding
        // persists. A removal is written out only by the add that follows it.
        val stringSet = mBeatPointCacheList.map { Gson().toJson(it) }.toSet()
        // 内存中缓存数据一旦发生变化，就把内存中缓存数据同步一份到 mmkv 中
        MMKVManager.instance.getMMKV().putStringSet(BEAT_POINT_LIST_KEY, stringSet)
        LogUtil.i(TAG, "add new BeatPointData: $data")
    }

    /**
     * 根据 [trackMid] 获取对应的节拍点缓存数据。
     */
    fun getBeatPointData(trackMid: String): BeatPointData? {
        return mBeatPointCacheList.find { it.trackMid == trackMid }?.apply {
            LogUtil.i(TAG, "getBeatPointData success: $this")
        } ?: kotlin.run {
            LogUtil.i(TAG, "can't find BeatPointData, trackMid: $trackMid")
            null
        }
    }

    companion object {
        const val TAG = "BeatPointCache"
        private const val BEAT_POINT_LIST_KEY = "beat_point_list"
    }

}
