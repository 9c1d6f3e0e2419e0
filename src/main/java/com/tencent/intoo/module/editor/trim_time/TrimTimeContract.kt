/*
 * Splits the page in two roles: the presenter gets each click, the preset lengths by name and
 * every range the trim window reports, and the view is told the material with whether previous and
 * next exist and then is sent each selected range.
 */
package com.tencent.intoo.module.editor.trim_time

import android.util.Range

/**
 * 时长截取页: the presenter takes the page's clicks and the trim window, the view shows the
 * material and the selected range.
 */
interface TrimTimeContract {

    interface Presenter {
        fun setup(mediaTrimInfo: MediaTrimInfo)
        fun onClickPrevious()
        fun onClickNext()
        fun onClickConfirm()
        fun onClickCancel()
        fun onClick_1_Second()
        fun onClick_2p5_Second()
        fun onClick_10_Second()
        fun onClickFullDuration()
        fun onClickAutoFitBeat()
        fun onUpdateTrimRange(range: Range<Long>)
        fun onBackPressed()
    }

    interface View {
        fun setMediaContent(mediaTrimInfo: MediaTrimInfo, hasPrevious: Boolean, hasNext: Boolean)
        fun updateSelectedRange(range: Range<Long>)
    }
}
