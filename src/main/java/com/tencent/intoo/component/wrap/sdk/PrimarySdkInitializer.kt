/*
 * Logs one line, then passes the application to NetworkComponent.init. It keeps no state, so each
 * call repeats both steps.
 */
package com.tencent.intoo.component.wrap.sdk

import android.app.Application
import com.tencent.component.network.NetworkComponent
import com.tencent.component.utils.LogUtil

/**
 * The SDKs the start needs before any page: the network component that every file download
 * (splash ads, effects, fonts, music) goes through gets the application.
 */
object PrimarySdkInitializer {
    private const val TAG = "PrimarySdkInitializer"

    fun init(application: Application) {
        LogUtil.i(TAG, "init")
        NetworkComponent.init(application)
    }
}
