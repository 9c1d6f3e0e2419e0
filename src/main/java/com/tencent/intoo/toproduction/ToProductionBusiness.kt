package com.tencent.intoo.toproduction

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import solbedex.AssetItem
import eltaza.GetRecommendTopicReq
import eltaza.GetRecommendTopicRsp
import eltaza.GetRecommendTrackReq
import eltaza.GetRecommendTrackRsp
import eltaza.PassBack
import talvivan.KgPassThroughBgmInfo
import selberel.TopicInfoMidReq
import selberel.TopicInfoMidRsp

class ToProductionBusiness(uid: String) : ManagerBase() {
    /**
     * mUid is set here, before any request can be sent.
     */
    init {
        mUid = uid
    }

    /**
     * Nullable arguments go into the request as they are. Only templateId is replaced when null.
     */
    fun getRecommendMusic(vctAssetItem: ArrayList<AssetItem>?, stPassBack: PassBack?, stKgInfo: KgPassThroughBgmInfo?, strFrom: String? = null, callback: IBusinessCallback<GetRecommendTrackRsp>, templateId: Long? = 0L) {
        val req = GetRecommendTrackReq()
        req.vctAssetItem = vctAssetItem
        req.stPassBack = stPassBack
        req.strFrom = strFrom
        req.stKgInfo = stKgInfo
        // A null template id is sent as 0, the same as the default.
        req.uTemplateId = templateId ?: 0L
        sendData("yp.recommend.track",req, callback)
    }

    // 推荐特效
    fun getRecommendEffect(assetList: ArrayList<AssetItem>, stPassBack: PassBack?, strFrom: String? = null, callback: IBusinessCallback<GetRecommendTopicRsp>) {
        val req = GetRecommendTopicReq()
        req.vctAssetItem = assetList
        req.stPassBack = stPassBack
        req.strFrom = strFrom
        sendData("yp.recommend.topic", req ,callback)
    }

    /**
     * Null entries in the list are passed through unchanged.
     */
    fun getMusicMatchEffect(list: ArrayList<String?>, callback: IBusinessCallback<TopicInfoMidRsp>, strFrom: String? = null) {
        val req = TopicInfoMidReq()
        req.vctTrackMid = list
        req.strFrom = strFrom
        sendData("yp.track_info.topic_mid_get", req, callback)
    }

}
