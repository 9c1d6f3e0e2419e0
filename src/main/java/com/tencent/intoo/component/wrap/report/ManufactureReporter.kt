package com.tencent.intoo.component.wrap.report

import com.tencent.intoo.component.wrap.sdk.MMKVManager

/**
 * The constructor is private, but every reporting method lives in the companion, so callers never
 * need the instance.
 */
class ManufactureReporter private constructor(){
    companion object {
        /** The page the make flow was last entered from (set by the page that opens it). */
        private var enterFromPage = ""

        fun setFromPage(fromPage: String) {
            enterFromPage = fromPage
        }

        val instance: ManufactureReporter by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ManufactureReporter()
        }

        /**
         * 进入BaseManuActivity 以及其子类
         */
         fun reportEnterManuActivity( enterFrom: String ){
            // enterFrom goes in as an extra, not a param, unlike the album events below.
            ReportManager.BeaconReport
                .event("show_tool_frontpage")
                .extra("frontpage_enter_from", enterFrom)
                .report()
        }

        /**
         * 本地视频扫描完成
         */
         fun reportGalleryScanFinish(imageCount: Int, videoCount: Int){
            // item_count is derived as the sum, e.g. 3 images and 2 videos give "5". Live photos
            // are always reported as "0".
            ReportManager.BeaconReport
                .event("album_detail")
                .param("item_video_count", "$videoCount")
                .param("item_photo_count", "$imageCount")
                .param("item_livephoto_count", "0")
                .param("item_count", "${videoCount + imageCount}")
                .report()
        }
        

        /**
         * 相册访问量
         */
     
        fun reportGalleryPageShow(from: String){
            ReportManager.BeaconReport
                .event("show_album_page")
                .param("album_enter_from", from)
                .report()
        }


        /**
         * 打开相册时默认显示的相册，只上报一次
         */
         fun reportGalleryDefaultAlbum(albumName: String) {
             // The flag lives in MMKV, so "only once" holds across app restarts until the stored
             // value is cleared.
             if(MMKVManager.instance.getMMKV().getBoolean("DefaultAlbumReport", false)){
                 return
             }
             // The flag is set before the report is sent. If sending fails, it is not retried on a
             // later open.
             MMKVManager.instance.getMMKV().putBoolean("DefaultAlbumReport", true)

            ReportManager.BeaconReport
                .event("default_album")
                .extra("default_album", albumName)
                .report()
        }

        /** 
         * 相册页面停留开始
         */
        fun beginTimeStayGalleryPage(enterFrom: String){
            // Starts a stay timer that endTimeStayGalleryPage closes. Both calls use the same
            // event name and enterFrom so the pair can match.
            ReportManager.BeaconReport
                .event("stay_time_album_page")
                .param("album_enter_from", enterFrom)
                .begin()
        }

        /**
         * 相册页面停留结束
         */
        fun endTimeStayGalleryPage(enterFrom: String){
            // The event name and album_enter_from must equal the begin call's values, or the
            // duration cannot be paired.
            ReportManager.BeaconReport.event("stay_time_album_page")
                .param("album_enter_from", enterFrom)
                .end()
        }

        /**
         * 点击相册
         */
        fun reportClickAlbum(albumType: String, albumName: String, from: String?){
            // from is nullable and passed straight through as album_enter_from.
            ReportManager.BeaconReport
                .event("click_album")
                .param("album_type", albumType)
                .param("album_name", albumName)
                .param("album_enter_from", from)
                .report()
        }

        /**
         * 点击下一步时需要上报的
         */
        fun reportClickNextStepBtn(photo: Int, video: Int,  from: String, fromAlbum: String){
            // item_count is photo + video, computed the same way as in the scan report. The live
            // photo count is fixed at "0".
            ReportManager.BeaconReport
                .event("click_album_next_button")
                .param("item_video_count", "$video")
                .param("item_photo_count", "$photo")
                .param("item_livephoto_count", "0")
                .param("item_count", "${video + photo}")
                .param("item_from", fromAlbum)
                .param("album_enter_from", from)
                .report()
        }
        /**
         * 选择上限提示框曝光量
         */
        fun reportTopicAlertExpo(type: String, themeId: String?, themeName: String?, limit: Int){
            // The limit is sent as item_count, so here it holds the selection cap, not a number of
            // selected items.
            ReportManager.BeaconReport
                .event("item_quantity_limit_alert")
                .param("alert_type", type)
                .param("theme_id", themeId)
                .param("theme_name", themeName)
                .param("item_count", "$limit")
                .report()
        }


