package com.tencent.intoo.module.video_play.long_picture.business

import android.content.Intent
import android.text.TextUtils
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.intooplayer.IInTooPlayerEventObserver
import com.tencent.intoo.component.base.intooplayer.InTooPlayerEventManager
import com.tencent.intoo.component.base.intooplayer.InTooPlayer
import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam
import com.tencent.intoo.component.base.music.MusicPlayerManager
import com.tencent.intoo.component.base.music.OnPlayerListener
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.download.ugc.LongImageSize
import com.tencent.intoo.component.utils.download.ugc.ReelInfoCallback
import com.tencent.intoo.component.widget.longimage.BitmapInfo
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.video_play.business.UgcConverter
import com.tencent.intoo.module.video_play.common.PollingMachine
import com.tencent.intoo.module.video_play.common.layer.comment.UgcCommentData
import com.tencent.intoo.module.video_play.common.layer.model.UgcData
import com.tencent.intoo.module.video_play.long_picture.IPictureDetailContract
import com.tencent.intoo.module.video_play.long_picture.PictureDetailActivity
import com.tencent.intoo.module.video_play.long_picture.model.IReelData
import com.tencent.intoo.module.video_play.long_picture.model.PictureData
import com.tencent.intoo.module.video_play.long_picture.model.PictureDataRepository
import com.tencent.karaoke.ui.toast.ToastUtil
import java.lang.ref.WeakReference
import norlarex.GetUgcDetailRsp
import norlarex.UgcItem

class PictureDetailPresenter(private val mPictureDetailUI: IPictureDetailContract.IPictureDetailUI, private val mActivity: PictureDetailActivity) : IPictureDetailContract.IPictureDetailPresenter {

    companion object {
        private const val TAG = "PictureDetailPresenter"
        private const val SHOW_GUIDE_KEY = "reel_show_guide"//控制ReelGuide是否显示
        private const val STATE_REEL_IDLE = 0
        private const val STATE_REEL_SUCCESS = 1
        private const val STATE_REEL_FAILED = 2
        private const val STATE_REEL_RETRY = 3
    }

    private var mIsShowingCommentBox = false
    private var mPictureData:PictureData? = null
    private var mIsPageLeave=false
    private var mHasLoadFinish=false
    private var mHasFetchMusicUrl=false
    private val mRepository= PictureDataRepository()
    private var mMusicPlayerMgr: MusicPlayerManager?=null//音乐播放器
    private val mPollingMachine= PollingMachine()
    private var mIsShowingPanel=true//是否显示面板
    /**
     * Resolved once when the presenter is built, and used when a failure carries no message of its
     * own.
     */
    private val DEFAULT_ERROR_MSG = AppContextHolder.getString(R.string.error_msg)//默认的错误提示文案
    private val mPlayerReporter = MusicPlayerReporter()

    override fun start(intent:Intent?) {
        mPictureData=mRepository.buildDataFromIntent(intent)//先构建Model
        mPlayerReporter.setPictureData(mPictureData)
        LogUtil.i(TAG,"Start Presenter, $mPictureData")
        val shareId=mPictureData?.getShareId()?:""
        // An empty share id closes the page before any reporting or fetching.
        if (TextUtils.isEmpty(shareId)) {
            mActivity.finish()
            LogUtil.i(TAG,"shareID is null.")
            return
        }
        mPlayerReporter.reportToServer(shareId)
        val ugcItem=mPictureData?.getMUgcItem()
        // Without an item from the intent, the detail is fetched first and the reel starts only on
        // success.
        if (ugcItem==null) {//先Build Ugc
            buildUgcItemFirst()
        }else{ //直接打开组件
            doStartReelBusiness(ugcItem)
        }
    }

    private fun buildUgcItemFirst() {
        val shareId=mPictureData?.getShareId()?:""
        mRepository.fetchUgcDetail(shareId, BuildUgcRequest(shareId, this))
    }

