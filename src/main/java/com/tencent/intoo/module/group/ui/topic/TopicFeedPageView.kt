package com.tencent.intoo.module.group.ui.topic

import android.content.Context
import android.support.v4.app.FragmentManager
import android.support.v7.widget.RecyclerView
import com.tencent.base.os.network.NetworkUtil
import com.tencent.base.os.info.NetworkState
import com.tencent.base.os.info.NetworkStateListener
import com.tencent.base.os.info.NetworkMonitor
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.business.reportparam.CommentBaseReportParam
import com.tencent.intoo.component.bussiness.config.PageViewConfig
import com.tencent.intoo.component.bussiness.view.BasePageView
import com.tencent.intoo.component.combination.comment.ui.CommentFragmentManager
import com.tencent.intoo.component.combination.comment.ui.CommentParam
import com.tencent.intoo.component.combination.comment.ui.CommentQuery
import com.tencent.intoo.component.recyclerview.OnPagingListener
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.report.ReportConfig
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.report.ReportParamHelper
import com.tencent.intoo.module.feed.FeedItemEventListener
import com.tencent.intoo.module.feed.adapter.ViewHolderListener
import com.tencent.intoo.module.feed.data.FeedDataUtil
import com.tencent.intoo.module.feed.data.FeedItemData
import com.tencent.intoo.module.feed.holder.AdapterItemOperator
import com.tencent.intoo.module.feed.holder.FeedItemHolder
import com.tencent.intoo.module.feed.player.FeedVideoSoundStateHelper
import com.tencent.intoo.module.feed.util.FeedShareInf
import com.tencent.intoo.module.feed.view.AutoPlayScrollListener
import com.tencent.intoo.module.group.ui.topic.adapter.TopicFeedAdapter
import com.tencent.intoo.module.main.R
import soldafen.CommentBasic

/**
 * 帖子页兜底信息流View
 * 其实就是很普通的信息流列表，唯一的区别是要处理不同的fromPage参数
 */
