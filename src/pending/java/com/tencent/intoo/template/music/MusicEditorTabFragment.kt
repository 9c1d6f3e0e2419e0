package com.tencent.intoo.template.music

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadHelper
import com.tencent.intoo.component.recyclerview.auto.AutoLoadingAdapter
import com.tencent.intoo.component.recyclerview.auto.AutoLoadingRecyclerView
import com.tencent.intoo.component.recyclerview.auto.IAutoLoadingObserver
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.download.DownloadManager2
import com.tencent.intoo.component.utils.download.trackinfo.TrackInfoManager
import com.tencent.intoo.component.wrap.sdk.SdkContext
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.intooauth.loginmanager.LoginManager
import com.tencent.intoo.module.main.MainResource
import com.tencent.intoo.production.report.ProductionReport
import com.tencent.intoo.production.ui.SpaceItemDecoration
import com.tencent.intoo.template.editor.ui.BaseEditorTabFragment
import com.tencent.intoo.template.music.business.model.MusicEditorTabInfo
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.ThreadUtils

/**
 * Horizontal list of music items for the editor. Positions 0 and 1 open the music hall, and real
 * tracks start at position 2. The presenter drives loading and switching, and this class reflects
 * the results back into the adapter.
 */
class MusicEditorTabFragment : BaseEditorTabFragment(), IAutoLoadingObserver, IMusicEditorTabContract.IMusicTabUI {
    private var rootView: View? = null
    private var autoLoadingAdapter: AutoLoadingAdapter? = null
    private var reLoadView: View? = null
    private var presenter: IMusicEditorTabContract.IMusicTabPresenter? = null
    private var recyclerView: AutoLoadingRecyclerView? = null
    private var musicTabAdapter: MusicTabAdapter? = null
    private var musicTabInfo: MusicEditorTabInfo? = null
    private var isNeedPageEntryReport = false
    private var isGetItemFromMusicHall = false // 音乐大厅获取的歌曲只准加入一次

    // 选中推荐音乐埋点时，需要判断当前选中的item是否为推荐的音乐
    private var recommendTrackId: String = "-"

    // 从草稿箱进入的
    private var isFromDraftBox = false

    override fun setPresenter(presenter: IMusicEditorTabContract.IMusicTabPresenter) {
        bindPresenter(presenter)
    }

    companion object {
        fun newInstance(): MusicEditorTabFragment {
            val fragment = MusicEditorTabFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(MainResource.LayoutResource.music_editor_tab_layout, container, false)
        this.rootView = rootView
        val context = activity!!
        initRecyclerView(context)
        return rootView
    }

    private fun initRecyclerView(context: Context) {
        recyclerView = rootView?.findViewById<AutoLoadingRecyclerView>(MainResource.id.production_music_tab_recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        reLoadView = LayoutInflater.from(context).inflate(MainResource.LayoutResource.load_music_refresh_layout, rootView as ViewGroup, false)
        recyclerView?.let {
            musicTabAdapter = MusicTabAdapter(it, LayoutInflater.from(context), context)
            // The adapter wraps the music adapter with 2 passed alongside it. The same layout is
            // inflated twice so that the loading and complete footers are separate views. The
            // reload view serves as the retry footer, which is why it is inflated first and
            // asserted non-null.
            autoLoadingAdapter = AutoLoadingAdapter(context, it, 0, musicTabAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, 2, this,
                    LayoutInflater.from(context).inflate(MainResource.LayoutResource.load_more_music_layout, rootView as ViewGroup, false),
                    LayoutInflater.from(context).inflate(MainResource.LayoutResource.load_more_music_layout, rootView as ViewGroup, false), reLoadView!!)
        }
        musicTabAdapter?.setListener(ClickMusicItem())
        // This is non-null only if the recycler view was found. Otherwise this line throws.
        musicTabAdapter?.setAutoLoadAdapter(autoLoadingAdapter!!)

        // Info may arrive via setMusicInfo before the view exists. It is replayed here once the
        // adapter is built.
        musicTabInfo?.let {
            showMusicList(it.getMusicList())
            showRecommendTips(it.getRecommendTips())
        }
        recyclerView?.let {
            it.setAdapter(autoLoadingAdapter)
            it.addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(8.5f)))
            it.setAutoLoadingObserver(this)
        }
        rootView?.findViewById<TextView>(MainResource.id.production_global_volume_entry)?.setOnClickListener {
            presenter?.doClickGlobalVolumeButton()
        }

        // 显示歌词
        rootView?.findViewById<TextView>(MainResource.id.show_hide_lyric_text)?.setOnClickListener {
            presenter?.doOnClickLyricText()
        }
    }