    /**
     * 获取到了ugcItem的情况下，打开动态
     */
    private fun onBuildUgcSuccess(shareID: String?, rsp: GetUgcDetailRsp?) {
        // Callbacks may arrive off the main thread, so all UI work is posted to it.
        ThreadUtil.runOnMainThread(Runnable {
            LogUtil.i(TAG, "onBuildUgcSuccess success, shareID: $shareID")
            val ugcItem=UgcConverter.getUgcItem(rsp)
            if (ugcItem==null) {
                LogUtil.i(TAG, "onBuildUgcSuccess but ugcItem is null.")
                // A response that cannot be converted is handled like a failed request: a toast,
                // then the page closes.
                onBuildUgcFailed(shareID, DEFAULT_ERROR_MSG)
                return@Runnable
            }
            // The reel starts before the item is stored. startPlayMusic reads touchBegin from
            // mPictureData's item inside a later UI task, by which time this task has set it. If
            // no item is set, touchBegin falls back to 0.
            doStartReelBusiness(ugcItem)
            mPictureData?.setMUgcItem(ugcItem)
            // The open action decides what follows the first load. "comment" opens comments,
            // "share" opens sharing, and anything else opens comments only when comment extra data
            // came with the intent.
            when (mPictureData?.getOpenAction()) {
                "comment" -> {//点击评论进入
                    mIsShowingCommentBox=true
                    val commentData= UgcCommentData()
                    commentData.setFromPage(mPictureData?.getFromPage()?:"")
                    commentData.setUgcDetailRsp(rsp)
                    commentData.mCommentExtra = mPictureData?.getCommentExtra()
                    commentData.setRecommendTrace(null)
                    openCommentBox(commentData)
                }
                "share" -> {//点击分享进入
                    val shareParam= UgcData()
                    shareParam.setFromPage(mPictureData?.getFromPage()?:"")
                    shareParam.setUgcDetailRsp(rsp)
                    shareParam.setRecommendTrace(null)
                    openShareDialog(shareParam)
                }
                else -> {
                    if (mPictureData?.getCommentExtra()!=null) {//触发评论
                        mIsShowingCommentBox=true
                        val commentData= UgcCommentData()
                        commentData.setFromPage(mPictureData?.getFromPage()?:"")
                        commentData.setUgcDetailRsp(rsp)
                        commentData.mCommentExtra = mPictureData?.getCommentExtra()
                        commentData.setRecommendTrace(null)
                        openCommentBox(commentData)
                    }
                }
            }
        })
    }

    /**
     * 打开评论板
     */
    private fun openCommentBox(commentData:UgcCommentData?) {
        mPictureDetailUI.openCommentBox(commentData)
    }

    /**
     * 打开分享
     */
    private fun openShareDialog(shareParam:UgcData?) {
        // Posted 200 ms after the reel starts, not at once.
        ThreadUtil.postToMainDelayed(Runnable {
            mPictureDetailUI.openShareDialog(shareParam)
        },200)
    }

    /**
     * Build UgcItem 失败，提示后关闭页面
     */
    private fun onBuildUgcFailed(shareID: String?, errorMsg: String?) {
        ThreadUtil.runOnMainThread(Runnable {
            LogUtil.i(TAG, "onBuildUgcFailed failed, shareID: $shareID, errorMsg: $errorMsg")
            ToastUtil.showCommonToast(errorMsg)
            mActivity.finish()
        })
    }

    /**
     * 打开Reel的业务逻辑与UI显示
     */
    private fun doStartReelBusiness(ugcItem: UgcItem?) {
        val shareID= UgcConverter.getShareId(ugcItem)
        LogUtil.i(TAG,"doStartReelBusiness shareID: $shareID")
        showReelCover(ugcItem)
        doTransformUIState(STATE_REEL_IDLE)
        startReelBusiness(shareID)
        startMusicBusiness(ugcItem)
        // Clears the ugc layer until the fresh detail arrives.
        mPictureDetailUI.updateUgcLayerUI(null)
        // Detail is fetched again even when the item came from the intent or from the build
        // request.
        mRepository.fetchUgcDetail(shareID, FetchUgcDetail(this))
    }

