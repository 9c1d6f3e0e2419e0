package com.tencent.intoo.toproduction.report

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.ReportManager

class ProductionReporter {
    companion object {
        @get:JvmName("sharedInstance")
        private val instance: ProductionReporter by lazy { ProductionReporter() }

        fun getInstance() = instance

        /**
         * Opens the success event; doGenerateVideoSuccessEnd must use the same event key to close
         * it.
         */
        fun doGenerateVideoSuccessStart() {
            ReportManager.create("status_generate_video_success")
                    .begin()
        }

        fun doGenerateVideoSuccessEnd(param: EditorReportParam) {
            val builder = ReportManager.create("status_generate_video_success")

            // Unlike the failure report, these fields are added even when their values are null.
            builder.addUnTrack("album_enter_from", param.albumEnterFrom)
            builder.addUnTrack("music_id", param.musicId)
            builder.addUnTrack("music_name", param.musicName)
            (param.musicType ?: "").run {
                if (this.isNotEmpty()) {
                    builder.addUnTrack("music_type", this)
                }
            }
            builder.addUnTrack("theme_id", param.themeId)
            builder.addUnTrack("theme_name", param.themeName)

            builder.end()
        }

        /**
         * Pairs with doGenerateVideoFailedEnd through the shared key
         * status_generate_video_failure.
         */
        fun doGenerateVideoFailedStart() {
            ReportManager.create("status_generate_video_failure")
                    .begin()
        }

        fun doGenerateVideoFailedEnd(firstErrCode: String, secondErrCode: String, param: EditorReportParam) {
            val builder = ReportManager.create("status_generate_video_failure")

            builder.addUnTrack("album_enter_from", param.albumEnterFrom)
            // Both error codes are always added, even when they are empty strings.
            builder.addUnTrack("error_code1", firstErrCode)
            builder.addUnTrack("error_code2", secondErrCode)
            (param.musicType ?: "").run {
                if (this.isNotEmpty()) {
                    builder.addUnTrack("music_type", this)
                }
            }
            // Optional fields are added only when non-null, so the report carries just what the
            // failure path filled in.
            if (param.downloadHttpCode != null) {
                builder.addUnTrack("download_http_code", param.downloadHttpCode)
            }
            if (param.musicId != null) {
                builder.addUnTrack("music_id", param.musicId)
            }
            if (param.themeId != null) {
                builder.addUnTrack("theme_id", param.themeId)
            }
            if (param.clientIp != null) {
                builder.addUnTrack("client_ip", param.clientIp)
            }
            if (param.serverIp != null) {
                builder.addUnTrack("server_ip", param.serverIp)
            }
            if (param.exceptionMsg != null) {
                builder.addUnTrack("exception_msg", param.exceptionMsg)
            }
            if (param.downloadUrl != null) {
                builder.addUnTrack("download_url", param.downloadUrl)
            }
            if (param.taskId != null) {
                builder.addUnTrack("task_id", param.taskId)
            }

            builder.end()

            LogUtil.i("MainEditorReporter", "doGenerateVideoFailedEnd, param: $param")
        }
    }
}