        /**
         * 最短时长小于1s提示框曝光
         */
        fun reportMinDurationToastShow(from: String){
            // The duration value "1" is fixed, matching the 1-second minimum this alert reports.
            ReportManager.BeaconReport
                .event("video_duration_limit_alert")
                .extra("duration", "1")
                .extra("album_enter_from", from)
                .report()
        }

        /**
         * 最长时长大于600提示框曝光
         */
        fun reportMaxDurationToastShow(from: String){
            // The duration value "600" is fixed for the maximum-length alert. It shares its event
            // name with the minimum alert, and only this value tells them apart.
            ReportManager.BeaconReport
                .event("video_duration_limit_alert")
                .extra("duration", "600")
                .extra("album_enter_from", from)
                .report()
        }

        /**
         * 最长时长大于选择模版提示框曝光
         */
        fun reportTemplateLimitDialogShow( restLength: String,from: String){
            // Same event as the fixed-limit alerts, but the caller supplies the duration, so it is
            // the template's remaining length as a string.
            ReportManager.BeaconReport
                .event("video_duration_limit_alert")
                .extra("duration", restLength)
                .extra("album_enter_from", from)
                .report()
        }

        /**
         * 时间轴滚动到第几屏
         */
        fun reportClickScrollerCount( screenNum: Int){
            ReportManager.BeaconReport
                .event("click_timeline_scroller_count")
                .extra("count", "$screenNum")
                .report()
        }

        /**
         * 模版曝光量
         */
        fun reportTemplateImpression( themeId: String?, themeName: String?,from: String?){
            ReportManager.BeaconReport
                .event("impression_template")
                .extra("theme_id", themeId)
                .extra("theme_name", themeName)
                .extra("enter_from", from)
                .report()

        }


        /**
         * 模版播放量
         */
        fun reportTemplatePlayVideo( themeId: String?, themeName: String?, from: String?) {
            ReportManager.BeaconReport
                .event("play_template_video")
                .extra("theme_id", themeId)
                .extra("theme_name", themeName)
                .extra("enter_from", from)
                .report()

        }

        /**
         * 模版播放停留开始
         */
        fun beginTemplatePlayTime( themeId: String?, themeName: String?){
            // Pairs with endTemplatePlayTime. theme_id is a param and theme_name an extra, and
            // both calls must keep this same split.
            ReportManager.BeaconReport
                .event("stay_time_play_template_video")
                .param("theme_id", themeId)
                .extra("theme_name", themeName)
                .begin()
        }

        /**
         * 模版播放停留结束
         */
        fun endTemplatePlayTime( themeId: String?, themeName: String?){
            // The event name and theme_id must match the begin call for the stay time to be
            // closed.
            ReportManager.BeaconReport
                .event("stay_time_play_template_video")
                .param("theme_id", themeId)
                .extra("theme_name", themeName)
                .end()
        }

        /**
         * 点击播放模版
         */
        fun reportClickTemplatePlay(themeId: String?, themeName: String?) {
            // Play and pause share one event and differ only in action_type.
            ReportManager.BeaconReport
                .event("click_template_video")
                .extra("action_type", "play")
                .extra("theme_id", themeId)
                .extra("theme_name", themeName)
                .report()
        }

        /**
         * 点击暂停模版
         */
        fun reportClickTemplatePause(themeId: String?, themeName: String?) {
            ReportManager.BeaconReport
                .event("click_template_video")
                .extra("action_type", "pause")
                .extra("theme_id", themeId)
                .extra("theme_name", themeName)
                .report()
        }

        /**
         * 点击按钮制作模版视频
         */
        fun reportClickTemplateMakeBtn(themeId: String?, themeName: String?) {
            ReportManager.BeaconReport
                .event("click_template_make_button")
                .extra("theme_id", themeId)
                .extra("theme_name", themeName)
                .report()
        }
    }

}