    /**
     * 显示Reel的Cover图
     */
    private fun showReelCover(ugcItem: UgcItem?) {
        val coverUrl= ugcItem?.strCover?:""
        if (TextUtils.isEmpty(coverUrl)) {
            LogUtil.i(TAG,"coverUrl is empty.")
            return
        }
        val videoInfo = UgcConverter.getVideoInfo(ugcItem)
        val uWidth = videoInfo.uWidth
        val uHeight = videoInfo.uHeight
        // Both sizes must be positive. This avoids dividing by zero and producing a zero or
        // negative height, in which case no cover is shown.
        if (uWidth>0 && uHeight>0) {
            val parentHeight= DensityUtil.getScreenHeight()
            val parentWidth= DensityUtil.getScreenWidth()
            //width:height = parentWidth:x， x=parentWidth*height/width
            val finalHeight=(parentWidth*(uHeight.toDouble()/uWidth)).toInt()
            LogUtil.i(TAG,"showReelCover url: $coverUrl, width: $uWidth, height: $finalHeight, parentWidth: $parentWidth, parentHeight: $parentHeight")
            mPictureDetailUI.updateReelCover(coverUrl,parentWidth,finalHeight)
        }else{
            LogUtil.i(TAG,"showReelCover failed, width or height invalid.")
        }
    }

    /**
     * 获取图片构造组件，然后打开组件内的逻辑
     */
    private fun startReelBusiness(shareID: String?) {
        LogUtil.i(TAG, "startReelBusiness shareID: $shareID")
        mRepository.fetchReelUrl(shareID ?: "", FetchReelInfo(this))
    }

    /**
     * 组件打开
     */
    private fun openReel(infoList: ArrayList<BitmapInfo>) {
        ThreadUtil.runOnMainThread(Runnable {
            LogUtil.i(TAG,"openReel urlSize: ${infoList.size}")
            mPictureDetailUI.setReelData(infoList)
            // The guide check runs 200 ms after the reel data is set.
            ThreadUtil.postToMainDelayed(Runnable {
                if (shouldShowGuide()) {
                    mPictureDetailUI.showReelGuide()
                    // Stored right after showing, so the guide appears once per storage.
                    saveHasGuideFlag()
                }
            }, 200)
        })
    }

    /**
     * 是否需要显示Reel的引导文案
     */
    private fun shouldShowGuide(): Boolean {
        // The guide shows only when the reel runs past the screen and the stored flag is still at
        // its default of true.
        return if (mPictureDetailUI.isReelOutScreen()) {
            val result= MMKVManager.instance.getMMKV().getBoolean(SHOW_GUIDE_KEY, true)
            LogUtil.i(TAG,"shouldShowGuide: $result")
            result
        }else{
            LogUtil.i(TAG, "shouldShowGuide don't out of screen.")
            false
        }
    }

    /**
     * 记录已经展示过Guide
     */
    private fun saveHasGuideFlag() {
        MMKVManager.instance.getMMKV().putBoolean(SHOW_GUIDE_KEY, false)
    }

    private fun onGetReelInfoError(errorMsg: String?) {
        ThreadUtil.runOnMainThread(Runnable {
            LogUtil.i(TAG,"onGetReelInfoError: $errorMsg")
            ToastUtil.showCommonToast(errorMsg)
            mPictureDetailUI.setErrorViewMsg(errorMsg)
            doTransformUIState(STATE_REEL_FAILED)
        })
    }

    /**
     * 所有照片加载完成
     */
    override fun onPhotoLoadFinish() {
        LogUtil.i(TAG,"onPhotoLoadFinish mHasLoadFinish: $mHasLoadFinish")
        // Only the first load-finish moves the UI to the success state. Later calls are ignored.
        if (!mHasLoadFinish) {
            mHasLoadFinish=true
            doTransformUIState(STATE_REEL_SUCCESS)
        }
    }

