package com.tencent.intoo.module.homepage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.base.os.network.NetworkUtil
import com.tencent.base.os.info.NetworkState
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.bus.EventBus
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.component.base.business.reportparam.CommentBaseReportParam
import com.tencent.intoo.component.combination.comment.ui.CommentFragmentManager
import com.tencent.intoo.component.combination.comment.ui.CommentParam
import com.tencent.intoo.component.combination.comment.ui.CommentQuery
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowManager
import com.tencent.intoo.component.statesync.LikeDataStateSyncBus
import com.tencent.intoo.component.main.OnActivityEventListener
import com.tencent.intoo.component.main.OnEventListener
import com.tencent.intoo.component.main.permission.IntooNotifyPermissionHelper
import com.tencent.intoo.component.tab.OnTabSelectListener
import com.tencent.intoo.component.tab.ScrollTabLayout
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.viewpage.CommonPageView
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.report.ReportParamHelper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.StatusBarHelper
import com.tencent.intoo.module.feed.FeedItemEventListener
import com.tencent.intoo.module.feed.MainTabStatusListener
import com.tencent.intoo.module.feed.adapter.FeedFollowItemAdapter
import com.tencent.intoo.module.feed.adapter.FeedItemAdapter
import com.tencent.intoo.module.feed.adapter.FeedBaseItemAdapter
import com.tencent.intoo.module.feed.data.FeedDataUtil
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.feed.player.FeedPlayerManager
import com.tencent.intoo.module.feed.player.FeedVideoSoundStateHelper
import com.tencent.intoo.module.feed.port.IUIPageObserver
import com.tencent.intoo.module.feed.util.FeedSessionHelper
import com.tencent.intoo.module.feed.util.SplashShowState
import com.tencent.intoo.module.feed.view.EmptyInfoConfig
import com.tencent.intoo.module.feed.view.FeedFollowPageView
import com.tencent.intoo.module.feed.view.FeedPageView
import com.tencent.intoo.module.feed.view.FeedTopicNewPageView
import com.tencent.intoo.module.homepage.widget.RingToneView
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.reddot.IRedDotObserver
import com.tencent.intoo.module.reddot.RedDotBusiness
import com.tencent.karaoke.ui.utils.runOnUiThread
import com.tencent.portal.PortalRouter

import kotlin.math.abs

import ralvolia.SingleFeed

import soldafen.CommentBasic

import norretia.UpgradeInfo

class FeedHomePageFragment : BaseFragment(), OnEventListener, CommonPageView.IRefreshCompleteListener, IRedDotObserver {

    private lateinit var rootView: View
    private var feedTabLine: View? = null

    private var mFollowPageView: FeedFollowPageView? = null
    private var mTopicNewPageView: FeedTopicNewPageView? = null
    private var mRecAdapter: FeedItemAdapter? = null
    private var mFollowAdapter: FeedFollowItemAdapter? = null
    private var feedShareHelper: FeedShareHelper? = null

    private var mRingToneView: RingToneView? = null

    private lateinit var mRootView: View
    private var defaultIndex = EnumFeedTab.RECOMMEND.ordinal
    private var needReportShow = true

    private var showBatchLikeLayout = false
    private var newRegisterFollowUidList: LongArray? = null // 批量点赞时的用户信息
    private var mShouldShowRefreshBtn = false
    private var mFeedVideoSoundStateHelper: FeedVideoSoundStateHelper? = null

