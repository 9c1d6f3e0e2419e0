package com.tencent.intoo.toproduction

import android.content.Context
import android.content.DialogInterface
import com.component.combination.R
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.karaoke.ui.dialog.VideoProgressDialog

class ProgressDialogHelper(private val mContext: Context, private val isTemplateMode: Boolean, private val mOnClickListener: DialogInterface.OnClickListener, private val mOnCancelListener: DialogInterface.OnCancelListener) {

    private var videoProgressDialog = VideoProgressDialog(mContext, mOnClickListener, mOnCancelListener)

    /**
     * 进度计算保存成员
     */
    private var totalProgress = 0
    private var lastMusicProgress = 0
    private var lastEffectProgress = 0
    private var lastFontProgress = 0
    private var lastLyricProgress = 0

    /**
     * 页面进度回调提示
     */
    var mReadMusicTips: String = AppContextHolder.getString(R.string.ready_music_data)
    var mReadTemplateTips: String = AppContextHolder.getString(R.string.ready_template_data)
    var mReadFreeEffectTips: String = AppContextHolder.getString(R.string.ready_free_effect_data)

    /**
     * 进度计算方法
     */
    fun updateProgressByStep(flowStep: String, progress: Int) {
        // Unknown step names are ignored. Matching is exact and case-sensitive, so the lyric step
        // must keep its capital L.
        when (flowStep) {
            "flow_step_get_music_list" -> {
                // This step has no last-seen value, so each call adds its progress to the total as
                // a delta.
                doUpdateTotalProgress(progress)
            }
            "flow_step_get_music_file" -> {
                doUpdateMusicProgress(progress)
            }
            "flow_step_get_effect_pkg" -> {
                doUpdateEffectProgress(progress)
            }
            "flow_step_get_fonts_pkg" -> {
                doUpdateFontProgress(progress)
            }
            "flow_step_get_Lyric_pkg" -> {
                doUpdateLyricProgress(progress)
            }
        }
    }

    private fun doUpdateMusicProgress(progress: Int) {
        // Only rising values count. A repeat or lower value is dropped, so a step that restarts
        // from zero adds nothing until it passes its old peak.
        if (progress <= lastMusicProgress) {
            return
        }

        // Only the increase is added: reports of 10 then 30 add 10, then 20.
        doUpdateTotalProgress(progress - lastMusicProgress)
        lastMusicProgress = progress
    }

    private fun doUpdateEffectProgress(progress: Int) {
        if (progress <= lastEffectProgress) {
            return
        }

        doUpdateTotalProgress(progress - lastEffectProgress)
        lastEffectProgress = progress
    }

    private fun doUpdateFontProgress(progress: Int) {
        if (progress <= lastFontProgress) {
            return
        }
        doUpdateTotalProgress(progress - lastFontProgress)
        lastFontProgress = progress
    }

    private fun doUpdateLyricProgress(progress: Int) {
        if (progress <= lastLyricProgress) {
            return
        }
        doUpdateTotalProgress(progress - lastLyricProgress)
        lastLyricProgress = progress
    }

    private fun doUpdateTotalProgress(progress: Int) {
        if (progress < 0 || progress > 100) {
            return
        }
        val newProgress = totalProgress + progress
        // An update that would push the total past 100 is discarded whole, not clamped.
        if (newProgress < 0 || newProgress > 100) {
            return
        }
        // The total is kept even while the dialog is hidden, so it is current when shown.
        totalProgress = newProgress
        if (!videoProgressDialog.isShow()) {
            return
        }
        // Below 50 the music tip shows. From 50 on, the template or free-effect tip shows.
        val tips = if (totalProgress < 50) mReadMusicTips else getSecondStepTips()
        videoProgressDialog.updateProgress(tips, totalProgress)
    }

    private fun getSecondStepTips(): String {
        return if (isTemplateMode) mReadTemplateTips else mReadFreeEffectTips
    }

    /**
     * This does not change totalProgress.
     */
    fun getStartMsg(): String = AppContextHolder.getString(R.string.ready_start_data)

    fun getFinishMsg(): String = AppContextHolder.getString(R.string.ready_finish_data)

    /** Sets the whole bar to [progress] with [message], the start or the end of a flow. */
    fun setProgress(message: String, progress: Int) {
        totalProgress = progress
        videoProgressDialog.updateProgress(message, progress)
    }

    fun updateProgress(message: String, progress: Int) {
        videoProgressDialog.updateProgress(message, progress)
    }

    fun show() {
        LogUtil.i(TAG, "show mTotalProgress: $totalProgress")
        videoProgressDialog.show()
    }

    fun isShow(): Boolean {
        return videoProgressDialog.isShow()
    }

    fun dismiss() {
        videoProgressDialog.dismiss()
    }

    fun release() {
        LogUtil.i(TAG, "release video progress dialog.")
        videoProgressDialog.release()
    }

    companion object {
        private const val TAG = "ProgressDialogHelper"
    }
}