    private fun showMusicList(list: ArrayList<MusicTabItemInfo>) {
        musicTabAdapter?.let {
            // 设置歌曲来源
            val musicFrom = musicTabInfo?.getPageFrom() ?: ""
            it.setMPageFrom(musicFrom)
            it.setDataList(list)
        }
    }

    private fun showRecommendTips(tip: String?) {
        // A null or empty tip leaves the existing text unchanged rather than clearing it.
        if (tip?.isNotEmpty() == true) {
            val recTipsTv = rootView?.findViewById<TextView>(MainResource.id.production_rec_music_tips)
            recTipsTv?.text = tip
        }
    }

    override fun onLoadMore() {
        LogUtil.i("MusicEditorTabFragment", "onShow->loadMoreMusic")
        presenter?.loadMoreMusic()
    }

    /**
     * Pull-to-refresh is only logged. No reload is requested.
     */
    override fun onRefresh() {
        LogUtil.i("MusicEditorTabFragment", "onRefresh->loadMoreMusic")
    }

    override fun onRetry() {
        LogUtil.i("MusicEditorTabFragment", "onClickRefresh->loadMoreMusic")
        presenter?.loadMoreMusic()
    }

    private fun goMusicHall(selectedIndex: Int) {
        val categoryId = musicTabInfo?.getCategoryId() ?: 0
        presenter?.doGoMusicHall(selectedIndex, categoryId)
    }

    override fun getMusicTitleByMid(mid: String): String {
        return musicTabAdapter?.getMusicDescByMid(mid) ?: ""
    }

    override fun getMusicItemByMid(mid: String): MusicTabItemInfo {
        // When the mid is unknown or the adapter is missing, this returns a fresh empty item
        // rather than null.
        return musicTabAdapter?.getMusicItemInfoByMid(mid) ?: MusicTabItemInfo()
    }

    override fun getCurrentMusicItem(): MusicTabItemInfo? {
        return musicTabAdapter?.getSelectedMusicItem()
    }

    override fun refreshMusicTab(mid: String) {
        // Presenter callbacks may arrive off the main thread. Adapter changes are posted to the UI
        // thread.
        ThreadUtils.runOnUiThread {
            musicTabAdapter?.notifyMusicItemByMid(mid)
        }
    }

    override fun updateMusicItemDownloadStatus(mid: String, status: MusicTabAdapter.DownloadStatus) {
        ThreadUtils.runOnUiThread {
            musicTabAdapter?.setItemDownloadStatus(mid, status)
        }
    }

    override fun updateMusicItemDownloadProgress(mid: String, total: Long, percent: Float) {
        ThreadUtils.runOnUiThread {
            // The percent is a 0 to 1 fraction and the adapter takes a whole number, so 0.375
            // becomes 37.
            musicTabAdapter?.updateDownloadListProgress(mid, (percent * 100).toInt())
        }
    }

    override fun setIsNeedPagerEntryReport(isNeed: Boolean) {
        isNeedPageEntryReport = isNeed
    }

    override fun onPageEntry() {
        LogUtil.d("MusicEditorTabFragment", "onPageEntry")
        // The first entry after the adapter exists, or after reporting was disabled, only arms the
        // flag. Reporting happens from the next entry on. The 100 ms delay defers the adapter's
        // entry report past the current frame.
        if (musicTabAdapter == null || !isNeedPageEntryReport) {
            isNeedPageEntryReport = true
        } else {
            LogUtil.d("MusicEditorTabFragment", "onPageEntry >>> report")
            ThreadHelper.postDelayed(Runnable { musicTabAdapter!!.onPageEntry() }, 100)
        }
    }

    override fun onPageLeave() {
        LogUtil.d("MusicEditorTabFragment", "onPageLeave")
        musicTabAdapter?.onPageLeave()
    }

