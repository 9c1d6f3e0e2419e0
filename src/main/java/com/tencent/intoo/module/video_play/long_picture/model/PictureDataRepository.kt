package com.tencent.intoo.module.video_play.long_picture.model

import android.content.Intent
import android.text.TextUtils
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.base.business.dispatch.UgcDetailRequest
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.utils.download.SongDownloadUrlReq
import com.tencent.intoo.component.utils.download.ugc.ReelInfoCache
import com.tencent.intoo.component.utils.download.ugc.ReelInfoCallback
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.module.video_play.business.UgcConverter
import com.tencent.intoo.module.video_play.common.UgcIntentParser
import norlarex.GetUgcDetailRsp
import selberel.TrackInfoRsp

class PictureDataRepository {

    companion object {

        private const val TAG = "PictureDataRepository"
    }

    private val mIntentParser = UgcIntentParser()

    /**
     * Never returns null: with a null intent the caller still gets a fresh PictureData, left with
     * its default fields.
     */
    fun buildDataFromIntent(intent: Intent?): PictureData {
        val data = PictureData()
        if (intent != null) {
            data.sourceFrom = mIntentParser.getSourceFrom(intent)
            val ugcItem = mIntentParser.getUgcItem(intent)
            data.mUgcItem = ugcItem
            var shareId = mIntentParser.getShareId(intent)
            // The intent's share id wins; only when it is null or empty is one built from the
            // parsed ugc item.
            if (TextUtils.isEmpty(shareId)) {
                shareId = UgcConverter.getShareId(ugcItem)
            }
            data.shareId = shareId
            data.recommendTrace = mIntentParser.getRecommendTrace(intent)
            data.setCommentExtra(mIntentParser.getCommentExtra(intent))
            data.operation = mIntentParser.getOperation(intent)
        } else {
            LogUtil.i(TAG, "buildDataFromIntent failed, intent is null.")
        }
        return data
    }

    fun fetchMusicInfo(trackMid: String, bgmType: Int, listener: IReelData.OnFetchMusicInfoListener) {
        LogUtil.i("PictureDataRepository", "FetchMusicInfo trackMid: $trackMid, bgmType: $bgmType")
        // An empty or null track id fails at once, before either the local path lookup or the
        // request.
        if (android.text.TextUtils.isEmpty(trackMid)) {
            LogUtil.i("PictureDataRepository", "FetchMusicInfo error, trackMid is empty.")
            listener.onFetchError("获取音乐信息失败")
            return
        }
        val musicUrl = MusicDownloadManager.instance.getPath(trackMid)
        // A file already present at the download path is served without any network request, as a
        // one-item list.
        if (FileUtil.isFileExists(musicUrl)) {
            LogUtil.i("PictureDataRepository", "FetchMusicInfo from cache success.")
            listener.onFetchSuccess(arrayListOf(musicUrl))
            return
        }
        // The same trackMid and bgmType go in both as list entries and as the per-track map.
        SongDownloadUrlReq(LoginManager2.getLoginManager().currentUid.toString()).getMusicInfoReq(
            arrayListOf(trackMid),
            bgmType,
            mapOf(trackMid to bgmType),
            null,
            object : IBusinessCallback<TrackInfoRsp> {
                override fun onSuccess(data: TrackInfoRsp?, vararg extra: Any?) {
                    val rsp = data
                    LogUtil.i("PictureDataRepository", "FetchMusicUrl from net onSuccess, trackMid: $trackMid")
                    val trackMap = rsp?.mapTrackInfo
                    if (trackMap == null) {
                        LogUtil.i("PictureDataRepository", "trackMap is null")
                        listener.onFetchError("获取音乐信息失败")
                        return
                    }
                    // The response map is keyed by track id; a missing entry, extension info or
                    // URL list all end as the same fetch error.
                    val trackInfo = trackMap[trackMid]
                    val urlInfoList = trackInfo?.stTrackExtInfo?.vctTrackUrl
                    if (urlInfoList == null || urlInfoList.isEmpty()) {
                        LogUtil.i("PictureDataRepository", "urlInfoList is null or empty")
                        listener.onFetchError("获取音乐信息失败")
                        return
                    }

                    val endUrlList: ArrayList<String> = ArrayList()
                    var i = 0
                    val it = urlInfoList.size
                    while (i < it) {
                        // Null entries and blank URLs are dropped, so every URL handed to the
                        // listener is non-empty, in response order.
                        val url = urlInfoList[i]?.strTrackUrl ?: ""
                        if (!android.text.TextUtils.isEmpty(url)) {
                            endUrlList.add(url)
                        }
                        i++
                    }
                    // If the list had entries but none held a usable URL, this is still reported
                    // as a failure.
                    if (endUrlList.isEmpty()) {
                        LogUtil.i("PictureDataRepository", "endUrlList isEmpty")
                        // Routed through this callback's own onError, so it reaches the listener
                        // as onFetchError with the same message.
                        onError("获取音乐信息失败")
                        return
                    }
                    LogUtil.i(
                        "PictureDataRepository",
                        "FetchMusicInfo from net onSuccess, endUrlList size: ${endUrlList.size}"
                    )
                    listener.onFetchSuccess(endUrlList)
                }

                override fun onError(errorMsg: String?, vararg extra: Any?) {
                    LogUtil.i("PictureDataRepository", "FetchMusicUrl from net onError : $errorMsg")
                    // A null server message falls back to the fixed failure text, so the listener
                    // always gets a non-null string.
                    listener.onFetchError(errorMsg ?: "获取音乐信息失败")
                }
            },
            4L
        )
    }

    fun fetchReelUrl(shareId: String, callback: ReelInfoCallback) {
        ReelInfoCache.loadReelUrl(shareId, callback)
    }

    fun fetchUgcDetail(shareId: String, callback: IBusinessCallback<GetUgcDetailRsp>) {
        UgcDetailRequest().requestDetail(shareId, callback)
    }
}
