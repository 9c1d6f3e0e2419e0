/*
 * Builds the trim page in init and runs it through PreviewVideoPresenter. init reads and checks
 * the extras, stores the limits in the companion, then binds the texture and the strip to the
 * presenter before asking it to prepare the video. The presenter calls back through ITrimTimeUI:
 * onVideoPrepared fits the texture, onVideoRealStartPlay sets the strip to the section and tells
 * the host page, and onLoadError ends the page. Strip moves go back into selectViewSeekVideo.
 * release destroys the presenter and nulls it, and every way out of the page calls it first.
 */
package com.tencent.intoo.module.editor.trim.trimtime.ui

import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.editor.PreviewVideoPresenter
import com.tencent.intoo.module.editor.adaptive_layout.EditorAdaptiveLayout
import com.tencent.intoo.module.editor.playerobserver.IPlayerReadySubject
import com.tencent.intoo.module.editor.trim.trimtime.ITrimTimeContract
import com.tencent.intoo.module.editor.trim.trimtime.trim.ThumbLayout
import com.tencent.intoo.module.editor.trim.trimtime.trim.TrimView
import com.tencent.intoo.module.editor.trim_time.MediaTrimInfo
import com.tencent.intoo.module.editor.trim_time.MediaTrimResult
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.widget.player.CommonPlayControlPanel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 裁剪时间页 of the editor (route module_editor_home): the video of the [MediaTrimInfo] extra plays on
 * [PreviewVideoPresenter] in its section, over and over; the trim strip moves the section (the
 * preview pauses on the moved edge and plays the new section from its start once the drag ends).
 * "完成" ends the page with the section as a [MediaTrimResult] ([RESULT_TRIM]); "取消" and back end it
 * with none. The extras and limits are the trim page's own keys.
 */
class TrimTimeUI(private val hostActivity: AppCompatActivity, intent: Intent) : ITrimTimeContract.ITrimTimeUI {

    /**
     * Null when the extra is missing; init then closes the page.
     */
    private val info: MediaTrimInfo? = intent.getParcelableExtra(EXTRA_INFO)
    private var presenter: PreviewVideoPresenter? = null
    private val previewContainer: FrameLayout
    private val textureView: TextureView
    private val trimView: TrimView
    // The strip's first scroll after the section is set is its own, not a drag.
    private val ignoreNextScroll = AtomicBoolean(true)

