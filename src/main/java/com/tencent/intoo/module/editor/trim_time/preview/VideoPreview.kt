/*
 * Plays one video on IjkMediaPlayer inside a TextureView that replaces whatever the container
 * held. setup loads the file and, once it is prepared and laid out, reports ready and plays. A
 * tick posted every 100 ms on the main thread moves the position back to the range start when it
 * passes the range end and updates the panel. updateRange and previewFrame change the range;
 * release stops the tick and frees the player once, and removing the view from the window calls
 * it.
 */
package com.tencent.intoo.module.editor.trim_time.preview

import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.karaoke.ui.widget.player.CommonPlayControlPanel
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * 视频预览: plays the selected range of the video on the app's player, over and over, and shows
 * the position in the range on the progress panel. A frame preview pauses on the moved edge.
 */
class VideoPreview(container: FrameLayout, private val progressPanel: CommonPlayControlPanel) : BasePreview() {

    /**
     * Owned by this preview only and released once, by release.
     */
    private val player = IjkMediaPlayer()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * In player positions (ms); empty until setup sets it.
     */
    private var range: Range<Long> = Range.create(0L, 0L)
    /**
     * Blocks a second release and any tick or ready callback that runs after release.
     */
    private var released = false

    private val textureView: TextureView = TextureView(container.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                // The player gets the texture's surface whenever it appears, whether setup ran
                // before or after it.
                player.setSurface(Surface(surface))
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    private val progressTick = object : Runnable {
        override fun run() {
            if (released) return
            val position = player.currentPosition
            // Keeps playback inside the range: with a 2000 to 5000 range, a position of 5000 or
            // more seeks back to 2000.
            if (position >= range.upper) {
                player.seekTo(range.lower)
            }
            // Progress is measured from the range start: position 3500 in a 2000 to 5000 range
            // shows 1500 of a max of 3000; a position before the start shows 0.
            progressPanel.setProgress(Math.max(0L, player.currentPosition - range.lower))
            handler.postDelayed(this, 100)
        }
    }

    init {
        // The container holds only this texture afterwards.
        container.removeAllViews()
        container.addView(textureView)
        // The player goes with the page: once the preview leaves the window it is released.
        textureView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                release()
            }
        })
    }

    override fun setup(path: String, range: Range<Long>) {
        // The range is stored before loading, so the ready callback reports it even when the load
        // fails later.
        this.range = range
        try {
            // A path the player cannot open is reported as an error and the player is never
            // prepared.
            player.setDataSource(path)
        } catch (e: Exception) {
            notifyError("video not loaded: $path, $e")
            return
        }
        player.setOnPreparedListener {
            // Told once the preview has been laid out, as the trim view sizes its strip from it.
            textureView.post {
                if (!released) {
                    // Reports this.range as it is now, which updateRange may have changed during
                    // prepare.
                    notifyReady(player.duration, this.range)
                    play()
                }
            }
        }
        player.setOnErrorListener { _, what, _ ->
            notifyError("video error $what: $path")
            true
        }
        // Looping covers the whole file; the range loop is the tick's work.
        player.setLooping(true)
        player.prepareAsync()
    }

    override fun updateRange(range: Range<Long>) {
        this.range = range
        // A new range plays from its start at once.
        play()
    }

    override fun previewFrame(isLeft: Boolean, range: Range<Long>) {
        this.range = range
        // The tick is stopped too, so the range check cannot seek away from the edge frame being
        // shown.
        player.pause()
        handler.removeCallbacks(progressTick)
        progressPanel.updateControlIcon(false)
        player.seekTo(if (isLeft) range.lower else range.upper)
    }

    override fun release() {
        // Idempotent: the detach listener and the page may both call it.
        if (released) return
        released = true
        handler.removeCallbacks(progressTick)
        player.release()
    }

    private fun play() {
        // The panel's maximum is the range length, matching the progress the tick reports.
        progressPanel.setMaxProgress(range.upper - range.lower)
        player.seekTo(range.lower)
        player.start()
        progressPanel.updateControlIcon(true)
        // Removed before posting, so repeated play calls leave one tick loop running, not several.
        handler.removeCallbacks(progressTick)
        handler.post(progressTick)
    }
}
