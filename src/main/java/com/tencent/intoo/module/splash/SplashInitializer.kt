package com.tencent.intoo.module.splash

import android.content.Context
import com.tencent.intoo.common.business.initial.AppRuntime
import com.tencent.karaoke.module.splash.SplashEnv
import com.tencent.karaoke.module.splash.SplashGlobal
import com.tencent.karaoke.module.splash.SplashReport

object SplashInitializer {
    fun initContext(uid: Long, context: Context) {
        SplashEnv.init(uid, context)
    }

    fun initGlobal() {
        // The report proxy and sender manager are set here, separately from initContext, which
        // only passes the uid and context to SplashEnv.
        SplashReport.setReportProxy(SplashBeaconReport())
        SplashGlobal.setSenderManager(AppRuntime.getSenderManager())
    }
}