    /**
     * 获取Music
     */
    private fun startMusicBusiness(ugcItem: UgcItem?) {
        val trackMid= UgcConverter.getTrackMid(ugcItem)
        val bgmType= UgcConverter.getBgmType(ugcItem)
        LogUtil.i(TAG,"startMusicBusiness trackMid: $trackMid, bgmType: $bgmType")
        mRepository.fetchMusicInfo(trackMid, bgmType, FetchMusicInfo(this))
    }

    private fun startPlayMusic(playUrl: String?) {
        // Set on the callback's thread before posting, so a retry that comes after this call will
        // not fetch music again.
        mHasFetchMusicUrl = true
        ThreadUtil.runOnMainThread(Runnable {
            val touchBegin=UgcConverter.getStartOffset(mPictureData?.getMUgcItem())?:0L
            LogUtil.i(TAG, "startPlayMusic playUrl: $playUrl, touchBegin: $touchBegin")
            val  playParam = VideoPlayParam()
            playParam.setEventId("play_music_result")
            playParam.setStreamUrl(playUrl)
            playParam.setMvId(mPictureData?.getShareId())
            mMusicPlayerMgr?.prepare(playUrl ?: "",touchBegin,playParam)
        })
    }

    /**
     * 拉取Ugc详情成功
     */
    private fun doFetchUgcDetailSuccess(rsp: GetUgcDetailRsp?) {
        ThreadUtil.runOnMainThread(Runnable {
            if (rsp==null) {
                LogUtil.i(TAG,"doFetchUgcDetailSuccess, but rsp is null.")
                // A null detail only clears the layer and keeps the page open.
                doErrorCase(DEFAULT_ERROR_MSG)
                return@Runnable
            }
            mPlayerReporter.setUgcDetailRsp(rsp)
            val shareParam=UgcData()
            shareParam.setFromPage(mPictureData?.getFromPage()?:"")
            shareParam.setRecommendTrace(mPictureData?.getRecommendTrace())
            shareParam.setUgcDetailRsp(rsp)
            mPictureDetailUI.updateUgcLayerUI(shareParam)
        })
    }

    private fun doErrorCase(errorMsg: String?) {
        mPictureDetailUI.updateUgcLayerUI(null)
    }

    private fun doFetchUgcDetailError(errorMsg: String?) {
        ThreadUtil.runOnMainThread(Runnable {
            LogUtil.i(TAG, "doFetchUgcDetailError errorMsg: $errorMsg")
            doErrorCase(errorMsg)
            // With the network up, a detail failure is taken to mean the item itself is bad, so
            // the page toasts and closes. Offline, the page stays open so the user can retry.
            if (NetworkUtil.isAvailable()) {//UgcItem如果是有问题的，直接退出吧
                LogUtil.i(TAG,"doFetchUgcDetailError isUgcException and close page.")
                ToastUtil.showCommonToast(errorMsg)
                mActivity.finish()
            }
        })
    }

    /**
     * 进入页面
     */
    override fun onPageEntry() {
        LogUtil.i(TAG,"onPageEntry")
        mIsPageLeave=false
        mPlayerReporter.musicPlayEnd()
    }

    /**
     * 退出页面
     */
    override fun onPageLeave() {
        LogUtil.i(TAG,"onPageLeave")
        mIsPageLeave=true
        mPlayerReporter.musicPlayStart()
    }

    override fun onClickRetryBtn() {
        val shareID=mPictureData?.getShareId()?:""
        LogUtil.i(TAG,"onClickRetryBtn shareID: $shareID")
        // Shows loading over the cover while the reel and the detail are fetched again.
        doTransformUIState(STATE_REEL_RETRY)
        startReelBusiness(shareID)
        mRepository.fetchUgcDetail(shareID, FetchUgcDetail(this))
        // The music fetch is retried only if no play URL has arrived yet. Otherwise the playing
        // music is left alone.
        if (!mHasFetchMusicUrl) {//拉取播放链接失败了
            val ugcItem=mPictureData?.getMUgcItem()
            if (ugcItem!=null) {
                LogUtil.i(TAG,"Retry startMusicBusiness.")
                startMusicBusiness(ugcItem)
            }
            mHasFetchMusicUrl=false
        }
    }

