package com.tencent.intoo.component.bussiness.view

import android.content.Context
import android.support.annotation.LayoutRes
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.bussiness.config.PageViewConfig
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.recyclerview.OnLoadDataListener
import com.tencent.intoo.component.recyclerview.PagingAdapter
import com.tencent.intoo.component.recyclerview.PagingRecyclerView
import com.tencent.intoo.component.report.PageReportEvent
import com.tencent.intoo.component.report.RecyclerViewReportListener
import com.tencent.intoo.component.viewpage.CommonPageView
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.karaoke.ui.widget.CommonEmptyView
import com.tencent.karaoke.ui.widget.CommonLoadPageView

/**
 * 带下拉刷新列表, 并且有显示页面交互(空,loading, error),
 */
@SuppressWarnings("ConstantConditions")
abstract class BasePageView
constructor(context:Context, @LayoutRes layoutRes:Int,
                          private val pageViewConfig:PageViewConfig?) : CommonPageView(context),
                                                                               PageReportEvent {
    protected var mAdapter:PagingAdapter<*, *, *>? = null
    private var isRefreshing = false

    private val onLoadDataListener = object:OnLoadDataListener {
        override fun onSuccess() {
            finishRefresh()
        }

        override fun onError(msg:String?) {
            onPageError(msg)
        }
    }

    protected var mRecyclerView:PagingRecyclerView
    protected var mLoadingView:CommonLoadPageView
    protected var mEmptyView:CommonEmptyView

    // The layout must be inflated before the lookups, or findViewById finds nothing.
    init {
        mLayoutInflater.inflate(layoutRes, this)
        mRecyclerView = findViewById(R.id.page_common_recycler_view)
        mLoadingView = findViewById(R.id.page_loading_view)
        mEmptyView = findViewById(R.id.page_empty_view)

        // initView makes the list visible, and showLoading then hides it again, so the page opens
        // in the loading state.
        initView()
        showLoading()
    }


    open fun showLoading() {
        mRecyclerView.visibility = View.GONE
        mEmptyView.visibility = View.GONE
        showLoading(mLoadingView)
    }

    fun registerReportListener(listener: RecyclerViewReportListener) {
        listener.bindRecyclerView(mRecyclerView)
    }



    private fun initView() {
        mRecyclerView.visibility = View.VISIBLE
        mRecyclerView.onLoadDataListener = onLoadDataListener
        // Pull-to-refresh is off when no config is given.
        mRecyclerView.setRefreshEnabled(pageViewConfig?.refreshEnabled() ?: false)
        mRecyclerView.useDefaultDecoration()
        mRecyclerView.setAutoLoadMore(true)
        mRecyclerView.setLoadMoreErrorToastEnable(false)

        // Zero durations and no change animations, so items update in place without fading or
        // sliding.
        val itemAnimator = mRecyclerView.itemAnimator
        itemAnimator?.let {
            it.changeDuration = 0
            it.addDuration = 0
            it.removeDuration = 0
            it.moveDuration = 0
            if (it is SimpleItemAnimator) {
                it.supportsChangeAnimations = false
            }
        }

        if (pageViewConfig != null) {
            mRecyclerView.setLoadingTextColor(pageViewConfig.loadingTextColor())
            // A no-more layout above 0 takes precedence over the no-more text.
            if (pageViewConfig.noMoreLayoutRes() > 0) {
                mRecyclerView.setNoMoreDataLayout(LayoutInflater.from(context).inflate(pageViewConfig.noMoreLayoutRes(), null))
            } else {
                mRecyclerView.setNoMoreText(pageViewConfig.noMoreText())
            }
            setLoadingColorId(pageViewConfig.loadingTextColor())
            if (pageViewConfig.emptyIconRes() > 0) {
                mEmptyView.setEmptyIcon(pageViewConfig.emptyIconRes())
            }
            if (pageViewConfig.loadingIconRes() > 0) {
                mLoadingView.loadingIcon = pageViewConfig.loadingIconRes()
            }

        }

        mEmptyView.isClickable = true
        mEmptyView.setOnClickListener(object:View.OnClickListener {
            override fun onClick(view:View) {//无数据界面点击
                LogUtil.i(TAG, "mEmptyView click ")
                // Reloads with the loading view; this does nothing before setAdapter.
                updateData(true, true)
            }
        })
    }

    /** Called when the host comes back to the front; pages that play media resume here. */
    open fun onPageResume() {}

    open fun getAdapter():PagingAdapter<*, *, *>? {
        return mAdapter
    }

    fun setAdapter(adp:PagingAdapter<*, *, *>) {
        mAdapter = adp
        mRecyclerView.setPagingAdapter(adp)
    }

    protected open fun onPageError(errorMessage:String?, forceShowError:Boolean = false) {
        // Posted to the main thread, so the views are changed there whatever thread the load
        // callback runs on.
        ThreadUtil.postToMainDelayed(
            { ->
                hideLoading(mLoadingView)
                LogUtil.i(TAG, " onError $isRefreshing,count ${getAdapter()?.itemCount}")
                // Shows the error view when forced, when no adapter is set (the let yields null,
                // and null != false), or when the adapter has no items; otherwise the list stays
                // visible.
                if (forceShowError || (getAdapter()?.let {
                            it.itemCount <= 0
                        } != false)) {//强制展示error view 或者 无数据显示error界面
                    mRecyclerView.visibility = View.GONE
                    mEmptyView.visibility = View.VISIBLE
                    mEmptyView.setMsg(AppContextHolder.getApplication().getString(R.string.i_common_empty_msg))
                    // With no network, the no-network text replaces the error message; a null
                    // message leaves the sub text empty.
                    mEmptyView.setSubMsg(if (!NetworkUtil.isAvailable()) { //判断网络是否可用
                        AppContextHolder.getApplication().getString(R.string.i_network_no_available)
                    } else {
                        errorMessage ?: ""
                    })
                } else {
                    mRecyclerView.visibility = View.VISIBLE
                    mEmptyView.visibility = View.GONE
                }
            }, 10)
    }

    protected open fun finishRefresh() {
        LogUtil.i(TAG, " finishRefresh $isRefreshing,count ${getAdapter()?.itemCount}")
        ThreadUtil.postToMainDelayed(
            { ->
                hideLoading(mLoadingView)
                if (isRefreshing) {
                    isRefreshing = false
                }
                setRefreshComplete(true)

                (getAdapter()?.let {
                    it.itemCount
                } ?: 0).let {
                    if (it == 0) {
                        mRecyclerView.visibility = View.GONE
                        mEmptyView.visibility = View.VISIBLE
                        // Falls back to the common empty text when there is no config or it gives
                        // no empty message.
                        mEmptyView.setMsg(pageViewConfig?.emptyMsg()
                                ?: AppContextHolder.getApplication().getString(R.string.i_common_empty_msg))
                        mEmptyView.setSubMsg(pageViewConfig?.emptySubMsg() ?: "")
                    } else {
                        mEmptyView.visibility = View.GONE
                        mRecyclerView.visibility = View.VISIBLE
                    }
                }
            }, 10)
    }

    @SuppressWarnings("ConstantConditions")
    fun updateData(isRefresh:Boolean, showLoading:Boolean = true) {
        getAdapter()?.let {
            // Does nothing until an adapter is set; a non-refresh call reloads only when the list
            // is empty.
            if (isRefresh || it.itemCount == 0) {
                isRefreshing = true
                // An empty list always shows the loading view, even when the caller passes
                // showLoading = false.
                if (showLoading || it.itemCount == 0) {
                    showLoading()
                }
                mRecyclerView.refresh()
            }
        }
    }


    fun startReSearch() {
        // After clear the count is 0, so the loading view is always shown.
        getAdapter()?.clear()
        updateData(true, true)
    }

    companion object {
        private const val TAG = "BasePageView"
    }

}
