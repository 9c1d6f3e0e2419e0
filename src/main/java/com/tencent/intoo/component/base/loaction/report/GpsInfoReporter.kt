package com.tencent.intoo.component.base.loaction.report

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.base.loaction.LocationProvider
import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.common.network.Response
import java.text.DecimalFormat

class GpsInfoReporter {
    companion object {
        val Instance: GpsInfoReporter by lazy {
            GpsInfoReporter()
        }

        fun tryReportGpsInfo() {
            val location = LocationProvider.getCoordinatePosition()
            // Both coordinates at zero count as no cached fix.
            if (location.latitude == 0.0 && location.longitude == 0.0) {
                LogUtil.i("GpsInfoReporter", "tryReportGpsInfo location cache is empty.")
                return
            }

            // Always six decimals, e.g. 22.5 becomes "22.500000"; the pattern has no digit before
            // the point, so a value below 1 would start with ".".
            val formatter = DecimalFormat("#.000000")
            val latitude = formatter.format(location.latitude)
            val longitude = formatter.format(location.longitude)
            LogUtil.d("GpsInfoReporter", "tryReportGpsInfo request gpsInfo, latitude: $latitude, longitude: $longitude")
            val request = GpsInfoReportRequest()
            // The result is only logged on success or error; nothing retries and no state changes.
            request.requestReportGpsInfo(latitude, longitude, object : SimpleBusiness.OnWnsListener {
                override fun onReply(request: NetworkConstants?, response: Response?) {
                    LogUtil.i("GpsInfoReporter", "requestReportGpsInfo onReplay.")
                }

                override fun onError(request: NetworkConstants?, errCode: Int, errorMsg: String?) {
                    LogUtil.i("GpsInfoReporter", "requestReportGpsInfo onError, errCode: $errCode, errorMsg: $errorMsg")
                }
            })
        }
    }
}
