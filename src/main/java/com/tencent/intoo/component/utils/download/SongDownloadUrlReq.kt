package com.tencent.intoo.component.utils.download

import com.qq.taf.jce.JceStruct
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.wrap.sdk.AppStateHelper
import selberel.TrackInfoReq
import selberel.TrackInfoRsp

class SongDownloadUrlReq(uid: String) : ManagerBase() {

    init {
        mUid = uid
    }

    /**
     * A null fieldMask falls back to the same default, bit 1, which gives the value 2.
     */
    fun getMusicInfoReq(
            list: ArrayList<String>,
            bgmType: Int,
            trackBgmTypeMap: Map<String, Int>,
            tsMap: Map<Int, Long>?,
            callback: IBusinessCallback<TrackInfoRsp>,
            fieldMask: Long? = 1L.shl(1)
    ) {
        val request = TrackInfoReq().apply {
            vctTrackMid = list
            lFieldMask = fieldMask ?: 1L.shl(1)
            strGuid = AppStateHelper.getUdid()
            emBgmType = bgmType
            mapBgmType = trackBgmTypeMap
            mapTs = tsMap
        }
        // The request goes out under the uid set in init.
        sendData("yp.track_info.track_get", request as JceStruct, callback)
    }
}
