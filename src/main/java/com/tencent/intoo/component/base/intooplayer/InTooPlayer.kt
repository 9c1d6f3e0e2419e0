package com.tencent.intoo.component.base.intooplayer

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.os.Message
import android.view.Surface
import com.tencent.base.AppContext
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.intooplayer.report.InTooPlayerTracker
import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam
import com.tencent.intoo.component.base.intooplayer.statemachine.PState
import com.tencent.intoo.component.base.intooplayer.statemachine.StateMachine
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import java.io.IOException
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class InTooPlayer {
    val CMD_IDLE = 0
    val CMD_PREPARING = 1
    val CMD_PREPARED = 2
    val CMD_START = 3
    val CMD_PAUSE = 4
    val CMD_STOP = 5
    val CMD_COMPLETE = 6
    val CMD_SEEK = 7
    val CMD_ERROR = 8
    val CMD_RELEASE = 9
    val CMD_PREPARING_PAUSED = 20
    val CMD_CHECK_SURFACE = 21
    val CMD_SEEK_COMPLETE = 22

    /**
     * Only queues the request. The native player starts later, once it is prepared and a surface
     * is set or video is disabled.
     */
    fun start() {
        this.isPaused = false
        this.sendMessageCmdToSM(this.CMD_START)
    }

    private fun realStart() {
        if (this.mHasReleased)
            return

        LogUtil.i(TAG, "realStart $this")
        this.isPaused = false
        this.mIJKPlayer?.apply {
            // The isPlaying check only affects logging; start() is called either way.
            if (!isPlaying()) {
                LogUtil.i(TAG, "realStart start()")
            }
            start()
            mPlayerReporter.transformState(3)

            // Focus is requested on every start. Losing focus calls pause() through
            // mAudioFocusedChangeListener.
            AudioFocusManager.requestAudioFocus(AppContextHolder.getContext(), mAudioFocusedChangeListener)

            mOnStartListener?.onStart(this@InTooPlayer)
        }
    }

    /**
     * 未暂停时通过 seekTo 重新播放
     * @param millionSec
     */
    fun replay(millionSec: Long) {
        LogUtil.i(TAG, "replay  isPaused:$isPaused")
        // When paused this does nothing, so a paused player is never resumed by replay.
        if (isPaused) return
        seekTo(millionSec)
    }


    /**
     * The player's first frame is on screen; the tracker takes it as the first-frame time.
     */
    fun onFirstFrameReceived() {
        mPlayerReporter.onRenderedFirstFrame()
    }

    fun stop() {
        if (hasPlayerReleased())
            return

        LogUtil.i(TAG, "stop $this")
        this.mIJKPlayer?.stop()
        this.mPlayerReporter.transformState(5)
    }

    fun pause() {
        LogUtil.i(TAG, "pause $this")
        this.isPaused = true
        this.sendMessageCmdToSM(this.CMD_PAUSE)
    }

    private fun realPause() {
        if (this.mHasReleased)
            return

        LogUtil.i(TAG, "realPause $this")
        this.mIJKPlayer?.pause()
        this.mPlayerReporter.transformState(4)
    }


    @Synchronized
    fun release() {
        if (this.mHasReleased) {
            LogUtil.i(TAG, "release player hasReleased")
            return
        }
        LogUtil.i(TAG, "release $this")
        // Set before anything else so that queued state-machine work (realStart, realPause) and
        // every later public call see the player as released and do nothing. sendMessageCmdToSM
        // also checks this flag, so commands sent from here on are dropped.
        this.mHasReleased = true
        this.sendMessageCmdToSM(this.CMD_RELEASE)
        this.mIntooPlayerSM.quit()

        AudioFocusManager.removeListener(this.mAudioFocusedChangeListener)

        this.isPrepared = false
        // Only the external listeners are cleared. The internal ones stay registered until the
        // native player is released below.
        this.resetListeners()

        this.mIJKPlayer?.apply {
            if (this@InTooPlayer.mShouldReport) {
                this@InTooPlayer.mPlayerReporter.transformState(9)
                this@InTooPlayer.mPlayerReporter.endTrack("onRelease")
            }
            // The surface is detached before reset and release, and mSurface keeps its last value.
            setSurface(null)
            reset()
            release()
            this@InTooPlayer.subKey = DEFAULT_SUB_KEY
            LogUtil.i(TAG, " InTooPlayer " + "object: release number " + PlayerRleaseNums-- + ", mShouldReport: " + this@InTooPlayer.mShouldReport + " , class: " + this@InTooPlayer + " ")
        }

        this.mInTooPlayerConfig?.unregisterIntooPlayerReporter(this.mPlayerReporter)

        // From here the getters return their defaults: 0 for positions and sizes, false for
        // isPlaying, null for dataSource.
        this.mIJKPlayer = null
    }

    private fun setVideoDecodeMode(mode: Int) {
        if (this.hasPlayerReleased())
            return

        this.mIJKPlayer?.setVideoDecodeMode(mode)
    }

    @Synchronized
    fun seekTo(msec: Long) {
        if (this.hasPlayerReleased())
            return

        LogUtil.i(TAG, "seekTo : $msec $this")
        this.sendMessageCmdToSM(this.CMD_SEEK)
        this.isPaused = false

        this.mIJKPlayer?.seekTo(msec)
        this.mPlayerReporter.transformState(7)
    }

    @Synchronized
    fun setPreciseSeek() {
        mIJKPlayer?.let {
            if (!hasPlayerReleased()) {
                LogUtil.i(TAG, "setPreciseSeek  $this")
                it.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable_save_key_frame", 1)
                it.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1)
                return
            }
        }
        LogUtil.i(TAG, "setPreciseSeek failed, mIJKPlayer is null, or HasReleased: ${hasPlayerReleased()}")
    }

    @Synchronized
    fun setVolume(leftVolume: Float, rightVolume: Float) {
        if (this.hasPlayerReleased())
            return

        this.mIJKPlayer?.setVolume(leftVolume, rightVolume)
    }


    val currentPosition: Long
        get() = this.mIJKPlayer?.getCurrentPosition() ?: DEFAULT_POSTION

    val duration: Long
        get() = this.mIJKPlayer?.getDuration() ?: DEFAULT_POSTION

    val videoWidth: Int
        get() = this.mIJKPlayer?.getVideoWidth() ?: 0

    val videoHeight: Int
        get() = this.mIJKPlayer?.getVideoHeight() ?: 0

    private val systemVolume: Float
        get() {
            val audio: AudioManager? = AppContext.getContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            return audio?.getStreamVolume(AudioManager.STREAM_MUSIC)?.toFloat() ?: 0f
        }

    var soundMute = false
        private set

    @Synchronized
    fun setSoundState(isMute: Boolean) {
        // This is a no-op when the state is unchanged. soundMute starts false, so a first call
        // with false changes nothing.
        if (soundMute == isMute)
            return

        if (isMute) {
            setVolume(0f, 0f)
        } else {
            // The music stream's volume index is used, falling back to 1 when that index is 0, so
            // unmuting never passes 0 to setVolume.
            var nVolume = systemVolume
            if (nVolume == 0f) {
                nVolume = 1f
            }
            setVolume(nVolume, nVolume)
        }
        // The flag is updated even after release, when setVolume did nothing.
        soundMute = isMute
    }

    @Synchronized
    fun setVideoDisable() {
        if (this.hasPlayerReleased())
            return

        LogUtil.i(TAG, "setVideoDisable")
        // Lets canStartPlay succeed without a surface.
        this.mVideoDisable = true
        this.mIJKPlayer?.setVideoDisable()
    }

    protected fun finalize() {
        LogUtil.i(TAG, " InTooPlayer " + "object: PlayerNums " + PlayerNums-- + " InTooPlayer finalize " + this.toString())
    }

    @Synchronized
    fun setLooping(looping: Boolean) {
        if (this.hasPlayerReleased())
            return

        this.mIJKPlayer?.setLooping(looping)
    }

    @Synchronized fun setDataSource(uri: String?, param: VideoPlayParam?) {
        if (this.hasPlayerReleased())
            return

        this.mIJKPlayer?.run {
            try {
                LogUtil.i(TAG, "setDataSource mHasReleased=$mHasReleased , isPrepared =$isPrepared, $this ")
                // The data source is set only before preparation. Reporting starts only after
                // setDataSource succeeds; listed failures are logged and swallowed.
                if (!mHasReleased && !isPrepared) {
                    setDataSource(uri)
                    doReport(param)
                }
            } catch (e: IOException) {
                LogUtil.i(TAG, "setDataSource IOException: $e")
            } catch (e: IllegalArgumentException) {
                LogUtil.i(TAG, "setDataSource IllegalArgumentException: $e")
            } catch (e: SecurityException) {
                LogUtil.i(TAG, "setDataSource SecurityException: $e")
            } catch (e: IllegalStateException) {
                LogUtil.i(TAG, "setDataSource IllegalStateException: $e")
            }
        }
    }

    // 没有上报参数时不做上报
    private fun doReport(param: VideoPlayParam?) {
        // Without a parameter, reporting is off. release() then skips the final release state and
        // endTrack too.
        if (param == null) {
            mShouldReport = false
            return
        }
        mShouldReport = true
        mPlayerReporter.transformState(1)
        mPlayerReporter.beginTrack(param)
    }


    private var isSurfaceViewReady = false

    fun setSurface(surface:Surface?) {
        if (!this.mHasReleased) {
            this.mIJKPlayer?.run {
                this@InTooPlayer.mSurface = surface
                this.setSurface(surface)
            }
        }
        // Marked ready even when the surface is null or the player is released. CMD_CHECK_SURFACE
        // lets a waiting StartedState begin playback.
        isSurfaceViewReady = true
        LogUtil.i(TAG, "set surface isSurfaceViewReady = $isSurfaceViewReady ")
        sendMessageCmdToSM(CMD_CHECK_SURFACE)
    }


    val isPlaying: Boolean
        get() = this.mIJKPlayer?.isPlaying() ?: false

    val dataSource: String? get() = mIJKPlayer?.getDataSource()

    private fun initOnPreparedListener() {
        // isPrepared is set before the external listener runs, so that listener already sees the
        // player as prepared. CMD_PREPARED is sent after it returns.
        mOnPreparedListener = IMediaPlayer.OnPreparedListener {
            isPrepared = true
            mPlayerReporter.transformState(2)

            AudioFocusManager.requestAudioFocus(AppContextHolder.getContext(), mAudioFocusedChangeListener)

            mOutOnPreparedListener?.run {
                this.onPrepared(this@InTooPlayer)
            }
            sendMessageCmdToSM(this.CMD_PREPARED)
        }

        mIJKPlayer?.setOnPreparedListener(mOnPreparedListener)
    }

    fun setOnPreparedListener(listener: IInTooMediaPlayer.OnPreparedListener?) {
        mOutOnPreparedListener = listener
    }

    private fun initOnBufferingUpdateListener() {
        mOnBufferingUpdateListener = IMediaPlayer.OnBufferingUpdateListener { mp, percent ->
            mOutOnBufferingUpdateListener?.run {
                this.onBufferingUpdate(this@InTooPlayer, percent)
            }
        }
        mIJKPlayer?.setOnBufferingUpdateListener(mOnBufferingUpdateListener)
    }

    fun setOnBufferingUpdateListener(listener: IInTooMediaPlayer.OnBufferingUpdateListener?) {
        mOutOnBufferingUpdateListener = listener
    }

    fun releaseOnBufferingUpdateListener() {
        mIJKPlayer?.run {
            setOnBufferingUpdateListener(null)
        }
    }

    private fun initOnErrorListener() {
        mOnErrorListener = IMediaPlayer.OnErrorListener { mp, what, extra ->
            mPlayerReporter.transformStateToError(8, what, extra)
            sendMessageCmdToSM(CMD_ERROR)
            // Returns what the external listener decides, or false when none is set.
            mOutOnErrorListener?.onError(this@InTooPlayer, what, extra) ?: false
        }
        mIJKPlayer?.setOnErrorListener(mOnErrorListener)
    }

    fun setOnErrorListener(listener: IInTooMediaPlayer.OnErrorListener?) {
        mOutOnErrorListener = listener
    }

    private fun initOnVideoSizeChangedListener() {
        mOnVideoSizeChangedListener = IMediaPlayer.OnVideoSizeChangedListener { mp, width, height, sar_num, sar_den ->
            mOutOnVideoSizeChangedListener?.onVideoSizeChanged(this@InTooPlayer, width, height, sar_num, sar_den)
        }
        mIJKPlayer?.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener)
    }

    fun setOnVideoSizeChangedListener(listener: IInTooMediaPlayer.OnVideoSizeChangedListener?) {
        mOutOnVideoSizeChangedListener = listener
    }

    private fun initSeekCompleteListener() {
        mOnSeekCompleteListener = IMediaPlayer.OnSeekCompleteListener{ mp ->
            LogUtil.i(TAG, "OnSeekCompleteListener $this")
            sendMessageCmdToSM(this.CMD_SEEK_COMPLETE)
            mOutOnSeekCompleteListener?.onSeekComplete(this@InTooPlayer)
        }
        mIJKPlayer?.setOnSeekCompleteListener(mOnSeekCompleteListener)
    }

    fun setOnSeekCompleteListener(listener: IInTooMediaPlayer.OnSeekCompleteListener?) {
        LogUtil.i(TAG, "setOnSeekCompleteListener")
        mOutOnSeekCompleteListener = listener
    }

    private fun initOnCompleteListener() {
        mOnCompletionListener = IMediaPlayer.OnCompletionListener { mp ->
            LogUtil.i(TAG, "OnCompletionListener $this")
            // Completion sends no command, so the machine stays in StartedState. A later start()
            // call plays again through realStart.
            mPlayerReporter.transformState(6)
            mOutOnCompletionListener?.onCompletion(this@InTooPlayer)
        }
        mIJKPlayer?.setOnCompletionListener(mOnCompletionListener)
    }


    fun setOnCompleteListener(listener: IInTooMediaPlayer.OnCompletionListener?) {
        LogUtil.i(TAG, "setOnCompleteListener:$listener")
        mOutOnCompletionListener = listener
    }

    private fun initOnInfoListener() {
        mOnOnInfoListener = IMediaPlayer.OnInfoListener { mp, what, extra ->
            LogUtil.i(TAG, "OnInfoListener what:$what, extra:$extra $this")
            mPlayerReporter.onReceiveInfo(what)
            mOutOnInfoListener?.onInfo(this@InTooPlayer, what, extra) ?: false
        }
        mIJKPlayer?.setOnInfoListener(mOnOnInfoListener)
    }

    fun setOnInfoListener(listener: IInTooMediaPlayer.OnInfoListener?) {
        mOutOnInfoListener = listener
    }

    private fun initListeners() {
        this.initOnPreparedListener()
        this.initOnBufferingUpdateListener()
        this.initOnErrorListener()
        this.initOnVideoSizeChangedListener()
        this.initSeekCompleteListener()
        this.initOnCompleteListener()
        this.initOnInfoListener()
    }

    fun resetListeners(){
        mOnStartListener = null
        mOutOnPreparedListener = null
        mOutOnBufferingUpdateListener = null
        mOutOnErrorListener = null
        mOutOnVideoSizeChangedListener = null
        mOutOnSeekCompleteListener = null
        mOutOnCompletionListener = null
        mOutOnInfoListener = null
    }

    /**
     * After release every command is dropped, so the machine never sees CMD_RELEASE or later
     * commands.
     */
    private fun sendMessageCmdToSM(cmd: Int) {
        if (hasPlayerReleased()) {
            LogUtil.i(TAG, "player sendMessageCmdToSM mHasReleased = ${this.mHasReleased}")
            return
        }
        LogUtil.i(TAG, "player sendMessageCmdToSM cmd = $cmd  $this")
        this.mIntooPlayerSM.sendMessage(cmd)
    }

    // 该回调只在状态机正常播放逻辑下才会回调
    fun setOnStartListener(onStartListener: IInTooMediaPlayer.OnStartListener) {
        this.mOnStartListener = onStartListener
    }

    private fun canStartPlay(): Boolean {
        return mVideoDisable || isSurfaceViewReady
    }

    @Volatile
    private var mHasReleased: Boolean = false

    fun hasPlayerReleased(): Boolean {
        return mHasReleased
    }


    val surface: Surface?
        get() = mSurface
    private var mOnStartListener: IInTooMediaPlayer.OnStartListener? = null
    var isPrepared: Boolean = false
        private set    //是否已准备好，可以isPlaying等
    var isPaused: Boolean = false
        private set

    // 使用两份监听，一份是播放器自身需要做的，另一份是通知外部的
    private var mOnBufferingUpdateListener: IMediaPlayer.OnBufferingUpdateListener? = null
    private var mOnCompletionListener: IMediaPlayer.OnCompletionListener? = null
    private var mOnErrorListener: IMediaPlayer.OnErrorListener? = null
    private var mOnOnInfoListener: IMediaPlayer.OnInfoListener? = null
    private var mOnPreparedListener: IMediaPlayer.OnPreparedListener? = null
    private var mOnSeekCompleteListener: IMediaPlayer.OnSeekCompleteListener? = null
    private var mOnVideoSizeChangedListener: IMediaPlayer.OnVideoSizeChangedListener? = null

    private var mOutOnPreparedListener: IInTooMediaPlayer.OnPreparedListener? = null
    private var mOutOnBufferingUpdateListener: IInTooMediaPlayer.OnBufferingUpdateListener? = null
    private var mOutOnErrorListener: IInTooMediaPlayer.OnErrorListener? = null
    private var mOutOnVideoSizeChangedListener: IInTooMediaPlayer.OnVideoSizeChangedListener? = null
    private var mOutOnSeekCompleteListener: IInTooMediaPlayer.OnSeekCompleteListener? = null
    private var mOutOnCompletionListener: IInTooMediaPlayer.OnCompletionListener? = null
    private var mOutOnInfoListener: IInTooMediaPlayer.OnInfoListener? = null


    var subKey: String? = DEFAULT_SUB_KEY

    private var mIJKPlayer: IjkMediaPlayer? = IjkMediaPlayer()
    private val mPlayerReporter: InTooPlayerTracker = InTooPlayerTracker(this)
    private var mInTooPlayerConfig: InTooPlayerConfig? = null

    private val mIntooPlayerSM: IntooPlayerSM
    private var mVideoDisable = false
    private var mShouldReport = false


    /**
     * Bound to the Looper of the thread that builds the player. State handlers, and so realStart
     * and realPause, run on that thread through its message queue.
     */
    private inner class IntooPlayerSM(name: String): StateMachine(name, Looper.myLooper()){

        private val mIdleState = IdleState()
        private val mIdlePreparingState = IdlePreparingState()
        private val mPreparingPausedState = PreparingPausedState()
        private val mPreparedState = PreparedState()
        private val mStartedState = StartedState()
        private val mPausedState = PausedState()
        private val mErrorState = ErrorState()
        private val mReleaseState = ReleaseState()
        private val mSeekState = SeekState()


        init {
            this.addState(this.mIdleState)
            this.addState(this.mIdlePreparingState)
            this.addState(this.mPreparingPausedState)
            this.addState(this.mPreparedState)
            this.addState(this.mStartedState)
            this.addState(this.mPausedState)
            this.addState(this.mErrorState)
            this.addState(this.mReleaseState)
            this.addState(this.mSeekState)
            this.setInitialState(this.mIdleState)
        }

        /**
         * This is the fallback for commands whose state's processMessage returns false. The
         * command value picks the target state; for example CMD_PREPARING in IdleState moves to
         * IdlePreparingState.
         */
        override fun unhandledMessage(msg: Message) {
            LogUtil.i(TAG, "unhandledMessage : currentState= " + this.currentState.name + " - msg.what=" + msg.what)

            when (msg.what) {
                this@InTooPlayer.CMD_IDLE -> {
                    this@IntooPlayerSM.stateTransfer(0)
                }

                this@InTooPlayer.CMD_PREPARING -> {
                    this@IntooPlayerSM.stateTransfer(1)
                }

                this@InTooPlayer.CMD_PREPARING_PAUSED -> {
                    this@IntooPlayerSM.stateTransfer(20)
                }

                this@InTooPlayer.CMD_PREPARED -> {
                    this@IntooPlayerSM.stateTransfer(2)
                }

                this@InTooPlayer.CMD_START -> {
                    this@IntooPlayerSM.stateTransfer(3)
                }

                this@InTooPlayer.CMD_PAUSE -> {
                    this@IntooPlayerSM.stateTransfer(4)
                }

                this@InTooPlayer.CMD_RELEASE -> {
                    this@IntooPlayerSM.stateTransfer(9)
                }

                this@InTooPlayer.CMD_ERROR -> {
                    this@IntooPlayerSM.stateTransfer(8)
                }

                // Seeking from PausedState lands here, and SeekState moves to StartedState on
                // CMD_SEEK_COMPLETE. So a seek while paused resumes playback, which matches seekTo
                // clearing isPaused.
                this@InTooPlayer.CMD_SEEK -> {
                    this@IntooPlayerSM.stateTransfer(7)
                }
            }
        }

        /**
         * The numbers match the CMD_ values. Any other value, such as 5 or 6, only logs and leaves
         * the state unchanged.
         */
        private fun stateTransfer(state: Int) {
            LogUtil.i(TAG,"IntooPlayerSM stateTransfer to " + state)

            when (state) {
                0 -> this.transitionTo(this.mIdleState)
                1 -> this.transitionTo(this.mIdlePreparingState)
                2  -> this.transitionTo(this.mPreparedState)
                3-> this.transitionTo(this.mStartedState)
                4 -> this.transitionTo(this.mPausedState)
                7 -> this.transitionTo(this.mSeekState)
                8 -> this.transitionTo(this.mErrorState)
                9 -> this.transitionTo(this.mReleaseState)
                20 -> this.transitionTo(this.mPreparingPausedState)
                else ->{
                    LogUtil.i(TAG,"IntooPlayerSM stateTransfer to " + state + " failed ")
                }
            }

        }


        private inner class IdleState : PState() {
            override fun enter() {
                LogUtil.i(TAG,"Enter to IdleState")
            }

            override fun processMessage(message: Message): Boolean {
                LogUtil.i(TAG,"IdleState.processMessage what= ${message.what}")
                return when (message.what) {
                    // Before preparation, CMD_START is consumed and dropped. It is not deferred,
                    // so start() called before prepareAsync() is lost. CMD_PAUSE is deferred and
                    // handled after the next transition.
                    this@InTooPlayer.CMD_IDLE,
                    this@InTooPlayer.CMD_START->{
                        true
                    }
                    this@InTooPlayer.CMD_PAUSE ->{
                        this@IntooPlayerSM.deferMessage(message)
                        true
                    }
                    else ->{
                        return false
                    }
                }
            }
        }

        private inner class IdlePreparingState: PState() {
            override fun enter() {
                LogUtil.i(TAG,"Enter to IdlePreparingState")
            }

            override fun processMessage(message: Message): Boolean {
                LogUtil.i(TAG,"IdlePreparingState.processMessage what= ${message.what}")

                return when (message.what) {
                    // A start requested while preparing is kept until CMD_PREPARED moves the
                    // machine on.
                    this@InTooPlayer.CMD_START ->{
                        this@IntooPlayerSM.deferMessage(message)
                        true
                    }
                    // A pause while preparing is remembered as a state of its own, so that
                    // CMD_PREPARED leads to PausedState instead of playback.
                    this@InTooPlayer.CMD_PAUSE ->{
                        this@IntooPlayerSM.stateTransfer(20)
                        true
                    }
                    else ->{
                        return false
                    }
                }
            }
        }

        private inner class PreparedState: PState() {

            override fun enter() {
                LogUtil.i(TAG,"Enter to PreparedState")
                // PreparedState is only passed through: entering it moves straight on to
                // StartedState. Playback therefore begins once preparation finishes, unless a
                // pause has already moved the machine to PreparingPausedState.
                this@IntooPlayerSM.stateTransfer(3)
            }

            override fun processMessage(message: Message): Boolean {
                LogUtil.i(TAG,"PreparedState.processMessage what= ${message.what}")
                return when (message.what) {
                    this@InTooPlayer.CMD_START ->{
                        this@IntooPlayerSM.stateTransfer(3)
                        true
                    }
                    this@InTooPlayer.CMD_PAUSE ->{
                        this@IntooPlayerSM.stateTransfer(4)
                        true
                    }
                    else ->{
                        return false
                    }
                }
            }
        }

        private inner class StartedState: PState() {
            override fun enter() {
                LogUtil.i(TAG,"Enter to StartedState  canStartPlay = ${canStartPlay()}")

                // Playback starts only when a surface has been set or video is disabled. Otherwise
                // the machine stays in StartedState until CMD_CHECK_SURFACE arrives from
                // setSurface.
                if (canStartPlay()){
                    this@InTooPlayer.realStart()
                }
            }

            override fun processMessage(message: Message): Boolean {
                LogUtil.i(TAG,"StartedState.processMessage what= ${message.what} , canStartPlay = ${canStartPlay()} ")
                return when (message.what) {
                    this@InTooPlayer.CMD_CHECK_SURFACE,
                    this@InTooPlayer.CMD_START ->{
                        if (canStartPlay()){
                            this@InTooPlayer.realStart()
                        }
                        true
                    }
                    this@InTooPlayer.CMD_PAUSE->{
                        this@IntooPlayerSM.stateTransfer(4)
                        true
                    }
                    else ->{
                        return false
                    }
                }
            }
        }

        private inner class PreparingPausedState: PState() {
            override fun enter() {
                LogUtil.i(TAG,"Enter to PreparingPausedState")
            }

            override fun processMessage(message: Message): Boolean {
                LogUtil.i(TAG,"PreparingPausedState.processMessage what= ${message.what}")
                when (message.what) {
                    this@InTooPlayer.CMD_PREPARED ->{
                        // Preparation finished while paused, so realPause runs instead of
                        // realStart.
                        this@IntooPlayerSM.stateTransfer(4)
                    }
                    this@InTooPlayer.CMD_CHECK_SURFACE,
                    this@InTooPlayer.CMD_PAUSE->{

                    }
                    else ->{
                        // Any other command, such as CMD_START or CMD_SEEK, is kept for later and
                        // the machine returns to IdlePreparingState. There CMD_START is deferred
                        // again until preparation finishes, so a start after a pause still waits
                        // for prepare.
                        this@IntooPlayerSM.deferMessage(message)
                        this@IntooPlayerSM.stateTransfer(1)
                    }
                }
                return true
            }
        }

        private inner class PausedState: PState() {
            override fun enter() {
                LogUtil.i(TAG,"Enter to PausedState")
                this@InTooPlayer.realPause()
            }

            override fun processMessage(message: Message): Boolean {
                LogUtil.i(TAG,"PausedState.processMessage what= ${message.what}")
                return when (message.what) {
                    this@InTooPlayer.CMD_START ->{
                        this@IntooPlayerSM.stateTransfer(3)
                        true
                    }
                    // A seek completing while paused is ignored, so the machine stays paused.
                    this@InTooPlayer.CMD_SEEK_COMPLETE,
                    this@InTooPlayer.CMD_PAUSE->{
                        true
                    }
                    else ->{
                        return false
                    }
                }
            }
        }

        private inner class SeekState: PState() {
            @Synchronized
            override fun enter() {
                LogUtil.i(TAG,"Enter to SeekState")
            }

            override fun processMessage(message: Message): Boolean {
                LogUtil.i(TAG,"SeekState.processMessage what= ${message.what}")
                return when (message.what) {
                    this@InTooPlayer.CMD_SEEK_COMPLETE -> {
                        this@IntooPlayerSM.stateTransfer(3)
                        true
                    }
                    this@InTooPlayer.CMD_PAUSE -> {
                        // A pause during a seek is held until the seek completes. It is then
                        // handled in StartedState, after realStart.
                        this@IntooPlayerSM.deferMessage(message)
                        true
                    }
                    else -> {
                        return false
                    }
                }
            }
        }

        private inner class ErrorState: PState() {
            @Synchronized
            override fun enter() {
                LogUtil.i(TAG,"Enter to ErrorState")
            }

            /**
             * Error is terminal for the state machine: every command is consumed and nothing leads
             * out of this state.
             */
            override fun processMessage(message: Message): Boolean {
                LogUtil.i(TAG,"ErrorState.processMessage what= ${message.what}")
                return true
            }
        }

        private inner class ReleaseState: PState() {
            @Synchronized
            override fun enter() {
                LogUtil.i(TAG,"Enter to ReleaseState")
            }

            /**
             * Like ErrorState, this swallows every command, so nothing can restart playback.
             */
            override fun processMessage(message: Message): Boolean {
                LogUtil.i(TAG,"ReleaseState.processMessage what= ${message.what}")
                return true
            }
        }

    }


    private fun initPlayerConfig(){
        val playerConfig = InTooPlayerConfig().apply {
            this.registerIntooPlayerReporter(this@InTooPlayer.mPlayerReporter)
            this.applyPreReadingBuffer(this@InTooPlayer.mIJKPlayer)
        }
        this.mInTooPlayerConfig = playerConfig

        // 底层播放器在 prepared 回调内是否直接 start 播放，由此开关控制
        this.mIJKPlayer?.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", if (PLAY_ON_PREPARED) 1 else 0)
    }


    private fun setMinimumPlayDelay(delay: Int) {
        if (this.hasPlayerReleased())
            return

        this.mIJKPlayer?.setMinimumPlayDelay(delay.toLong())
    }

    @Synchronized
    fun prepareAsync() {
        if (hasPlayerReleased())
            return

        // The command is queued before the native prepare. The prepared callback also goes through
        // the same queue, so the machine is in IdlePreparingState before CMD_PREPARED is handled.
        this.sendMessageCmdToSM(this.CMD_PREPARING)
        this.mIJKPlayer?.prepareAsync()
    }



    fun onSurfaceDestroy(desSurface: Surface?) {
        LogUtil.i(TAG, "setSurface onSurfaceDestroy request :${isSurfaceViewReady} $this")
        // Surface 已被切换成别的时不用清空
        if (desSurface == surface) {
            isSurfaceViewReady = false
            LogUtil.i(TAG, "setSurface onSurfaceDestroy isSurfaceViewReady:${isSurfaceViewReady}")
        }
    }

    private var mSurface:Surface? = null

    val cachedVideoDuration: Long
        get() {
            return mIJKPlayer?.getAudioCachedDuration() ?: 0
        }

    private val mAudioFocusedChangeListener = object : AudioFocusManager.AudioFocusChangeListener {

        // Gaining focus back does not resume; only loss acts.
        override fun onAudioFocusLoss() {
            pause()
        }

        override fun onAudioFocusGain() {
        }
    }


    companion object {
        private val TAG = "InTooPlayer"
        val DEFAULT_POSTION = 0L

        val PLAY_ON_PREPARED = false

        private val DEFAULT_SUB_KEY = ""

        // -10086 文件不存在
        val VIDEO_ERROR_FILE_NOT_FOUNT = -10086

        val ALL_VIDEO_MODE = 1
        val AVC_VIDEO_MODE = 2
        val MPEG2_VIDEO_MODE = 8
        val HEVC_VIDEO_MODE = 4

        private var PlayerNums = 0

        private var PlayerRleaseNums = 0
    }

    /**
     * This block runs after every property initializer above it, so mIJKPlayer, mPlayerReporter
     * and the audio-focus listener already exist. mIntooPlayerSM must be assigned before the first
     * sendMessageCmdToSM call.
     */
    init{
        this.setMinimumPlayDelay(100)
        // PlayerRleaseNums and PlayerNums are only used in logs, to count created, released and
        // finalized players.
        PlayerRleaseNums++
        this.mIntooPlayerSM = IntooPlayerSM("IntooPlayer_StateMachine")
        this.mIntooPlayerSM.start()

        LogUtil.i(TAG, "InTooPlayer object: PlayerNums ${PlayerNums++}  InTooPlayer init $this")
        this.initPlayerConfig()
        this.initListeners()
        // IdleState consumes CMD_IDLE; the command only starts the machine off in a known state.
        this.sendMessageCmdToSM(this.CMD_IDLE)
        this.setVideoDecodeMode(ALL_VIDEO_MODE)
        this.setLooping(false)
    }


}
