/*
 * Sends the selection's asset items and activity source to the recommend-music request and turns
 * the answer into one result: the full response, its first track, that track's mid, and its bgm
 * type as text. Stopping only sets a flag, which makes later callbacks be ignored.
 */
package com.tencent.intoo.toproduction.job

import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.toproduction.IJobListener
import com.tencent.intoo.toproduction.ToProductionBusiness
import com.tencent.intoo.toproduction.data.ToProductionData
import eltaza.GetRecommendTrackRsp
import eltaza.RecommendTrackItem

/**
 * Asks the server for the music recommended to the picked assets (`yp.recommend.track`) and
 * takes its first track as the one the editor starts with.
 */
class FetchMusicListJob(private val toData: ToProductionData, listener: IJobListener<FetchMusicListResult>)
    : BaseJob<FetchMusicListJob.FetchMusicListResult>(listener) {

    /**
     * Volatile, so a stop set on one thread is seen by a callback running on another.
     */
    @Volatile
    private var stopped = false

    override fun startJob() {
        // Reset on each start, so a job stopped before can run again.
        stopped = false
        ToProductionBusiness(AppContextHolder.getUid()).getRecommendMusic(toData.assetItems(), null, null,
                toData.activityFrom(), object : IBusinessCallback<GetRecommendTrackRsp> {
            override fun onSuccess(data: GetRecommendTrackRsp?, vararg extras: Any?) {
                if (stopped) {
                    return
                }
                val item = data?.vctRecommendTrackInfo?.firstOrNull()
                // A missing response and an empty track list are both reported as an empty list
                // with code 102.
                if (data == null || item == null) {
                    mJobListener.onJobError("推荐音乐列表为空")
                    mJobListener.onJobErrorReport(102, 0)
                    return
                }
                // Progress jumps straight to 100 just before success.
                mJobListener.onJobProgress(100)
                val base = item.stTrackBaseInfo
                // Missing base info gives an empty mid and the type "0".
                mJobListener.onJobSuccess(FetchMusicListResult(data, item, base?.strTrackMid ?: "",
                        (base?.emBgmType ?: 0).toString()))
            }

            override fun onError(errMsg: String?, vararg extras: Any?) {
                if (stopped) {
                    return
                }
                mJobListener.onJobError(errMsg)
                // The second code comes from a BusinessResponse passed as the first extra, or is 0
                // when there is none.
                mJobListener.onJobErrorReport(101, (extras.firstOrNull() as? BusinessResponse<*>)?.code ?: 0)
            }
        })
    }

    override fun stopJob() {
        stopped = true
    }

    class FetchMusicListResult(
            val musicRsp: GetRecommendTrackRsp,
            val trackItem: RecommendTrackItem,
            val musicId: String,
            val musicType: String)
}
