package com.tencent.intoo.module.main.manufacture.model

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.annotation.MainThread
import android.support.annotation.UiThread
import android.support.annotation.WorkerThread

import com.tencent.component.utils.LogUtil
import com.tencent.base.os.network.NetworkUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.intooplayer.InTooPlayer
import com.tencent.intoo.component.base.intooplayer.InTooPlayerEventListener
import com.tencent.intoo.component.base.intooplayer.VideoPlayerPresenter
import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.combination.draft.DraftPresenter
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.ILifeCycleObserver
import com.tencent.intoo.module.main.manufacture.TemplateDetailActivity
import com.tencent.intoo.module.main.manufacture.data.isCustomTopic
import com.tencent.intoo.module.main.manufacture.data.isCustomTopicValid
import com.tencent.intoo.module.main.manufacture.data.isFixedTopic
import com.tencent.intoo.module.main.manufacture.data.isFixedTopicValid
import com.tencent.intoo.module.main.manufacture.ui.template.TemplateActivityView
import com.tencent.intoo.toproduction.data.TemplateDetailParam
import com.tencent.intoo.toproduction.data.TemplateParam
import com.tencent.intoo.toproduction.data.getInfo
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import com.tencent.portal.PortalRouter
import com.tencent.portal.Response

import java.util.concurrent.atomic.AtomicBoolean

import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo

import rx.functions.Action1

/**
 * data and middle operator layer for [TemplateDetailActivity]
 */
class TemplateActivityModel(private val mActivity: TemplateDetailActivity): InTooPlayerEventListener, DraftPresenter.DraftListener, ILifeCycleObserver {

    companion object {
        private const val TAG: String = "TemplateActivityModel"
        private const val BUGLY_LOG_TAG: String = "TemplateActivityModel"

        private const val CLOSE_TEMPLATE_FLAG: String = "CLOSE_TEMPLATE_FLAG"
    }

    private var mLifeState: Lifecycle.Event = Lifecycle.Event.ON_CREATE

    /**
     * Assigning the view immediately binds the current template and topic to it. The view must be
     * set before onCreate, because createPlayer builds the presenter from it and does nothing if
     * it is null.
     */
    internal var iViewOperator: TemplateActivityView? = null
        set(value) {
            value?.let {
                it.bindTemplate(mParam?.template, mParam?.topic)
            }
            field = value
        }

    private val mParam: TemplateDetailParam? = mActivity.intent?.getParcelableExtra<TemplateDetailParam>("input_param")?.let {
        LogUtil.i(TAG, "TemplateActivityModel() >>> input params:$it")
        it
    } ?: run {
        LogUtil.e(TAG, "TemplateActivityModel() >>> can't get TemplateDetailParam")
        null
    }

    private var iVideoPlayerPresenter: VideoPlayerPresenter? = null
    private val mPlayerInfo = PlayerInfo()
    /**
     * True means the next successful play sends a play report and starts the play timer. Pause and
     * destroy set it back to true and end the timer only if a play was counted, so every begin
     * gets exactly one end.
     */
    private val mAtomPlayReportFlag: AtomicBoolean = AtomicBoolean(true)

    private val mLoadingHandler = LoadingHandler()

    private var mHadReportExpo: Boolean = false

    fun onTopicChosen(){
        mParam?.let {
            LogUtil.i(TAG, "onTopicChosen() >>> topic{${it.topic?.getInfo()}}\ntemplate{${it.template?.getInfo()}}")
        }

        val currTopic = mParam?.topic
        val currTemplate = mParam?.template
        // step 1: check params
        if (null == currTopic || null== currTemplate) {
            LogUtil.e(TAG, "onTopicChosen() >>> miss some param")
            ToastUtil.showCommonToast("小模板信息缺失")
            return
        }
        // step 2: portal
        toGallery(currTopic, currTemplate)
    }

    /**
     * A click does one thing, checked in this order: pause if playing, else resume if paused, else
     * re-prepare if the player is in error.
     */
    fun onMediaLayoutClick() {
        val topicId = mParam?.topic?.uTopicId?.toString()
        val topicName = mParam?.topic?.strTopicName
        if (pausePlayerWithUIIfPlaying()) {
            LogUtil.d(TAG, "onMediaLayoutClick() >>> pause player by user")
            ManufactureReporter.reportClickTemplatePause(topicId, topicName)
            return
        }

        if (resumePlayerWithUIIfPausing()) {
            LogUtil.d(TAG, "onMediaLayoutClick() >>> resume player by user")
            ManufactureReporter.reportClickTemplatePlay(topicId, topicName)
            return
        }

        // The returned result is not used further, because this is the last action a click can
        // take.
        if (rePrepareIfError()) {
            return
        }
    }

