package com.tencent.intoo.component.utils.download.trackinfo.qrc

import android.text.TextUtils
import com.google.gson.Gson
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps one entry per trackMid in memory and mirrors the whole list into MMKV as a set of JSON
 * strings.
 */
class TrackQrcCache {

    private val trackQrcList = CopyOnWriteArrayList<TrackQrcData>()

    init {
        loadCacheList()
    }

    private fun loadCacheList() {
        // The default set holds one empty string, so a missing key yields that entry, which the
        // emptiness check below skips.
        val mmkv = MMKVManager.instance.getMMKV().getStringSet(KEY_TRACK_QRC_LIST, setOf(""))
        mmkv?.forEach {
            if (!TextUtils.isEmpty(it)) {
                LogUtil.i(TAG, "load from mmkv item: $it")
                trackQrcList.add(Gson().fromJson(it, TrackQrcData::class.java))
            }
        }
    }

    fun updateTrackQrcCache(data: TrackQrcData) {
        LogUtil.i(TAG, "updateTrackQrcCache data=$data")
        // Invalid data leaves both the list and MMKV untouched.
        if (checkDataValid(data)) {
            // Removing first keeps a single entry per trackMid, so a later lookup cannot return a
            // stale one.
            removeOldData(data.trackMid)
            addNewData(data)
        }
    }

    private fun checkDataValid(data: TrackQrcData): Boolean {
        if (TextUtils.isEmpty(data.trackMid)) {
            LogUtil.i(TAG, "checkDataValid failed, trackMid is null.")
            return false
        }
        if (TextUtils.isEmpty(data.timestamp)) {
            LogUtil.i(TAG, "checkDataValid failed, timestamp is null.")
            return false
        }
        if (TextUtils.isEmpty(data.qrcPath)) {
            LogUtil.i(TAG, "checkDataValid failed, qrcPath is null")
            return false
        }
        LogUtil.i(TAG, "checkDataValid success.")
        return true
    }

    private fun removeOldData(targetTrackMid: String) {
        // Only the first match is removed, which is enough while updates always go through this
        // remove-then-add path.
        val targetData = trackQrcList.firstOrNull {
            it.trackMid == targetTrackMid
        }
        if (targetData == null) {
            LogUtil.i(TAG, "remove TrackQrcData failed, can't find targetData, trackMid: $targetTrackMid")
            return
        }
        LogUtil.i(TAG, "remove TrackQrcData: ${targetData}")
        trackQrcList.remove(targetData)
    }

    private fun addNewData(targetData: TrackQrcData) {
        trackQrcList.add(targetData)
        // The full list is rewritten on every add, so removals are persisted only once a following
        // add completes.
        val mmkvData = trackQrcList.map {
            Gson().toJson(it)
        }
        MMKVManager.instance.getMMKV().putStringSet(KEY_TRACK_QRC_LIST, mmkvData.toSet())
        LogUtil.i(TAG, "add new TrackQrcData: $targetData")
    }

    fun getTrackQrcData(trackMid: String): TrackQrcData? {
        val targetData = trackQrcList.firstOrNull {
            it.trackMid == trackMid
        }
        if (targetData == null) {
            LogUtil.i(TAG, "")
            return null
        }
        LogUtil.i(TAG, "getTrackQrcData success: $targetData")
        return targetData
    }

    companion object {
        const val TAG = "TrackQrcCache"
        private const val KEY_TRACK_QRC_LIST = "track_qrc_list"
    }
}
