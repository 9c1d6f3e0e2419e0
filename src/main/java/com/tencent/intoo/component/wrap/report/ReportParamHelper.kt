package com.tencent.intoo.component.wrap.report

import ralvolia.CellUgcInfo
import dorroto.RecommendTrace

object ReportParamHelper {

    /**
     * 算法上报相关字段添加
     */
    fun addRecommendTraceParam(beaconWrap: BeaconReport.BeaconWrap, recommendTrace: RecommendTrace?): BeaconReport.BeaconWrap {
        if (recommendTrace != null) {
            beaconWrap.addParam("recommend_type", "" + recommendTrace.uRecReasonId)
            beaconWrap.addParam("abtest", "" + recommendTrace.uABTestGroupId)
            beaconWrap.addParam("algid", recommendTrace.strAlgorithmId)
            beaconWrap.addParam("traceid", recommendTrace.strTraceId)
            beaconWrap.addParam("item_type", "" + recommendTrace.uItemType)
        }
        return beaconWrap
    }

    /**
     * Returns 1 when at least one friend like is present, and 0 for a null info, a null list or an
     * empty list.
     */
    fun getShowRecommendLike(ugcInfo: CellUgcInfo?): Int {
        return if ((ugcInfo?.vctFriendLikeList?.size ?: 0) > 0) 1 else 0
    }

}