    override fun onTouchDetailPanel() {
        mPollingMachine.start()
    }

    override fun onClickBackBtn() {
        LogUtil.i(TAG,"onClickBackBtn")
        mActivity.finish()
    }

    override fun onClearScreenState(isVisible: Boolean) {
        LogUtil.i(TAG, "onClearScreenState isVisible: $isVisible")
        // When the panel becomes visible, polling restarts.
        mIsShowingPanel = isVisible
        if (isVisible) {
            mPollingMachine.start()//触发轮询
        }
    }

    override fun doOnNotInterested(shareID: String) {
        mActivity.finish()
    }

    /**
     * Maps each reel state to the visibility of the loading, cover, error and reel views. Unknown
     * states change nothing.
     */
    private fun doTransformUIState(state: Int) {
        LogUtil.i(TAG, "doTransformUIState : $state")
        when(state){
            STATE_REEL_IDLE -> {
                mPictureDetailUI.setLoadViewVisible(true)
                mPictureDetailUI.setCoverVisible(false)
                mPictureDetailUI.setErrorViewVisible(false)
                mPictureDetailUI.setReelViewVisible(true)
            }
            STATE_REEL_SUCCESS -> {
                mPictureDetailUI.setLoadViewVisible(false)
                mPictureDetailUI.setCoverVisible(false)
                mPictureDetailUI.setErrorViewVisible(false)
                mPictureDetailUI.setReelViewVisible(true)
            }
            STATE_REEL_FAILED -> {
                mPictureDetailUI.setLoadViewVisible(false)
                mPictureDetailUI.setCoverVisible(true)
                mPictureDetailUI.setErrorViewVisible(true)
                mPictureDetailUI.setReelViewVisible(false)
            }
            STATE_REEL_RETRY -> {
                mPictureDetailUI.setLoadViewVisible(true)
                mPictureDetailUI.setCoverVisible(true)
                mPictureDetailUI.setErrorViewVisible(false)
                mPictureDetailUI.setReelViewVisible(true)
            }
            else -> {
                //do nothing
            }
        }
    }

    override fun onDeleteUgcSuccess(shareID: String) {
        mActivity.setHomePageResult(shareID)
        mActivity.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mPictureDetailUI.onActivityResult(requestCode,resultCode,data)
    }

    override fun onActivityDestroy() {
        LogUtil.i(TAG, "onActivityDestroy")
        // The event manager is a shared singleton. Without removal it would keep calling this
        // presenter after destroy.
        InTooPlayerEventManager.getInstance().removeEventObserver(mPlayerEventObserver)
        mPollingMachine.release()
        mMusicPlayerMgr=null
    }

    override fun updateCommentCount(sharedId: String, count: Long) {
        LogUtil.i(TAG, "updateCommentCount shareId: $sharedId, count: $count")
        mPictureDetailUI.updateCommentCount(count)
    }

    private val mPlayerEventObserver=object : IInTooPlayerEventObserver {
        override fun notifyPlayerEvent(event: InTooPlayerEventManager.EInTooPlayerEvent) {
            // After onActivityDestroy clears the manager, all player events are ignored.
            if (mMusicPlayerMgr == null) {
                LogUtil.i(TAG, "notifyPlayerEvent failed, mMusicPlayerMgr is null.")
                return
            }
            LogUtil.i(TAG,"notifyPlayerEvent : $event")
            when(event){
                InTooPlayerEventManager.EInTooPlayerEvent.EVENT_START -> {
                    // Once the page has left, a global player start event must not resume this
                    // page's music.
                    if (mIsPageLeave) {//页面已退出，不启动播放
                        LogUtil.i(TAG, "notifyPlayerEvent EVENT_START, but page is leave.")
                        return
                    }
                    doMusicStart(true)
                }
                InTooPlayerEventManager.EInTooPlayerEvent.EVENT_PAUSE -> {
                    doMusicPause(true)
                }
            }

        }

    }

