package com.tencent.intoo.component.base.business.reportparam

import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.intoo.component.wrap.report.ReportEvent

class MusicReportParam(event: String) {
    private val report = BeaconReport.create(event)

    fun setTrackMid(trackMid: String) { report.put("music_id", trackMid) }
    fun setTrackName(trackName: String) { report.put("music_name", trackName) }

    /**
     * A null or empty type leaves music_type unset rather than sending a blank value.
     */
    fun setTrackType(trackType: String?) {
        if (trackType.isNullOrEmpty()) {
            return
        }
        report.put("music_type", trackType)
    }

    fun setFrom(from: String) { report.put("music_from", from) }
    /**
     * The numeric BGM type is turned into its report value before it is stored under
     * music_from_app.
     */
    fun setBgmType(bgmType: Int) {
        report.put(
                "music_from_app",
                ReportEvent.Publish.PublishButtonSuccessFail.PublishButtonSuccessFailMusicFromApp.covertByBgmType(
                        bgmType))
    }

    /**
     * A null or empty source leaves album_enter_from off the event.
     */
    fun setEnterPageFrom(pageFrom: String?) {
        if (pageFrom.isNullOrEmpty()) {
            return
        }
        report.put("album_enter_from", pageFrom)
    }

    fun send() { report.send() }
}
