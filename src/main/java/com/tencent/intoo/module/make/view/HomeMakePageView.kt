package com.tencent.intoo.module.make.view

import android.content.Context
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.recyclerview.OnLoadDataListener
import com.tencent.intoo.component.recyclerview.PagingAdapter
import com.tencent.intoo.component.recyclerview.PagingRecyclerView
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.report.ReportConfig
import com.tencent.intoo.component.report.PageReportEvent
import com.tencent.intoo.component.viewpage.CommonPageView
import com.tencent.intoo.component.widget.image.AnimatedStateHelper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.make.a.HomeMakeAdapter
import com.tencent.intoo.module.make.c.HomeMakeModel
import com.tencent.intoo.module.make.contract.HomeMakeContract
import com.tencent.karaoke.ui.widget.CommonEmptyView
import com.tencent.karaoke.ui.widget.CommonLoadPageView

class HomeMakePageView constructor(
        context: Context,
        layoutResId: Int = R.layout.layout_home_make_page_view) : CommonPageView(context), PageReportEvent, HomeMakeContract.BaseView {
    private var presenter: HomeMakeContract.BasePresenter? = null
    private val TAG: String = "HomeMakePageView"
    private val animatedStateHelper = AnimatedStateHelper()

    protected var mAdapter: PagingAdapter<*, *, *>? = null
    private val onLoadDataListener = object : OnLoadDataListener {
        override fun onSuccess() {
            finishRefresh()
        }

        override fun onError(errorMessage: String?) {
            showError(errorMessage)
        }
    }

    protected var mRecyclerView: PagingRecyclerView
    protected var mLoadingView: CommonLoadPageView
    protected var mEmptyView: CommonEmptyView

    private val recyclerViewReportListener: RecyclerViewReportListener
    private var headView: HomeMakeHead

    init {
        mAdapter = HomeMakeAdapter(context, HomeMakeModel(), presenter)

        mLayoutInflater.inflate(layoutResId, this)
        mRecyclerView = findViewById(R.id.page_common_recycler_view)
        mLoadingView = findViewById(R.id.page_loading_view)
        mEmptyView = findViewById(R.id.page_empty_view)
        initView()
        // An item counts as exposed once 90% of it is visible.
        recyclerViewReportListener = RecyclerViewReportListener(ReportConfig().apply { setExposureRatio(0.9f) })
        recyclerViewReportListener.bindRecyclerView(mRecyclerView)
        // Reporting is enabled right away, so the first page visit is tracked without waiting for
        // onPageShow.
        recyclerViewReportListener.onPageEnable()
        headView = HomeMakeHead(context)
        mRecyclerView.addHeaderView(headView)
        updateViewState()
    }

    private fun initView() {
        mRecyclerView.visibility = View.VISIBLE
        mRecyclerView.onLoadDataListener = onLoadDataListener
        // Pull-to-refresh is off. Refreshes come only from refreshList, startReload or an
        // empty-view tap.
        mRecyclerView.setRefreshEnabled(false)
        mRecyclerView.setNoMoreDataLayout(getNoMoreDataLayout())
        mRecyclerView.setLoadMoreStyle(0)
        mRecyclerView.setAutoLoadMore(true)
        mRecyclerView.setLoadMoreErrorToastEnable(false)
        // Zero durations and no change animations make item updates apply instantly, with no
        // crossfade on rebind.
        val mItemAnimator = mRecyclerView.itemAnimator
        if (mItemAnimator != null) {
            mItemAnimator.changeDuration = 0L
            mItemAnimator.addDuration = 0L
            mItemAnimator.removeDuration = 0L
            mItemAnimator.moveDuration = 0L
            if (mItemAnimator is SimpleItemAnimator) {
                mItemAnimator.supportsChangeAnimations = false
            }
        }
        mEmptyView.isClickable = true
        mEmptyView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                LogUtil.i(TAG, "mEmptyView click ")
                // A tap on the empty view forces a reload and shows the loading view again.
                refreshList(force = true, checkSize = true)
            }
        })
        setLoadingColorId(R.color.i_c_black)
    }

    private fun getNoMoreDataLayout(): View {
        return LayoutInflater.from(context).inflate(R.layout.home_page_no_more_layout, null)
    }

    fun showError(errorMessage: String?, forceShowError: Boolean = false) {
        // The view update runs on a later post, not inline with the load callback.
        ThreadUtil.postToMainDelayed(Runnable {
            hideLoading(mLoadingView)
            LogUtil.i(TAG, " onError  ,count " + getAdapter()?.itemCount)
            mRecyclerView.visibility = View.VISIBLE
            // The empty view replaces the list only when forced or when no items are loaded. With
            // items present, the error leaves the list visible and hides the empty view.
            if (forceShowError || (getAdapter()?.itemCount ?: 0) <= 0) {
                mEmptyView.visibility = View.VISIBLE
                mEmptyView.setMsg(AppContextHolder.getContext().getString(R.string.i_common_empty_msg))
                // When the network is down, its message takes precedence over the given error
                // text. A null error text gives an empty sub message.
                val subMsg = if (!NetworkUtil.isAvailable())
                    AppContextHolder.getContext().getString(R.string.i_network_no_available)
                else (errorMessage ?: "")
                mEmptyView.setSubMsg(subMsg)
            } else {
                mEmptyView.visibility = View.GONE
            }
        }, 10)
    }

    fun finishRefresh() {
        LogUtil.i(TAG, " finishRefresh  ,count " + getAdapter()?.itemCount)
        ThreadUtil.postToMainDelayed(Runnable {
            hideLoading(mLoadingView)
            setRefreshComplete(true)
            mRecyclerView.visibility = View.VISIBLE
            // Only a count of exactly zero counts as empty. A null adapter counts as zero.
            if ((getAdapter()?.itemCount ?: 0) == 0) {
                mEmptyView.visibility = View.VISIBLE
                mEmptyView.setMsg(AppContextHolder.getContext().getString(R.string.i_common_empty_msg))
                mEmptyView.setSubMsg(AppContextHolder.getContext().getString(R.string.home_page_no_rcm_submsg))
            } else {
                mEmptyView.visibility = View.GONE
            }
        }, 10)
    }

    fun updateViewState() {
        mRecyclerView.visibility = View.VISIBLE
        mEmptyView.visibility = View.GONE
        // The loading view appears only while there are no items. Otherwise existing content is
        // shown without it.
        if ((getAdapter()?.itemCount ?: 0) == 0) {
            mLoadingView.visibility = View.VISIBLE
            showLoading(mLoadingView)
        } else {
            mLoadingView.visibility = View.GONE
        }
    }

    override fun onPageEntry() {
        LogUtil.i(TAG, "创作首页 onPageEntry")
        animatedStateHelper.start()
    }

    override fun onPageLeave() {
        LogUtil.i(TAG, "创作首页 onPageLeave")
        // Exposure reporting is closed out before the animations stop and the caller is released.
        recyclerViewReportListener.onLeavePage()
        animatedStateHelper.stop()
        animatedStateHelper.clearTrack()
    }

    override fun onPageShow(backToFront: Boolean) {
        LogUtil.i(TAG, "创作首页 onPageShow isBackToFront: $backToFront")
        // Any pending re-show report is dropped first, so showing the page twice quickly posts
        // only one report.
        ThreadUtil.removeFromMainThread(reportRunnable)
        // A return from the background neither reports again nor re-counts exposures.
        if (!backToFront) {  // not back to front
            ThreadUtil.postToMainDelayed(reportRunnable, 500)
            presenter?.reportPageShow()
        }
    }

    fun getAdapter(): PagingAdapter<*, *, *>? = mAdapter

    /**
     * A refresh runs when forced or when the list is empty. The loading view appears only if
     * checkSize is set or the list is empty. For example, force = true and checkSize = false with
     * 5 items refreshes without a loading view, so the current items stay on screen.
     */
    fun refreshList(force: Boolean, checkSize: Boolean = true) {
        getAdapter()?.let {
            if (force || it.itemCount == 0) {
                if (checkSize || it.itemCount == 0) {
                    updateViewState()
                }
                mRecyclerView.refresh()
            }
        }
    }

    override fun startReload() {
        // The list scrolls back to the top before the forced refresh reloads it.
        mRecyclerView.fastToTop(true)
        refreshList(force = true)
    }

    private val reportRunnable = Runnable { recyclerViewReportListener.onReShowPage() }

    /**
     * Each call builds a new adapter and model bound to this presenter and installs it. Any items
     * held by the previous adapter are not carried over.
     */
    override fun setPresenter(presenter: HomeMakeContract.BasePresenter) {
        this.presenter = presenter
        this.mAdapter = HomeMakeAdapter(context, HomeMakeModel(), this.presenter)
        mAdapter?.let {
            mRecyclerView.setPagingAdapter(it)
            animatedStateHelper.bindRecyclerView(this, mRecyclerView)
        }
    }
}