    private var lastCloseUserFrom: String? = null
    private var lastGetRedDotByRefreshTime: Long = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.layout_homepage_main, container, false)
        // Without arguments or the "selectItem" key, the recommend tab is used.
        defaultIndex = arguments?.getInt("selectItem", defaultIndex) ?: defaultIndex
        LogUtil.i(TAG, "defaultIndex :$defaultIndex")
        val isNewRegisterUser = arguments?.getBoolean("new_register", false) ?: false
        val isNewRegisterUserJumpFollowTab = arguments?.getBoolean("new_register_jump_follow_tab", false) ?: false
        // The batch-like layout needs both flags. A new user not sent to the follow tab does not
        // get it.
        showBatchLikeLayout = isNewRegisterUser && isNewRegisterUserJumpFollowTab
        newRegisterFollowUidList = arguments?.getLongArray("new_register_follow_uids")

        LogUtil.i(TAG, "showBatchLikeLayout :$showBatchLikeLayout, $isNewRegisterUser, $isNewRegisterUserJumpFollowTab, newRegisterFollowUidList: $newRegisterFollowUidList")
        initView()
        initData()
        FeedPlayerManager.INSTANCE.registerScreenListener()
        FollowManager.getInstance().addGlobalListener(onDataChangeListener)

        val liveData = LikeDataStateSyncBus(this)
        liveData.observe({ data ->
            if (data != null) {
                // Updates without data or without an id are ignored. Valid ones go to both
                // adapters so the two tabs stay in step.
                data.id?.let { id -> updateLikeInfo(id, data.isLike, data.count) }
            }
        })
        return mRootView
    }


    override fun onStart() {
        super.onStart()
        LogUtil.i(TAG, " onStart  ")
    }

    override fun onPause() {
        super.onPause()
        LogUtil.i(TAG, " onPause  ")
    }


    override fun onResume() {
        super.onResume()
        updateRingToneView() // 更新钟声控件的状态
        // After returning from a next page, the current page is shown again only if neither the
        // splash nor the session overlay covers it.
        if (isNextPageFlag) {
            isNextPageFlag = false
            getCurPage()?.setShowStatus(!SplashShowState.isShowing() && !FeedSessionHelper.sessionState.isShowing())
        }
        LogUtil.i(TAG, " onResume  ")
    }

    val onDataChangeListener = FollowBtn.OnDataChangeListener { followUid, followFlag ->
        LogUtil.i(TAG, "$followUid --- $followFlag -- " + (1 and followFlag.toInt() == 1))
        updateFollowInfo(followUid, followFlag)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("intoo.ACTION_UGC_ITEM_DEL")
        intentFilter.addAction("intoo.ACTION_UGC_PURVICE_MODIFY")
        intentFilter.addAction("intoo.ACTION_COMMENT_COUNT_CHANGE")
        LocalBroadcastManager.getInstance(AppContextHolder.context).registerReceiver(mBroadcastReceiver, intentFilter)
        registerReceiver()

        // Until this is created, getMuteState reports false.
        mFeedVideoSoundStateHelper = FeedVideoSoundStateHelper()
    }

    private var mTabLayout: ScrollTabLayout? = null
    private var mRecPageView: FeedPageView<FeedBaseItemAdapter>? = null
    private var mViewPager: ViewPager? = null

    /**
     * 初始化视图
     */
    fun initView() {
        LogUtil.i(TAG, "defaultIndex $defaultIndex")
        rootView = mRootView.findViewById(R.id.homepage_root_view)
        feedTabLine = mRootView.findViewById(R.id.feed_tab_line)
        // On versions before KITKAT the status bar height is 0, so no top padding is added.
        rootView.setPadding(0, getStatusBarHeight(), 0, 0)
        val context = this.context ?: AppContextHolder.context

        if (getContext() == null) {
            LogUtil.i(TAG, "")
        }

        mRecAdapter = FeedItemAdapter(context)
        mRecAdapter!!.isHotPage = true
        mRecPageView = FeedPageView<FeedBaseItemAdapter>(context, feedTabLine)
        mRecPageView?.setFeedItemEventListener(mFeedItemEventListener)
        mRecPageView?.setMainTabStatusListener(mMainTabStatusListener)
        mRecPageView?.setRefreshCompleteListener(this)

        mFollowAdapter = FeedFollowItemAdapter(context)
        mFollowPageView = FeedFollowPageView(context, feedTabLine, showBatchLikeLayout, newRegisterFollowUidList)
        mFollowPageView?.setFeedItemEventListener(mFeedItemEventListener)
        mFollowPageView?.setMainTabStatusListener(mMainTabStatusListener)
        mFollowPageView?.setRefreshCompleteListener(this)

        mTabLayout = mRootView.findViewById<ScrollTabLayout>(R.id.feed_tab_layout)
        mViewPager = mRootView.findViewById<ViewPager>(R.id.feed_view_pager)

        mTopicNewPageView = FeedTopicNewPageView(context, this)
        mTopicNewPageView?.mainTabStatusListener = mMainTabStatusListener
        mTopicNewPageView?.setRefreshCompleteListener(this)


        mTabLayout?.setViewPager(mViewPager)
        mTabLayout?.addTabFromResource(R.string.home_page_tab_recommend, mRecPageView)
        mTabLayout?.addTabFromResource(R.string.home_page_tab_follow, mFollowPageView)
        mTabLayout?.addTabFromResource(R.string.home_page_tab_topic, mTopicNewPageView)
        mTabLayout?.setTabClickListener(mOnTabListener)

        // Tab 1 is the follow tab. Its badge is seeded from the cached count, and then the cache
        // is cleared so the same count is not shown twice.
        mTabLayout?.setRedCount(1, RedDotBusiness.Instance.getNewFeedCount())
        LogUtil.d(TAG, "初始化时的关注红点数量：" + RedDotBusiness.Instance.getNewFeedCount())
        RedDotBusiness.Instance.clearNewFeedCount()
        val observer = object : IRedDotObserver {
            override fun onReply(info: UpgradeInfo?, newFeedCount: Long, newMsgCount: Long) {
                runOnUiThread {
                    LogUtil.d(TAG, "接收到推送，newFeedCount：$newFeedCount, newMsgCount: $newMsgCount, currentPosition: ${mTabLayout?.currentPosition}")
                    // Zero counts are ignored, so a push never clears an existing badge. Clearing
                    // happens on tab selection and refresh.
                    if (newFeedCount > 0) {
                        mTabLayout?.setRedCount(1, newFeedCount)
                    }
                }
            }

            override fun onError(code: Int?, what: String?) {

            }
        }
        RedDotBusiness.Instance.addObserver(observer, this)

        // When opening on the recommend tab, that page is marked shown right away rather than
        // waiting for tab selection.
        if (defaultIndex == 0) {
            mRecPageView?.setShowStatus(true)
        }
        mRecPageView?.let {
            val config = EmptyInfoConfig()
            config.setMsg(AppContextHolder.getString(R.string.home_page_no_rcm_msg))
            config.setSubMsg(AppContextHolder.getString(R.string.home_page_no_rcm_submsg))
            it.emptyInfoConfig = config
        }
        mFollowPageView?.let {
            val config = EmptyInfoConfig()
            config.setMsg(AppContextHolder.getString(R.string.home_page_no_follow_msg))
            config.setSubMsg(AppContextHolder.getString(R.string.home_page_no_follow_submsg))
            it.emptyInfoConfig = config
        }

        mTabLayout?.selectFirstTab()
        mTabLayout?.setShowIndex(true)
        mTabLayout?.setDefaultTab(defaultIndex)

        feedShareHelper = FeedShareHelper(activity)
        feedShareHelper?.onFeedShareListener = onFeedShareLisetner

        mRecPageView?.shareHelper = feedShareHelper
        mFollowPageView?.shareHelper = feedShareHelper

        // Adapters are attached 500 ms later. The `!!` relies on both adapters having been
        // assigned earlier in this method.
        ThreadUtil.postToMainDelayed(Runnable {
            mRecPageView?.setAdapter(mRecAdapter!!)
            mFollowPageView?.setAdapter(mFollowAdapter!!)
        }, 500)
        initRingToneView()
        initGlobalSearchBtn()
    }


    fun doFirstToTop(shouldRefresh: Boolean){
        LogUtil.i(TAG, "doFirstToTop, mCurIsRefreshState: ${isRefreshState()}, shouldRefresh: $shouldRefresh")
        if (isRefreshState()) {
            updateHomeBtn(false, true)
        } else {
            updateHomeBtn(false, false)
        }
        getCurPage()?.fastToTop(shouldRefresh)
    }

    private val mOnTabListener = object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            // The old page must be hidden while defaultIndex still points at it. The permission
            // check also needs the old index, so both run before the assignment, and the new page
            // is shown after it.
            getCurPage()?.setShowStatus(false)
            tryShowNotifyPermissionDialog(defaultIndex, position)  // 判断是否需要展示推送权限弹窗
            defaultIndex = position
            getCurPage()?.setShowStatus(true)
            if (position == EnumFeedTab.RECOMMEND.ordinal) {
                // The recommend tab reloads fully only if the user last closed a recommended user
                // on the follow page.
                mRecPageView?.updateData(isUserRcmdChange("follow_page"))
                mTabLayout?.setRedCount(1, RedDotBusiness.Instance.getNewFeedCount())
            } else if (position == EnumFeedTab.FOLLOW.ordinal) {
                // Pending new follow feeds force a reload. Otherwise the badge is cleared and a
                // reload happens only if a recommendation was closed on the hot page.
                if (RedDotBusiness.Instance.getNewFeedCount() > 0) {
                    mFollowPageView?.updateData(true)
                } else {
                    mTabLayout?.setRedCount(1, 0)
                    mFollowPageView?.updateData(isUserRcmdChange("hot_page"))
                }
            }
            // A closed recommendation affects only the next tab switch, and is forgotten
            // afterwards.
            lastCloseUserFrom = null
            reportShow()
            // Cancelling before reposting means rapid tab switches leave only one pending re-show,
            // 500 ms after the last switch.
            ThreadUtil.removeFromMainThread(showStatusRunnable)
            ThreadUtil.postToMainDelayed(showStatusRunnable, 500)
        }

        override fun onDoubleClickTab(position: Int) {
            LogUtil.i(TAG, "onDoubleClickTab, position: $position")
            doFirstToTop(false)
        }
    }

    private val showStatusRunnable = Runnable {
        getCurPage()?.setShowStatus(true)
    }

    /**
     * 刷新home btn
     */
    private fun updateHomeBtn(shouldShow: Boolean, withAnim: Boolean) {
        // The activity is told, and the flag recorded, only while this page is entered. Otherwise
        // the request is dropped.
        if (isEntryState()) {
            if (activity is OnActivityEventListener) {
                LogUtil.i(TAG, "notifyUpdateHomeBtn $shouldShow, withAnim: $withAnim")
                (activity as OnActivityEventListener).updateHomeBtn(shouldShow, withAnim)
            }
            mShouldShowRefreshBtn = shouldShow
        } else {
            LogUtil.i(TAG, "should not notifyUpdateHomeBtn, isEntryState: ${isEntryState()} ")
        }
    }


    fun changeIndex(index: Int) {
        // Only the three tab positions are accepted. Out-of-range values such as -1 leave the tab
        // unchanged.
        if (index in 0..2) {
            mTabLayout?.setDefaultTab(index)
        }
    }

    fun updateFollowList(feed: SingleFeed?, needShowSharePanel: Boolean) {
        if (null != feed) {
            val feedData = FeedDataUtil.decodeToFeedData(feed.mapFeedInfo)
            // A null adapter counts as 0 added items. Insertion is notified only at position 0,
            // where published items are placed.
            val addCount = mFollowAdapter?.addPublishFeedItem(FeedDataUtil.decodeToFeedData(feed.mapFeedInfo)) ?: 0
            mFollowPageView?.refresh()
            if (addCount > 0) {
                mFollowAdapter?.notifyItemRangeInserted(0, addCount)
            }
            doFirstToTop(false)
            // feedData is decoded separately from the copy given to the adapter and is used only
            // for the share panel.
            feedShareHelper?.showSharePanel(feedData, "share_panel", needShowSharePanel)
        }
    }

    /**
     * Indexes follow the order tabs are added in initView: 0 recommend, 1 follow, 2 topic. Any
     * other value yields null, so callers' safe calls do nothing.
     */
    private fun getCurPage(): IUIPageObserver? {
        return when (defaultIndex) {
            0 -> mRecPageView
            1 -> mFollowPageView as FeedPageView<FeedBaseItemAdapter>
            2 -> mTopicNewPageView
            else -> null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        with(FeedPlayerManager.INSTANCE) {
            unregisterScreenListener()
            videoEventListener?.onVideoRelease()
        }

        LocalBroadcastManager.getInstance(AppContextHolder.context).unregisterReceiver(mBroadcastReceiver)
    }


    private var onFeedShareLisetner = object : FeedShareHelper.OnFeedShareListener {
        override fun onError() {
        }

        override fun onComplete(feedItem: FeedItemData?) {
            updateShareCount(feedItem)
        }
    }

    fun updateShareCount(feedItem: FeedItemData?) {
        feedItem?.cellUgcInfo?.stUgcInfo?.strShareId?.let {
            mRecAdapter?.updateShareCount(it)
            mFollowAdapter?.updateShareCount(it)
        }
    }

    private val mBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "intoo.ACTION_UGC_ITEM_DEL" -> {
                    val shareId = intent.getStringExtra("PARAM_UGC_ITEM_DEL_KEY")
                    mRecAdapter?.updateUgcDel(shareId)
                    mFollowAdapter?.updateUgcDel(shareId)
                    resumePlayAfaterDelete()
                }
                "intoo.ACTION_UGC_PURVICE_MODIFY" -> {
                    updateModify(intent)
                    resumePlayAfaterDelete()
                }
                "intoo.ACTION_COMMENT_COUNT_CHANGE" -> {
                    updateCommentCount(intent)
                }
            }
        }
    }

    private fun updateCommentCount(intent: Intent) {
        val shareId = intent.getStringExtra("PARAM_COMMENT_SHAREID")
        val commentSize = intent.getLongExtra("PARAM_COMMENT_SIZE", 0)
        mRecAdapter?.updateCommentCount(shareId, commentSize)
        mFollowAdapter?.updateCommentCount(shareId, commentSize)
    }

    fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //获取status_bar_height资源的ID
            val resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 if the resource is absent, and getDimensionPixelSize then
            // throws Resources.NotFoundException.
            statusBarHeight = Resources.getSystem().getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    override fun onActivityResultFromMainTab(requestCode: Int, resultCode: Int, data: Intent?) {
        feedShareHelper?.handleShareResult(requestCode, resultCode, data)
    }

    override fun onNetworkStateChanged(lastState: NetworkState?, newState: NetworkState?) {
        LogUtil.i(TAG, "onNetworkStateChanged, isEntryState: ${isEntryState()}")
        if (isEntryState()) {
            val isWifi = NetworkUtil.isWifi()
            LogUtil.i(TAG, "onNetworkStateChanged, newState isWifi: ${newState?.isAvailable()} isWifi: ${isWifi}")
            // Only on Wi-Fi does playback resume. On any other network the current page pauses.
            if (isWifi) {
                resumePlayer()
            } else {
                getCurPage()?.pausePlayer()
            }
        }
    }

    private val mMainTabStatusListener = object : MainTabStatusListener {
        override fun notifyUpdateHomeBtn(shouldShow: Boolean, withAnim: Boolean) {
            updateHomeBtn(shouldShow, withAnim)
        }
    }


    private val mFeedItemEventListener = object : FeedItemEventListener {
        override fun updateMuteState(shouldOpen: Boolean) {
            LogUtil.i(TAG, "updateMuteState: $shouldOpen")
            mFeedVideoSoundStateHelper?.setSoundState(shouldOpen)
        }

        override fun getMuteState(): Boolean {
            return mFeedVideoSoundStateHelper?.getSoundState() ?: false
        }

        override fun onUserRcmdClose(fromPage: String) {
            lastCloseUserFrom = fromPage
        }

        override fun onCommentBtnClick(feedItem: FeedItemData?, fromPage: String, commentBasic: CommentBasic?) {
            if (feedItem == null) {
                return
            }
            // Comments cannot open without UGC info, so the click is dropped.
            val stUgcInfo = feedItem.cellUgcInfo?.stUgcInfo ?: return
            val commentReportParam =
                CommentBaseReportParam().fill(stUgcInfo,
                    feedItem.cellUgcInfo?.vctHashtags,
                    feedItem.cellUgcInfo?.stTrack?.stTrackBaseInfo, "feed",
                    feedItem.feederInfo?.uiUid.toString(),
                    ReportParamHelper.getShowRecommendLike(feedItem.cellUgcInfo), fromPage, feedItem.cellRecommendTrace?.stRecTrace)
            // A missing comment target becomes an empty comment id and a null first-level id.
            val commentQuery = CommentQuery(commentBasic?.strCommentId ?: "", commentBasic?.strL1CommentId)
            val parameter = CommentParam(stUgcInfo, commentReportParam, commentQuery)
            val fragment = CommentFragmentManager.getCommentFragment(parameter)
            fragment?.show(childFragmentManager, "Feed_Comment")
            LogUtil.i(TAG, "onLikeBtnClick")
        }
    }

    override fun onSplashViewChange(show: Boolean) {
        // Hiding the splash while the page is not entered changes nothing. Showing the splash
        // always hides the current page.
        if (!show && !isEntryState()) {
            return
        }
        getCurPage()?.setShowStatus(!show && !SplashShowState.isShowing() && !FeedSessionHelper.sessionState.isShowing())
    }


    override fun onGoNextPage() {
        LogUtil.i(TAG, "onDraftGoNextPage ")
        isNextPageFlag = true
        getCurPage()?.setShowStatus(false)
    }

    private var isNextPageFlag = false

    private fun updateModify(intent: Intent) {
        val shareId = intent.getStringExtra("PARAM_UGC_PURVICE_MODIFY_KEY")
        // A missing type extra falls back to 2 (2 shl 0), which matches neither branch (1 shl 0 =
        // 1, 2 shl 6 = 128), so nothing is removed from either adapter.
        val type = intent.getIntExtra("PARAM_UGC_PURVICE_MODIFY_TYPE", (2 shl 0))
        when (type) {
            (1 shl 0) -> {
                LogUtil.i(TAG, "updateUgcDel mRecAdapter and mFollowAdapter")
                mRecAdapter?.updateUgcDel(shareId)
                mFollowAdapter?.updateUgcDel(shareId)
            }
            (2 shl 6) -> {
                LogUtil.i(TAG, "updateUgcDel mRecAdapter")
                mRecAdapter?.updateUgcDel(shareId)
            }
        }
    }

    private fun updateFollowInfo(followUid: Long, followFlag: Byte) {
        mRecAdapter?.updateFollowInfo(followUid, followFlag)
        mFollowAdapter?.updateFollowInfo(followUid, followFlag)
    }

    /**
     * 更新点赞的状态信息
     */
    private fun updateLikeInfo(videoUid: String, isLike: Boolean, likeCount: Long) {
        mRecAdapter?.updateLikeInfo(videoUid, isLike, likeCount)
        mFollowAdapter?.updateLikeInfo(videoUid, isLike, likeCount)
    }

    private fun resumePlayAfaterDelete() {
        // 如果关注页删除后只剩一个视频，则尝试刷新
        if ((mFollowAdapter?.itemCount ?: 0) <= 1) {
            mFollowPageView?.refresh()
        }
        // The 100 ms delay lets the adapters settle after removal. Playback resumes only when the
        // fragment is visible and resumed, otherwise the play holder is dropped.
        ThreadUtil.postToMainDelayed(Runnable {
            if (!isHidden && isResumed) {
                resumePlayer()
            } else {
                getCurPage()?.removePlayHolder()
            }
        }, 100)
    }

    override fun onRefreshFeedPage() {
        LogUtil.i(TAG, "onRefreshFeedPage")
        doFirstToTop(true)
    }


    override fun onRefreshComplete(succeed: Boolean) {
        // Finishing a refresh on the follow tab consumes its pending new-feed count, so the badge
        // on tab 1 goes to zero.
        if (defaultIndex == EnumFeedTab.FOLLOW.ordinal) { //刷新完关注页后重置关注的红点
            RedDotBusiness.Instance.clearNewFeedCount()
            mTabLayout?.setRedCount(1, 0)
        }
        // This covers all three tabs, so any valid current index qualifies.
        if (defaultIndex == EnumFeedTab.TOPIC.ordinal || defaultIndex == EnumFeedTab.FOLLOW.ordinal || defaultIndex == EnumFeedTab.RECOMMEND.ordinal) {
            val curTime = System.currentTimeMillis()

            // Refresh-driven red dot fetches run at most once per 2000 ms. A refresh finishing
            // 1500 ms after the last fetch is skipped, and one after 2000 ms or more goes through.
            if ((curTime - lastGetRedDotByRefreshTime) >= GET_RED_DOT_BY_REFRESH_TIME_GAP) {
                LogUtil.i(TAG, " onRefreshComplete  getRedDotAsync")
                lastGetRedDotByRefreshTime = curTime
                // The server-side feed count is cleared only when the refresh happened off the
                // follow tab. On the follow tab the count was already reset just above.
                RedDotBusiness.Instance.getRedDotAsync(isGetFeedCount = true,
                    isClearFeedCount = (EnumFeedTab.FOLLOW.ordinal != defaultIndex))
            }
        }
    }

    private fun isUserRcmdChange(pageFrom: String): Boolean {
        return pageFrom == lastCloseUserFrom
    }

    override fun isRefreshState(): Boolean {
        return getCurPage()?.isRefreshState() ?: false
    }

    override fun onAction(bundle: Bundle?) { // 双击tab或接收来自发布消息时 要切换的tab位置
        val index = bundle?.getInt("feed_index", -1) ?: -1
        LogUtil.i(TAG, "onAction doubleClick index $index")
        // A missing bundle or key reads as -1. That still counts as different from the current
        // tab, while changeIndex ignores it.
        if (index != defaultIndex) {
            needReportShow = false
        }
        changeIndex(index)
        val wrapper = bundle?.getParcelable<ParcelableJceStruct>("PARAM_FEED_DATA")
        val shouldOpen = bundle?.getBoolean("save_local") ?: false
        wrapper?.let {
            LogUtil.i(TAG, "onAction add index $index")
            updateFollowList(wrapper.getJceStruct() as SingleFeed, shouldOpen)
            resumePlayer()
        }

    }

    override fun isInFollowPage(): Boolean {
        // True only when the current page is the follow page instance itself.
        return (getCurPage()?.let { it == mFollowPageView } ?: false)
    }

    private fun resumePlayer() {
        // Playback never resumes while the splash or the session overlay is showing.
        if (!SplashShowState.isShowing() && !FeedSessionHelper.sessionState.isShowing()) {
            getCurPage()?.resumePlayer(false)
        }
    }

    override fun onPageEntry() {
        LogUtil.i(
            TAG, "onPageShow onPageEntry mSplashShowing "
                    + SplashShowState.isShowing() + "  ,showing:" + FeedSessionHelper.sessionState.isShowing() + ", result: " + (!SplashShowState.isShowing() && !FeedSessionHelper.sessionState.isShowing())
        )

        getCurPage()?.setShowStatus(!SplashShowState.isShowing() && !FeedSessionHelper.sessionState.isShowing())
        getCurPage()?.reNotifyUpdateHomeBtn()

        StatusBarHelper.setStatusBarMode(activity, true)
    }

    override fun onPageLeave() {
        LogUtil.i(TAG, "onPageShow onPageLeave")
        ThreadUtil.removeFromMainThread(showStatusRunnable)
        getCurPage()?.setShowStatus(false)
        StatusBarHelper.setStatusBarMode(activity, false)
    }

    override fun onPageShow(isBackToFront: Boolean) {
        LogUtil.i(getLogTag(), "onPageShow isBackToFront:$isBackToFront")
        // Returning from background is not a new page view, so no show report is sent.
        if (!isBackToFront) { // 不是从后台切前台，需要判断不是页面双击场景
            reportShow()
        }
    }

    /**
     * needReportShow suppresses exactly one report. onAction clears it when asked for a different
     * tab, and the next call here sets it back and returns without reporting.
     */
    private fun reportShow() {
        if (!needReportShow) {
            needReportShow = true
            return
        }
        if (defaultIndex == EnumFeedTab.RECOMMEND.ordinal) {
            ReportManager.create("show_hot_page").report()
        } else if (defaultIndex == EnumFeedTab.FOLLOW.ordinal) {
            ReportManager.create("show_follow_page").report()
        } else if (defaultIndex == EnumFeedTab.TOPIC.ordinal) {
            ReportManager.create("show_hashtag_tab_page").report()
        }
    }

    /**
     * 提醒View
     */
    private fun initRingToneView() {
        val ringToneView = mRootView.findViewById<RingToneView>(R.id.ringtone_view)
        ringToneView.setOnClickListener {
            if (!checkClickThreshold()) {
                return@setOnClickListener
            }
            PortalRouter.from(context)
                .url("intoo://intoo.com/notifyCenter")
                .putString("FromPage", "other")
                .launch()
        }
        mRingToneView = ringToneView
    }

    /**
     * 搜索页
     */
    private fun initGlobalSearchBtn() {
        mRootView.findViewById<View>(R.id.global_search_btn).setOnClickListener {
            if (!checkClickThreshold()) {
                return@setOnClickListener
            }
            PortalRouter.from(context)
                .url("intoo://intoo.com/global_search")
                .launch()
        }
    }

    /**
     * 点击阈值
     */
    private var lastClickRingToneViewTs: Long = 0L
    private fun checkClickThreshold(): Boolean {
        val currTime = System.currentTimeMillis()
        // The 1000 ms window is shared by the ringtone and search buttons because both use one
        // timestamp. abs also blocks clicks when the clock moves backward within that window.
        if (abs(currTime - lastClickRingToneViewTs) < 1000) { // 防止快速点击1秒钟
            return false
        }
        lastClickRingToneViewTs = currTime
        return true
    }

    /**
     * 逐调用请求红点，在tab页onResume 逐调用
     */
    private fun updateRingToneView() {
        // The cached count is shown at once, and the async request below updates it through
        // onReply.
        mRingToneView?.let {
            val numCache = RedDotBusiness.Instance.getNewMsgCount()
            LogUtil.i(TAG, "initRingToneView() >>> cache num[$numCache]")
            it.setMsgCount(numCache.toInt())
        }
        RedDotBusiness.Instance.addObserver(this, this)
        // 异步调用
        RedDotBusiness.Instance.getRedDotAsync()
    }


    /**
     * 判断是否需要展示推送权限弹窗
     */
    private fun tryShowNotifyPermissionDialog(oldPos: Int, newPos: Int) {
        // The permission prompt is considered only when leaving the follow tab (index 1) for
        // another tab.
        if (oldPos == 1 && newPos != 1) {
            IntooNotifyPermissionHelper.requestNotifyPermission(
                requireActivity(),
                3,
                400L
            )
        }
    }

    private fun registerReceiver() {
        EventBus.observe(this, "intoo.PUBLISH_NEW_PUBLIC_VIDEO") {
            LogUtil.d(TAG, "发布新视频成功 - 接收到消息")
            IntooNotifyPermissionHelper.requestNotifyPermission(
                requireActivity(),
                4,
                400L
            )
        }
        EventBus.observe<String>(this, "event_feed_not_interested") { shareId: String? ->
            LogUtil.i(TAG, "接收到“不感兴趣”操作事件，shareId: $shareId")
            // A null shareId is ignored. Only the recommend feed drops the item, since this event
            // concerns recommendations.
            if (shareId != null) {
                mRecAdapter?.updateUgcDel(shareId)
                resumePlayAfaterDelete()
            }
        }
        // A work deleted from the share sheet leaves both lists, as intoo.ACTION_UGC_ITEM_DEL does.
        EventBus.observe<String>(this, "event_feed_delete") { shareId: String? ->
            if (shareId != null) {
                mRecAdapter?.updateUgcDel(shareId)
                mFollowAdapter?.updateUgcDel(shareId)
                resumePlayAfaterDelete()
            }
        }
    }

    /* 子线程回调 */
    override fun onReply(info: UpgradeInfo?, newFeedCount: Long, newMsgCount: Long) {
        LogUtil.i(TAG, "IRedDotObserver.onReply() >>> newFeedCount[$newFeedCount] newMsgCount[$newMsgCount]")
        runOnUiThread(action = {
            mRingToneView?.setMsgCount(newMsgCount.toInt())
        })
    }

    override fun onError(code: Int?, what: String?) {
        LogUtil.e(TAG, "IRedDotObserver.onError() >>> code[$code] what[$what]")
    }

    companion object {
        private const val TAG = "FeedHomePageFragment"
        /**
         * Minimum gap in milliseconds between refresh-triggered red dot fetches.
         */
        private const val GET_RED_DOT_BY_REFRESH_TIME_GAP = 2 * 1000L
    }
}