    private fun doMusicStart(withReport:Boolean) {
        LogUtil.i(TAG,"doMusicStart withReport:$withReport")
        mMusicPlayerMgr?.start()
        if (withReport) {
            mPlayerReporter.musicPlayEnd()
        }
    }

    private fun doMusicPause(withReport:Boolean) {
        LogUtil.i(TAG,"doMusicPause withReport:$withReport")
        mMusicPlayerMgr?.pause()
        if (withReport) {
            mPlayerReporter.musicPlayStart()
        }
    }

    private val mOnSendListener=object : PollingMachine.OnSendListener {
        override fun onSend() {
            // The layer hides on a polling tick only while the panel is showing.
            if (mIsShowingPanel) {
                mPictureDetailUI.setLayerVisible(false,true)
            }
        }
    }

    /**
     * 播放回调
     */
    private val mOnPlayerListener=object : OnPlayerListener {
        override fun onPrepared(player: InTooPlayer) {
            LogUtil.i(TAG,"MusicPlayer OnPrepared.")
            // A comment-box entry pauses the music only on the first prepare. The flag is then
            // cleared so later prepares, such as after a retry, keep playing. Share entry never
            // sets the flag.
            if (mIsShowingCommentBox) {//先分享不暂停，评论情况特殊处理
                doMusicPause(true)
                mIsShowingCommentBox=false
            }
            mPollingMachine.start()//触发轮询
            mPlayerReporter.musicPlay()
            mPlayerReporter.musicPlayEnd()
        }

        override fun onError(player: InTooPlayer, what: Int, extra: Int) {
            LogUtil.i(TAG,"MusicPlayer onError what: $what, extra: $extra")
        }

        override fun onCompletion(player: InTooPlayer) {
            LogUtil.i(TAG,"MusicPlayer onCompletion")
            mPlayerReporter.musicPlayStart()
        }

        override fun onInfo(player: InTooPlayer, what: Int, extra: Int) {
            LogUtil.i(TAG,"MusicPlayer onInfo what: $what, extra: $extra")
        }

        override fun onSeekComplete(player: InTooPlayer) {
            LogUtil.i(TAG,"MusicPlayer onSeekComplete")
        }

        override fun onReplay(player: InTooPlayer) {
            LogUtil.i(TAG, "MusicPlayer onReplay.")
            mPlayerReporter.musicPlay()
            mPlayerReporter.musicPlayEnd()
        }
    }

    /**
     * This must stay below the mPlayerEventObserver, mOnSendListener and mOnPlayerListener
     * declarations. Kotlin runs property initializers and init blocks in source order, so moving
     * it up would register null objects.
     */
    init {
        mMusicPlayerMgr= MusicPlayerManager(mActivity.lifecycle)
        mMusicPlayerMgr?.setLooping(true)
        mMusicPlayerMgr?.setPlayerListener(mOnPlayerListener)
        InTooPlayerEventManager.getInstance().addEventObserver(mPlayerEventObserver)
        mPollingMachine.setOnSendListener(mOnSendListener)
    }

    class BuildUgcRequest(private val mShareID: String, presenter: PictureDetailPresenter) : IBusinessCallback<GetUgcDetailRsp> {
        /**
         * Holds the presenter weakly so a pending request does not keep it alive after the page
         * goes. If it has been collected, the result is only logged and dropped.
         */
        private val mPresenterRef= WeakReference(presenter)

        override fun onSuccess(data: GetUgcDetailRsp?, vararg extra: Any?) {
            val mPresenter=mPresenterRef.get()
            if (mPresenter != null) {
                // A null response on success does nothing further, so the page stays as it is.
                if (data!=null) {
                    mPresenter.onBuildUgcSuccess(mShareID, data)
                }else{
                    LogUtil.i(TAG, "BuildUgcRequest success, data is null")
                }
            }else{
                LogUtil.i(TAG, "BuildUgcRequest success, mPresenter is By GC")
            }
        }