    // 从音乐大厅选择歌曲：首次追加到歌曲列表，之后再次追加，并选中
    override fun onSelectItemFromMusicHall(item: MusicTabItemInfo) {
        // The first hall pick is appended only if the list lacks it. After one hall song has been
        // added, every later pick is appended without the existence check. If the item already
        // exists and no hall song was added yet, nothing is appended and the existing entry is
        // simply selected.
        if (musicTabAdapter?.isItemExist(item) == false && !isGetItemFromMusicHall) {
            // 歌曲列表没有大厅选中的歌曲
            LogUtil.d("MusicEditorTabFragment", "appendItemToMusicTab")
            musicTabAdapter?.appendItem(item) // 只需要添加一首“新”的歌曲
            isGetItemFromMusicHall = true
        } else if (isGetItemFromMusicHall) {
            // 已经添加过大厅的歌曲
            musicTabAdapter?.appendItem(item)
        }

        // Selection is forced to position 2, the first slot after the two hall entries, whatever
        // the list held before the append.
        musicTabAdapter?.updateSelectedPosition(2) // 固定选中位置 2 的歌曲

        val mid = item.getMid()
        // An empty mid is passed when the item has none, so the presenter always receives a
        // non-null id.
        presenter?.switchMusicWithReport(mid ?: "", item, true, 1)
    }

    // 埋点上报需求，判断是否是推荐音乐
    override fun isUseCommendMusic(): Boolean {
        // When nothing is selected, the empty mid only matches if the recommended id is also
        // empty. The default "-" never matches it.
        return (musicTabAdapter?.getSelectedMusicItem()?.getMid()?:"") == recommendTrackId
    }

    fun bindPresenter(presenter: IMusicEditorTabContract.IMusicTabPresenter) {
        this.presenter = presenter
        // Binding immediately calls onCreate on the presenter, so each bind triggers it again.
        this.presenter?.onCreate()
    }

    override fun setMusicInfo(musicTabInfo: MusicEditorTabInfo) {
        this.musicTabInfo = musicTabInfo
        recommendTrackId = musicTabInfo.getRecommendTrackId()
        showMusicList(musicTabInfo.getMusicList())
        showRecommendTips(musicTabInfo.getRecommendTips())
        // With no more pages, the load-more footer is switched to its complete state so that it
        // stops triggering loads.
        if (!musicTabInfo.hasMore()) {
            LogUtil.i("MusicEditorTabFragment", "disableLoadMoreMusicAnim()")
            autoLoadingAdapter?.onComplete()
        }
    }

    override fun updateMusicTabList(list: List<MusicTabItemInfo>, hasMore: Boolean, errMsg: String?) {
        LogUtil.i("MusicEditorTabFragment", "TemplateEditorPresenter:updateMusicTabList(), hasMore:[$hasMore]")
        if (!hasMore) {
            autoLoadingAdapter?.onComplete()
        }
        musicTabAdapter?.apply {
            // Items are appended, not replaced. The draft box flag is passed through to the
            // adapter.
            appendRecommendItems(list, isFromDraftBox)
        }
    }

    override fun loadMoreMusicSuccess() {
        LogUtil.i("MusicEditorTabFragment", "loadMoreMusicSuccess")
        autoLoadingAdapter?.onLoadMoreSuccess()
    }

    override fun loadMoreMusicFail() {
        LogUtil.i("MusicEditorTabFragment", "loadMoreMusicFail")
        ToastUtil.show(MainResource.string.i_network_no_available)
        autoLoadingAdapter?.onError()
    }

    override fun onComplete() {
        LogUtil.i("MusicEditorTabFragment", "onComplete")
        autoLoadingAdapter?.onComplete()
    }

