package com.tencent.intoo.component.utils.download.trackinfo

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.utils.download.SongDownloadUrlReq
import com.tencent.intoo.component.utils.download.trackinfo.beat_point.BeatPointDataManager
import com.tencent.intoo.component.utils.download.trackinfo.qrc.TrackQrcDataManager
import selberel.TrackInfoRsp

class TrackInfoManager private constructor() {

    companion object {
        const val TAG = "TrackInfoManager"

        /**
         * Synchronized lazy init gives a single instance even when first reached from several
         * threads.
         */
        val mInstance: TrackInfoManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TrackInfoManager()
        }
    }

    fun downloadTrackInfo(trackMid: String, trackName: String, uid: String, callback: OnHandleSongCallBack, bgmType: Int) {
        val hasCache = MusicDownloadManager.getInstance().isSongInfoExistWithType(trackMid)
        LogUtil.i(TAG, "downloadTrackInfo, trackMid: $trackMid, trackName: $trackName, bgmType: $bgmType, hasCache: $hasCache")
        if (hasCache) { // 只有播放文件存在才去请求track info
            callback.toUseSongCache(trackMid)
            tryRequestTrackInfo(trackMid, trackName, uid, bgmType)
        } else {
            // No track info is requested on this path. It is only fetched when the playback file
            // is already cached.
            callback.toStartDownloadSong(trackMid)
        }
    }

    /**
     * 尝试请求track info，把返回数据缓存至本地
     *
     * @param trackMid  歌id
     * @param trackName 歌名
     * @param bgmType   歌类型
     */
    private fun tryRequestTrackInfo(trackMid: String, trackName: String, uid: String, bgmType: Int) {
        // The request takes a list and a map keyed by mid, each filled here with this one track.
        val trackMidList = arrayListOf<String>()
        trackMidList.add(trackMid)

        val songIdTypeHashMap = HashMap<String, Int>()
        songIdTypeHashMap[trackMid] = bgmType

        val hashMap = getTrackTimestamps(trackMid)

        LogUtil.i(TAG, "tryRequestTrackInfo: trackMid: $trackMid, trackName: $trackName, trackTimestamp: $hashMap")
        SongDownloadUrlReq(uid).getMusicInfoReq(trackMidList, bgmType, songIdTypeHashMap, hashMap, object : IBusinessCallback<TrackInfoRsp> {
            override fun onSuccess(data: TrackInfoRsp?, vararg objs: Any?) {
                val trackMap = data?.mapTrackInfo
                if (trackMap == null) {
                    LogUtil.i(TAG, "tryRequestTrackInfo onSuccess, but trackMap is null, trackMid: $trackMid, trackName: $trackName")
                    return
                }
                // A response without an entry for this track leaves both local caches untouched.
                val allInfo = trackMap[trackMid]
                if (allInfo == null) {
                    LogUtil.i(TAG, "tryRequestTrackInfo onSuccess, but allInfo is null.")
                    return
                }
                // Both caches are updated from the same response entry, beat points first.
                BeatPointDataManager.mInstance.tryUpdateBeatPointCache(trackMid, trackName, allInfo)
                TrackQrcDataManager.Companion.mInstance.tryUpdateTrackQrcCache(trackMid, trackName, allInfo)
            }

            override fun onError(errMsg: String?, vararg objs: Any?) {
                val rsp = objs[0] as BusinessResponse<*>
                LogUtil.i(TAG, "tryRequestTrackInfo error, trackMid: $trackMid, trackName: $trackName, errorMsg: $errMsg, errorCode: ${rsp.code}")
            }
        })
    }

    /**
     * Key 0 carries the cached beat-point timestamp and key 1 the cached QRC timestamp. A key is
     * left out when its cache or timestamp is missing, so the map is empty when neither exists.
     */
    private fun getTrackTimestamps(trackMid: String): HashMap<Int, Long> {
        val hashMap = HashMap<Int, Long>()

        val beatPointData = BeatPointDataManager.mInstance.getBeatPointCache(trackMid)
        if (beatPointData != null && beatPointData.timestamp != null) {
            hashMap[0] = beatPointData.timestamp!!.toLong()
        }

        val trackQrcData = TrackQrcDataManager.Companion.mInstance.getTrackQrcCache(trackMid)
        if (trackQrcData != null && trackQrcData.timestamp != null) {
            hashMap[1] = trackQrcData.timestamp!!.toLong()
        }

        return hashMap
    }

    interface OnHandleSongCallBack {
        fun toUseSongCache(trackMid: String)
        fun toStartDownloadSong(trackMid: String)
    }

}
