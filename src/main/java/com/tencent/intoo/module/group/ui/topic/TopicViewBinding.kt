package com.tencent.intoo.module.group.ui.topic

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.annotation.UiThread
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.v4.app.FragmentManager
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.base.AppContext
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.component.utils.PageStateUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.animation.AnimationDrawableUtil
import com.tencent.intoo.component.bussiness.config.PageViewConfig
import com.tencent.intoo.component.follow.FollowBtn
import com.tencent.intoo.component.follow.FollowManager
import com.tencent.intoo.component.report.PageReportEvent
import com.tencent.intoo.component.statesync.LikeDataStateSyncBus
import com.tencent.intoo.component.tab.OnTabSelectListener
import com.tencent.intoo.component.tab.ScrollTabLayout
import com.tencent.intoo.component.wrap.report.ManufactureReporter
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.group.ui.TopicShareHelper
import com.tencent.intoo.module.group.ui.topic.adapter.HashtagUgcAdapter
import com.tencent.intoo.module.group.ui.topic.adapter.TopicFeedAdapter
import com.tencent.intoo.module.main.R
import com.tencent.intoo.toproduction.data.HashTagParam
import com.tencent.karaoke.ui.loading.ILoadingView
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import com.tencent.karaoke.ui.widget.CommonEmptyView
import com.tencent.karaoke.ui.widget.CommonLoadPageView
import com.tencent.portal.PortalRouter
import java.lang.ref.WeakReference
import kotlin.math.abs
import soldafen.DisplayConfItem
import soldafen.HashtagAssyItem

/**
 * Binds the topic detail screen's views to the data delivered through TopicDetailContract. It also
 * routes follow, like, share, comment and broadcast updates to every feed page it created.
 */
class TopicViewBinding(activity: TopicActivity, var enterFrom: String?) : View.OnClickListener, TopicDetailContract.TopicDetailView {
    companion object {
        const val TAG = "TopicViewBinding"
    }


    private lateinit var topicRootView: View

    private lateinit var topicShareHelper: TopicShareHelper

    /**
     * Held weakly so this binding does not keep the activity alive. Each use checks get() for
     * null, and a null at construction leaves the lateinit views unset.
     */
    private val activityRef: WeakReference<TopicActivity> = WeakReference(activity)

    // UI component
    private lateinit var toolBarView: Toolbar
    private lateinit var toolBackIcon: ImageView
    private lateinit var toolTitleView: TextView
    private lateinit var toolPublishBt: TextView
    private lateinit var toolBottomLine: View
    private lateinit var collapsingLayout: CollapsingToolbarLayout
    private lateinit var topicHeaderView: TopicHeaderView
    private lateinit var errorView: CommonEmptyView
    private lateinit var loadingView: CommonLoadPageView
    private lateinit var fragmentManager: FragmentManager

    private lateinit var topicScrollTab: ScrollTabLayout
    private lateinit var topicViewPager: ViewPager
    private lateinit var toolAppBarLayout: AppBarLayout

    /**
     * Kept in the same order as the tabs, so a tab position indexes this list directly.
     */
    private var feedPageViewList: ArrayList<View> = arrayListOf()

    /**
     * Index of the tab whose page is currently entered. It starts at 0, which is the default tab.
     */
    private var lastIndex: Int = 0

    private var hashTagAssyItem: HashtagAssyItem? = null

    private var presenter: TopicDetailContract.Presenter? = null

    private var topicId: Long = -1
    private var topicTitle: String = ""
    private var isLoading: Boolean = false

    private val onDataChangeListener = object : FollowBtn.OnDataChangeListener {
        override fun onDataChange(uid: Long, relationId: Byte) {
            LogUtil.i(TAG, "$uid --- $relationId -- ${(relationId.toInt() and 1) == 1}")
            updateFollowInfo(uid, relationId)
        }
    }

    private val viewConfig = PageViewConfig().apply {
        backgroundId = R.layout.home_page_no_more_layout
        setEnableHeightChange(true)
    }

    private var loadingColorId: Int = R.color.i_c_gray

    private var onTopicShareListener = object : TopicShareHelper.OnTopicShareListener {
        override fun onComplete(feedItemData: FeedItemData?) {
            LogUtil.i(TAG, "onLoadComplete -> $feedItemData ")
            feedItemData?.let {
                updateShareCount(it)
            }
        }

        override fun onError() {
            LogUtil.i(TAG, "share failed")
        }
    }