class TopicFeedPageView(context: Context, fm: FragmentManager, pageViewConfig: PageViewConfig?
                        = null, var sort: Int, layoutResId: Int = R.layout.base_page_view)
    : BasePageView(context, layoutResId, pageViewConfig) {

    companion object {
        private const val TAG = "TopicFeedPageView"
    }

    private var scrollListener: AutoPlayScrollListener? = null
    var isShow: Boolean = false

    private val mSoundStateHelper: FeedVideoSoundStateHelper
    private val mViewHolderListener = object : ViewHolderListener<FeedItemHolder> {
        // Any lookup failure is logged and treated as "no holder", so callers only have to handle
        // null.
        private fun findFeedItemHolder(position: Int): FeedItemHolder? {
            try {
                val holder = mRecyclerView.findViewHolderForAdapterPosition(position)
                return holder as? FeedItemHolder
            } catch (e: Exception) {
                LogUtil.e(TAG, e.message)
                return null
            }
        }

        override fun findViewByPosition(position: Int): FeedItemHolder? {
            return findFeedItemHolder(position)
        }
    }


    var isRefreshing = false
    var shareHelper: FeedShareInf? = null

    private var recyclerViewReportListener: RecyclerViewReportListener? = null

    private val mNetworkStateListener = object : NetworkStateListener {
        override fun onNetworkStateChanged(oldState: NetworkState?, newState: NetworkState?) {
            // Switching to Wi-Fi resumes playback and any other network pauses it, but only while
            // the page is shown.
            if (isShow) {
                val isWifi = NetworkUtil.isWifi()
                LogUtil.i(TAG, "onNetworkStateChanged, newState isWifi: ${newState?.isAvailable} isWifi: $isWifi")
                if (isWifi) {
                    resumePlayer()
                } else {
                    pausePlayer()
                }
            }
        }
    }

    init {
        val timeStart = System.currentTimeMillis()
        LogUtil.i(TAG, "init ::: ")
        addRecyclerViewListener()
        // Assigned here because the val has no initializer; the mute callbacks read and write the
        // sound state through it.
        mSoundStateHelper = FeedVideoSoundStateHelper()
        LogUtil.i(TAG, "will do some init")
        LogUtil.i(TAG, "init ::: end ${System.currentTimeMillis() - timeStart}ms")
    }

    private fun addRecyclerViewListener() {
        scrollListener = AutoPlayScrollListener(
                mRecyclerView)
        mRecyclerView.addOnScrollListener(
                scrollListener as RecyclerView.OnScrollListener)

        mRecyclerView.setOnPagingListener(object : OnPagingListener {
            override fun onRefresh() {
                LogUtil.i(TAG, "addRecyclerViewListener onRefresh ")
                // Only the flag is set here; nothing in this class clears it.
                isRefreshing = true
            }

            override fun onLoadMore() {
                LogUtil.i(TAG, "addRecyclerViewListener onLoadMore ")
            }
        })

        val reportConfig = ReportConfig()
        reportConfig.setTargetViewId(R.id.feed_item_player)
        // The player view counts as exposed only when at least 90% of it is visible.
        reportConfig.setExposureRatio(0.9f)
        reportConfig.setCheckEnabled(true)
        recyclerViewReportListener = RecyclerViewReportListener(reportConfig)
        recyclerViewReportListener?.bindRecyclerView(mRecyclerView)
    }

    override fun getAdapter(): TopicFeedAdapter? {
        return mAdapter as? TopicFeedAdapter
    }

    fun setAdapter(adp: TopicFeedAdapter) {
        adp.viewHolderListener = mViewHolderListener
        adp.adapterItemOperator = mAdapterItemListener
        super.setAdapter(adp)
        // Keep play state in step with visibility even when the adapter arrives after onPageEntry,
        // so a hidden page never starts playback and a shown one is not left paused.
        if (isShow) {
            adp.resume()
        } else {
            adp.pause()
        }
    }

    /**
     * Computed from sort on every read, so changing sort also changes the reported page name.
     */
    private val showPageFrom: String
        get() = TopicUtils.getReportShowPage(sort)

    val shareFromPage: String
        get() = TopicUtils.getReportFromPage(sort)

    fun pausePlayer() {
        scrollListener?.pause()
    }

    fun resumePlayer(checkLastHolder: Boolean = true) {
        LogUtil.i(TAG, "resumePlayer -> $checkLastHolder")
        scrollListener?.let {
            LogUtil.i(it.TAG, "will call fun resume -> $checkLastHolder")
            it.resume(checkLastHolder)
        } ?: LogUtil.i(TAG, "can't call fun resume -> $checkLastHolder")
    }

    override fun onPageResume() {
        super.onPageResume()

        if (isShow) {
            resumePlayer()
        } else {
            pausePlayer()
        }
    }

    fun removePlayHolder() {
        scrollListener?.removePlayHolder()
    }

    override fun onPageEntry() {
        // Registered only while the page is shown and unregistered in onPageLeave, so network
        // changes cannot restart playback on a hidden page.
        NetworkMonitor.register(mNetworkStateListener)
        // isShow must be set before setAutoCheckPlay and resumePlayer, because the network
        // listener and isPageShow read it to decide whether to play.
        isShow = true
        scrollListener?.autoCheckPlay = isShow
        getAdapter()?.resume()
        recyclerViewReportListener?.onPageEnable()
        recyclerViewReportListener?.onReShowPage()
        resumePlayer()
    }

    override fun onPageLeave() {
        // Mirrors onPageEntry: playback and the adapter are paused and exposure reporting stops
        // while the page is hidden.
        NetworkMonitor.unregister(mNetworkStateListener)
        isShow = false
        scrollListener?.autoCheckPlay = isShow
        pausePlayer()
        getAdapter()?.pause()
        recyclerViewReportListener?.onLeavePage()
    }

    override fun onPageShow(isBackToFront: Boolean) {
        LogUtil.i(TAG, "onPageShow ::: ")
        // Returning from the background does not report the page show again; only a fresh show is
        // counted.
        if (!isBackToFront) {
            ReportManager.BeaconReport.build(showPageFrom).report()
        }
    }

    /**
     * This and mFeedItemEventListener are initialized after the init block has run, so setAdapter
     * and the item callbacks must not be reached from init or addRecyclerViewListener.
     */
    private val mAdapterItemListener = object : AdapterItemOperator {
        override fun isPageShow(): Boolean {
            return isShow
        }

        override fun onItemMoreClick(feedItem: FeedItemData?) {
            shareHelper?.showShareDialog(feedItem, shareFromPage)
        }

        override fun onCommentBtnClick(feedItem: FeedItemData?, commentBasic: CommentBasic?) {
            mFeedItemEventListener.onCommentBtnClick(feedItem, shareFromPage, commentBasic)
        }

        override fun updateMuteState(mute: Boolean) {
            mFeedItemEventListener.updateMuteState(mute)
        }

        override fun getMuteState(): Boolean {
            return mFeedItemEventListener.getMuteState()
        }

        override fun onItemRemove(position: Int) {
            // The item is removed from the adapter first, then the close is reported with this
            // page's from-page value.
            getAdapter()?.removeItem(position)
            mFeedItemEventListener.onUserRcmdClose(shareFromPage)
        }

        override fun onUserRcmdClose() {
            mFeedItemEventListener.onUserRcmdClose(shareFromPage)
        }

        override fun getNextPreloadShareIdList(curSharedId: String): List<String>? {
            // Finds the position of the item whose share id matches curSharedId. return@run leaves
            // run with that position; with no data or no match the result is -1.
            val index = getAdapter()?.mData?.run {
                forEachIndexed { index, feedItemData ->
                    val shareId = feedItemData.cellUgcInfo?.stUgcInfo?.strShareId
                    if (shareId == curSharedId)
                        return@run index
                }
                -1
            } ?: -1
            // A negative index means the current item is not in the list, so nothing is preloaded
            // and null is returned.
            if (index >= 0) {
                return getAdapter()?.mData?.run {
                    // The found position and a count of 3 are passed on to choose which items to
                    // preload.
                    FeedDataUtil.filterPreloadMVList(this, index, 3)
                }
            }
            return null
        }
    }
    private val mFeedItemEventListener = object : FeedItemEventListener {
        override fun onUserRcmdClose(fromPage: String) {

        }

        override fun onCommentBtnClick(feedItem: FeedItemData?, fromPage: String, commentBasic: CommentBasic?) {
            feedItem?.run {
                // The comment dialog opens only when the item carries UGC info; otherwise the
                // click does nothing.
                cellUgcInfo?.stUgcInfo?.apply {
                    val commentReport = CommentBaseReportParam()
                            .fill(this,
                                    cellUgcInfo?.vctHashtags,
                                    cellUgcInfo?.stTrack?.stTrackBaseInfo,
                                    "topic_feed", feederInfo?.uiUid.toString(), //被举报人UID
                                    ReportParamHelper.getShowRecommendLike(feedItem.cellUgcInfo), fromPage, cellRecommendTrace?.stRecTrace)
                    // With no comment to focus on, an empty id is passed, and the level-one id is
                    // passed as it stands, possibly null.
                    val query = CommentQuery(commentBasic?.strCommentId ?: "", commentBasic?.strL1CommentId)
                    val param = CommentParam(this, commentReport, query)
                    val dialog = CommentFragmentManager.getCommentFragment(param)
                    dialog?.show(fm, "Feed_Comment")
                    LogUtil.i(TAG, "onLikeBtnClick")
                }
            }
        }

        override fun updateMuteState(mute: Boolean) {
            LogUtil.i(TAG, "updateMuteState: $mute")
            mSoundStateHelper.setSoundState(mute)
        }

        override fun getMuteState(): Boolean {
            return mSoundStateHelper.soundState
        }
    }
}
