package com.tencent.intoo.module.editor.trim_time

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.util.Range
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.setOnClickListener
import com.tencent.intoo.component.utils.NavigationBarUtil
import com.tencent.intoo.module.editor.adaptive_layout.EditorAdaptiveLayout
import com.tencent.intoo.module.editor.trim.trimtime.trim.ThumbLayout
import com.tencent.intoo.module.editor.trim.trimtime.trim.TrimView
import com.tencent.intoo.module.editor.trim_time.preview.BasePreview
import com.tencent.intoo.module.editor.trim_time.preview.ImagePreview
import com.tencent.intoo.module.editor.trim_time.preview.PreviewEventListener
import com.tencent.intoo.module.editor.trim_time.preview.VideoPreview
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.isNotchScreen
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import com.tencent.karaoke.ui.widget.player.CommonPlayControlPanel
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class TrimTimeUI internal constructor(
    private val hostActivity: AppCompatActivity,
    private val DURATION_LIMITATION_MIN: Int,
    private val DURATION_LIMITATION_MAX: Int
) : TrimTimeContract.View {

    /**
     * This must be assigned before any click or confirmed trim callback, or a lateinit access
     * exception is thrown.
     */
    lateinit var presenter: TrimTimeContract.Presenter

    private var currentPreview: BasePreview? = null

    private val previewContainer: FrameLayout
    private val videoProgressIndicator: CommonPlayControlPanel

    private val trimViewContainer: ConstraintLayout
    private var trimView: TrimView

    private val durationOverLimitationTips: TextView
    private val durationTipsRunnable: () -> Unit

    init {
        // The strip's thumbs read the limits of the page open.
        com.tencent.intoo.module.editor.trim.trimtime.ui.TrimTimeUI.setLimits(DURATION_LIMITATION_MIN.toLong(), DURATION_LIMITATION_MAX.toLong())
        val window = hostActivity.window
        window.statusBarColor = Color.parseColor("#101426")

        hostActivity.setContentView(R.layout.activity_trim_time)
        // Immersive mode is skipped on notch screens.
        if (!isNotchScreen(hostActivity)) {
            NavigationBarUtil.setImmersiveMode(window)
        }

        trimView = hostActivity.findViewById(R.id.sv_production_scene_tab_edit_video_length_selected)
        trimViewContainer = hostActivity.findViewById<EditorAdaptiveLayout>(R.id.trim_time_adaptive_layout).bottomAreaLayout
        previewContainer = hostActivity.findViewById(R.id.scene_edit_preview_video)
        videoProgressIndicator = hostActivity.findViewById(R.id.scene_edit_preview_progress_bar)
        durationOverLimitationTips = hostActivity.findViewById(R.id.tv_production_scene_tab_edit_duration_tips)

        hostActivity.findViewById<EditorAdaptiveLayout>(R.id.trim_time_adaptive_layout).setTopVisible(false)

        bindEventListener()

        durationTipsRunnable = { durationOverLimitationTips.visibility = View.INVISIBLE }
    }

    override fun setMediaContent(mediaTrimInfo: MediaTrimInfo, hasPrevious: Boolean, hasNext: Boolean) {
        LogUtil.i(TAG, "setMediaContent >>> $mediaTrimInfo")

        updateSectionIndicator(hasPrevious, hasNext)
        // The trim view must be recreated before the preview is set up. The preview listener
        // writes into whichever view trimView refers to when it fires.
        updateTrimView(mediaTrimInfo)
        updatePreview(mediaTrimInfo)
    }

    override fun updateSelectedRange(range: Range<Long>) {
        currentPreview?.updateRange(range)
        (trimView.iTrimCallback as SimpleTrimCallback).setIgnoreCallbackFlag()
        trimView.setVideoStarEndTime(range.lower, range.upper)
    }

    private fun updatePreview(info: MediaTrimInfo) {
        LogUtil.i(TAG, "updatePreview >>> material=$info,")
        val preview = currentPreview
        // Clear the field before releasing, so nothing reaches the old preview through
        // currentPreview while it is torn down.
        currentPreview = null
        preview?.release()

        val isVideo = info.isVideo
        videoProgressIndicator.visibility = if (isVideo) View.VISIBLE else View.GONE

        val newPreview: BasePreview = if (isVideo) {
            VideoPreview(previewContainer, videoProgressIndicator)
        } else {
            ImagePreview(previewContainer)
        }
        newPreview.setPreviewEventListener(SimplePreviewEventListener(info))
        newPreview.setup(info.materialPath, Range.create(info.sectionStartTimeMillis, info.sectionStopTimeMillis))
        currentPreview = newPreview
    }

    private fun updateSectionIndicator(hasPrevious: Boolean, hasNext: Boolean) {
        hostActivity.findViewById<View>(R.id.trim_time_previous).visibility = if (hasPrevious) View.VISIBLE else View.GONE
        hostActivity.findViewById<View>(R.id.trim_time_next).visibility = if (hasNext) View.VISIBLE else View.GONE
    }

    private fun updateTrimView(info: MediaTrimInfo) {
        recreateTrimView()

        hostActivity.findViewById<LinearLayout>(R.id.quick_layout).visibility = if (info.canChangeDuration) View.VISIBLE else View.GONE
        trimView.buttonModel = when {
            // No buttons are shown when the duration is fixed. Video gets both edges, and an image
            // gets only the right edge.
            !info.canChangeDuration -> ThumbLayout.ButtonShowModel.GoneBtn
            info.isVideo -> ThumbLayout.ButtonShowModel.ShowLeftRightBtn
            else -> ThumbLayout.ButtonShowModel.ShowRightBtn
        }
        trimView.setMediaInfo(info.materialPath, info.isVideo)
    }

    private fun recreateTrimView() {
        // 每次切换素材都重新创建View
        trimView.iTrimCallback = null
        trimViewContainer.removeView(trimView)
        val container = trimViewContainer
        // Inside this block trimView still refers to the old view, because the assignment happens
        // afterwards. Copying its id and layoutParams keeps the container's constraints resolving
        // to the new view.
        trimView = TrimView(trimView.context).also { newView ->
            newView.id = trimView.id
            newView.layoutParams = trimView.layoutParams
            newView.iTrimCallback = SimpleTrimCallback()
        }
        container.addView(trimView)
    }

    private fun bindEventListener() {
        hostActivity.findViewById<View>(R.id.production_panel_cancel)
            .setOnClickListener(debounceIntervalMillis = 500) { presenter.onClickCancel() }

        hostActivity.findViewById<View>(R.id.production_panel_confirm)
            .setOnClickListener(debounceIntervalMillis = 500) { presenter.onClickConfirm() }

        hostActivity.findViewById<View>(R.id.trim_time_quick_select_1_second)
            .setOnClickListener(debounceIntervalMillis = 500) { presenter.onClick_1_Second() }

        hostActivity.findViewById<View>(R.id.trim_time_quick_select_2p5_second)
            .setOnClickListener(debounceIntervalMillis = 500) { presenter.onClick_2p5_Second() }

        hostActivity.findViewById<View>(R.id.trim_time_quick_select_10_second)
            .setOnClickListener(debounceIntervalMillis = 500) { presenter.onClick_10_Second() }

        hostActivity.findViewById<View>(R.id.trim_time_quick_select_auto_fit_beat)
            .setOnClickListener(debounceIntervalMillis = 500) { presenter.onClickAutoFitBeat() }

        hostActivity.findViewById<View>(R.id.trim_time_quick_select_all)
            .setOnClickListener(debounceIntervalMillis = 500) { presenter.onClickFullDuration() }

        hostActivity.findViewById<View>(R.id.trim_time_previous)
            .setOnClickListener(debounceIntervalMillis = 500) { presenter.onClickPrevious() }

        hostActivity.findViewById<View>(R.id.trim_time_next)
            .setOnClickListener(debounceIntervalMillis = 500) { presenter.onClickNext() }

        trimView.iTrimCallback = SimpleTrimCallback()
    }

    private inner class SimpleTrimCallback : TrimView.ITrimCallback {
        private val needIgnoreCallbackFlag = AtomicBoolean(true) // 标记置位后的第一次滚动回调不理会
        private val callbackParamsTemp = CallbackParamsTemp()

        fun setIgnoreCallbackFlag() {
            needIgnoreCallbackFlag.set(true)
        }

        override fun onUpdateTime(leftTime: Long, rightTime: Long, state: Int) {
            LogUtil.d(TAG, "onUpdateTime >>> state=$state, leftTime=$leftTime, right=$rightTime")

            // Only state 0 consumes the flag, and getAndSet clears it on that first match. The
            // flag starts true, so the first state-0 callback after a trim view is created is also
            // dropped.
            if (state == 0 && needIgnoreCallbackFlag.getAndSet(false)) {
                LogUtil.i(TAG, "ignore UPDATE_TIME_STATE_SCROLLED")
                return
            }

            if (rightTime < leftTime) {
                // An inverted range is ignored entirely.
                return
            }

            // States 1, 6, 7 and 8 commit the range to the preview and the presenter. Every other
            // state only previews a single frame.
            val isConfirmedTime = state in listOf(1, 6, 7, 8)

            val isLeftTimeUpdated = state in listOf(0, 1, 2)


            // This drops a callback that repeats the previous edge, confirm flag and range
            // exactly. The initial Long.MIN_VALUE/Long.MAX_VALUE pair means the first real
            // callback normally passes.
            if (!callbackParamsTemp.maybeUpdate(isLeftTimeUpdated, isConfirmedTime, leftTime, rightTime)) {
                LogUtil.i(TAG, "skip same callback")
                return
            }

            val range = Range.create(leftTime, rightTime)
            if (isConfirmedTime) {
                currentPreview?.updateRange(range)
                presenter.onUpdateTrimRange(range)
            } else {
                currentPreview?.previewFrame(isLeftTimeUpdated, range)
            }
            maybeShowOverLimitTips(state, range)
        }

        private fun maybeShowOverLimitTips(state: Int,
                                           range: Range<Long>) {
            // Tips appear only for states 2, 4, 7 and 8. Both limits are inclusive, so a selection
            // exactly at a limit shows its tip.
            if (state in listOf(2, 4, 7, 8)) {
                val selectDuration = range.upper - range.lower
                if (selectDuration >= DURATION_LIMITATION_MAX) {
                    durationOverLimitationTips.also {
                        // Cancel the pending hide before reposting it, so the tip disappears 2
                        // seconds after the latest warning rather than the first.
                        it.removeCallbacks(durationTipsRunnable)
                        it.visibility = View.VISIBLE
                    }.text = durationOverLimitationTips.resources.getString(R.string.trim_time_max_select_limit, DURATION_LIMITATION_MAX / TimeUnit.MINUTES.toMillis(1))
                    runOnUiThread(TimeUnit.SECONDS.toMillis(2), durationTipsRunnable)
                } else if (selectDuration <= DURATION_LIMITATION_MIN) {
                    durationOverLimitationTips.also {
                        it.removeCallbacks(durationTipsRunnable)
                        it.visibility = View.VISIBLE
                    }.text = durationOverLimitationTips.resources.getString(R.string.trim_time_min_select_limit, DURATION_LIMITATION_MIN / TimeUnit.SECONDS.toMillis(1).toFloat())
                    runOnUiThread(TimeUnit.SECONDS.toMillis(2), durationTipsRunnable)
                }
            }
        }
    }

    private class CallbackParamsTemp {

        private var rangeStart = Long.MIN_VALUE
        private var rangeEnd = Long.MAX_VALUE

        private var isLeft = true
        private var isConfirm = true

        fun maybeUpdate(isLeft: Boolean, isConfirm: Boolean, rangeStart: Long, rangeEnd: Long): Boolean {
            val changed = this.isLeft != isLeft
                    || this.isConfirm != isConfirm
                    || this.rangeStart != rangeStart
                    || this.rangeEnd != rangeEnd

            this.isLeft = isLeft
            this.isConfirm = isConfirm
            this.rangeStart = rangeStart
            this.rangeEnd = rangeEnd

            return changed
        }
    }

    private inner class SimplePreviewEventListener(private val mediaTrimInfo: MediaTrimInfo) : PreviewEventListener {
        override fun onPreviewReady(duration: Long, range: Range<Long>) {
            LogUtil.i(TAG, "onPreviewReady >>> material: $mediaTrimInfo, duration: $duration, range=$range")
            if (mediaTrimInfo.isVideo) {
                trimView.setVideoInfo(duration, range.lower, range.upper)
            } else {
                Glide.with(trimView)
                    .asBitmap()
                    .load(mediaTrimInfo.materialPath)
                    .into(object : CustomTarget<Bitmap>(400, 400) {
                        override fun onLoadCleared(placeholder: Drawable?) {}

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            trimView.setBitmap(resource)
                            // A still image has no length of its own, so the maximum allowed
                            // duration is used as its timeline length.
                            trimView.setVideoInfo(DURATION_LIMITATION_MAX.toLong(), range.lower, range.upper)
                        }
                    })
            }
        }

        override fun onPreviewError(message: String) {
            LogUtil.w(TAG, "onPreviewError >>> material=$mediaTrimInfo")
            ToastUtil.showCommonToast("素材加载错误")
            // A preview that fails to load closes the whole screen after the toast.
            hostActivity.finish()
        }
    }
}

private const val TAG = "TrimTimeUI"