    /**
     * Only a fixed topic or a valid custom topic may open the gallery. Any other type is refused
     * with a toast before anything is reported.
     */
    private fun toGallery(topic: EffectTopicInfo, template: TemplateClassInfo) {
        if (!topic.isFixedTopic()) {
            if (!topic.isCustomTopic()) {
                LogUtil.e(TAG, "toGallery() >>> invalid topic type[${topic.templateInfo?.emTemplateType}], block")
                ToastUtil.showCommonToast("未知的模板类型[${topic.templateInfo?.emTemplateType}]")
                return
            }
            if (!topic.isCustomTopicValid()) {
                LogUtil.e(TAG, "toGallery() >>> CustomTopic.EffectTopicInfo is not valid")
                ToastUtil.showCommonToast("模板参数有误")
                return
            }
        } else {
            if (!topic.isFixedTopicValid()) {
                LogUtil.e(TAG, "toGallery() >>> FixedTopic.EffectTopicInfo is not valid")
                ToastUtil.showCommonToast("模板参数有误")
                return
            }
        }

        LogUtil.i(TAG, "toGallery() >>> topic.type.enum[${topic.templateInfo?.emTemplateType}] topic.type[template_make] topic.id[${topic.uTopicId}]")

        ManufactureReporter.reportClickTemplateMakeBtn(topic.uTopicId.toString(), topic.strTopicName)

        // The gallery receives the template and topic together as one parcelable. Its result goes
        // to finishIfNecessary.
        val param = TemplateParam(template, topic)
        LogUtil.i(TAG, "toGallery() >>> portal gallery, param:$param")
        PortalRouter.from(mActivity)
                .url("intoo://intoo.com/workshop")
                .putParcelable("GalleryActivity.inputParam", param)
                .forResult()
                .launch()
                .subscribe(Action1<Response> { rsp -> finishIfNecessary(rsp) })
    }

    /**
     * [DraftListener.onGoNextPage]
     */
    override fun onGoNextPage() {
        LogUtil.i(TAG, "onGoNextPage() >>> portal by draft box, finish self")
        mActivity.finish()
    }

    override fun onCreate() {
        mLifeState = Lifecycle.Event.ON_CREATE
        iViewOperator?.onCreate()
        createPlayer()
    }

    override fun onStart() {
        mLifeState = Lifecycle.Event.ON_START
    }

    /**
     * Coming back to the foreground resumes a prepared, paused player. Otherwise preparation
     * starts from scratch, or playback restarts from the beginning if the player is already
     * prepared.
     */
    override fun onResume() {
        mLifeState = Lifecycle.Event.ON_RESUME
        iVideoPlayerPresenter?.onActivityResume()

        if (resumePlayerWithUIIfPausing()) {
            return
        }

        if (prepareAndPlayVideo()) {
            return
        }
    }

    /**
     * The activity pause is passed to the presenter first. The local pause state is then set even
     * when the player was not playing, so a later preparation does not auto-start.
     */
    override fun onPause() {
        mLifeState = Lifecycle.Event.ON_PAUSE
        iVideoPlayerPresenter?.onActivityPause()

        if (pausePlayerWithUIIfPlaying()) {
            return
        }

        tryPausePlayer()
    }

    override fun onStop() {
        mLifeState = Lifecycle.Event.ON_STOP
    }

    /**
     * The presenter is told about the destroy before the player is handed off for release.
     */
    override fun onDestroy() {
        mLifeState = Lifecycle.Event.ON_DESTROY
        iVideoPlayerPresenter?.onActivityDestroy()

        tryDestroyPlayer()
    }

    private fun isResumed(): Boolean {
        return Lifecycle.Event.ON_RESUME == mLifeState
    }

    /**
     * Returning from the background does not count as a new impression.
     */
    fun onPageShow(isBackToFront: Boolean) {
        if (!isBackToFront) {
            reportExpo()
        }
    }

    fun onPageLeave() {
        mHadReportExpo = false
    }

