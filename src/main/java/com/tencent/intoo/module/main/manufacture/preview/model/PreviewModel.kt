package com.tencent.intoo.module.main.manufacture.preview.model

import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import android.support.annotation.UiThread
import android.view.Surface
import android.widget.SeekBar
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SeekParameters
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.tencent.component.thread.ThreadPool
import com.tencent.component.thread.ThreadExecutor
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.manufacture.model.PrepareState
import com.tencent.intoo.module.main.manufacture.preview.EnumPreviewType
import com.tencent.intoo.module.main.manufacture.preview.PreviewActivity
import com.tencent.intoo.module.main.manufacture.preview.PreviewUIObserver
import com.tencent.intoo.module.main.manufacture.preview.PreviewUIOperator
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import java.io.File
import java.io.IOException

private const val TAG = "PreviewModel"

class PreviewModel(private val activity: PreviewActivity,
                    val dirData: ArrayList<MediaFileData>,
                    var currentFile: MediaFileData,
                    previewType: Int,
                    selectIndex: Int,
                    previewsSelectedCount: Int,
                    currentDir: DirData?,
                    fromPage: String,
                    parcelableTopic: ParcelableJceStruct?) : Player.EventListener, AnalyticsListener, PreviewUIObserver {

    private var mIsSeekBarDraging = false

    private var mExoPlayer: SimpleExoPlayer? = null
    private var mUIOperator: PreviewUIOperator? = null
    private var mPlayerErrorCode: Int? = null

    // 播放结束后置位：下次点击从头开始，且 seek 完成后不自动播放
    @Volatile
    private var mResetSeekFlag = false
    private val mPlayerState: PreviousPlayState = PreviousPlayState()
    private val mMode: IPreviewOperator

    private var mVideoAngle = 0

    private var mVideoWidth = 0
    private var mVideoHeight = 0

    /**
     * previewType must be the ordinal of one of the four handled EnumPreviewType values. Any other
     * value throws, so mMode is always assigned.
     */
    init {
        when (previewType) {
            EnumPreviewType.Gallery.ordinal -> {
                mMode = GalleryPreviewOperator(selectIndex, previewsSelectedCount, currentDir, this, activity, fromPage)
            }
            EnumPreviewType.Pic.ordinal -> {
                mMode = PicPreviewOperator(selectIndex, currentDir, activity)
            }
            EnumPreviewType.FixedTopic.ordinal -> {
                mMode = FixedTopicPreviewOperator(selectIndex, currentDir, this, activity, fromPage, parcelableTopic)
            }
            EnumPreviewType.CustomTopic.ordinal -> {
                mMode = CustomTopicPreviewOperator(selectIndex, currentDir, this, activity, fromPage, parcelableTopic)
            }
            else -> throw IllegalArgumentException("unknown preview type[$previewType]")
        }
    }

    fun init(operator: PreviewUIOperator) {
        // The pager is positioned only if currentFile is present in dirData. The operator is
        // stored after that call, so callbacks made during it still see no operator.
        val indexOf = dirData.indexOf(currentFile)
        if (indexOf >= 0) {
            operator.firstEnterPreviewPager(indexOf)
        }
        mUIOperator = operator
    }

    override fun onBackPressed() {
        activity.finish()
    }

    override fun onPause() {
        LogUtil.i(TAG, "onPause() >>> ")
        processVideoPause()
    }

    override fun processVideoPause() {
        // The play state is remembered before pausing, so processVideoResume can restore it.
        mPlayerState.updateState(mExoPlayer?.playWhenReady ?: false)
        pauseVideo()
    }

    override fun onResume() {
        LogUtil.i(TAG, "onResume() >>> ")
        processVideoResume()
    }

    override fun processVideoResume() {
        mPlayerState.resumePlayState()
    }

    override fun onDestroy() {
        LogUtil.i(TAG, "onActivityDestroy() >>> ")
        mExoPlayer?.release()
        mUIOperator?.onDestroy()
    }

    @UiThread
    override fun onSelectBtnClick() {
        if (!currentFile.isFileExists()) {
            LogUtil.w(TAG, "onSelectBtnClick() >>> file don't exists[${currentFile.path}]")
            ToastUtil.show(R.string.file_not_exists)
            return
        }

        if (mMode.isSelectQueueFull()) {
            return
        }
        if (mMode.isVideoDurationInvalid(currentFile)) {
            return
        }
        mMode.selectFile(currentFile)
    }

    @UiThread
    override fun onPlayStateRegionClick() {
        if (mPlayerErrorCode != null) {
            LogUtil.e(TAG, "onPlayStateRegionClick() >>> Player Error[$mPlayerErrorCode]")
            return
        }
        val exoPlayer = mExoPlayer
        if (exoPlayer != null) {
            // After completion, a tap only seeks to the start. Because mResetSeekFlag is cleared
            // here, onSeekProcessed sees it false and restores the last remembered play state.
            if (mResetSeekFlag) {
                mResetSeekFlag = false
                exoPlayer.seekTo(0)
            } else {
                if (exoPlayer.playWhenReady) {
                    exoPlayer.playWhenReady = false
                    mUIOperator?.updatePlayerState(false)
                } else {
                    exoPlayer.playWhenReady = true
                    mUIOperator?.updatePlayerState(true)
                }
            }
        }
    }

    @UiThread
    override fun onSeekBarProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (mPlayerErrorCode != null) {
            LogUtil.e(TAG, "onSeekBarProgressChanged() >>> Player Error[$mPlayerErrorCode]")
            return
        }
        val exoPlayer = mExoPlayer
        if (exoPlayer != null) {
            // The fraction of the bar is scaled by the player's duration. For example, progress
            // 250 of max 1000 on a 40000 ms clip gives 10000 ms. Before the duration is known it
            // is not positive, so nowTime and totalTime fail the > 0 checks and nothing is shown.
            val nowTime = (progress / seekBar.max.toFloat() * exoPlayer.duration).toInt()
            val totalTime = exoPlayer.duration.toInt()
            if (fromUser) {
                mResetSeekFlag = false
                if (nowTime > 0 && totalTime > 0) {
                    runOnUiThread {
                        mUIOperator?.apply {
                            updatePlayTime(nowTime, totalTime)
                            updateSeekBarProgress(nowTime, totalTime)
                        }
                    }
                }
            } else {
                // A non-user change that reaches the end is treated as playback completion. The
                // player is stopped, the ended state is replayed through onPlayerStateChanged, and
                // the next tap on the play region restarts from 0.
                if (nowTime >= totalTime) {
                    LogUtil.w(TAG, "onSeekBarProgressChanged() >>> nowTime[$nowTime] over totalTime[$totalTime], force pause")
                    exoPlayer.playWhenReady = false
                    onPlayerStateChanged(false, Player.STATE_ENDED)
                    mResetSeekFlag = true
                }
            }
        }
    }

    @UiThread
    override fun onSeekBarStartTrackingTouch(seekBar: SeekBar) {
        if (mPlayerErrorCode != null) {
            LogUtil.e(TAG, "onSeekBarStartTrackingTouch() >>> Player Error[$mPlayerErrorCode]")
            return
        }
        LogUtil.d(TAG, "onSeekBarStartTrackingTouch() >>> ")
        mIsSeekBarDraging = true
        mExoPlayer?.run {
            // The pre-drag state is saved so that onSeekProcessed, after the drag seek, resumes
            // only if playback was running.
            mPlayerState.updateState(playWhenReady)
            if (playWhenReady) {
                playWhenReady = false
                mUIOperator?.updatePlayerState(false)
            }
        }
    }

    @UiThread
    override fun onSeekBarStopTrackingTouch(seekBar: SeekBar) {
        if (mPlayerErrorCode != null) {
            LogUtil.e(TAG, "onSeekBarStopTrackingTouch() >>> Player Error[$mPlayerErrorCode]")
            return
        }
        mExoPlayer?.run {
            // Only a drag that onSeekBarStartTrackingTouch began, and that did not bail out on an
            // error, leads to a seek. The flag is cleared after the seek so that updateProgress
            // resumes refreshing the bar.
            if (!mIsSeekBarDraging) {
                return
            }
            val progress = seekBar.progress / seekBar.max.toFloat() * duration
            LogUtil.d(TAG, "onSeekBarStopTrackingTouch(): [$progress] ")
            val seekPosition = progress.toLong()
            seekTo(seekPosition)
            mIsSeekBarDraging = false
            mUIOperator?.startLoadingAnimation()
        }
    }

    override fun setSurface(surface: Surface) {
        mExoPlayer?.videoComponent?.setVideoSurface(surface)
    }

    override fun updateSurface(surface: Surface) {
        mExoPlayer?.run {
            updateProgress(currentPosition.toInt())
        }
    }

    private fun updateProgress(curPosition: Int) {
        val exoPlayer = mExoPlayer
        if (exoPlayer != null) {
            // While the user drags, position updates are dropped so the thumb stays where the
            // finger puts it.
            if (mIsSeekBarDraging) {
                return
            }
            val totalTime = exoPlayer.duration.toInt()
            if (totalTime > 0 && curPosition >= 0) {
                runOnUiThread {
                    mUIOperator?.also {
                        it.updatePlayTime(curPosition, totalTime)
                        it.updateSeekBarProgress(curPosition, totalTime)
                    }
                }
            }
        }
    }

    override fun prepareVideo(): Boolean {
        // Preparing is skipped until updateCurrentFile marks the state un-prepared again. Repeated
        // calls for the same page keep the existing player.
        if (mPlayerState.isPrepared()) {
            LogUtil.i(TAG, "prepareVideo() >>> already prepared")
            return true
        }

        // The error state is cleared so controls work again for the new file. errorVideo sets it
        // and blocks every playback command until the next prepare.
        mPlayerErrorCode = null

        // The old player is captured before mExoPlayer is replaced and is released on a worker
        // thread. mExoPlayer still refers to it until a new player is stored further down, and it
        // is never cleared on the failure paths.
        val player = mExoPlayer
        LogUtil.d(TAG, "prepareVideo() >>> post Player.release[${player?.hashCode()}]")
        ThreadExecutor.getInstance().submit(ThreadPool.Job<Unit> {
            player?.release()
            LogUtil.d(TAG, "prepareVideo() >>> do Player.release[${player?.hashCode()}]")
        })

        if (!currentFile.isFileExists()) {
            LogUtil.w(TAG, "prepareVideo() >>> file don't exists[${currentFile.path}]")
            ToastUtil.show(R.string.file_not_exists)
            mPlayerState.onPrepareError()
            return false
        }

        // Rotation and size are read with MediaExtractor before the player exists, so the surface
        // can be sized early. Failure to read the file counts as a prepare error.
        try {
            parseVideoInfo()
        } catch (e: IOException) {
            LogUtil.e(TAG, "prepareVideo() >>> IOException while parse video angle[$e]")
            mPlayerState.onPrepareError()
            return false
        } catch (e: IllegalArgumentException) {
            LogUtil.e(TAG, "prepareVideo() >>> IllegalArgumentException while parse video angle[$e]")
            mPlayerState.onPrepareError()
            return false
        }
        LogUtil.d(TAG, "prepareVideo() >>> parsed videoAngle[$mVideoAngle]")

        val exoPlayer = ExoPlayerFactory.newSimpleInstance(activity).apply {
            a(this@PreviewModel)
            addListener(this@PreviewModel)
            setSeekParameters(SeekParameters.LO)
            repeatMode = Player.REPEAT_MODE_OFF
        }

        try {
            val extractorFactory = DefaultExtractorsFactory().bZ(1)
            val mediaSource = ExtractorMediaSource.Factory(DefaultDataSourceFactory(activity, "mediaPlayerSample"))
                    .setExtractorsFactory(extractorFactory)
                    .createMediaSource(Uri.fromFile(File(currentFile.path)))

            exoPlayer.prepare(mediaSource)
        } catch (e: Throwable) {
            LogUtil.e(TAG, "prepareVideo() >>> Throwable while prepare media source:$e")
            mPlayerState.onPrepareError()
            return false
        }

        // mExoPlayer is assigned only after prepare succeeds. If creation or preparation throws,
        // the field keeps referring to the previous player.
        mExoPlayer = exoPlayer
        LogUtil.i(TAG, "prepareVideo() >>> prepare video source success")
        runOnUiThread { mUIOperator?.startLoadingAnimation() }
        mPlayerState.onPrepared()
        return true
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime?, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        runOnUiThread {
            mUIOperator?.stopLoadingAnimation()
            mExoPlayer?.run {
                mUIOperator?.also {
                    // The surface is resized only for a positive size that differs from the size
                    // already parsed by parseVideoInfo. This avoids a redundant layout pass.
                    if (width > 0 && height > 0 && (mVideoWidth != width || mVideoHeight != height)) {
                        mVideoWidth = width
                        mVideoHeight = height
                        updateSurfaceSize()
                    }
                    it.updatePlayTime(0, duration.toInt())
                }
                LogUtil.d(TAG, "IInTooMediaPlayer.onPrepared() >>> totalTime[$duration] videoWidth[$width] height[$height]")
                // Playback starts only when the remembered state says it was playing. The default
                // is true, so a freshly opened page autoplays.
                playWhenReady = mPlayerState.isPlaying()
            }
        }
    }

    /**
     * The player is released and touch is disabled. mPlayerErrorCode stays set until prepareVideo
     * runs again.
     */
    override fun errorVideo(errorCode: Int, errorMsg: String?) {
        LogUtil.e(TAG, "errorVideo() >>> errorCode[$errorCode] errorMsg[$errorMsg]")
        mPlayerErrorCode = errorCode
        ToastUtil.show(AppContextHolder.context.getString(R.string.fail_to_load_video) + ":[$errorCode] [$errorMsg]")
        mExoPlayer?.release()
        runOnUiThread {
            mUIOperator?.also {
                it.updatePlayerState(false)
                it.stopLoadingAnimation()
                it.setEnableTouch(false)
            }
        }
    }

    private fun resetVideoInfo() {
        mVideoAngle = 0
        mVideoWidth = 0
        mVideoHeight = 0
    }

    @Throws(IOException::class, IllegalArgumentException::class)
    private fun parseVideoInfo() {
        resetVideoInfo()

        val retriever = MediaExtractor()
        LogUtil.d(TAG, "parseVideoInfo() >>> data.path[${currentFile.path}]")
        retriever.setDataSource(currentFile.path)

        val trackCount = retriever.trackCount
        if (trackCount <= 0) {
            LogUtil.w(TAG, "parseVideoInfo() >>> no track")
            return
        }
        for (i in 0 until trackCount) {
            val format = retriever.getTrackFormat(i)
            val mime = format.getString(MediaFormat.KEY_MIME)
            // Only the first video track is read, and the loop breaks after it. Audio-only files
            // leave the angle and size at 0, so updateSurfaceSize does nothing.
            if (mime != null && mime.startsWith("video/")) {
                if (format.containsKey("rotation-degrees")) {
                    mVideoAngle = format.getInteger("rotation-degrees")
                    LogUtil.i(TAG, "parseVideoInfo() >>> find rotation-degrees[$mVideoAngle]")
                }
                if (format.containsKey(MediaFormat.KEY_WIDTH) && format.containsKey(MediaFormat.KEY_HEIGHT)) {
                    mVideoWidth = format.getInteger(MediaFormat.KEY_WIDTH)
                    mVideoHeight = format.getInteger(MediaFormat.KEY_HEIGHT)
                    LogUtil.i(TAG, "parseVideoInfo() >>> find video.size[$mVideoWidth * $mVideoHeight]")
                    updateSurfaceSize()
                }
                break
            }
        }
        // If trackCount is 0 the method returns before this line, so the extractor is not released
        // on that path. An exception thrown earlier also skips this line.
        retriever.release()
    }

    private fun updateSurfaceSize() {
        runOnUiThread {
            if (mVideoWidth > 0 && mVideoHeight > 0) {
                LogUtil.d(TAG, "updateSurfaceSize() >>> video.size[$mVideoWidth * $mVideoHeight] angle[$mVideoAngle]")
                // The parsed angle is logged but not passed on; 0 is always given as the rotation.
                mUIOperator?.onVideoPrepared(mVideoWidth, mVideoHeight, 0)
            }
        }
    }

    override fun dirFileCount(): Int = dirData.size

    override fun getFileByIndex(index: Int): MediaFileData? {
        return dirData.getOrNull(index)
    }

    /**
     * The index must be inside dirData, otherwise IllegalArgumentException is thrown. The state is
     * reset first so the next prepareVideo builds a new player.
     */
    override fun updateCurrentFile(index: Int): MediaFileData {
        val mediaFileData = getFileByIndex(index)
        if (mediaFileData != null) {
            mPlayerState.onUnPrepared()
            currentFile = mediaFileData
            return mediaFileData
        }
        throw IllegalArgumentException("invalid index[$index] in dirData.size[${dirFileCount()}]")
    }

    override fun isCurrentPageVideo(): Boolean {
        return currentFile.isVideo
    }

    override fun pauseVideo() {
        if (mPlayerErrorCode != null) {
            LogUtil.e(TAG, "pauseVideo() >>> Player Error[$mPlayerErrorCode]")
            return
        }
        mExoPlayer?.run {
            if (playWhenReady) {
                playWhenReady = false
            }
        }
        runOnUiThread { mUIOperator?.updatePlayerState(false) }
    }

    override fun resumeVideo() {
        if (mPlayerErrorCode != null) {
            LogUtil.e(TAG, "resumeVideo() >>> Player Error[$mPlayerErrorCode]")
            return
        }
        mExoPlayer?.run {
            if (!playWhenReady) {
                playWhenReady = true
            }
        }
        runOnUiThread {
            mUIOperator?.updatePlayerState(true)
        }
    }

    override fun stopVideo() {
        LogUtil.d(TAG, "stopVideo() >>> try")
        mExoPlayer?.run {
            if (playWhenReady) {
                playWhenReady = false
            }

            LogUtil.d(TAG, "stopVideo() >>> post Player.release[${hashCode()}]")
            // The player is released off the calling thread. mExoPlayer keeps pointing at it
            // afterwards, and only prepareVideo replaces it.
            ThreadExecutor.getInstance().submit(ThreadPool.Job<Unit> {
                release()
                LogUtil.d(TAG, "stopVideo() >>> do Player.release[${hashCode()}]")
            })
            LogUtil.d(TAG, "stopVideo() >>> done")
        }
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime?, error: ExoPlaybackException?) {
        LogUtil.e(TAG, "Player.EventListener.onPlayerError() >>> eventTime[$eventTime] error[$error]")
        // If the error is absent, -10086 stands in for its type.
        errorVideo(error?.type ?: -10086, error?.toString())
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        LogUtil.d(TAG, "onPlayerStateChanged() >>> playbackState[$playbackState]")
        if (Player.STATE_ENDED == playbackState) {
            LogUtil.i(TAG, "Player.EventListener.onPlayerStateChanged() >>> play complete")
            mResetSeekFlag = true
            runOnUiThread {
                mUIOperator?.run {
                    updatePlayerState(false)
                    mExoPlayer?.apply {
                        updatePlayTime(duration.toInt(), duration.toInt())
                    }
                }
            }
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (!isLoading) {
            mUIOperator?.stopLoadingAnimation()
        }
    }

    override fun onSeekProcessed() {
        LogUtil.d(TAG, "Player.EventListener.onSeekProcessed() >>> ")
        runOnUiThread {
            mUIOperator?.stopLoadingAnimation()
        }
        // When the seek was not a restart-after-end, the state saved before pause or drag is
        // restored. A restart seek leaves the player paused.
        if (mResetSeekFlag) {
            LogUtil.d(TAG, "onSeekComplete() >>> mResetSeekFlag, don't play automatically")
            mResetSeekFlag = false
        } else {
            mPlayerState.resumePlayState()
        }
    }

    override fun getType(): EnumPreviewType = mMode.getType()

    override fun isDestroyed(): Boolean = activity.isDestroyed

    /**
     * This class tracks whether playback should run when control returns, and whether the current
     * file is prepared. It starts as playing and un-prepared.
     */
    inner class PreviousPlayState(private var isPlay: Boolean = true,
                                  private var prepareState: PrepareState = PrepareState.UN_PREPARED) {
        private val TAG = "PreviousPlayState"

        fun isPrepared(): Boolean = prepareState == PrepareState.PREPARED

        fun isPlaying(): Boolean = isPlay

        fun onUnPrepared() {
            prepareState = PrepareState.UN_PREPARED
        }

        fun onPrepared() {
            prepareState = PrepareState.PREPARED
        }

        fun onPrepareError() {
            prepareState = PrepareState.ERROR
        }

        fun updateState(isPlay: Boolean) {
            LogUtil.d(TAG, "updateState() >>> isPlay[$isPlay]")
            this.isPlay = isPlay
        }

        /**
         * The remembered state is replayed through resumeVideo or pauseVideo. Both do nothing
         * while a player error is set.
         */
        fun resumePlayState() {
            LogUtil.d(TAG, "resumePlayState() >>> last isPlay state[$isPlay]")
            if (isPlay) {
                this@PreviewModel.resumeVideo()
            } else {
                this@PreviewModel.pauseVideo()
            }
        }
    }
}
