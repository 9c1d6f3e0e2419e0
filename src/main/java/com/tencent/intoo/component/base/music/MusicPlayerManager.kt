package com.tencent.intoo.component.base.music

import android.arch.lifecycle.Lifecycle
import android.os.Handler
import android.os.Looper
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.intooplayer.IInTooMediaPlayer
import com.tencent.intoo.component.base.intooplayer.InTooVideoManager
import com.tencent.intoo.component.base.intooplayer.InTooPlayer
import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import java.lang.ref.WeakReference

/**
 * Audio-only player bound to a Lifecycle. It registers its own observer on construction, and
 * release unregisters it.
 */
class MusicPlayerManager(
        private val lifecycle: Lifecycle)
{

    companion object {
        private const val TAG = "MusicPlayerManager"
    }

    private var lifecycleRef: WeakReference<Lifecycle> = WeakReference(lifecycle)
    private var inTooPlayer: InTooPlayer = InTooPlayer()
    private val uiHandler = Handler(Looper.getMainLooper())
    private var progressUpdateListener: OnProgressUpdateListener? = null
    private var playerListener: OnPlayerListener? = null

    /**
     * 片段的开始位置
     */
    private var startPosition: Long = 0L
    /**
     * 是否循环播放
     */
    private var looping: Boolean = false
    private var lifecycleObserver = MusicPlayerLifeCycle(this)

    private fun initPlayer() {
        inTooPlayer.setVideoDisable()
        inTooPlayer.setOnPreparedListener(preparedListener)
        inTooPlayer.setOnCompleteListener(completionListener)
        inTooPlayer.setOnErrorListener(errorListener)
        inTooPlayer.setOnSeekCompleteListener(seekCompleteListener)
        inTooPlayer.setOnInfoListener(infoListener)
        lifecycleRef.get()?.addObserver(lifecycleObserver)
        InTooVideoManager.init(AppContextHolder.getContext())
    }

    fun prepare(playUrl: String, startPosition: Long, param: VideoPlayParam? = null) {
        LogUtil.i(TAG, "prepare playUrl: $playUrl, startPosition: $startPosition")
        // Kept until this overload is called again. The two-argument prepare leaves it unchanged,
        // so an earlier clip start still applies.
        this.startPosition = startPosition
        prepare(playUrl, param)
    }

    fun prepare(playUrl: String, param: VideoPlayParam?) {
        LogUtil.i(TAG, "prepare playUrl: $playUrl")
        val url = InTooVideoManager.getInstance().getUrl(playUrl)
        // An IllegalStateException here is logged and swallowed, so neither a prepared nor an
        // error callback follows.
        try {
            inTooPlayer.setDataSource(url, param)
            inTooPlayer.prepareAsync()
        } catch (e: IllegalStateException) {
            LogUtil.i(TAG, "prepare exception. ", e)
        }
    }

    fun start() {
        LogUtil.i(TAG, "start")
        // Polling starts before the player call, so it keeps running even if start throws.
        startUpdateProgress()
        try {
            inTooPlayer.start()
        } catch (e: IllegalStateException) {
            LogUtil.i(TAG, "start exception. ", e)
        }
    }

    fun pause() {
        LogUtil.i(TAG, "pause")
        stopUpdateProgress()
        try {
            inTooPlayer.pause()
        } catch (e: IllegalStateException) {
            LogUtil.i(TAG, "pause exception. ", e)
        }
    }

    fun stop() {
        LogUtil.i(TAG, "stop")
        stopUpdateProgress()
        try {
            inTooPlayer.stop()
        } catch (e: IllegalStateException) {
            LogUtil.i(TAG, "stop exception. ", e)
        }
    }

    fun release() {
        LogUtil.i(TAG, "release")
        // Clearing the listener ends the progress loop on its next tick, because the runnable
        // reposts only while a listener is set.
        progressUpdateListener = null

        try {
            lifecycleRef.get()?.removeObserver(lifecycleObserver)
            inTooPlayer.release()
        } catch (e: Exception) {
            LogUtil.i(TAG, "release exception. ", e)
        }
    }

    fun seekTo(millionSec: Long) {
        LogUtil.i(TAG, "seekTo : $millionSec")
        inTooPlayer.seekTo(millionSec)
    }

    fun setLooping(looping: Boolean) {
        LogUtil.i(TAG, "setLooping : $looping")
        this.looping = looping
    }

    fun setProgressUpdateListener(progressUpdateListener: OnProgressUpdateListener?) {
        this.progressUpdateListener = progressUpdateListener
        // Polling starts even if playback is paused. A null listener posts nothing.
        startUpdateProgress()
    }

    fun setPlayerListener(listener: OnPlayerListener) {
        this.playerListener = listener
    }

    private fun tryClippingStart() {
        // Seeks only when 0 < start < duration. For example, start 5000 with duration 3000 skips
        // the seek, and playback goes on from the player's current position.
        val isClippingStart: Boolean = startPosition > 0 && startPosition < inTooPlayer.duration
        LogUtil.i(TAG, "tryClippingStart : $isClippingStart")
        if (isClippingStart) {
            LogUtil.i(TAG, "tryClippingStart, seekTo startPosition: $startPosition")
            seekTo(startPosition)
        }
    }

    private fun startUpdateProgress() {
        if (progressUpdateListener != null) {
            val progressRunnable = object : Runnable {
                override fun run() {
                    progressUpdateListener?.let {
                        it.onProgressUpdate(inTooPlayer.currentPosition, inTooPlayer.duration)
                        // Reposts every 100 ms, about ten updates per second.
                        uiHandler.postDelayed(this, 100)
                    }
                }
            }
            // Clears any earlier loop so only one runnable polls. This handler carries nothing
            // else.
            uiHandler.removeCallbacksAndMessages(null)
            uiHandler.post(progressRunnable)
        }
    }

    private fun stopUpdateProgress() {
        uiHandler.removeCallbacksAndMessages(null)
    }

    private val preparedListener = object : IInTooMediaPlayer.OnPreparedListener {
        override fun onPrepared(player: InTooPlayer) {
            LogUtil.i(TAG, "onPrepared. duration: ${inTooPlayer.duration}")
            // Async preparation can finish after release. Starting then would act on a released
            // player.
            if (inTooPlayer.hasPlayerReleased()) {
                LogUtil.i(TAG, "onPrepared, InTooPlayer has released.")
                return
            }

            start()
            tryClippingStart()
            playerListener?.onPrepared(inTooPlayer)
        }
    }

    private val completionListener = object : IInTooMediaPlayer.OnCompletionListener {
        override fun onCompletion(player: InTooPlayer) {
            LogUtil.i(TAG, "onCompletion. should Looping: $looping")
            // Pausing also stops progress polling before listeners hear of the completion.
            pause()
            playerListener?.onCompletion(inTooPlayer)

            if (looping) {
                // On replay, the seek to the clip start comes before start, matching the order
                // used after prepare.
                tryClippingStart()
                start()
                playerListener?.onReplay(inTooPlayer)
            }
        }
    }

    private val errorListener = object : IInTooMediaPlayer.OnErrorListener {
        override fun onError(player: InTooPlayer, what: Int, extra: Int): Boolean {
            LogUtil.i(TAG, "OnErrorListener what: $what, extra: $extra")
            playerListener?.onError(inTooPlayer, what, extra)
            return false
        }
    }

    private val seekCompleteListener = object : IInTooMediaPlayer.OnSeekCompleteListener {
        override fun onSeekComplete(player: InTooPlayer) {
            LogUtil.i(TAG, "OnSeekCompleteListener.")
            playerListener?.onSeekComplete(inTooPlayer)
        }
    }

    private val infoListener = object : IInTooMediaPlayer.OnInfoListener {
        override fun onInfo(player: InTooPlayer, what: Int, extra: Int): Boolean {
            LogUtil.i(TAG, "OnInfoListener what: $what, extra: $extra")
            playerListener?.onInfo(inTooPlayer, what, extra)
            return false
        }
    }

    // Runs after the listeners above are initialized.
    init {
        // Placed above the listener properties, this would register null listeners.
        initPlayer()
    }

    interface OnProgressUpdateListener {
        fun onProgressUpdate(current: Long, total: Long)
    }

}
