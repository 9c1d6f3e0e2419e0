package com.tencent.intoo.module.splash

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.karaoke.common.database.entity.splash.NewSplashCacheData
import com.tencent.karaoke.module.splash.SplashReportExtra
import com.tencent.karaoke.module.splash.SplashReport

/**
 * Maps splash callbacks onto Beacon events; overrides with empty bodies send nothing.
 */
class SplashBeaconReport : SplashReport.ReportProxy {

    private val EVENT_AD_SHOW = "show_splash_screen"            //广告曝光
    private val EVENT_AD_STAY_TIME = "stay_time_splash_screen"          //曝光时长
    private val EVENT_AD_CLICK_LINK = "click_splash_screen_link"        //广告点击
    private val EVENT_AD_CLIKC_SKIP = "click_splash_screen_skip_button" //广告点击跳过按钮

    private val KEY_SPLASH_TYPE = "splash_screen_type"
    private val KEY_SPLASH_ID = "splash_screen_id"
    private val KEY_SPLASH_TITLE = "splash_screen_title"
    private val KEY_SPLASH_SCENE = "splash_screen_scene"

    override fun reportMM(resultCode: Int) {
    }

    override fun reportAdExpo(data: NewSplashCacheData?, extend: SplashReportExtra) {
        //展示
        var report: BeaconReport.BeaconWrap? = createSplashReport(EVENT_AD_SHOW, data, extend)
        report?.report()

        //展示时长上报
        report = createSplashReport(EVENT_AD_STAY_TIME, data, extend)
        // Starts the stay-time timing; reportAdShowEnd builds a separate wrap with the same event
        // name and calls end() on it.
        report?.begin()
    }

    override fun reportSpaAdExpo(data: NewSplashCacheData?, extend: SplashReportExtra) {
    }

    override fun reportPassTextExpo(data: NewSplashCacheData?, extend: SplashReportExtra) {
    }

    override fun reportSpaAdClickSkip(data: NewSplashCacheData?, extend: SplashReportExtra) {
    }

    override fun reportClickAd(data: NewSplashCacheData?, extend: SplashReportExtra) {
        val report = createSplashReport(EVENT_AD_CLICK_LINK, data, extend)
        report?.report()
    }

    override fun reportAdShowEnd(data: NewSplashCacheData?, extend: SplashReportExtra) {
        val report = createSplashReport(EVENT_AD_STAY_TIME, data, extend)
        report?.end()
    }

    override fun reportClickPasstext(data: NewSplashCacheData?, extend: SplashReportExtra) {
        val report = createSplashReport(EVENT_AD_CLIKC_SKIP, data, extend)
        report?.report()
    }

    /**
     * Returns null when splashCacheData is null, so every caller uses a safe call and skips
     * reporting.
     */
    private fun createSplashReport(event: String, splashCacheData: NewSplashCacheData?, extend: SplashReportExtra): BeaconReport.BeaconWrap? {
        var builder: BeaconReport.BeaconWrap? = null
        splashCacheData?.run {

            LogUtil.i("createSplashReport", " createSplashReport title: $title reportAid: $adId str4: $str4  ,mapExtendString: $extendJson ")

            builder = BeaconReport.create(event)
                    .add(KEY_SPLASH_ID, adId)
                    .add(KEY_SPLASH_TITLE, title)
                    .add(KEY_SPLASH_SCENE, (extend?.state ?: 0).toString())
                    .add(KEY_SPLASH_TYPE, if (isPicture) "1" else "0")
        }
        return builder
    }
}
