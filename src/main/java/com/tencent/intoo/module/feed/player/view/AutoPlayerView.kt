package com.tencent.intoo.module.feed.player.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.intoo.combination.R
import com.tencent.base.os.network.NetworkUtil
import com.tencent.base.os.info.NetworkState
import com.tencent.base.os.info.NetworkStateListener
import com.tencent.base.os.info.NetworkMonitor
import com.tencent.component.media.image.view.AsyncImageView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.business.dispatch.ToUgcPageManager
import com.tencent.intoo.component.base.intooplayer.IInTooPlayerEventObserver
import com.tencent.intoo.component.base.intooplayer.InTooPlayerEventManager
import com.tencent.intoo.component.base.intooplayer.InTooPlayerEventManager.EInTooPlayerEvent
import com.tencent.intoo.component.base.intooplayer.PlayPositionStore
import com.tencent.intoo.component.base.intooplayer.global.GlobalPlayerManager
import com.tencent.intoo.component.base.intooplayer.report.PlayerCountReporter
import com.tencent.intoo.component.base.intooplayer.report.PlayerReporter2
import com.tencent.intoo.component.base.intooplayer.report.ReportParam
import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam
import com.tencent.intoo.component.follow.FollowUtils
import com.tencent.intoo.component.lifecycle.AppLifeCycleManager
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.widget.animation.heart.AnimationHeartView
import com.tencent.intoo.component.wrap.logupload.ReportUtils
import com.tencent.intoo.component.wrap.report.ReportParamHelper
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.feed.holder.AdapterItemOperator
import com.tencent.intoo.module.feed.player.FeedPlayerManager
import com.tencent.intoo.module.feed.player.listener.VideoEventListener
import com.tencent.intoo.module.feed.util.FeedLayoutHelper
import com.tencent.intoo.module.feed.util.LifeObserver
import com.tencent.intoo.module.videoplayer.ICustomPlayerView
import com.tencent.intoo.module.videoplayer.PlayEventListener
import com.tencent.intoo.module.videoplayer.PlayInfoConfig
import com.tencent.intoo.module.videoplayer.UiControlListener
import com.tencent.intoo.module.videoplayer.VideoPlayer
import com.tencent.intoo.module.videoplayer.cache.PreloadCache
import com.tencent.intoo.module.videoplayer.request.VideoUrlCache
import com.tencent.intoo.module.videoplayer.request.VideoUrlCallback
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.loading.ILoadingView
import com.tencent.karaoke.ui.widget.RoundedLayout
import ralvolia.CellUgcInfo
import dorroto.RecommendTrace
import norlarex.UgcItem

