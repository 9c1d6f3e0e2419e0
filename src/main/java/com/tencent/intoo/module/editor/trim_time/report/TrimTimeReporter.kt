package com.tencent.intoo.module.editor.trim_time.report

import com.tencent.intoo.component.wrap.report.ReportManager

object TrimTimeReporter {

    val instance get() = this

    /**
     * Marks which duration strings reportQuickSelect accepts; it is not enforced.
     */
    annotation class QuickSelect

    fun reportQuickSelect(@QuickSelect duration: String) {
        // Each call builds and sends a new report event with the chosen duration as a parameter.
        val data = ReportManager.BeaconReport.newReport("click_scene_duration_type_button")
        data.addParam("duration", duration)
        data.report()
    }

    fun reportClickConfirm() {
        ReportManager.BeaconReport.newReport("click_scene_duration_edit_finish")
            .report()
    }

    fun reportClickPrevious() {
        ReportManager.BeaconReport.newReport("click_previous_paragraph_button")
            .report()
    }

    fun reportClickNext() {
        ReportManager.BeaconReport.newReport("click_next_paragraph_button")
            .report()
    }
}