    /**
     * setContentView must run before the findViewById calls below; they would find nothing without
     * it.
     */
    init {
        // A missing limit reads as -1, which fails the check below.
        val max = intent.getIntExtra(EXTRA_MAX, -1)
        val min = intent.getIntExtra(EXTRA_MIN, -1)
        hostActivity.setContentView(R.layout.activity_trim_time)
        previewContainer = hostActivity.findViewById(R.id.scene_edit_preview_video)
        trimView = hostActivity.findViewById(R.id.sv_production_scene_tab_edit_video_length_selected)
        textureView = TextureView(hostActivity)
        previewContainer.addView(textureView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        hostActivity.findViewById<EditorAdaptiveLayout>(R.id.trim_time_adaptive_layout).setTopVisible(false)
        hostActivity.findViewById<View>(R.id.quick_layout).visibility = View.GONE
        hostActivity.findViewById<View>(R.id.trim_time_previous).visibility = View.GONE
        hostActivity.findViewById<View>(R.id.trim_time_next).visibility = View.GONE

        // For example min 3000 with max 1000, or a section that stops before it starts, ends the
        // page at once with no presenter made, so presenter stays null and release does nothing.
        if (info == null || !info.isVideo || min <= 0 || max < min
                || info.sectionStopTimeMillis < info.sectionStartTimeMillis) {
            LogUtil.w(TAG, "input param not ready >>> info=$info, min=$min, max=$max")
            hostActivity.finish()
        } else {
            // Set before the strip is bound, so the thumbs read this page's limits.
            setLimits(min.toLong(), max.toLong())
            val panel = hostActivity.findViewById<CommonPlayControlPanel>(R.id.scene_edit_preview_progress_bar)
            val videoPresenter = PreviewVideoPresenter(hostActivity, panel)
            // The UI is handed over before prepare, so no presenter callback can come before this
            // page is listening.
            videoPresenter.setTrimUI(this)
            presenter = videoPresenter
            // Binding comes before preparePlayVideo, so the texture listener and the strip
            // callback are in place before playback can begin.
            bindViews(info, videoPresenter)
            videoPresenter.preparePlayVideo(info.materialPath, info.sectionStartTimeMillis, info.sectionStopTimeMillis)
        }
    }

    private fun bindViews(info: MediaTrimInfo, videoPresenter: PreviewVideoPresenter) {
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                videoPresenter.onSurfaceTextureAvailable(surface, width, height)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            // Returning true lets the TextureView release the SurfaceTexture itself once it is
            // destroyed.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                videoPresenter.onSurfaceTextureUpdated(surface)
            }
        }
        // A section of fixed length gets no drag buttons.
        trimView.buttonModel = if (info.canChangeDuration) ThumbLayout.ButtonShowModel.ShowLeftRightBtn else ThumbLayout.ButtonShowModel.GoneBtn
        trimView.setMediaInfo(info.materialPath, true)
        trimView.iTrimCallback = object : TrimView.ITrimCallback {
            override fun onUpdateTime(leftTime: Long, rightTime: Long, state: Int) {
                // Only a state 0 call consumes the flag: the first one after it is armed is
                // dropped, and the ones after it pass. A call in any other state leaves the flag
                // armed.
                if (state == 0 && ignoreNextScroll.getAndSet(false)) return
                // A crossed window, with the right edge before the left, is not passed on.
                if (rightTime < leftTime) return
                // As the trim page reads the strip: 1, 6, 7, 8 end a move; 0, 1, 2 move the left edge.
                videoPresenter.selectViewSeekVideo(leftTime, rightTime, state in listOf(1, 6, 7, 8), state in listOf(0, 1, 2))
            }
        }
        // Cancel ends the page like back, with no result set, so the caller receives
        // RESULT_CANCELED.
        hostActivity.findViewById<View>(R.id.production_panel_cancel).setOnClickListener { handleBackPressed() }
        hostActivity.findViewById<View>(R.id.production_panel_confirm).setOnClickListener {
            // Read while the presenter still lives; release just below destroys it.
            val range = videoPresenter.selectedRange
            hostActivity.setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_TRIM,
                    MediaTrimResult(info.materialPath, info.materialTag, range.lower, range.upper)))
            release()
            hostActivity.finish()
        }
    }

    /**
     * Fits the video inside the container and centers it: 1920x1080 in a 1080x1600 container
     * scales by min(0.5625, 1.48) = 0.5625 to 1080x607. Before the container is laid out the
     * texture keeps filling it.
     */
    override fun onVideoPrepared(width: Int, height: Int, rotation: Int) {
        val cw = previewContainer.width
        val ch = previewContainer.height
        if (width <= 0 || height <= 0 || cw <= 0 || ch <= 0) return
        val scale = Math.min(cw.toFloat() / width, ch.toFloat() / height)
        textureView.layoutParams = FrameLayout.LayoutParams((width * scale).toInt(), (height * scale).toInt(), Gravity.CENTER)
    }

    /**
     * A load error ends the page with no result after a toast and after releasing the presenter.
     */
    override fun onLoadError(message: String) {
        LogUtil.w(TAG, "onLoadError >>> $message")
        ToastUtil.showCommonToast("素材加载错误")
        release()
        hostActivity.finish()
    }

    override fun onVideoRealStartPlay(duration: Long) {
        // Returns after release, when there is no presenter left.
        val range = presenter?.selectedRange ?: return
        // Armed again each time playback starts, since setVideoInfo is what moves the strip.
        ignoreNextScroll.set(true)
        trimView.setVideoInfo(duration, range.lower, range.upper)
        (hostActivity as? IPlayerReadySubject)?.notify(TAG)
    }

    /**
     * Back releases the player and ends the page with no result.
     */
    fun handleBackPressed() {
        release()
        hostActivity.finish()
    }

    private fun release() {
        // Safe to call twice: the second call finds the presenter null.
        presenter?.destroy()
        presenter = null
    }

    companion object {
        private const val TAG = "TrimTimeUI"
        const val EXTRA_INFO = "intoo://intoo.com/module_editor_trim_time_media_trim_info"
        const val EXTRA_MAX = "intoo://intoo.com/module_editor_trim_time_max_limitation"
        const val EXTRA_MIN = "intoo://intoo.com/module_editor_trim_time_min_limitation"
        const val RESULT_TRIM = "intoo://intoo.com/module_editor_trim_result"

        // The limits (ms) of the trim page last opened, this one's or trim_time's; the strip's thumbs read them.
        private var maxDuration = 0L
        /**
         * Static, so the values outlive the page and the next page to call setLimits replaces
         * them.
         */
        private var minDuration = 0L

        fun getMaxDuration(): Long = maxDuration

        fun getMinDuration(): Long = minDuration

        /**
         * Stores the pair as given; the limits are checked by init before the call.
         */
        fun setLimits(min: Long, max: Long) {
            minDuration = min
            maxDuration = max
        }
    }
}
