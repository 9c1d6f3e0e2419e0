package com.tencent.intoo.module.video_play.business

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.base.loaction.CoordinateData
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import torrelin.HashtagUgcListReq
import torrelin.HashtagUgcListRsp
import dorroto.GpsInfo
import eltaza.GetRecommendUgcReq
import eltaza.GetRecommendUgcRsp
import dralalia.GetTrackUgcListReq
import dralalia.GetTrackUgcListRsp
import norlarex.GetUgcListReq
import norlarex.GetUgcListRsp

class PopUpVideoBusiness : ManagerBase() {

    companion object {
        private const val TAG = "PopUpVideoBusiness"
    }

    init {
        // The uid is read once at construction, so a later login change is not reflected in
        // requests from this instance.
        mUid = LoginManager2.getLoginManager().currentUid.toString()
    }

    /**
     * A null passBack requests the first page; pass the previous response's passback to continue
     * the feed.
     */
    fun requestFeedData(from: String, data: CoordinateData, passingParam: PassingParam, passBack: ByteArray? = null, callback: IBusinessCallback<GetRecommendUgcRsp>) {

        LogUtil.d(TAG, "requestPopUp FeedData, latitude: ${data.latitude}, longitude: ${data.longitude}")

        val req = GetRecommendUgcReq()
        req.strFrom = from
        req.vctPassback = passBack
        req.iGetNum = 0
        req.stGps = GpsInfo(data.latitude, data.longitude)

        val map = HashMap<String, String>()
        val shareID = passingParam.shareID
        // The clicked share id goes to the recommender under this key so the feed can be built
        // around that item.
        map["ext_key_click_ugcid"] = shareID
        req.mapExt = map
        req.stRecTrace = passingParam.recommendTrace

        LogUtil.i(TAG, "requestFeedRecommendData, request: $req")

        // The command string selects the server handler; it must match the request and response
        // types used here.
        sendData("yp.recommend.ugc", req, callback)
    }

    /**
     * Paging is driven by passBack; uPageNum stays 0 on every call.
     */
    fun requestUserListData(uid: Long, passBack: ByteArray? = null, callback: IBusinessCallback<GetUgcListRsp>) {

        val req = GetUgcListReq()
        req.uUid = uid
        req.uPageNum = 0
        req.vctPassback = passBack
        LogUtil.i("PopUpVideoBusiness", "requestUserListData, request: $req")
        sendData("yp.ugc.get_list", req, callback)
    }

    fun getTrackUgcList(strTrackMid: String, emgType: Int, uSortType: Int, vctPassback: ByteArray?, callback: IBusinessCallback<GetTrackUgcListRsp>) {
        // Arguments are passed positionally, so their order must match the constructor of
        // GetTrackUgcListReq.
        sendData("yp.track_detail.ugc_list", GetTrackUgcListReq(strTrackMid, vctPassback, uSortType, emgType), callback)
    }

    fun getHashtagUgcList(uHashtagId: Long, eSortType: Int, passback: ByteArray?, callback: IBusinessCallback<HashtagUgcListRsp>) {
        sendData("yp.hashtag.ugc_list", HashtagUgcListReq(uHashtagId, eSortType, passback), callback)
    }
}
