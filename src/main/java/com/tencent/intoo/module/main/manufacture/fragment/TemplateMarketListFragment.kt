package com.tencent.intoo.module.main.manufacture.fragment

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.BaseLazyFragment
import com.tencent.intoo.component.recyclerview.OnLoadDataListener
import com.tencent.intoo.component.recyclerview.PagingRecyclerView
import com.tencent.intoo.component.recyclerview.page.PassbackPaging
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.widget.image.AnimatedStateHelper
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.adapter.template.TemplateMarketListAdapter
import com.tencent.intoo.module.main.manufacture.business.TemplateMarketData
import com.tencent.intoo.module.main.manufacture.business.TemplateRepository
import com.tencent.intoo.module.main.manufacture.a.GridSpacingItemDecoration
import com.tencent.intoo.module.main.manufacture.presenter.ITemplateMarketContract
import com.tencent.intoo.module.main.manufacture.presenter.TemplateMarketPresenter
import com.tencent.intoo.toproduction.data.TemplateDetailParam
import com.tencent.intoo.toproduction.data.getInfo
import com.tencent.karaoke.ui.loading.ILoadingView
import com.tencent.karaoke.ui.widget.CommonEmptyView
import com.tencent.karaoke.ui.widget.CommonLoadPageView
import com.tencent.portal.PortalRouter
import talvivan.EffectTopicInfo
import talvivan.TemplateClassInfo

class TemplateMarketListFragment : BaseLazyFragment(), ITemplateMarketContract.View {
    companion object {
        private const val TAG = "TemplateMarketItemFragment"
        private const val CLASS_INFO = "class_info"
        private const val CACHE_LIST = "cache_list"
        private const val CACHE_PASSBACK = "cache_passback"
        private const val CACHE_HAS_MORE = "cache_has_more"

        fun newInstance(info: TemplateClassInfo): TemplateMarketListFragment {
            return TemplateMarketListFragment().apply {
                arguments = bundleOf(CLASS_INFO to ParcelableJceStruct(info, TemplateClassInfo::class.java.canonicalName))
            }
        }
    }

    private var created = false

    private var presenter: TemplateMarketPresenter? = null
    private var loadingIcon: ILoadingView? = null
    private var templateClassInfo: TemplateClassInfo? = null

    private var cachePassback: ByteArray? = null
    private var cacheHasMore: Boolean = false
    private val cacheList = mutableListOf<EffectTopicInfo>()

    private var adapter: TemplateMarketListAdapter? = null

    private var tabSelected: Boolean = false
    private var pendingTabSelected: Boolean? = null

    private var callback: PassbackPaging.RequestCallback<ByteArray, EffectTopicInfo>? = null

    private val animatedStateHelper = AnimatedStateHelper()

    /* ------------------ implement ITemplateMarketContract ------------------- */
    override fun onGetTemplateListSuccess(classId: Long, oldPassback: ByteArray?, newPassback: ByteArray?, hasMore: Boolean, list: List<EffectTopicInfo>) {
        // A null old passback marks a first-page or refresh result, so the cache restarts instead
        // of appending to stale items.
        if (oldPassback == null) {
            cacheList.clear()
        }
        cacheList.addAll(list)
        cachePassback = newPassback
        cacheHasMore = hasMore

        // The cache is updated before the pager is notified, so a state save triggered during the
        // callback already holds the new page.
        callback?.onSuccess(newPassback, hasMore, list)
    }

    override fun onGetTemplateListFail(code: Int?, message: String?) {
        callback?.onError(message)
    }