        override fun onError(errorMsg: String?, vararg extra: Any?) {
            val mPresenter=mPresenterRef.get()
            if (mPresenter != null) {
                // A null error message is passed on as empty for the toast.
                mPresenter.onBuildUgcFailed(mShareID, errorMsg?:"")
            }else{
                LogUtil.i(TAG, "BuildUgcRequest error, mPresenter is By GC")
            }
        }
    }

    class FetchReelInfo(presenter: PictureDetailPresenter):ReelInfoCallback {
        private val mPresenterRef= WeakReference(presenter)

        override fun onSuccess(
            shareId: String,
            photoUrls: ArrayList<String>,
            sizeList: ArrayList<LongImageSize>,
            isFromCache: Boolean?
        ) {
            LogUtil.i(TAG,"FetchReelInfo onSuccess, shareID: $shareId")
            val mPresenter = mPresenterRef.get()
            if (mPresenter != null) {
                val bitmapInfoList:ArrayList<BitmapInfo> = ArrayList()
                // sizeList is read in step with photoUrls, so it must have at least as many
                // entries, or indexing throws.
                repeat(photoUrls.size) {
                    val url=photoUrls[it]
                    val width=sizeList[it].width
                    val height=sizeList[it].height
                    LogUtil.i(TAG,"Reel Cell Url index $it: $url, width: $width, height: $height")
                    bitmapInfoList.add(BitmapInfo(url,width,height))
                }
                mPresenter.openReel(bitmapInfoList)
            }else{
                LogUtil.i(TAG, "FetchReelUrl onSuccess, mPresenter is By GC")
            }
        }

        override fun onError(errorMsg: String) {
            val mPresenter = mPresenterRef.get()
            if (mPresenter != null) {
                mPresenter.onGetReelInfoError(errorMsg)
            }else{
                LogUtil.i(TAG, "FetchReelUrl onError, mPresenter is By GC")
            }
        }
    }

    /**
     * 获取音乐文件的网络返回结果
     */
    class FetchMusicInfo(presenter: PictureDetailPresenter) : IReelData.OnFetchMusicInfoListener {
        private val mPresenterRef = WeakReference(presenter)

        override fun onFetchSuccess(urls:ArrayList<String>) {
            val mPresenter = mPresenterRef.get()
            if (mPresenter != null) {
                LogUtil.i(TAG,"FetchMusicInfo onFetchSuccess onSuccess.")
                // Only the first URL is played. The list must be non-empty, or urls[0] throws.
                mPresenter.startPlayMusic(urls[0])
            } else {
                LogUtil.i(TAG, "FetchMusicInfo onSuccess, but listener is By GC")
            }
        }

        override fun onFetchError(errorMsg: String) {
            val mPresenter = mPresenterRef.get()
            if (mPresenter != null) {
                LogUtil.i(TAG,"startMusicBusiness FetchMusicUrl error: $errorMsg")
            } else {
                LogUtil.i(TAG, "FetchMusicInfo onError, but listener is By GC")
            }
        }
    }

    class FetchUgcDetail(presenter: PictureDetailPresenter): IBusinessCallback<GetUgcDetailRsp> {
        private val mPresenterRef= WeakReference(presenter)

        override fun onSuccess(data: GetUgcDetailRsp?, vararg extra: Any?) {
            val mPresenter = mPresenterRef.get()
            if (mPresenter != null) {
                mPresenter.doFetchUgcDetailSuccess(data)
            }else{
                LogUtil.i(TAG, "FetchUgcDetail success, mPresenter is By GC")
            }
        }

        override fun onError(errorMsg: String?, vararg extra: Any?) {
            val mPresenter = mPresenterRef.get()
            if (mPresenter != null) {
                mPresenter.doFetchUgcDetailError(errorMsg)
            }else{
                LogUtil.i(TAG, "FetchUgcDetail error, mPresenter is By GC")
            }
        }
    }

}
