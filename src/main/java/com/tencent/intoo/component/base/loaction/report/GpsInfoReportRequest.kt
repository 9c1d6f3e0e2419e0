package com.tencent.intoo.component.base.loaction.report

import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import quararen.CommonReportReq
import java.util.HashMap

class GpsInfoReportRequest: SimpleBusiness() {
    companion object {

    }

    /**
     * 请求上报位置经纬度
     */
    fun requestReportGpsInfo(latitude: String, longitude: String, listener: OnWnsListener) {
        val req = CommonReportReq()
        // The two coordinates travel as strings under the keys gps_lat and gps_lon in one generic
        // report map.
        val infoMap = HashMap<String, String>()
        infoMap["gps_lat"] = latitude
        infoMap["gps_lon"] = longitude
        req.mapStrReport = infoMap
        sendRequest("yp.common_report.report", req, AppContextHolder.getUid(), listener)
    }
}
