package com.tencent.alrecyclerview

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil

private const val TAG = "AutoLoadingAdapter"

open class AutoLoadingAdapter(mRecyclerView: AutoLoadingRecyclerView,
                              mLinearLayoutManager: LinearLayoutWrapper,
                              mProxyAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
                              private val mCountDownIndex: Int = 0,
                              private val iLoadingObserver: IAutoLoadingObserver,
                              private val mLoadingView: View,
                              mRefreshView: View,
                              private val mErrorView: View,
                              internal val mDebug: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mRecyclerView: AutoLoadingRecyclerView

    private var loadingState:AutoLoadingState = AutoLoadingState.LOADED

    private val mRefreshHeader: RefreshWrapper

    private val mLoadFooter: FooterWrapper

    private val mProxyAdapter:RecyclerView.Adapter<RecyclerView.ViewHolder>

    private var proxyHookedPosition = Int.MIN_VALUE

    private var fixedHookedPosition = Int.MIN_VALUE

    internal var mHookedVH:RecyclerView.ViewHolder? = null

    private val mLayoutManager: LinearLayoutWrapper

    private val inSightViewHolders: ArrayList<RecyclerView.ViewHolder> = ArrayList()

    private val mScreenWidth:Int
    private val mScreenHeight:Int

    override fun getItemViewType(position: Int): Int {
        // -1 and -2 are reserved for the header and footer, so the proxy adapter must not use
        // these view types itself.
        return if (isHeaderView(position)) {
            -1
        } else if (isFooterView(position)) {
            -2
        } else {
            this.mProxyAdapter.getItemViewType(position - getHeaderCount())
        }
    }

    private fun isHeaderView(position: Int): Boolean {
        return position < getHeaderCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> HeaderViewHolder(this.mRefreshHeader.getView())
            -2 ->
                 ErrorViewHolder(this.mLoadFooter.getView()).apply {
                    setOnClickListener(View.OnClickListener { iLoadingObserver.onRetry() })
                }
            else -> this.mProxyAdapter.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // The holder type is checked as well as the position, because a header or footer holder
        // may be bound at a position the proxy now owns after the data changed.
        if (isHeaderView(position) || vh is HeaderViewHolder ||
                isFooterView(position) || vh is ErrorViewHolder) {
              if(mDebug) LogUtil.d(TAG, "onBindViewHolder() >>> header or footer, position[$position]")
            return
        }
        val proxyIndex = position - getHeaderCount()
        if(mDebug) LogUtil.d(TAG, "onBindViewHolder() >>> proxyIndex[$proxyIndex] mProxyAdapter.itemCount[${mProxyAdapter.itemCount}]")
        val proxyAdapterItemCount = this.mProxyAdapter.itemCount
        // Guards the proxy against an index outside its data, which can happen when the count
        // changes between layout and bind.
        if (proxyIndex in 0..(proxyAdapterItemCount - 1)) {
            if(mDebug) LogUtil.d(TAG, "onBindViewHolder() >>> proxy onBindViewHolder[$proxyIndex]")
            this.mProxyAdapter.onBindViewHolder(vh, proxyIndex)
            addInSightViewHolder(vh)
        }
        // When this holder is not the hook, the visible-holder cache is rescanned, because the
        // hook index may have moved onto a holder that was bound earlier.
        if(!checkHooked(vh, proxyIndex)) {
            checkViewHolderInsight()
        }
    }

    override fun onViewRecycled(vh: RecyclerView.ViewHolder) {
        super.onViewRecycled(vh)

        // Recycling the hooked holder clears both hook indices and unbinds, so a recycled holder
        // reused at another position cannot stay hooked.
        if (mHookedVH === vh) {
            if(mDebug) LogUtil.d(TAG, "onViewRecycled() >>> unbind hooked item")
            mHookedVH = null
            proxyHookedPosition = Int.MIN_VALUE
            fixedHookedPosition = Int.MIN_VALUE
            mRecyclerView.unbindHookedItem()
        }

        // Header and footer holders were never passed to the proxy, so they must not reach its
        // onViewRecycled or the visible-holder list.
        if (vh is HeaderViewHolder || vh is ErrorViewHolder) {
            return
        }

        this.mProxyAdapter.onViewRecycled(vh)
        rmInSightViewHolder(vh)
    }

    fun getHeaderCount(): Int {
        return 1
    }

    override fun getItemCount(): Int {
        // Always one header and one footer around the proxy items, so an empty proxy still gives
        // 2.
        return this.getHeaderCount() + this.mProxyAdapter.itemCount + this.footerCount
    }

    private val footerCount: Int
        get() = 1

    private fun setupRecyclerView(recyclerView: AutoLoadingRecyclerView): AutoLoadingRecyclerView {
        recyclerView.setAdapter(this)
        recyclerView.iRefreshHeader = this.mRefreshHeader
        recyclerView.iLoadFooter = this.mLoadFooter
        recyclerView.setLayoutManager(this.mLayoutManager)
        recyclerView.autoLoadingObserver = iLoadingObserver
        return recyclerView
    }

    private fun checkHooked(vh: RecyclerView.ViewHolder, proxyIndex: Int): Boolean {

        // While the footer shows the error view no hook is bound, so scrolling past the trigger
        // item does not start another load until the state leaves ERROR.
        if (AutoLoadingState.ERROR==loadingState) {
            if(mDebug) LogUtil.d(TAG, "checkHooked() >>> error state")
            return false
        }

        if(mDebug) LogUtil.d(TAG, "checkHooked() >>> proxyIndex[$proxyIndex]")
        // Binds only when the holder sits at the fixed hook index and is not already the hooked
        // one, so a rebind of the same holder does not fire bindHookedItem twice.
        if(mHookedVH != vh && proxyIndex == fixedHookedPosition) {
            if(mDebug) LogUtil.i(TAG, "checkHooked() >>> bind hooked item[$proxyIndex]")
            mHookedVH = vh
            mRecyclerView.bindHookedItem()
            return true
        }

        return false
    }

    private fun isFooterView(position: Int):Boolean {
        // Every position at or after the proxy items is the footer; with an empty proxy the footer
        // sits at position 1.
        return position >= getHeaderCount() + mProxyAdapter.itemCount
    }

    inner class DataObserver :  RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            releaseRefresh()
            mRecyclerView.unbindHookedItem()
            mHookedVH = null
            // The hook targets the item mCountDownIndex places before the last proxy item.
            // Example: 20 items with countdown 3 gives 16; it is clamped to 0 when there are fewer
            // items than the countdown.
            proxyHookedPosition = mProxyAdapter.itemCount - mCountDownIndex - 1
            fixedHookedPosition = Math.max(0,proxyHookedPosition)
            if(mDebug) LogUtil.i(TAG, "DataObserver.onChanged() >>> update hooked real position[$proxyHookedPosition], fixed[$fixedHookedPosition]")
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if(mDebug) LogUtil.i(TAG, "DataObserver.onItemRangeInserted() >>> positionStart[$positionStart] itemCount[$itemCount]")
            releaseRefresh()
            var proxyPos = mProxyAdapter.itemCount - mCountDownIndex - 1
            var fixedPos = Math.max(0,proxyPos)
            // The hook moves only when the target index changes; if the target went negative on
            // both sides the clamped index stays at 0, so the hook falls back to the last proxy
            // item instead. Example: countdown 5, items 3 then 4 gives targets -3 then -2, both
            // clamped to 0, so the hook becomes index 3.
            if (proxyPos != proxyHookedPosition && fixedPos == fixedHookedPosition) {
                // clamped hook position did not move, fall back to the last proxy item
                fixedPos = mProxyAdapter.itemCount - 1
            }
            if (!(proxyPos == proxyHookedPosition && fixedPos == fixedHookedPosition)) {
                mRecyclerView.unbindHookedItem()
                mHookedVH = null
                proxyHookedPosition = proxyPos
                fixedHookedPosition = fixedPos
                if(mDebug) LogUtil.i(TAG, "DataObserver.onItemRangeInserted >>> positionStart[$positionStart] itemCount[$itemCount] update hooked real position[$proxyHookedPosition], fixed[$fixedHookedPosition]")
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            if(mDebug) LogUtil.i(TAG, "onItemRangeRemoved() >>> positionStart[$positionStart] itemCount[$itemCount]")
            releaseRefresh()

            var proxyPos = mProxyAdapter.itemCount - mCountDownIndex - 1
            var fixedPos = Math.max(0,proxyPos)
            if (proxyPos != proxyHookedPosition && fixedPos == fixedHookedPosition) {
                // clamped hook position did not move, fall back to the last proxy item
                fixedPos = mProxyAdapter.itemCount - 1
            }
            if (!(proxyPos == proxyHookedPosition && fixedPos == fixedHookedPosition)) {
                mRecyclerView.unbindHookedItem()
                mHookedVH = null
                proxyHookedPosition = proxyPos
                fixedHookedPosition = fixedPos
                if(mDebug) LogUtil.i(TAG, "DataObserver.onItemRangeRemoved >>> positionStart[$positionStart] itemCount[$itemCount] update hooked real position[$proxyHookedPosition], fixed[$fixedHookedPosition]")
            }
        }

        /**
         * Any data change ends a pull-to-refresh that is still running.
         */
        private fun releaseRefresh() {
            // 下拉刷新时，仅处理刷新效果
            if (mRecyclerView.isRefreshing()) {
                mRecyclerView.finishRefresh()
            }
        }
    }

    init {
        this.mRecyclerView = mRecyclerView
        this.mLayoutManager = mLinearLayoutManager
        this.mProxyAdapter = mProxyAdapter
        this.mRefreshHeader = RefreshWrapper(mLayoutManager.orientation, mRefreshView)
        this.mLoadFooter = FooterWrapper(this.mRecyclerView.getContext(), mLayoutManager.orientation, this.mRecyclerView.mEnableFooterDrag)

        // Registration errors are only logged, so the adapter is still built, but hook positions
        // are then never updated from data changes.
        try {
            registerAdapterDataObserver(DataObserver())
        } catch (e: IllegalArgumentException) {
            LogUtil.w(TAG, "init block >>> IllegalArgumentException while register adapter data observer:$e")
        } catch (e: IllegalStateException) {
            LogUtil.w(TAG, "init block >>> IllegalStateException while register adapter data observer:$e")
        }
        // Setup runs after the header and footer exist, because it hands them to the recycler
        // view.
        setupRecyclerView(this.mRecyclerView)

        val size = getScreenSize(this.mRecyclerView.context)
        mScreenWidth = size.width
        mScreenHeight = size.height
        LogUtil.i(TAG, "init block >>> countdown count[$mCountDownIndex] window size[$mScreenWidth * $mScreenHeight] debug[$mDebug]")
    }

    private fun addInSightViewHolder(holder: RecyclerView.ViewHolder) {
        // The list is checked before adding, so a holder that is bound again is kept only once.
        if (!inSightViewHolders.contains(holder)) {
            inSightViewHolders.add(holder)
        }
    }

    private fun rmInSightViewHolder(holder: RecyclerView.ViewHolder) {
        if (inSightViewHolders.contains(holder)) {
            inSightViewHolders.remove(holder)
        }
    }

    private fun checkViewHolderInsight() {
        val sightItemIterator = inSightViewHolders.iterator()
        while (sightItemIterator.hasNext()) {
            val next = sightItemIterator.next()
            // adapterPosition includes the header, so one is subtracted to get the proxy index
            // that checkHooked compares against.
            if(checkHooked(next, next.adapterPosition - getHeaderCount())) {
                if(mDebug) LogUtil.i(TAG, "checkViewHolderInsight() >>> bind hooked item in insight viewholder cache")
                return
            }
        }
    }

    /**********************************************************************************
     ***********************************Hooks >>>**************************************
     **********************************************************************************/
    fun notifyItemInserted(positionStart: Int, itemCount: Int) {
        if (mDebug) LogUtil.d(TAG, "notifyItemInserted() >>> positionStart[$positionStart] itemCount[$itemCount] this.itemCount[${getItemCount()}]")
        val adapterItemCount = getItemCount()
        // Proxy positions are shifted by the header count before notifying this adapter.
        val adjPos = positionStart + getHeaderCount()
        if (adjPos in 0..(adapterItemCount - 1)) {
            val thisItemCount = getItemCount()
            val adjustedEnd = adjPos + itemCount
            // The range end must fall inside the current count, so an insertion that reaches the
            // footer is not notified.
            if (adjustedEnd in 0..(thisItemCount - 1)) {
                if (mDebug) LogUtil.d(TAG, "notifyItemInserted() >>> proxy notify range insert positionStart[$adjPos] itemCount[$itemCount]")
                super.notifyItemRangeInserted(adjPos, itemCount)
            }
        }
    }

    fun notifyItemDeleted(itemIndex: Int) {
        if (mDebug) LogUtil.d(TAG, "notifyItemDeleted() >>> itemIndex[$itemIndex] this.itemCount[$itemCount]")
        val adapterItemCount = itemCount
        val adjItemIndex = itemIndex + getHeaderCount()
        // This range includes adapterItemCount itself, unlike the insert and update guards.
        if (adjItemIndex in 0..adapterItemCount) {
            if (mDebug) LogUtil.d(TAG, "notifyItemDeleted() >>> proxy notify item removed, position[$adjItemIndex]")
            super.notifyItemRemoved(adjItemIndex)
        }
    }

    fun notifyItemUpdate(itemIndex: Int) {
        if (mDebug) LogUtil.d(TAG, "notifyItemUpdate() >>> itemIndex[$itemIndex] this.itemCount[$itemCount]")
        val adapterItemCount = itemCount
        val adjItemIndex = itemIndex + getHeaderCount()
        if (adjItemIndex in 0..(adapterItemCount - 1)) {
            if (mDebug) LogUtil.d(TAG, "notifyItemUpdate() >>> proxy notify item update, itemIndex[$adjItemIndex]")
            super.notifyItemChanged(adjItemIndex)
        }
    }

    fun onLoading(): Boolean {
        // A new load starts only from LOADED or ERROR; COMPLETE blocks all further loads until the
        // state is reset by onLoaded or onLoadError. The return value tells the caller whether a
        // load was started.
        if (AutoLoadingState.COMPLETE != loadingState
                && AutoLoadingState.LOADING != loadingState) {
            loadingState = AutoLoadingState.LOADING
            mRecyclerView.setLoadingMore(true)
            mLoadFooter.setFooterView(mLoadingView)
            mLoadFooter.show()
            if(mDebug) LogUtil.d(TAG, "onLoading() >>> invoke")
            return true
        }
        if(mDebug) LogUtil.d(TAG, "onLoading() >>> block")
        return false
    }

    fun onLoaded() {
        // A repeated call in the same state returns early, so footer and loading flags are not
        // toggled again.
        if (AutoLoadingState.LOADED == loadingState) {
            if(mDebug) LogUtil.d(TAG, "onLoaded() >>> block")
            return
        }

        loadingState = AutoLoadingState.LOADED
        mRecyclerView.setLoadingMore(false)
        mLoadFooter.dismiss()
        if(mDebug) LogUtil.d(TAG, "onLoaded() >>> invoke")
    }

    fun onLoadError() {
        if (loadingState == AutoLoadingState.ERROR) {
            if(mDebug) LogUtil.d(TAG, "onLoadError() >>> block")
            return
        }

        loadingState = AutoLoadingState.ERROR
        mRecyclerView.setLoadingMore(false)
        mLoadFooter.setFooterView(mErrorView)
        mLoadFooter.show()
        if(mDebug) LogUtil.d(TAG, "onLoadError() >>> invoke")
    }

    fun onRefreshComplete() {
        if(mDebug) LogUtil.d(TAG, "onRefreshComplete() >>> invoke")
        mRecyclerView.finishRefresh()
    }

    fun onLoadComplete() {
        if (loadingState == AutoLoadingState.COMPLETE) {
            if(mDebug) LogUtil.d(TAG, "onLoadComplete() >>> block")
            return
        }

        // COMPLETE hides the footer like LOADED, but onLoading then refuses to start.
        loadingState = AutoLoadingState.COMPLETE
        mRecyclerView.setLoadingMore(false)
        mLoadFooter.dismiss()
        if(mDebug) LogUtil.d(TAG, "onLoadComplete() >>> invoke")
    }

    fun getScreenWidth():Int {
        return mScreenWidth
    }

    fun getScreenHeight():Int {
        return  mScreenHeight
    }
    /**********************************************************************************
     *************************************<<< Hooks**************************************
     **********************************************************************************/

    private enum class AutoLoadingState {
        LOADING,
        LOADED,
        COMPLETE,
        ERROR
    }
}
