package com.tencent.intoo.module.main

import android.content.Context
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.loaction.LocationProvider
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.lib.lbs.GpsHelper
import com.tencent.intoo.lib.lbs.LbsLocation

/**
 * 请求gps定位管理类
 */
class RequestGpsManager(private val mContext: Context) {

    companion object {
        const val TAG = "RequestGpsManager"
    }

    private val mGpsHelper: GpsHelper = GpsHelper(AppContextHolder.getContext())
    // GpsHelper holds its listener weakly: the manager keeps it until the fix arrives.
    private var mGpsListener: GpsHelper.GpsListener? = null

    /**
     * 获取位置信息 回调
     */
    interface ILocationCallback {
        fun onLocationSuccess()
    }

    fun startGps(callback: ILocationCallback) {
        LogUtil.i(TAG, "request gps")
        // Listener setup is posted to the ThreadUtil thread, so this method returns before any
        // location arrives.
        ThreadUtil.runOnMainThread(Runnable {
            mGpsHelper.setListener(object: GpsHelper.GpsListener {

                override fun onSuccess(location: LbsLocation) {
                    val latitude = location.latitude
                    val longitude = location.longitude
                    LogUtil.i(TAG, "request gps success, latitude: "
                            + latitude + ", longitude: " + longitude)
                    // Fixes with both latitude and longitude at zero are treated as invalid
                    // and dropped; they never update LocationProvider or reach the callback.
                    if (latitude > 0 || latitude < 0 || longitude > 0 || longitude < 0) {
                        LocationProvider.saveLocation(location)

                        callback.onLocationSuccess()
                    }
                }

                // Failure is only logged; the callback has no failure method and is not called.
                override fun onFailed(reason: String?, location: LbsLocation) {
                    LogUtil.i(TAG, "request gps failed, reason: $reason")
                }
            }.also { mGpsListener = it })
        })
    }
}