    internal fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
        iVideoPlayerPresenter?.onSurfaceTextureUpdated(surface)
    }

    /**
     * Returning true tells the TextureView that no more rendering goes to this surface and that it
     * may release it.
     */
    internal fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        iVideoPlayerPresenter?.onSurfaceTextureDestroyed(surface)
        return true
    }

    internal fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        iVideoPlayerPresenter?.onSurfaceTextureAvailable(surface, width, height)
    }

    /**
     * step1: config player & ui layout
     * step2: prepare video
     */
    private fun prepareAndPlayVideo(): Boolean {
        // A prepared player is not prepared a second time; it only restarts from the beginning.
        if (mPlayerInfo.isPrepared()) {
            LogUtil.d(TAG, "prepareAndPlayVideo() >>> already prepared, play directly.")
            startPlay()
            return true
        }

        val currTopic = mParam?.topic
        val currTemplate = currTopic?.templateInfo
        if (null == currTopic || null == currTemplate) {
            LogUtil.w(TAG, "prepareAndPlayVideo() >>> lack of EffectTopicInfo or TemplateExtInfo, can't adjust layout and load video")
            ToastUtil.showCommonToast("视频加载失败")
            return false
        }

        if (currTemplate.strVideoUrl.isNullOrEmpty()) {
            LogUtil.e(TAG, "prepareAndPlayVideo() >>> lack of video url")
            ToastUtil.showCommonToast("视频加载失败")
            return false
        }

        // This marks the player as wanting to play before it is prepared. tryResumePlayer returns
        // false here because the player is not prepared yet, but the saved resume state makes
        // onVideoPrepared start playback once preparation finishes.
        startPlay()

        val prepareResult = iVideoPlayerPresenter?.prepareStartPlay(
                currTemplate.strVideoUrl,
                VideoPlayParam().apply {
                    setStreamUrl(currTemplate.strVideoUrl)
                    setTopicId(currTopic.uTopicId)
                    setEventId("template_play_mv_result")
                }
        ) ?: false
        // A missing presenter counts as a failed prepare.
        if (!prepareResult) {
            LogUtil.e(TAG, "prepareAndPlayVideo() >>> Presenter.prepare fail")
            ToastUtil.showCommonToast("视频加载失败")
            return false
        }

        LogUtil.i(TAG, "prepareAndPlayVideo() >>> adjust layout[${currTemplate.uPicWidth} * ${currTemplate.uPicHeight}]\nload url [${currTemplate.strVideoUrl}]")
        return true
    }

    private fun startPlay(): Boolean {
        return tryResumePlayer(true)
    }

    @WorkerThread
    override fun onPrepared(player: InTooPlayer?) {
        LogUtil.d(TAG, "InTooPlayerEventListener.onPrepared() >>> video prepared")
        runOnUiThread {
            onVideoPrepared()
        }
    }

    /**
     * Player callbacks can arrive off the main thread. State changes are therefore posted to the
     * UI thread, while the toast is shown straight from the callback.
     */
    override fun onError(intooPlayer: InTooPlayer?, what: Int, extra: Int) {
        LogUtil.e(BUGLY_LOG_TAG, "InTooPlayerEventListener.onError() >>> what[$what] extra[$extra]")

        if (!NetworkUtil.isAvailable()) {
            ToastUtil.show(R.string.i_network_no_available)
        } else {
            ToastUtil.showCommonToast("视频加载失败")
        }

        runOnUiThread {
            onVideoError()
        }
    }

    override fun onSeekComplete() {
        runOnUiThread {
            if(!mPlayerInfo.isPrepared()){
                return@runOnUiThread
            }
            if (mPlayerInfo.isPlaying()) {
                LogUtil.d(TAG, "onSeekComplete() >>> play after seek")
                iVideoPlayerPresenter?.clickVideoPlay()
            }
        }
    }

    override fun onBufferStateChanged(isBuffering: Boolean) {
        LogUtil.i(TAG, "onBufferStateChanged() >>> isBuffering[$isBuffering]")

        // When there is no network, playback is paused instead of showing the loading view, unless
        // it is already paused.
        runOnUiThread {
            if (!NetworkUtil.isAvailable()) {
                if (mPlayerInfo.isPaused()) {
                    return@runOnUiThread
                }

                LogUtil.i(TAG, "onBufferStateChanged() >>> network not available, pause player")
                ToastUtil.show(R.string.i_network_no_available)
                pausePlayerWithUIIfPlaying()
                return@runOnUiThread
            }

            if (isBuffering) {
                // Loading is shown only while the state is playing, so buffering during a user
                // pause shows nothing.
                if (mPlayerInfo.isPlaying()) {
                    mLoadingHandler.startLoadingDelay()
                }
            } else {
                mLoadingHandler.stopLoadingDelay()
            }
        }
    }

    override fun onReceiveRenderedFirstFrame(intooPlayer: InTooPlayer?) {
    }

    @MainThread
    private fun onVideoPrepared() {
        mPlayerInfo.onPrepared()

        mLoadingHandler.stopLoadingDelay()

        LogUtil.d(TAG, "onVideoPrepared() >>> mPlayerInfo.isPlaying[${mPlayerInfo.isPlaying()}]")
        // Playback starts only when the user still wants it and the page is resumed. Otherwise the
        // player stays paused with the pause icon showing.
        if (mPlayerInfo.isPlaying() && isResumed()) {
            LogUtil.d(BUGLY_LOG_TAG, "onVideoPrepared() >>> PlayerInfo.isPlaying, and Fragment is Resumed, start player")
            startPlay()
        } else {
            LogUtil.d(BUGLY_LOG_TAG, "onVideoPrepared() >>> not playing or Fragment is not Resumed, pause player and show pause icon")
            tryPausePlayer()
            iViewOperator?.showPauseIcon(true)
        }
    }

    @MainThread
    private fun onVideoError() {
        LogUtil.d(TAG, "onVideoError() >>> ")
        mPlayerInfo.onError()
        mLoadingHandler.stopLoadingDelay()
        iViewOperator?.showPauseIcon(true)
    }

    /**
     * Returns false without creating a player when no view is bound yet.
     */
    private fun createPlayer(): Boolean {
        iViewOperator?.let {
            iVideoPlayerPresenter = VideoPlayerPresenter(mActivity, it, "").apply {
                this.setInTooPlayerEventListener(this@TemplateActivityModel)
            }
            LogUtil.i(TAG, "createPlayer() >>> create VideoPlayerPresenter success")
            return true
        }

        LogUtil.e(TAG, "createPlayer() >>> fail to create VideoPlayerPresenter because iViewOperator is null")
        return false
    }

    private fun tryResumePlayer(needSeek: Boolean = false): Boolean {
        // Nothing happens in the error state. The state is left as error so that a click can
        // re-prepare.
        if (mPlayerInfo.isError()) {
            LogUtil.e(TAG, "tryResumePlayer() >>> Player error")
            return false
        }

        mPlayerInfo.resume()

        if (!mPlayerInfo.isPrepared()) {
            return false
        }

        LogUtil.d(TAG, "tryResumePlayer() >>> isPrepared")
        if (needSeek) {
            // A fresh start seeks to the beginning instead of playing directly. onSeekComplete
            // then calls play only if the state is still playing, so a pause during the seek is
            // kept.
            iVideoPlayerPresenter?.seekTo(0)
        } else {
            iVideoPlayerPresenter?.clickVideoPlay()
        }

        LogUtil.i(TAG, "tryResumePlayer() >>> play url[${mParam?.topic?.templateInfo?.strVideoUrl}]")

        if (mAtomPlayReportFlag.getAndSet(false)) {
            val topicId = mParam?.topic?.uTopicId?.toString()
            val topicName = mParam?.topic?.strTopicName
            ManufactureReporter.reportTemplatePlayVideo(topicId, topicName, mParam?.fromPage)
            ManufactureReporter.beginTemplatePlayTime(topicId, topicName)
        }
        return true
    }

    private fun tryPausePlayer(): Boolean {
        // As with resume, the error state is never overwritten by a pause.
        if (mPlayerInfo.isError()) {
            LogUtil.e(TAG, "tryPausePlayer() >>> Player error")
            return false
        }

        mPlayerInfo.pause()

        if (mPlayerInfo.isPrepared()) {
            iVideoPlayerPresenter?.clickVideoPause()
            LogUtil.i(TAG, "tryPausePlayer() >>> pause url[${mParam?.topic?.templateInfo?.strVideoUrl}]")

            if(!mAtomPlayReportFlag.getAndSet(true)){
                val topicId = mParam?.topic?.uTopicId?.toString()
                val topicName = mParam?.topic?.strTopicName
                ManufactureReporter.endTemplatePlayTime(topicId, topicName)
            }
            return true
        }

        return false
    }

    private fun tryDestroyPlayer() {
        LogUtil.d(TAG, "tryDestroyPlayer() >>> ")
        mPlayerInfo.reset()

        // The field is cleared before the background release. Later callbacks and lifecycle calls
        // then find no presenter and never touch the one being released.
        val playerPresenter = iVideoPlayerPresenter
        iVideoPlayerPresenter = null

        // release the player off the calling thread
        ThreadUtil.runInBackground(Runnable {
            LogUtil.d(TAG, "tryDestroyPlayer() >>> real destroy player")
            playerPresenter?.releasePlayer()
        })

        if(!mAtomPlayReportFlag.getAndSet(true)){
            val topicId = mParam?.topic?.uTopicId?.toString()
            val topicName = mParam?.topic?.strTopicName
            ManufactureReporter.endTemplatePlayTime(topicId, topicName)
        }
    }

    private fun pausePlayerWithUIIfPlaying(): Boolean {
        val isPrepared = mPlayerInfo.isPrepared()
        val isPlaying = mPlayerInfo.isPlaying()

        val ret = tryPausePlayer()

        iViewOperator?.showPauseIcon(true)

        LogUtil.d(TAG, "pausePlayerWithUIIfPlaying() >>> isPrepared[$isPrepared] isPlaying[$isPlaying] pauseRst[$ret]")
        if (isPrepared && isPlaying && ret) {
            return true
        }

        // Even when nothing was actually paused, the state is forced to paused. If preparation
        // finishes later, onVideoPrepared then keeps the player paused instead of starting it.
        mPlayerInfo.pause()
        return false
    }

    private fun resumePlayerWithUIIfPausing(): Boolean {
        iViewOperator?.showPauseIcon(false)

        val isPrepared = mPlayerInfo.isPrepared()
        val isPaused = mPlayerInfo.isPaused()

        val ret = tryResumePlayer()
        LogUtil.d(TAG, "pausePlayerWithUIIfPlaying() >>> isPrepared[$isPrepared] isPaused[$isPaused] resumeRst[$ret]")
        if (isPrepared && isPaused && ret) {
            return true
        }

        // The state is set to resume even when no resume happened. A player that is still
        // preparing will then start on its own in onVideoPrepared.
        mPlayerInfo.resume()
        return false
    }

    /**
     * The error is cleared first, then the old player is released and a new presenter is created
     * before preparing again.
     */
    private fun rePrepareIfError(): Boolean {
        if (!mPlayerInfo.isError()) {
            return false
        }

        LogUtil.i(TAG, "rePrepareIfError() >>> player is error, re.create and prepare again")
        mPlayerInfo.clearError()
        iVideoPlayerPresenter?.releasePlayer()

        if (!createPlayer()) {
            LogUtil.e(TAG, "rePrepareIfError() >>> fail to create player")
            return false
        }

        // The click counts as handled even if preparing fails again. In that case the error state
        // and pause icon are restored.
        if (prepareAndPlayVideo()) {
            LogUtil.i(TAG, "rePrepareIfError() >>> start re.prepare again")
            iViewOperator?.showPauseIcon(false)
            mLoadingHandler.startLoadingDelay()
            return true
        }

        LogUtil.e(TAG, "rePrepareIfError() >>> still fail to prepare video")
        onVideoError()
        return true
    }

    /**
     * Without a topic, no impression is sent and the flag stays false.
     */
    private fun reportExpo() {
        val topic: EffectTopicInfo = mParam?.topic
                ?: return

        // Only one impression is sent per page visit. onPageLeave clears the flag so the next
        // fresh visit reports again.
        if (!mHadReportExpo) {
            ManufactureReporter.reportTemplateImpression(topic.uTopicId.toString(), topic.strTopicName, mParam?.fromPage)
        }
        mHadReportExpo = true
    }

    private fun finishIfNecessary(rsp: Response) {
        // The activity finishes only when the gallery returns RESULT_OK with the close flag set to
        // true. A missing intent or flag keeps this page open.
        if (Activity.RESULT_OK == rsp.getResultCode() && rsp.getData()?.getBooleanExtra(CLOSE_TEMPLATE_FLAG, false) == true) {
            LogUtil.i(TAG, "finishIfNecessary() >>> finish self")
            mActivity.finish()
        }
    }

    /**
     * The loading view is shown only after buffering has lasted 500 ms, so short stalls do not
     * make it flash. All its work runs on the main looper.
     */
    inner class LoadingHandler : Handler(Looper.getMainLooper()) {
        private val LOADING_FLAG = 1
        private val DELAY_TIME_MS: Long = 500

        override fun handleMessage(msg: Message?) {
            when (msg?.what) {
                LOADING_FLAG -> {
                    startLoading()
                }
            }
        }

        fun startLoadingDelay() {
            // An already pending message is left alone, so repeated buffering events do not push
            // the 500 ms deadline further out.
            if (hasMessages(LOADING_FLAG)) return

            sendMessageDelayed(
                    obtainMessage(LOADING_FLAG),
                    DELAY_TIME_MS
            )
        }

        /**
         * Cancels a pending show and hides the view at once. This is called whenever buffering
         * ends, preparation finishes or an error occurs.
         */
        fun stopLoadingDelay() {
            if (hasMessages(LOADING_FLAG)) {
                removeMessages(LOADING_FLAG)
            }

            stopLoading()
        }

        @UiThread
        private fun startLoading() = iViewOperator?.showLoadingView()

        @UiThread
        private fun stopLoading() = iViewOperator?.hideLoadingView()
    }
}