    /* ------------------ override ------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        templateClassInfo = arguments?.getParcelable<ParcelableJceStruct>(CLASS_INFO)?.getJceStruct() as? TemplateClassInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.template_market_item_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingIcon = view.findViewById<View>(R.id.state_view_img) as ILoadingView?

        requireView().findViewById<PagingRecyclerView>(R.id.recyclerView).onLoadDataListener = object : OnLoadDataListener {
            override fun onSuccess() {
                ThreadUtil.runOnMainThread(Runnable {
                    tryShowContent()
                })
            }

            override fun onError(errorMessage: String?) {
                ThreadUtil.runOnMainThread(Runnable {
                    // A failed page that follows loaded items keeps the list on screen; only a
                    // failure with no items shows the empty view.
                    if (cacheList.isNotEmpty()) {
                        tryShowContent()
                    } else {
                        showEmpty(errorMessage)
                    }
                })
            }
        }

        // Tapping the empty view shows loading and reloads from the first page.
        requireView().findViewById<CommonEmptyView>(R.id.emptyView).setOnClickListener {
            tryShowLoading()
            requireView().findViewById<PagingRecyclerView>(R.id.recyclerView).refresh()
        }
        requireView().findViewById<PagingRecyclerView>(R.id.recyclerView).setLayoutManager(GridLayoutManager(activity, 2))
        requireView().findViewById<PagingRecyclerView>(R.id.recyclerView).addItemDecoration(GridSpacingItemDecoration())
        requireView().findViewById<PagingRecyclerView>(R.id.recyclerView).setRefreshEnabled(true)
        requireView().findViewById<PagingRecyclerView>(R.id.recyclerView).setAutoLoadMore(true)

        // Restored items are read into a local list first and then appended to the field, which is
        // still empty because onViewCreated runs once per view.
        val cacheList = savedInstanceState?.getParcelableArrayList<ParcelableJceStruct>(CACHE_LIST)?.mapNotNull { cacheParcelableItem ->
            cacheParcelableItem.getJceStruct() as? EffectTopicInfo
        }
        cacheList?.let { nonNullCacheList ->
            this.cacheList.addAll(nonNullCacheList)
        }
        cachePassback = savedInstanceState?.getByteArray(CACHE_PASSBACK)
        // A missing key counts as no more pages, which matches the default when nothing was saved.
        cacheHasMore = savedInstanceState?.getBoolean(CACHE_HAS_MORE) ?: false

        // The repository is seeded only when restored items exist; an empty cache gives it null so
        // the first page is fetched from the network.
        presenter = TemplateMarketPresenter(this, TemplateRepository(if (this.cacheList.isEmpty()) null else TemplateMarketData(this.cacheList, cacheHasMore, cachePassback)))

        LogUtil.i(TAG, "try restore state classId: ${templateClassInfo?.uClassId}, name: ${templateClassInfo?.strClassName}, saved list: ${cacheList?.size}, saved passback: $cachePassback")
    }

    override fun onLazyLoad(savedInstanceState: Bundle?) {
        val adapter = TemplateMarketListAdapter().apply {
            // Each page request replaces the stored callback, so a presenter result is always
            // delivered to the most recent request.
            setOnRequestPage { passback, localCallback ->
                callback = localCallback
                // Paging requests never toggle the loading view; that view is driven by the load
                // listener instead.
                loadData(false, passback)
            }

            setOnItemClick(this@TemplateMarketListFragment::onItemClick)
        }
        this.adapter = adapter

        tryShowLoading()
        requireView().findViewById<PagingRecyclerView>(R.id.recyclerView).setPagingAdapter(adapter)
        animatedStateHelper.bindRecyclerView(this, requireView().findViewById<PagingRecyclerView>(R.id.recyclerView))
        // Set before replaying the pending selection so dispatchTabSelected applies it instead of
        // storing it again.
        created = true

        pendingTabSelected?.let { nonNullPendingTabSelected ->
            dispatchTabSelected(nonNullPendingTabSelected)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Nothing is written when the cache is empty, so a restore sees null and the fragment
        // loads from scratch.
        if (cacheList.isEmpty()) {
            return
        }
        val cacheParcelableList = ArrayList(cacheList.map { ParcelableJceStruct(it, EffectTopicInfo::class.java.canonicalName) })
        outState.putParcelableArrayList(CACHE_LIST, cacheParcelableList)
        // The passback is optional; when it is absent, restore yields null, the same value as a
        // first-page request.
        cachePassback?.let { nonNullCachePassback ->
            outState.putByteArray(CACHE_PASSBACK, nonNullCachePassback)
        }
        outState.putBoolean(CACHE_HAS_MORE, cacheHasMore)

        LogUtil.i(TAG, "save state classId: ${templateClassInfo?.uClassId}, name: ${templateClassInfo?.strClassName}, cache list: ${cacheParcelableList.size}, cache passback: $cachePassback")
    }

    /* ------------------ public ------------------- */

