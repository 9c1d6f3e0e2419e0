package com.tencent.intoo.module.editor.widget

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.alrecyclerview.AutoLoadingAdapter
import com.tencent.alrecyclerview.AutoLoadingRecyclerView
import com.tencent.alrecyclerview.IAutoLoadingObserver
import com.tencent.alrecyclerview.LinearLayoutWrapper
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.common.recommend.TemplateBusiness
import com.tencent.intoo.template.common.widget.EdgeSpacingDecoration
import com.tencent.intoo.template.music.LoadRecMusicController
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import java.lang.ref.WeakReference
import solbedex.AssetItem
import eltaza.GetRecommendTrackRsp

class RecommendMusicList : AutoLoadingRecyclerView {
    private var musicListAdapter: RecommendMusicAdapter? = null
    private lateinit var autoloadingAdapter: AutoLoadingAdapter
    private lateinit var eventListener: EventListener
    private lateinit var dataLoader: LoadRecMusicController
    private val autoloadingListener = object : IAutoLoadingObserver {
        override fun onRefresh() {
            // Pull to refresh is only logged; no reload happens.
            LogUtil.i(TAG, "onRefresh >>>")
        }

        override fun onLoadMore() {
            LogUtil.i(TAG, "onLoadMore >>> ")
            loadMore()
        }

        override fun onRetry() {
            LogUtil.i(TAG, "onRetry >>>")
            // A retry after failure requests the next page again from the loader's current
            // position.
            loadMore()
        }
    }
    private val splitDotDrawable: Drawable?

    interface EventListener {
        fun onSelectMusic(info: MusicTabItemInfo)
        fun onCutSelectedMusic(info: MusicTabItemInfo)
        fun onClickQQMusicEntry()
        fun onClickKgUgcEntry()
        fun onClickMyFavoritesEntry()
    }

    /**
     * Overloads let the view be inflated from XML, which passes context and attrs.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.RecommendMusicList)
        val splitDotRes = typeArray.getResourceId(R.styleable.RecommendMusicList_splitDotRes, 0)
        // The typed array must be recycled after reading; the resource id is copied out first.
        typeArray.recycle()
        // A resource id of zero means the attribute was absent, so no split dot drawable is used.
        splitDotDrawable = if (splitDotRes > 0) resources.getDrawable(splitDotRes, null) else null
    }

    fun setup(
        owner: LifecycleOwner,
        rcAssetList: ArrayList<AssetItem>,
        preloadMusicList: List<MusicTabItemInfo>,
        initPageData: GetRecommendTrackRsp?,
        pageFrom: String
    ) {
        // The list must be built before the loader, since load callbacks touch the adapters
        // created here.
        initRecommendList(owner, preloadMusicList, initPageData, pageFrom)
        initLoader(rcAssetList, initPageData)
    }

    /**
     * Must be called before any item click reaches this view, since eventListener is lateinit and
     * unset access throws.
     */
    fun setEventListener(listener: EventListener) {
        eventListener = listener
    }

    private fun initRecommendList(
        owner: LifecycleOwner,
        preloadMusicList: List<MusicTabItemInfo>,
        initPageData: GetRecommendTrackRsp?,
        pageFrom: String
    ) {
        // 8.5dp spacing at the list edges.
        addItemDecoration(EdgeSpacingDecoration(DensityUtil.dp2px(8.5f)))
        musicListAdapter = RecommendMusicAdapter(LayoutInflater.from(context), this, pageFrom, splitDotDrawable)
        // The value 2 and the inflated footer and refresh views are passed straight to
        // AutoLoadingAdapter; the RecyclerView itself gets the wrapping adapter, not the music
        // adapter.
        autoloadingAdapter = AutoLoadingAdapter(
            this,
            LinearLayoutWrapper(context, LinearLayoutManager.HORIZONTAL, false),
            musicListAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>,
            2,
            autoloadingListener,
            LayoutInflater.from(context).inflate(R.layout.load_more_music_layout, rootView as ViewGroup, false),
            LayoutInflater.from(context).inflate(R.layout.load_more_music_layout, rootView as ViewGroup, false),
            LayoutInflater.from(context).inflate(R.layout.load_music_refresh_layout, rootView as ViewGroup, false)
        )
        musicListAdapter?.setup(owner, preloadMusicList, autoloadingAdapter)
        musicListAdapter?.setEventListener(object : RecommendMusicAdapter.EventListener {
            override fun onSelectMusic(info: MusicTabItemInfo) {
                LogUtil.i(TAG, "onClickMusic >>> ${info.getMusicId()} - ${info.getMusicName()} - ${info.getSingerName()}")
                eventListener.onSelectMusic(info)
            }

            override fun onCutSelectedMusic(info: MusicTabItemInfo) {
                LogUtil.i(TAG, "onClickSelectedMusic >>> ${info.getMusicId()} - ${info.getMusicName()} - ${info.getSingerName()}")
                eventListener.onCutSelectedMusic(info)
            }

            override fun onClickQQMusicEntry() {
                LogUtil.i(TAG, "onClickQQMusicEntry >>> ")
                eventListener.onClickQQMusicEntry()
                // Each external entry leaves the page, so the adapter is told the page is left
                // after the host handles the click.
                onPageLeave()
            }

            override fun onClickKgUgcEntry() {
                LogUtil.i(TAG, "onClickKgUgcEntry >>> ")
                eventListener.onClickKgUgcEntry()
                onPageLeave()
            }

            override fun onClickMyFavoritesEntry() {
                LogUtil.i(TAG, "onClickMyFavoritesEntry >>> ")
                eventListener.onClickMyFavoritesEntry()
                onPageLeave()
            }
        })
        this.adapter = autoloadingAdapter
    }