    inner class ClickMusicItem : MusicTabAdapter.OnClickMusicListener {
        override fun onClickItem(position: Int, itemInfo: MusicTabItemInfo, holder: MusicTabItemBinding) {
            LogUtil.i("MusicEditorTabFragment", "onClickItem click position: $position , itemInfo: $itemInfo")
            // Positions 0 and 1 are music hall entries, and the position is forwarded as the
            // selected index. Any other position is a track.
            if (position == 0 || position == 1) {
                LogUtil.i("MusicEditorTabFragment", "goMusicHall, selectItem: $position")
                goMusicHall(position)
            } else {
                val mid = itemInfo.getMid() ?: ""
                val name = itemInfo.getName() ?: ""
                val uid = LoginManager.getInstance().getCurrentUid().toString()
                // The callback decides whether the track must be downloaded or can be used from
                // cache. Only the cache path switches music and reports the selection. A download
                // does not switch here.
                TrackInfoManager.getInstance().handleSong(mid, uid, name, object : TrackInfoManager.OnHandleSongCallBack {
                    override fun toStartDownloadSong(trackMid: String) {
                        LogUtil.i("MusicEditorTabFragment", "mid:" + mid + "is noexist, need download")
                        if (!NetworkUtil.isAvailable()) {
                            ToastUtil.show(MainResource.string.i_network_no_available)
                            return
                        }
                        // This guard avoids starting a second download for a mid that is already
                        // in progress or finished.
                        if (!DownloadManager2.getInstance().isDownloading(mid) && !DownloadManager2.getInstance().isDownloaded(mid)) {
                            DownloadManager2.getInstance().download(mid, name, LoginManager.getInstance().getCurrentUid().toString())
                        }
                    }

                    override fun toUseSongCache(trackMid: String) {
                        presenter?.switchMusicWithReport(mid, null, false, 1)
                        ProductionReport.reportSelectMusic(itemInfo, musicTabInfo?.getPageFrom() ?: "")
                    }

                })
            }
        }

        override fun onClickSelected(position: Int, lastSelected: Int, itemInfo: MusicTabItemInfo) {
            // A tap on the already-selected item opens music editing instead of reselecting it.
            if (position == lastSelected) {
                LogUtil.i("MusicEditorTabFragment", "onClickSelected, call onClickEditMusicJobs")
                presenter?.doClickEditMusicJobs(itemInfo)
            }
        }

        override fun onSwitchLastSelected(position: Int, itemInfo: MusicTabItemInfo) {
            LogUtil.i("MusicEditorTabFragment", "onSwitchLastSelected click position: $position , itemInfo: $itemInfo")
            val mid = itemInfo.getMid() ?: ""
            // The switch happens only if the track is already downloaded. Otherwise the tap does
            // nothing here.
            if (DownloadManager2.getInstance().isDownloaded(mid)) {
                presenter?.switchMusicWithReport(mid, null, false, 1)
                ProductionReport.reportSelectMusic(itemInfo, musicTabInfo?.getPageFrom() ?: "")
            }
        }
    }

    override fun updateLyricTextVisible(show: Boolean) {
        LogUtil.i("MusicEditorTabFragment", "updateLyricTextVisible show: $show")
        if (show) {
            rootView?.findViewById<TextView>(MainResource.id.show_hide_lyric_text)?.visibility = View.VISIBLE
            rootView?.findViewById<TextView>(MainResource.id.show_hide_lyric_text)?.isEnabled = true
        } else {
            // INVISIBLE keeps the layout space, and disabling the view blocks clicks while it is
            // hidden.
            rootView?.findViewById<TextView>(MainResource.id.show_hide_lyric_text)?.visibility = View.INVISIBLE
            rootView?.findViewById<TextView>(MainResource.id.show_hide_lyric_text)?.isEnabled = false
        }
    }

    override fun updateLyricText(show: Boolean) {
        LogUtil.i("MusicEditorTabFragment", "updateLyricText show: $show")
        if (show) {
            // When lyrics are shown, the label offers to hide them. The selected state is cleared
            // in that case and set when lyrics are hidden.
            rootView?.findViewById<TextView>(MainResource.id.show_hide_lyric_text)?.text = SdkContext.getString(MainResource.string.production_hide_lyric)
            rootView?.findViewById<TextView>(MainResource.id.show_hide_lyric_text)?.isSelected = false
        } else {
            rootView?.findViewById<TextView>(MainResource.id.show_hide_lyric_text)?.text = SdkContext.getString(MainResource.string.production_show_lyric)
            rootView?.findViewById<TextView>(MainResource.id.show_hide_lyric_text)?.isSelected = true
        }
    }
}
