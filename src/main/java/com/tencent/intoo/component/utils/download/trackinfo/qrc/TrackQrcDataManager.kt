package com.tencent.intoo.component.utils.download.trackinfo.qrc

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.GZipUtils
import talvivan.TrackAllInfo
import java.io.File
import kotlin.LazyThreadSafetyMode

class TrackQrcDataManager {

    private val trackQrcCache = TrackQrcCache()

    fun tryUpdateTrackQrcCache(trackMid: String, trackName: String, allInfo: TrackAllInfo) {
        val extInfo = allInfo.stTrackExtInfo
        if (extInfo == null) {
            LogUtil.i(TAG, "tryUpdateTrackQrcCache failed, extInfo is null, trackMid: $trackMid")
            return
        }
        // Timestamp is taken from key 1 of mapTs; a missing map or key gives an empty string,
        // which the cache then rejects.
        val timestamp = extInfo.mapTs?.get(1)?.toString() ?: ""
        val qrcByteArray = extInfo.binQRC
        // Without fresh QRC bytes nothing is written and any existing cache entry stays as it is.
        if (qrcByteArray != null && qrcByteArray.isNotEmpty()) {
            val decompressByteArray = GZipUtils.gzipDecompress(qrcByteArray)
            val targetPath = FileUtil.getQrcPath(trackMid)
            // The file is written before the cache entry, so a recorded path refers to content
            // already on disk.
            FileUtil.writeStringToFile(FileUtil.bytesToString(decompressByteArray), File(targetPath))
            val targetData = TrackQrcData(trackMid, trackName, timestamp, targetPath)
            trackQrcCache.updateTrackQrcCache(targetData)
        } else {
            LogUtil.i(TAG, "tryUpdateTrackQrcCache failed, no new qrc. trackMid: $trackMid, timestamp: $timestamp")
        }
    }

    fun getTrackQrcCache(trackMid: String): TrackQrcData? {
        return trackQrcCache.getTrackQrcData(trackMid)
    }

    companion object {
        private const val TAG = "TrackQrcDataManager"

        /**
         * Synchronized lazy init builds a single shared instance, so MMKV is loaded once.
         */
        val mInstance: TrackQrcDataManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TrackQrcDataManager() }
    }
}