    private val onOffsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
            toolTitleView.isFocusable = false
            collapsingLayout.isFocusable = false
            // An offset of 0 means the app bar is fully expanded, so the toolbar title stays
            // hidden.
            if (verticalOffset == 0) {
                hideTitleName()
                return
            }
            // The offset is negative while collapsing, and the title shows only once it reaches
            // the full scroll range. A null layout compares against Int.MAX_VALUE, which is never
            // reached, so the title stays hidden.
            if (abs(verticalOffset) >= (layout?.totalScrollRange ?: Int.MAX_VALUE)) {
                showTitleName()
            } else {
                hideTitleName()
            }
        }
    }

    /**
     * Re-enters the selected page after the tab switch has settled; see onTabSelect.
     */
    private val setVisibleStateRunnable = Runnable {
        setPageShowStatus(lastIndex, true)
    }

    private val onTabListener = object : OnTabSelectListener {
        override fun onTabSelect(position: Int) {
            LogUtil.i(TAG, "OnTabSelectListener ::: last->" + lastIndex + " new->" + position + " " + Thread.currentThread())
            //先关闭上一次，再打开当前的
            setPageShowStatus(lastIndex, false)
            setPageShowStatus(position, true)
            lastIndex = position

            getPageReportEvent(lastIndex)?.onPageShow(false)
            // Removing before posting leaves at most one pending re-entry when tabs are switched
            // rapidly.
            ThreadUtil.removeFromMainThread(setVisibleStateRunnable)
            ThreadUtil.postToMainDelayed(setVisibleStateRunnable, 500)
        }

        override fun onDoubleClickTab(position: Int) {
        }
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action != null) {
                // The hash only narrows the branch. Each branch still compares the full action
                // string, so a colliding hash cannot run the wrong update.
                when (action.hashCode()) {
                    1324760663 -> {//UGC_DEL_BROADCAST
                        if ("intoo.ACTION_UGC_ITEM_DEL" == action) {
                            // May be null if the extra is absent; it is passed to updateItem
                            // unchanged.
                            var ugcId = intent.getStringExtra("PARAM_UGC_ITEM_DEL_KEY")
                            for (pageView in feedPageViewList) {
                                if (pageView is TopicFeedPageView) {
                                    pageView.resumePlayer()
                                    pageView.getAdapter()?.updateItem(ugcId)
                                    // The immediate resume is followed by a check 100 ms later
                                    // that resumes again or drops the play holder, depending on
                                    // whether the page is still shown.
                                    postPlayerResume(pageView)
                                } else {
                                    LogUtil.i(TAG, "convert to TopicFeedPageView fail")
                                }

                            }
                        }
                    }

                    420594799 -> {//PURVICE_MODIFY
                        if ("intoo.ACTION_UGC_PURVICE_MODIFY" == action) {
                            updatePurviceModify(intent)
                        }
                    }

                    -1646738934 -> {//COMMENT_COUNT_CHANGE
                        if ("intoo.ACTION_COMMENT_COUNT_CHANGE" == action) {
                            updateCommentCount(intent)
                        }
                    }

                }
            }
        }
    }

    /**
     * initView must run first because initData uses the views it looks up, such as toolBackIcon
     * and topicHeaderView.
     */
    init {
        LogUtil.i(TAG, "init View ::start ")
        initView()
        LogUtil.i(TAG, "init Data ::start ")
        initData()
        loadingColorId = R.color.i_c_gray
    }

    /**
     * Must be called before setTopicBaseData, because genFeedPageView reads this lateinit field.
     */
    fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    private fun initView() {
        val activity = activityRef.get()
        if (null != activity) {
            topicRootView = activity.findViewById(R.id.topic_detail_root) as View
            loadingView = activity.findViewById(R.id.page_loading_view) as CommonLoadPageView
            errorView = activity.findViewById(R.id.page_empty_view) as CommonEmptyView
            collapsingLayout = activity.findViewById(R.id.topic_collapsing_toolbar) as CollapsingToolbarLayout
            toolAppBarLayout = activity.findViewById(R.id.topic_app_bar_layout) as AppBarLayout
            // 标题浮动层
            toolBarView = activity.findViewById(R.id.topic_toolbar) as Toolbar
            toolTitleView = activity.findViewById(R.id.topic_toolbar_name) as TextView
            toolBottomLine = activity.findViewById(R.id.topic_toolbar_line) as View
            toolBackIcon = activity.findViewById(R.id.topic_toolbar_back) as ImageView
            toolPublishBt = activity.findViewById(R.id.topic_toolbar_publish) as TextView
            // 圈子信息布局
            topicHeaderView = activity.findViewById(R.id.topic_head_view) as TopicHeaderView
            // 圈子顶部ScrollTabLayout
            topicScrollTab = activity.findViewById(R.id.topic_scroll_tab) as ScrollTabLayout
            // 圈子内容的ViewPager
            topicViewPager = activity.findViewById(R.id.topic_view_pager) as ViewPager
            // Linked before any tab is added, so the pages passed to addTabAndView are shown in
            // this pager.
            topicScrollTab.setViewPager(topicViewPager)

            // Top padding equals the status bar height, so the content starts below the status
            // bar.
            topicRootView.setPadding(0, BaseActivity.getStatusBarHeight(activity), 0, 0)

            startLoading(loadingView)
        }
    }

    private fun initData() {
        val activity = activityRef.get()
        if (null != activity) {
            // Falls back to -1 when the intent has no "tagid", which is the same as the field's
            // initial value.
            topicId = activity.intent.getLongExtra("tagid", -1L)
            toolBackIcon.setOnClickListener(this)
            toolPublishBt.setOnClickListener(this)

            topicHeaderView.setEventListener(HeadEventListener)

            topicShareHelper = TopicShareHelper(activity)
            LogUtil.i(TAG, "onTopicShareListener -> $onTopicShareListener")
            topicShareHelper.onTopicShareListener = onTopicShareListener
            // Follow changes made anywhere in the app are forwarded to every feed page adapter.
            FollowManager.getInstance().addGlobalListener(onDataChangeListener)
            LikeDataStateSyncBus(activity as Context)
                    .observe { datum ->
                        if (null != datum) {
                            datum.id?.let {
                                updateLikeInfo(it, datum.isLike, datum.count)
                            }
                        }
                    }

            //注册广播
            var intentFilter: IntentFilter = IntentFilter()
            intentFilter.addAction("intoo.ACTION_UGC_ITEM_DEL")
            intentFilter.addAction("intoo.ACTION_UGC_PURVICE_MODIFY")
            intentFilter.addAction("intoo.ACTION_COMMENT_COUNT_CHANGE")
            LogUtil.i(TAG, "will register -> $broadcastReceiver")
            // Registered on the application context's LocalBroadcastManager; onDestroy unregisters
            // it from the same instance.
            LocalBroadcastManager.getInstance(AppContext.getContext()).registerReceiver(broadcastReceiver, intentFilter)
        }
    }


    /**
     * 初始化圈子ScrollTab信息
     * @param hashTagAssyItem 圈子信息
     */
    private fun initTopicScrollTab(hashTagAssyItem: HashtagAssyItem?) {
        var lastTime: Long = System.currentTimeMillis()
        LogUtil.i(TAG, "initTopicScrollTab ::: start")

        val remoteConfig = hashTagAssyItem?.vctDisplayConf
        // A null or empty server list falls back to the two default tabs.
        if (null != remoteConfig && !remoteConfig.isEmpty()) {
            LogUtil.i(TAG, "加载Server[Tab]数据")
            //加载服务器Tab
            initRemoteConfigPageView(remoteConfig)
        } else {
            LogUtil.i(TAG, "加载默认[Tab]数据")
            //加载默认Tab
            initDefaultPageView()
        }

        topicScrollTab.setShowLine(false)
        topicScrollTab.setShowIndex(true)

        // lastIndex is the tab to open; it is 0 on the first load.
        topicScrollTab.setDefaultTab(lastIndex)
        topicScrollTab.selectFirstTab()
        topicScrollTab.setTabClickListener(onTabListener)
        // The initial tab does not trigger onTabSelect, so its page is entered and reported here.
        setPageShowStatus(lastIndex, true)
        getPageReportEvent(lastIndex)?.onPageShow(false)

        // A null or empty list gives the two default tabs, so the tab bar stays visible. A list
        // of one item hides it.
        if (remoteConfig?.size == 1) {
            topicScrollTab.visibility = View.GONE
        }

        LogUtil.i(TAG, "initTopicScrollTab ::: end speed " + (System.currentTimeMillis() - lastTime) + "ms")
    }

    /**
     * 初始化默认PageView
     */
    private fun initDefaultPageView() {
        val activity = activityRef.get()
        if (null != activity) {
            // Both default tabs request type 2.
            genFeedPageView(activity, "精选", 2)
            genFallPageView(activity, "热门", 2)
        }
    }

    /**
     * 初始化顶部cover标题信息
     * @param hashTagAssyItem 圈子信息
     */
    private fun initTopicHeaderView(hashTagAssyItem: HashtagAssyItem?) {
        hashTagAssyItem?.let {
            LogUtil.i(TAG, "initTopicHeaderView " + it.uHashtagCnt + " " + it.strActUrl + " "
                    + it.strActDesc + " " + it.strDisclaimer)
            topicHeaderView.setTopicCount(it.uHashtagCnt)
            topicHeaderView.setTopicActivityDesc(it.strActDesc ?: "")
            topicHeaderView.setTopicActivityLink(it.strActUrl ?: "")
            topicHeaderView.setTopicDeclare(it.strDisclaimer ?: "", it.iDisclaimerDevice)

            it.stHashtagItem?.let {
                LogUtil.i(TAG, "initTopicHeaderView " + it.strHashtagName + " "
                        + it.strHashtagDesc + " " + it.strHashtagBannerUrl)
                topicTitle = it.strHashtagName ?: ""
                topicHeaderView.setTopicName(it.strHashtagName ?: "")
                topicHeaderView.setTopicDesc(it.strHashtagDesc ?: "")
                topicHeaderView.setTopicCover(it.strIconUrl ?: "")
            }
        }

        topicHeaderView.visibility = View.VISIBLE
        toolBottomLine.visibility = View.VISIBLE
        stopLoading(loadingView)
    }


    /**
     * 初始化通过配置ScrollTab信息
     * @param remoteConfig java.util.ArrayList<DisplayConfItem>? [DisplayConfItem] 远端配置
     */
    private fun initRemoteConfigPageView(remoteConfig: java.util.ArrayList<DisplayConfItem>) {
        LogUtil.i(TAG, "init with Remote Config " + remoteConfig)
        for (remoteConfigItem in remoteConfig) {
            val tabType = remoteConfigItem.eDisplayType
            val tagRequest = remoteConfigItem.eType

            // A missing description falls back to the "精选" label.
            val tabDesc = remoteConfigItem.strDesc ?: "精选"
            LogUtil.i(TAG, tabDesc + " " + tabType + " " + tabDesc)

            val activity = activityRef.get()
            if (null != activity) {
                var initSize: Int = 0
                // Display type 1 builds a feed list, and type 2 builds a HashtagUgcPageView grid.
                // Any other type adds no tab, so tab positions count only the tabs that were
                // added.
                if (tabType == 1) {
                    genFeedPageView(activity, tabDesc, tagRequest)
                    initSize++
                }
                if (tabType == 2) {
                    genFallPageView(activity, tabDesc, tagRequest)
                    initSize++
                }
                LogUtil.i(TAG, "init Remote Config PageView " + (initSize))
            }
        }
    }


    /**
     * 在主线程修改ViewPager内容
     * @param hashTagAssyItem 圈子信息
     */
    @UiThread
    override fun setTopicBaseData(hashTagAssyItem: HashtagAssyItem?) {
        // A null item changes nothing, so the loading view stays up.
        hashTagAssyItem?.let {
            this.hashTagAssyItem = it
            initTopicHeaderView(it)     //显示
            initTopicScrollTab(it)      //关联
            // Added after the header is filled, so topicTitle is already set when the title first
            // appears.
            toolAppBarLayout.addOnOffsetChangedListener(onOffsetChangedListener)

        }
    }


    @UiThread
    override fun notifyDataLoadFail(msg: String?) {
        ToastUtil.showCommonToast("数据加载失败")
        showLoadFailView(msg)
    }


    override fun onClick(v: View?) {
        // A null view maps to 0, which matches no branch.
        val viewId = v?.id ?: 0
        when (viewId) {
            R.id.topic_toolbar_back -> {
                activityRef.get()?.finish()
            }
            R.id.topic_toolbar_publish -> {
                portalGallery2()
            }
        }
    }

    /**
     * 跳转Gallery2
     */
    private fun portalGallery2() {
        activityRef.get()?.let { activity ->
            val item = hashTagAssyItem
            // hashTagAssyItem is set only by setTopicBaseData. Before the data arrives, a toast is
            // shown instead of opening the workshop.
            if (null != item) {
                ReportManager.create("click_hashtag_create_button")
                        .report()
                ManufactureReporter.setFromPage("topic_detail")
                val param = HashTagParam(item)
                LogUtil.i(TAG, "portalGallery() >>> portal gallery, param{\n$param\n}\n")
                PortalRouter.from(activity)
                        .url("intoo://intoo.com/workshop")
                        .putParcelable("GalleryActivity.inputParam", param)
                        .launch()
            } else {
                LogUtil.e(TAG, "portalGallery() >>> miss mHashTagAssyItem")
                ToastUtil.showCommonToast("缺少圈子信息")
            }
        }
    }

    private fun genFallPageView(activity: Activity, tabDesc: String?, tabType: Int) {
        LogUtil.i(TAG, "initRemoteConfigPageView genFallPageView + $tabDesc $tabType")
        val fallPageView = HashtagUgcPageView(activity, viewConfig, tabType)
        fallPageView.setAdapter(HashtagUgcAdapter(activity, topicId, tabType))
        topicScrollTab.addTabAndView(tabDesc, fallPageView)
        feedPageViewList.add(fallPageView)
    }

    private fun genFeedPageView(activity: Activity, tabDesc: String?, tabType: Int) {
        LogUtil.i(TAG, "initRemoteConfigPageView genFeedPageView + $tabDesc $tabType")
        val topicFeedPageView = TopicFeedPageView(activity, fragmentManager, viewConfig, tabType)
        // All feed pages share this one helper, so share results from any page come back through
        // onTopicShareListener.
        topicShareHelper.onTopicShareListener = onTopicShareListener
        topicFeedPageView.shareHelper = topicShareHelper
        topicFeedPageView.setAdapter(TopicFeedAdapter(activity, topicId, tabType))
        topicScrollTab.addTabAndView(tabDesc, topicFeedPageView)
        feedPageViewList.add(topicFeedPageView)
    }


    /**
     * 显示顶部标题和分割线
     */
    private fun showTitleName() {
        if (TextUtils.isEmpty(topicTitle)) {
            toolTitleView.text = ""
        } else {
            toolTitleView.text = topicTitle
        }
        toolTitleView.visibility = View.VISIBLE
        toolBottomLine.visibility = View.VISIBLE
    }

    /**
     * 隐藏顶部标题和分割线
     */
    private fun hideTitleName() {
        toolTitleView.visibility = View.GONE
        toolBottomLine.visibility = View.GONE
    }


    private fun postPlayerResume(pageView: TopicFeedPageView) {
        // The check runs 100 ms later, after the adapter update has been applied.
        ThreadUtil.postToMainDelayed(PlayerResumeRunnable(pageView), 100)
    }


    private fun updatePurviceModify(intent: Intent) {
        val trackID = intent.getStringExtra("PARAM_UGC_PURVICE_MODIFY_KEY")
        feedPageViewList.filterIsInstance<TopicFeedPageView>().forEach { it.getAdapter()?.updatePurview(trackID) }
    }

    private fun updateCommentCount(intent: Intent) {
        val shareID = intent.getStringExtra("PARAM_COMMENT_SHAREID")
        // Defaults to 0 when the extra is missing.
        val size = intent.getLongExtra("PARAM_COMMENT_SIZE", 0)
        feedPageViewList.filterIsInstance<TopicFeedPageView>()
                .forEach { pagerView ->
                    pagerView.getAdapter()?.updateCommentCount(shareID, size)
                }
    }

    private fun updateShareCount(feedItemData: FeedItemData) {
        // Without a share id there is no item to refresh, so nothing is updated.
        val shareId = feedItemData.cellUgcInfo?.stUgcInfo?.strShareId
        if (null != shareId) {
            feedPageViewList.filterIsInstance<TopicFeedPageView>()
                    .forEach { pagerView ->
                        pagerView.getAdapter()?.updateItem(shareId)
                    }
        }
    }

    private fun updateFollowInfo(uid: Long, relationId: Byte) {
        feedPageViewList.filterIsInstance<TopicFeedPageView>()
                .forEach { pagerView ->
                    pagerView.getAdapter()?.updateFollowInfo(uid, relationId)
                }
    }

    private fun updateLikeInfo(uid: String, like: Boolean, count: Long) {
        feedPageViewList.filterIsInstance<TopicFeedPageView>()
                .forEach { pagerView ->
                    pagerView.getAdapter()?.updateLikeInfo(uid, like, count)
                }
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        topicShareHelper.handleShareResult(requestCode, resultCode, data)
    }

    /**
     * Pairs with the registration in initData.
     */
    fun onDestroy() {
        LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(broadcastReceiver)
    }

    fun onPageEntry() {
        // Re-enters only the current tab's page; the other pages stay left.
        setPageShowStatus(lastIndex, true)
        activityRef.get()?.let { activity ->
            PageStateUtil.setPageActive(activity, true)
        }
    }

    fun onPageShow(isBackToFront: Boolean) {
        getPageReportEvent(lastIndex)?.onPageShow(isBackToFront)

        if (!isBackToFront) {
            val builder = ReportManager.create("show_hashtag_page")
            builder.add("enter_from", enterFrom ?: "")
                    .report()
        }
    }

    fun onPageLeave() {
        // Cancels any pending re-entry so that it cannot re-enter the page after it has been left.
        ThreadUtil.removeFromMainThread(setVisibleStateRunnable)
        setPageShowStatus(lastIndex, false)
        activityRef.get()?.let { activity ->
            PageStateUtil.setPageActive(activity, false)
        }
    }

    private fun setPageShowStatus(position: Int, isVisible: Boolean) {
        val topicPageView = getPageReportEvent(position)
        topicPageView?.let {
            LogUtil.i(TAG, "call setShowStatus($isVisible)")
            if (isVisible) {
                it.onPageEntry()
            } else {
                it.onPageLeave()
            }
        }
    }

    /**
     * Returns null for an out-of-range position or a page that is not a PageReportEvent, so
     * callers then do nothing.
     */
    private fun getPageReportEvent(position: Int): PageReportEvent? = feedPageViewList.getOrNull(position) as? PageReportEvent

    /**
     * 设置presenter
     * @param presenter Presenter
     */
    fun setPresenter(presenter: TopicDetailContract.Presenter?) {
        this.presenter = presenter
    }

    private fun startLoading(loadingView: ViewGroup) {
        runOnUiThread {
            // The isLoading flag makes repeated starts a no-op, and stopLoading has the matching
            // guard.
            if (isLoading) return@runOnUiThread
            topicHeaderView.visibility = View.GONE
            toolBottomLine.visibility = View.GONE

            loadingView.visibility = View.VISIBLE

            // Uses loadingColorId as it stands when this block runs.
            val animDrawable = AnimationDrawableUtil.createLoadingDrawable(loadingColorId)
            loadingView.findViewById<View>(com.tencent.intoo.component.main.R.id.state_view_text).visibility = View.VISIBLE
            AnimationDrawableUtil.setAnimationBackground(loadingView.findViewById<View>(com.tencent.intoo.component.main.R.id.state_view_text), animDrawable)

            (loadingView.findViewById<View>(com.tencent.intoo.component.main.R.id.state_view_img) as ILoadingView).start()
            isLoading = true
        }
    }

    private fun stopLoading(loadingView: ViewGroup) {
        runOnUiThread {
            if (!isLoading) return@runOnUiThread
            AnimationDrawableUtil.clearBackground(loadingView.findViewById<View>(com.tencent.intoo.component.main.R.id.state_view_text))
            (loadingView.findViewById<View>(com.tencent.intoo.component.main.R.id.state_view_img) as ILoadingView).stop()
            isLoading = false
            loadingView.visibility = View.GONE
            loadingView.findViewById<View>(com.tencent.intoo.component.main.R.id.state_view_text).visibility = View.GONE
        }
    }

    private fun showLoadFailView(errorMessage: String?) {
        // Posted to the main thread after 10 ms, so callers on any thread can show the failure
        // view.
        ThreadUtil.postToMainDelayed(object : Runnable {
            override fun run() {
                //停止加载
                stopLoading(loadingView)
                // 展开错误布局
                errorView.visibility = View.VISIBLE
                errorView.setMsg(AppContextHolder.context.getString(com.tencent.intoo.component.main.R.string.i_common_empty_msg))
                // With no network, the subtitle names the missing connection instead of showing
                // the server message.
                if (!NetworkUtil.isAvailable()) {
                    errorView.setSubMsg(AppContextHolder.context.getString(com.tencent.intoo.component.main.R.string.i_network_no_available))
                } else {
                    errorView.setSubMsg(if (errorMessage != null) errorMessage else "")
                }
                //重新加载数据
                errorView.isClickable = true
                errorView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        errorView.visibility = View.GONE
                        presenter?.getTopicDetail(topicId)
                        startLoading(loadingView)
                    }
                })
            }
        }, 10)
    }
}