    private fun initLoader(assetList: ArrayList<AssetItem>, initPage: GetRecommendTrackRsp?) {
        // A null first page means nothing was prefetched, so more pages are assumed; otherwise
        // cHasMore of zero is the only value that stops paging.
        val hasMore = initPage == null || initPage.cHasMore != 0.toByte()
        // The pass-back token from the prefetched page lets the next request continue after it
        // instead of starting over.
        val passBack = initPage?.stPassBack
        LogUtil.i(TAG, "initLoader >>> hasMore=$hasMore, cHasMore=${initPage?.cHasMore}")
        dataLoader = LoadRecMusicController(
            TemplateBusiness(),
            assetList,
            0L, null, hasMore, passBack, "")
    }

    private fun loadMore() {
        dataLoader.load(LoadRecommendMusicCallback(this))
        // Each load-more request is reported, including retries.
        ReportManager.create("load_more_music").report()
    }

    private fun onLoadMoreSuccess(newMusicList: List<MusicTabItemInfo>, hasMore: Boolean) {
        LogUtil.i(TAG, "onLoadMoreSuccess >>> size: ${newMusicList.size}, hasMore: $hasMore")
        // Loader callbacks may arrive off the main thread, and adapter changes must run on the UI
        // thread.
        runOnUiThread {
            musicListAdapter?.appendRecommend(newMusicList)
            // Finishing the load before marking completion lets the adapter leave the loading
            // state first, then switch to the no-more-data footer.
            autoloadingAdapter.onLoaded()
            if (!hasMore) {
                autoloadingAdapter.onLoadComplete()
            }
        }
    }

    private fun onLoadMoreError(error: String?) {
        LogUtil.i(TAG, "onLoadMoreError >>> $error")
        runOnUiThread {
            // Any load error is shown as no network available, whatever the message.
            ToastUtil.show(R.string.i_network_no_available)
            autoloadingAdapter.onLoadError()
        }
    }

    class LoadRecommendMusicCallback(list: RecommendMusicList) :
        LoadRecMusicController.GetRecMusicPageCallBack {
        /**
         * Held weakly so a slow network reply does not keep a detached view alive; if the view is
         * gone the result is dropped.
         */
        private val listRef: WeakReference<RecommendMusicList> = WeakReference(list)
        override fun onSuccess(newMusicList: List<MusicTabItemInfo>?, hasMore: Boolean) {
            LogUtil.i(TAG, "load recommend music success >>> new size: ${newMusicList?.size}, hasMore=$hasMore")
            val list = listRef.get()
            // A null list on success is ignored entirely, so the loading footer is not finished in
            // that case.
            if (list != null && newMusicList != null) {
                list.onLoadMoreSuccess(newMusicList, hasMore)
            }
        }

        override fun onError(errorMessage: String?) {
            LogUtil.i(TAG, "load recommend music error >>> errorMessage: $errorMessage")
            val list = listRef.get()
            list?.onLoadMoreError(errorMessage)
        }
    }

    fun setSelectedItem(info: MusicTabItemInfo?) {
        musicListAdapter?.setSelect(info)
    }

    /**
     * Forwards to the adapter; does nothing until setup has created it.
     */
    fun appendUserChoosenMusic(info: MusicTabItemInfo) {
        musicListAdapter?.appendUserSelected(info)
    }

    fun cancelAutoSwitchPendingMusic() {
        musicListAdapter?.cancelAutoSwitchPendingMusic()
    }

    fun onPageEntry() {
        musicListAdapter?.onPageEntry()
    }

    fun onPageLeave() {
        musicListAdapter?.onPageLeave()
    }

    companion object {
        private const val TAG = "RecommendMusicList"
    }
}
