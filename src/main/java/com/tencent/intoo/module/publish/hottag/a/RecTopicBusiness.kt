package com.tencent.intoo.module.publish.hottag.a

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.base.loaction.LocationProvider
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import solbedex.AssetItem
import dorroto.GpsInfo
import eltaza.GetRecommendHashtagReq
import eltaza.GetRecommendHashtagRsp

object RecTopicBusiness : ManagerBase() {

    /**
     * Read on first use of this object, and refreshed for each request.
     */
    init {
        mUid = LoginManager2.getLoginManager().currentUid.toString()
    }

    /**
     * Each argument is copied unchanged into the request, so null values are sent as null.
     */
    fun getRecTopicList(passBack: ByteArray?,  singerMid: String?, trackMid: String?, topicId: Long, vctAssetItems: ArrayList<AssetItem>?, callback: IBusinessCallback<GetRecommendHashtagRsp>) {
        val req = GetRecommendHashtagReq()
        // The current coordinate is sent as the publish location, with latitude and longitude
        // copied one to one.
        val coordinate = LocationProvider.getCoordinatePosition()
        LogUtil.i("RecTopicBusiness", "$singerMid,$trackMid,$topicId,$vctAssetItems,$coordinate")
        val info = GpsInfo()
        info.dLat = coordinate.latitude
        info.dLon = coordinate.longitude
        req.stPublishGps = info
        req.strSingerMids = singerMid
        req.strTrackMid = trackMid
        req.uTopicId = topicId
        req.vctAssetItem = vctAssetItems
        req.vctPassBack = passBack

        mUid = LoginManager2.getLoginManager().currentUid.toString()
        sendData("yp.recommend.hashtag", req, callback)
    }
}