class AutoPlayerView @JvmOverloads constructor(
    private val mContext: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedLayout(mContext, attrs, defStyleAttr), NetworkStateListener, VideoEventListener, LifeObserver, ICustomPlayerView {

    val TAG = "AutoPlayerView"

    private val mOnClickListener = View.OnClickListener { view ->
        val viewId = view?.id
        when (viewId) {
            R.id.mute_btn -> {
                doOnClickMuteBtn()
            }
            R.id.play_btn -> {
                doOnClickPlayBtn()
            }
            else -> {
            }
        }
    }

    companion object {
        val SEEKBAR_MAX = 1000
    }

    var mUgcItem: UgcItem? = null
    var mCellUgcInfo: CellUgcInfo? = null
    var mFeedItem: FeedItemData? = null
    var defaultImg: AsyncImageView? = null

    private var mAdapterItemOperator: AdapterItemOperator? = null

    /**
     * 跳转详情页继续播放时置为 true，此时忽略暂停
     */
    private var mIgnorePause: Boolean = false
    private var canAutoPlay = true
    private var mIsFollowPage = true

    /**
     * 保存的播放位置
     */
    private var curDuration = 0L

    private var mAnimHeartView: AnimationHeartView? = null

    var requestPause = false
    var playerHeight: Int = 0
    var mFromPage: String = ""
    var mPlayType: String = ""
    private var param: ReportParam? = null

    /**
     * 渲染
     */
    private var mTextureView: TextureView? = null
    var mVideoPlayer: VideoPlayer? = null

    /**
     * 是否播放，静音
     */
    private var mMuteBtn: ImageView? = null
    private var mPlayBtn: ImageView? = null

    /**
     * 播放时间
     */
    private var mVideoTime: TextView? = null

    /**
     * 进度条
     */
    private var mProgressBar: ProgressBar? = null

    private var mLoadingView: ILoadingView? = null
    private var mCountReporter: PlayerCountReporter? = null

    private val gotoPlayerActivityRun = Runnable {
        gotoPlayerActivity()
    }

    private val SHOW_LOADING_DELAY = 500

    private val showLoadingRun = Runnable {
        mLoadingView?.visibility = View.VISIBLE
        mLoadingView?.start()
    }

    private val seekRun = Runnable {
        mVideoPlayer?.presenter?.player?.seekTo(curDuration)
        curDuration = 0
    }

    private val TEXTURE_HIDE = 0.01f

    private val TEXTURE_SHOW = 1.0f

    init {
        NetworkMonitor.addListener(this)
        LayoutInflater.from(mContext).inflate(
            R.layout.layout_homepage_feed_player,
            this
        )
        defaultImg = findViewById(R.id.feed_default_img)
        defaultImg?.setOnClickListener {
            gotoPlayerActivity()
        }
        mAnimHeartView = findViewById<AnimationHeartView>(R.id.heart_view)
        mTextureView = findViewById(R.id.video_texture_view)
        // The texture starts almost fully transparent so the cover image shows through.
        // onRealStart raises it to TEXTURE_SHOW once frames arrive, and hiding the control bar or
        // destroying the surface lowers it again.
        mTextureView?.alpha = TEXTURE_HIDE
        mTextureView?.setOnClickListener {
            gotoPlayerActivity()
        }
        mTextureView?.let { tv ->
            tv.setOnClickListener(object : View.OnClickListener {
                private var lastClickTime = 0L

                override fun onClick(view: View?) {
                    val currentClickTime = System.currentTimeMillis()

                    // Two taps within 500 ms count as a double tap. The second tap cancels the
                    // navigation posted by the first and plays the like animation instead, so a
                    // single tap opens the detail page only after this 500 ms delay.
                    if ((currentClickTime - lastClickTime) < 500L) {
                        LogUtil.i(TAG, " double_click_like")

                        removeCallbacks(gotoPlayerActivityRun)
                        mAnimHeartView?.spawnHeart()
                    } else {
                        LogUtil.i(TAG, "click go to PlayerActivity")
                        postDelayed(gotoPlayerActivityRun, 500L)
                    }

                    // The time is recorded on every tap, so three quick taps give like, navigate,
                    // like rather than two likes in a row.
                    lastClickTime = currentClickTime
                }
            })
        }
        LogUtil.i(TAG, "  initView " + mTextureView + " , this=" + this)
        mMuteBtn = findViewById<ImageView>(R.id.mute_btn)
        mMuteBtn?.setOnClickListener(mOnClickListener)
        mPlayBtn = findViewById<ImageView>(R.id.play_btn)
        mPlayBtn?.setOnClickListener(mOnClickListener)
        mVideoTime = findViewById(R.id.video_time)
        mProgressBar = findViewById(R.id.feed_progress_bar)
        mProgressBar?.max = SEEKBAR_MAX
        mLoadingView = findViewById(R.id.loading_view)
        mCountReporter = PlayerCountReporter()
    }

    //======================================获取 view============================================

    override fun getTextureView(): TextureView? {
        LogUtil.i(TAG, " getTextureView  " + mTextureView)
        // Each time the player asks for the surface, the texture is hidden again until the next
        // onRealStart.
        mTextureView?.alpha = TEXTURE_HIDE
        return mTextureView
    }

    override fun getThumbView(): AsyncImageView? {
        return mThumbView
    }

    override fun getPlayInfoConfig(): PlayInfoConfig {
        val config = PlayInfoConfig().apply {
            countDown = true
            looping = true
            updatePreviewSize = false
            // A position restored by seekToSavePosition or onVideoRelease is handed to a newly
            // created player as its start offset; zero starts from the beginning.
            startPosition = curDuration
        }
        return config
    }

    //======================================点击事件============================================

    /**
     * 封面
     */
    private var mThumbView: AsyncImageView? = null

    private fun doOnClickPlayBtn() {
        LogUtil.i(TAG, "doOnClickPlayBtn")
        gotoPlayerActivity()
    }


    private fun doOnClickMuteBtn() {
        // Sound is on, should turn off, vice versa
        val currentIsMute = mAdapterItemOperator?.getMuteState() ?: false
        val targetValue = !currentIsMute

        LogUtil.i(
            TAG, "doOnClickMuteBtn, current sound state: " + currentIsMute +
                    ", targetValue: " + targetValue
        )
        updateMuteBtnLevel(targetValue)
        mVideoPlayer?.setSoundMute(targetValue)
        mAdapterItemOperator?.updateMuteState(targetValue)
    }

    private fun updateMuteBtnLevel(currentIsMute: Boolean) {
        // Mute Level:1 (Is Mute), UnMute Level:0 (Unmute)
        mMuteBtn?.setImageLevel(if (currentIsMute) 1 else 0)
    }


    //======================================上报数据==========================================

    private fun getMvReportParam(): ReportParam? {
        // The report parameters are built once per item and cached. Only soundState is refreshed
        // on later calls, because mute can change while the item stays the same. reset() sets
        // param to null so the next item rebuilds it.
        if (param != null) {
            param?.silent = if (mAdapterItemOperator?.getMuteState() != true) 1 else 0
            return param
        }
        param = ReportParam().apply {

            mvId = mUgcItem?.strShareId
            musicId = mUgcItem?.stBasic?.stTrack?.strTrackMid
            musicName = mCellUgcInfo?.stTrack?.stTrackBaseInfo?.strTrackName
            authorId = mUgcItem?.stBasic?.uUid?.toString()
            from = this@AutoPlayerView.getFromPage()
            playType = this@AutoPlayerView.mPlayType

            // When any link in this chain is null, this records the text "null" rather than a null
            // value, unlike the fields around it.
            themeId = mUgcItem?.stBasic?.stTopic?.uTopicId.toString()
            themeName = ""
            videoDuration = mUgcItem?.stBasic?.stVideo?.lTime?.toString()
            hashTagId = getHashTagIds()
            hashTagName = getHashTagNames()
            recommendType = mFeedItem?.cellRecommendTrace?.stRecTrace?.uRecReasonId?.toString()
            recommendTrace = mFeedItem?.cellRecommendTrace?.stRecTrace

            authorType = getReportAuthorType()
            silent = if (mAdapterItemOperator?.getMuteState() != true) 1 else 0
            var bgmType = mUgcItem?.stBasic?.stTrack?.emBgmType ?: 0
            this.musicFromApp = ReportUtils.INSTANCE.switchBGMTypeToMusicAppFrom(bgmType)
            showRecommendLike = ReportParamHelper.getShowRecommendLike(mFeedItem?.cellUgcInfo)
            ugcType = ReportUtils.INSTANCE.getReportUgcType(mUgcItem)
            coverType = ReportUtils.INSTANCE.getReportCoverType(mUgcItem)
        }
        return param
    }

    private fun getReportAuthorType(): String {
        return mFeedItem?.let {
            FollowUtils.relationTypeOf(
                it.feederInfo?.uRecRelationFlag ?: 0,
                it.feederInfo?.cRelationFlag ?: 0,
                it.feederInfo?.uiUid ?: 0
            )
        } ?: "normal"
    }

    //======================================对外接口============================================

    /**
     * 重置
     */
    fun reset(feedItem: FeedItemData?, isFollowPage: Boolean) {
        // A loading indicator still pending from the previous item must not appear over the new
        // one.
        ThreadUtil.removeFromMainThread(showLoadingRun)
        // The saved position must be cleared for the outgoing item before mUgcItem is replaced
        // below. Otherwise the old share id would be lost.
        PlayPositionStore.resetPosition(mUgcItem?.strShareId.orEmpty())
        mIsFollowPage = isFollowPage
        requestPause = false
        curDuration = 0

        param = null
        mFeedItem = feedItem
        mCellUgcInfo = feedItem?.cellUgcInfo
        mUgcItem = mCellUgcInfo?.stUgcInfo
        showControlBar(false)

        val strCover = mUgcItem?.strCover.orEmpty()
        updateCover(strCover)
        LogUtil.i(
            TAG, " reset info initView " +
                    " strShareId:" + mUgcItem?.strShareId + " ,strTrackName:" + mCellUgcInfo?.stTrack?.stTrackBaseInfo?.strTrackName + " "
        )

        mAnimHeartView?.cancelAll()
    }

    private fun gotoPlayerActivity() {
        // Nothing happens without a current item, and no click is reported.
        val ugcItem = mUgcItem ?: return
        ToUgcPageManager().toUgcDetail(ugcItem, getFromPage(), getRecommendTrace())
        // 如果进详情页播放的情况
        if (GlobalPlayerManager.isGlobalEnable()) {
            this.mIgnorePause = true
            PlayPositionStore.resetPosition(ugcItem.strShareId.orEmpty())
        } else {
            pausePlayer()
            savePlayPosition(ugcItem)
        }

        PlayerReporter2.reportClick(getMvReportParam())
    }

    private fun getRecommendTrace(): RecommendTrace? {
        return mFeedItem?.cellRecommendTrace?.stRecTrace
    }


    private fun savePlayPosition(item: UgcItem) {
        // The value is -1 when there is no player. seekToSavePosition ignores stored positions of
        // zero or less, so such a value never triggers a seek.
        curDuration = mVideoPlayer?.presenter?.player?.currentPosition ?: -1L
        PlayPositionStore.savePosition(item.strShareId.orEmpty(), curDuration)
    }


    private fun getFromPage(): String {
        return mFromPage
    }

    override fun onVideoPause() {
        showControlBar(false)
        pausePlayer()
    }

    override fun onVideoResume() {
        // After the user taps pause, canAutoPlay stays false, and a resume signal does not restart
        // playback until onResumeClick.
        if (!canAutoPlay) {
            return
        }
        mIgnorePause = false
        requestPause = false
        ThreadUtil.post(Runnable {
            showControlBar(true)
        })
        // When a seek is scheduled, seekRun takes over the resume. The presenter is resumed
        // directly only when nothing was stored.
        if (!seekToSavePosition()) {
            mVideoPlayer?.presenter?.resume()
        }
    }

    private fun seekToSavePosition(): Boolean {
        val position: Long = PlayPositionStore.getPosition(mUgcItem?.strShareId.orEmpty())
        LogUtil.i(
            TAG,
            "seekToSavePosition position $position, curDuration:$curDuration, mIgnorePause:$mIgnorePause"
        )
        // A seek is scheduled only for a positive stored position that differs from the one
        // already applied, and never while navigation to the detail page is in progress. For
        // example, stored 12000 with curDuration 0 seeks to 12000 after 400 ms. If curDuration is
        // already 12000, the seek is skipped and curDuration is cleared.
        if (!mIgnorePause && position > 0 && curDuration != position) {
            curDuration = position
            ThreadUtil.postToMainDelayed(seekRun, 400)
            return true
        } else {
            curDuration = 0
        }
        return false
    }

    override fun onVideoRelease() {
        // When the user has paused, the player is only paused and not released, so the paused
        // state and instance survive.
        if (!canAutoPlay) {
            mVideoPlayer?.pause()
            return
        }
        // The position is captured before release so that getPlayInfoConfig can start a recreated
        // player from it.
        curDuration = mVideoPlayer?.presenter?.player?.currentPosition ?: -1L
        LogUtil.i(TAG, "releaseVideoPlayer  curDuration:$curDuration")
        releasePlayer()
    }

    override fun onScreenLock(locked: Boolean) {
        // Lock and unlock events are ignored while the app is in the background or while the
        // detail page is playing this item.
        if (AppLifeCycleManager.instance.isBackground()) {
            return
        }
        if (mIgnorePause) {
            return
        }
        LogUtil.i(TAG, " onScreenLock  " + locked)
        if (locked) {
            pausePlayer()
        } else {
            if (checkCanAutoPlay()) {
                autoPlay()
            }
        }
    }

    ///////////////////////////////////逻辑处理//////////////////////////////////////////////////////////////////
    fun autoPlay() {
        LogUtil.i(TAG, "start autoPlay ")
        // Autoplay requires Wi-Fi and no user pause. On mobile data the play button is shown
        // instead (doUpdateUIWhenMobile).
        if (!checkCanPlay()) return
        showControlBar(true)
        logicPlay()
    }

    private fun checkCanAutoPlay(): Boolean {
        // All four conditions must hold. A pending requestPause, a locked screen or a background
        // app each block automatic start.
        return canAutoPlay && !requestPause && !FeedPlayerManager.INSTANCE.isScreenLocked && !AppLifeCycleManager.instance.isBackground()
    }

    private fun logicPlay() {
        requestPause = false
        createPlayerInstance()
        mVideoPlayer?.presenter?.player?.also { player ->
            val lockState = FeedPlayerManager.INSTANCE.isScreenLocked
            LogUtil.i(
                TAG, " logicPlay player new canAutoPlay " + canAutoPlay +
                        " , requestPause " + requestPause + " , lockState " + lockState + " "
            )
            // A player that is already playing is paused if autoplay is no longer allowed. A
            // prepared but idle player starts unless a seek takes over. Only a fresh player
            // fetches the URL and shows the delayed loading view.
            if (player.isPlaying) {
                LogUtil.i(TAG, " player is playing")
                if (!checkCanAutoPlay()) {
                    player.pause()
                    return
                }
                pauseSurfaceView()
                seekToSavePosition()
            } else if (player.isPrepared) {
                LogUtil.i(TAG, " player isPrepared playing")
                if (checkCanAutoPlay()) {
                    pauseSurfaceView()
                    if (!seekToSavePosition()) player.start()
                }
            } else {
                LogUtil.i(
                    TAG,
                    " player new autoPlay id:" + mUgcItem?.strShareId + "  , title:" + mUgcItem?.stBasic?.strUgcName + " "
                )
                showLoadingView()
                syncPlay(mUgcItem?.strShareId.orEmpty())
            }
        }
        // This clears the detail-page flag and makes this view the one FeedPlayerManager notifies,
        // so the next view to play can pause it.
        mIgnorePause = false
        FeedPlayerManager.INSTANCE.setVideoEventListener(this)

    }

    private fun showLoadingView() {
        // The indicator appears only if loading takes more than 500 ms. hideLoadingView cancels it
        // when the first frame comes sooner.
        ThreadUtil.postToMainDelayed(showLoadingRun, SHOW_LOADING_DELAY)
    }

    private fun hideLoadingView() {
        ThreadUtil.removeFromMainThread(showLoadingRun)
        mLoadingView?.visibility = View.GONE
        mLoadingView?.stop()
    }

    private fun checkCanPlay(): Boolean {
        if (!canAutoPlay) {
            return false
        }

        return NetworkUtil.isWifi()
    }


    private fun syncPlay(shareId: String) {
        // An empty share id cannot be resolved, so playback is not started.
        if (TextUtils.isEmpty(shareId)) {
            LogUtil.i(TAG, "syncPlay shareId: $shareId")
            return
        }
        VideoUrlCache.loadPlayUrl(shareId, object : VideoUrlCallback {
            override fun onSuccess(shareId: String?, playUrl: String?) {
                // The URL arrives asynchronously. It is used only if the player still belongs to
                // the current item and no pause was requested meanwhile, so a late reply cannot
                // start a recycled view.
                if (isCurPlayer(mVideoPlayer) && !requestPause) {
                    mVideoPlayer?.let { player ->
                        val playParam = VideoPlayParam().apply {
                            this.mvId = shareId
                            this.streamUrl = playUrl
                        }
                        player.startPlay(playUrl, playParam)
                    }
                }
            }

            override fun onError(msg: String?, vararg extra: Any?) {
                // Errors for an item that is no longer current are not shown to the user.
                if (!isCurPlayer(mVideoPlayer)) {
                    return
                }
                ToastUtil.showCommonToast(msg ?: "获取视频链接失败")
                LogUtil.e(TAG, "syncPlay onError: $msg")
            }
        })
    }

    private fun isCurPlayer(curPlayer: VideoPlayer? = mVideoPlayer): Boolean {
        if (curPlayer == null) {
            return false
        }
        // A player belongs to this view only while its share id matches the current item's share
        // id. Recycling the view with another item makes this false.
        return curPlayer.presenter?.player?.subKey == mUgcItem?.strShareId
    }

    fun pausePlayer() {
        // While the detail page continues playback, pause requests are ignored.
        if (mIgnorePause) return
        requestPause = true
        LogUtil.i(TAG, " pausePlayer strShareId:" + mUgcItem?.strShareId + " ")
        mVideoPlayer?.pause()
        // A scheduled seek is cancelled so that it cannot run after the pause.
        ThreadUtil.removeFromMainThread(seekRun)
        PlayerReporter2.reportMvPlayEnd(getMvReportParam())
    }

    fun releasePlayer(isReleaseAsync: Boolean = true) {
        mIgnorePause = false
        showControlBar(false)
        if (mVideoPlayer == null) return
        LogUtil.i(TAG, "   releaseVideoPlayer  strShareId:" + mUgcItem?.strShareId)

        var releasing: VideoPlayer? = mVideoPlayer

        // The manager's listener is cleared only if it still points here, so the listener of
        // another view is never cleared.
        if (FeedPlayerManager.INSTANCE.videoEventListener == this) {
            FeedPlayerManager.INSTANCE.setVideoEventListener(null)
        }

        if (isReleaseAsync) {
            // mVideoPlayer is cleared at once so this view can create a new player. The old
            // instance is destroyed on a worker thread. canAutoPlay is restored only if it still
            // matches the current item.
            mVideoPlayer = null
            ThreadUtil.runInBackground(Runnable {
                val wasCurrent = isCurPlayer(releasing)
                releasing?.destory()
                releasing = null
                if (wasCurrent) {
                    canAutoPlay = true
                }
            })
        } else {
            // The synchronous path is used by onDestroy, so the player is gone before the view is
            // detached.
            mVideoPlayer?.destory()
            mVideoPlayer = null
        }

        PlayerReporter2.reportMvPlayEnd(getMvReportParam())
        // Once released, this view no longer reacts to global start and pause events until a new
        // player registers again.
        InTooPlayerEventManager.getInstance().removeEventObserver(mPlayerEventObserver)
    }


    override fun onDestroy() {
        LogUtil.i(TAG, "onDestroy strShareId:" + mUgcItem?.strShareId + " ")
        hideLoadingView()
        releasePlayer(false)
        mAdapterItemOperator = null
        NetworkMonitor.removeListener(this)
    }

    private fun pauseSurfaceView() {
        if (GlobalPlayerManager.isGlobalEnable()) {
            mVideoPlayer?.presenter?.onSurfaceViewPause()
        }
    }

    private fun createPlayerInstance() {
        // When the existing player already belongs to this item, it is reused: listeners are
        // re-attached and the mute state is resynced instead of building a new player.
        if (isCurPlayer(mVideoPlayer)) {
            LogUtil.i(TAG, "createPlayerInstance isCurPlayer ")
            mVideoPlayer?.presenter?.setUiControlListener(mUiControlListener)
            mVideoPlayer?.presenter?.setPlayEventListener(mPlayEventListener)
            mVideoPlayer?.presenter?.resetListener()
            mProgressBar?.visibility = View.VISIBLE
            resetSoundMute()
            return
        }
        // Only one feed player plays at a time. The view currently registered is told to pause
        // before this one takes over.
        if (FeedPlayerManager.INSTANCE.videoEventListener != this) {
            FeedPlayerManager.INSTANCE.videoEventListener?.onVideoPause() //上一个视频自动暂停
        }

        // Any player held for a previous item is destroyed before the new one is created.
        mVideoPlayer?.destory() //销毁上一个视频播放器
        mVideoPlayer = VideoPlayer.create(this, mUgcItem?.strShareId.orEmpty())
        mVideoPlayer?.presenter?.setUiControlListener(mUiControlListener)
        mVideoPlayer?.presenter?.setPlayEventListener(mPlayEventListener)
        // The share id is tagged on the player so that isCurPlayer can later match it against the
        // item.
        mVideoPlayer?.presenter?.player?.subKey = mUgcItem?.strShareId
        val muteState = mAdapterItemOperator?.getMuteState() ?: false
        LogUtil.i(
            TAG, "createPlayerInstance, strShareId:" + mUgcItem?.strShareId +
                    " init Mute State: $muteState"
        )
        mVideoPlayer?.setSoundMute(muteState)
        mProgressBar?.progress = 0
        // Preloading restarts from this item. Old entries are cleared, then the following share
        // ids are queued on this player.
        PreloadCache.instance.getCache().clear()
        val nextPreloadShareIdList = mAdapterItemOperator?.getNextPreloadShareIdList(mUgcItem?.strShareId.orEmpty())
        PreloadCache.instance.getCache().preload(nextPreloadShareIdList, mVideoPlayer?.presenter?.player)
        addPlayerEventObserver()
    }

    fun resize(width: Int, height: Int) {
        val videoWHRatio = FeedLayoutHelper().calcSize(width, height)
        var layoutParams = layoutParams
        layoutParams.width = videoWHRatio.width
        layoutParams.height = videoWHRatio.height
        setLayoutParams(layoutParams)
        playerHeight = videoWHRatio.height
        mTextureView?.let {
            val layoutParams = it.layoutParams
            layoutParams?.apply {
                this.width = videoWHRatio.width
                this.height = videoWHRatio.height
            }
        }
        updateCoverSize(videoWHRatio.width, videoWHRatio.height)
    }

    ///////////////////////////////// 界面操控 //////////////////////////////////////////////////////////

    fun updateUIWhenNetChange() {
        // After a network change, only the registered view is treated as active.
        updateAutoPlayerViewUI(FeedPlayerManager.INSTANCE.videoEventListener == this)
    }

    fun showControlBar(isVisivbleToUser: Boolean) {
        // Only hiding changes the texture here. Showing waits for onRealStart, so a stale frame is
        // never revealed.
        if (!isVisivbleToUser) {
            mTextureView?.alpha = TEXTURE_HIDE
        }
        updateAutoPlayerViewUI(isVisivbleToUser)
    }


    fun updateAutoPlayerViewUI(isActive: Boolean) {
        // Posting keeps the view changes on the thread ThreadUtil.post targets, since network
        // callbacks may arrive from elsewhere.
        ThreadUtil.post(Runnable {
            val isWifi = NetworkUtil.isWifi()

            LogUtil.i(TAG, "updateAutoPlayerViewUI isWifi: $isWifi, is Active: $isActive")
            if (isWifi) {
                doUpdateUIWhenWifi(isActive)
            } else {
                doUpdateUIWhenMobile()
            }
        })
    }


    private fun doUpdateUIWhenWifi(isActive: Boolean) {
        // On Wi-Fi the play button is never shown. Progress, mute and loading are hidden only for
        // an inactive view.
        mPlayBtn?.visibility = View.GONE
        if (!isActive) {
            mProgressBar?.visibility = View.GONE
            mMuteBtn?.visibility = View.INVISIBLE
            hideLoadingView()
        }
    }

    private fun resetSoundMute() {
        // 同步状态
        val currentIsMute = mAdapterItemOperator?.getMuteState() ?: false
        LogUtil.i(TAG, "resetSoundMute currentIsMute: $currentIsMute")
        mMuteBtn?.visibility = View.VISIBLE
        updateMuteBtnLevel(currentIsMute)
        mVideoPlayer?.setSoundMute(currentIsMute)
    }


    private fun doUpdateUIWhenMobile() {
        mPlayBtn?.visibility = View.VISIBLE
        mProgressBar?.visibility = View.GONE
        mMuteBtn?.visibility = View.INVISIBLE
        hideLoadingView()
    }

    fun setVideoTime(currentMills: Long) {
        LogUtil.i(TAG, "setVideoTime: $currentMills")
        val timeDisplay = TimeUtils.formatDuration(currentMills.toInt())
        mVideoTime?.text = timeDisplay
    }

    fun updateCoverSize(width: Int, height: Int) {
        defaultImg?.let {
            val imageOption = FeedLayoutHelper().calcDefaultImage(it, width, height)
            it.setAsyncDefaultImage(imageOption)
            it.setAsyncFailImage(imageOption)
        }
    }

    fun updateCover(imgUrl: String) {
        defaultImg?.setAsyncImage(imgUrl)
    }

    fun setHeartViewListener(animHeartListener: AnimationHeartView.AnimHeartListener) {
        mAnimHeartView?.setAnimHeartListener(animHeartListener)
    }

    //////////////////////////listener//////////////////////////////////////////////////////

    var mUiControlListener: UiControlListener = object : UiControlListener {

        override fun onPauseClick() {
            // The user's pause disables autoplay for this view until onResumeClick sets it back.
            canAutoPlay = false
            PlayerReporter2.reportClickPauseMv(getMvReportParam())
            PlayerReporter2.reportMvPlayEnd(getMvReportParam())
        }

        override fun onResumeClick() {
            PlayerReporter2.reportPlayMv(getMvReportParam())
            canAutoPlay = true
            logicPlay()
        }

        override fun updateSeekBarProgress(progress: Int) {
            mProgressBar?.progress = progress
        }

        override fun updateVideoTime(time: String) {
            mVideoTime?.text = time
        }

        override fun updateProgress(length: Long) {
            mCountReporter?.onPosition(length, mUgcItem?.strShareId)
        }
    }

    var mPlayEventListener: PlayEventListener = object : PlayEventListener {

        override fun onPrepared() {
            LogUtil.i(TAG, "onPrepared $requestPause")
            PlayerReporter2.reportMvPlayStart(getMvReportParam())
            mCountReporter?.onPrepared()
        }

        override fun onReceiveFirstFrame() {
            LogUtil.i(TAG, "onReceiveFirstFrame")
        }

        override fun onRealStart() {
            LogUtil.i(
                TAG, " onRealStart id:" + mUgcItem?.strShareId + ""
                        + " ,requestPause :" + requestPause + " ,mTextureView: " + mTextureView?.isAvailable
            )
            mProgressBar?.visibility = View.VISIBLE
            hideLoadingView()
            resetSoundMute()
            // The texture is made visible 10 ms after the real start, hiding the surface until
            // playback has begun.
            ThreadUtil.postToMainDelayed({
                mTextureView?.alpha = TEXTURE_SHOW
            }, 10)
            // A pause requested while loading wins over the late start, and no play event is
            // reported then.
            if (requestPause) {
                mVideoPlayer?.presenter?.player?.pause()
            } else {
                PlayerReporter2.reportPlayMv(getMvReportParam())
            }
        }

        override fun onStart() {
            mCountReporter?.onPrepared()
        }

        override fun onPlayCompletion() {
            LogUtil.i(TAG, " onPlayCompletion ")
            // The bar is filled to SEEKBAR_MAX (1000) on completion, because the last progress
            // update may fall short.
            mProgressBar?.progress = SEEKBAR_MAX
            PlayerReporter2.reportMvPlayEnd(getMvReportParam())

            // 当前视频播放完成后，预加载下一个视频
            PreloadCache.instance.getCache().clear()
            mAdapterItemOperator?.getNextPreloadShareIdList(mUgcItem?.strShareId.orEmpty())?.firstOrNull()?.let { nextPreloadShareId ->
                PreloadCache.instance.getCache().preload(listOf(nextPreloadShareId), null)
            }
        }

        override fun onPlayResize() {

        }

        override fun onReplayVideo() {
            PlayerReporter2.reportMvPlayStart(getMvReportParam())
            PlayerReporter2.reportPlayMv(getMvReportParam())
            mCountReporter?.notifyStartReplay()
        }

        override fun onSurfaceDestroy() {
            mTextureView?.alpha = TEXTURE_HIDE
        }
    }

    fun setAdapterItemOperator(adapterItemOperator: AdapterItemOperator?) {
        this.mAdapterItemOperator = adapterItemOperator
    }

    override fun onNetworkStateChanged(
        lastState: NetworkState?,
        newState: NetworkState?
    ) {
        updateUIWhenNetChange()
    }

    private val mPlayerEventObserver = object : IInTooPlayerEventObserver {
        override fun notifyPlayerEvent(event: EInTooPlayerEvent?) {
            // Global events are dropped while the page is not shown. A missing operator counts as
            // not shown.
            if (mAdapterItemOperator?.isPageShow() != true) {
                LogUtil.i(TAG, "notifyPlayerEvent isn't display, return")
                return
            }

            LogUtil.i(TAG, "notifyPlayerEvent: $event")
            when (event) {
                EInTooPlayerEvent.EVENT_START -> {
                    onVideoResume()
                }
                EInTooPlayerEvent.EVENT_PAUSE -> {
                    pausePlayer()
                }
                else -> {

                }
            }
        }
    }

    private fun addPlayerEventObserver() {
        InTooPlayerEventManager.getInstance().addEventObserver(mPlayerEventObserver)
    }

    private fun getHashTagIds(): String {
        val hashTags = mCellUgcInfo?.vctHashtags
        if (hashTags.isNullOrEmpty()) {
            return ""
        }
        // For example, ids 3 and 7 give "3,7". Names are joined the same way, and the result is
        // empty when there are no hashtags.
        return hashTags.map { it.uHashtagId }.joinToString(",")
    }

    private fun getHashTagNames(): String {
        val hashTags = mCellUgcInfo?.vctHashtags
        if (hashTags.isNullOrEmpty()) {
            return ""
        }
        return hashTags.map { it.strHashtagName }.joinToString(",")
    }

}