    fun dispatchTabSelected(selected: Boolean) {
        // Until the lazy load has run, remember the latest selection and apply it afterwards
        if (!created) {
            // Only the latest selection is kept, and onLazyLoad replays it once created is true.
            pendingTabSelected = selected
            return
        }
        pendingTabSelected = null

        // Repeated calls with the same value are ignored, so start and stop are not run twice in a
        // row.
        if (this.tabSelected != selected) {
            this.tabSelected = selected
            if (selected) {
                animatedStateHelper.start()
                LogUtil.i(TAG, "dispatchTabSelected tabSelected: $selected, classId: ${templateClassInfo?.uClassId}, name: ${templateClassInfo?.strClassName}")
            } else {
                animatedStateHelper.stop()
                // Deselecting also releases the helper's caller, not just stopping animation.
                animatedStateHelper.clearTrack()
                LogUtil.i(TAG, "dispatchTabSelected tabSelected: $selected, classId: ${templateClassInfo?.uClassId}, name: ${templateClassInfo?.strClassName}")
            }
        }
    }

    /* ------------------ private ------------------- */

    private fun tryShowLoading() {
        // A missing adapter counts as -1, so before the lazy load the fragment always shows
        // loading rather than content.
        if ((adapter?.itemCount ?: -1) <= 0) {
            requireView().findViewById<PagingRecyclerView>(R.id.recyclerView).visibility = View.GONE
            requireView().findViewById<CommonLoadPageView>(R.id.loadingView).visibility = View.VISIBLE
            requireView().findViewById<CommonEmptyView>(R.id.emptyView).visibility = View.GONE

            loadingIcon?.start()
        } else {
            tryShowContent()
        }
    }

    private fun tryShowContent() {
        // With no adapter or no items, the empty view is shown with no sub message.
        if ((adapter?.itemCount ?: -1) <= 0) {
            showEmpty(null)
        } else {
            requireView().findViewById<CommonLoadPageView>(R.id.loadingView).visibility = View.GONE
            requireView().findViewById<PagingRecyclerView>(R.id.recyclerView).visibility = View.VISIBLE
            requireView().findViewById<CommonEmptyView>(R.id.emptyView).visibility = View.GONE

            loadingIcon?.stop()
        }
    }

    private fun showEmpty(subMsg: String?) {
        requireView().findViewById<CommonLoadPageView>(R.id.loadingView).visibility = View.GONE
        requireView().findViewById<PagingRecyclerView>(R.id.recyclerView).visibility = View.GONE
        requireView().findViewById<CommonEmptyView>(R.id.emptyView).visibility = View.VISIBLE

        requireView().findViewById<CommonEmptyView>(R.id.emptyView).setMsg(AppContextHolder.getContext().getString(R.string.i_common_empty_msg))
        // When the network is unavailable, that notice replaces the given sub message; a null
        // message becomes an empty string.
        requireView().findViewById<CommonEmptyView>(R.id.emptyView).setSubMsg(if (!NetworkUtil.isAvailable()) {
            AppContextHolder.getContext().getString(R.string.i_network_no_available)
        } else {
            subMsg
        } ?: "")

        loadingIcon?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()

        loadingIcon?.stop()
        presenter?.destroy()
    }

    private fun loadData(showLoading: Boolean, passback: ByteArray?) {
        if (showLoading) {
            tryShowLoading()
        }

        // A missing class info requests class id 0.
        presenter?.getTemplateListByClassId(templateClassInfo?.uClassId ?: 0, passback)
    }

    private fun onItemClick(info: EffectTopicInfo) {
        LogUtil.i(TAG, "onItemClick() >>> template{\n${templateClassInfo?.getInfo()}\n}\ntopic{\n${info.getInfo()}\n}\n")
        PortalRouter.from(context).url("intoo://intoo.com/template_detail").putParcelable("input_param", TemplateDetailParam(templateClassInfo, info, "template_category")).launch()
    }
}
