/*
 * Drives the editor's horizontal music list. The event handler pushes pages of recommended tracks
 * in. The auto-loading wrapper calls onLoadMore as the list nears its end, and that request is
 * passed to the event handler. A tap on one of the first two rows goes to the music hall; a tap on
 * any other track applies it if it is downloaded, or else starts its download. This object listens
 * to the shared MusicDownloadManager from construction until doCleanJob, and each download
 * callback sets the row's status by mid and rebinds it. setEventHandler must come before taps and
 * page loads can reach the handler.
 */
package com.tencent.intoo.production.ui.music

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import com.tencent.alrecyclerview.AutoLoadingAdapter
import com.tencent.alrecyclerview.IAutoLoadingObserver
import com.tencent.alrecyclerview.LinearLayoutWrapper
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.utils.download.SongDownloadListener
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.feed.adapter.SpaceItemDecoration
import com.tencent.intoo.module.main.R
import com.tencent.intoo.production.adapter.MusicTabAdapter
import com.tencent.intoo.production.adapter.MusicTabAdapter.DownloadStatus
import com.tencent.intoo.production.binding.MusicTabItemBinding
import com.tencent.intoo.production.binding.ProductionPageBinding
import com.tencent.intoo.production.report.ProductionReport
import com.tencent.intoo.production.ui.BaseUI
import com.tencent.intoo.production.ui.ProductionEventHandler
import com.tencent.intoo.production.ui.ProductionUIController
import com.tencent.karaoke.ui.toast.ToastUtil

/**
 * The production editor's music tab (tab 1): the recommended tracks in the
 * [MusicTabAdapter], a page more as the list nears its end. A tapped track on the device becomes
 * the edit's music at once; one not yet on the device is downloaded first and applied when its
 * download ends (the adapter switches to it as its row is bound again).
 */
class MusicUI(
        private val mContext: Context,
        private val mHostActivity: Activity,
        private val mPageBinding: ProductionPageBinding,
        private val mUIController: ProductionUIController
) : BaseUI(mContext, mPageBinding), IAutoLoadingObserver, IMusicUI, SongDownloadListener {

    /**
     * Set by setEventHandler after construction; while it is null, taps on the first two rows do
     * nothing and onLoadMore ends paging at once.
     */
    private var mEventHandler: ProductionEventHandler? = null
    /**
     * Holds the track rows and their download status and progress, keyed by mid; the list reaches
     * it only through mAutoLoadingAdapter.
     */
    private val mMusicTabAdapter = MusicTabAdapter(mPageBinding.getMusicListView(), mHostActivity.layoutInflater, mContext)
    /**
     * Wraps mMusicTabAdapter with extra loading views and calls back onLoadMore, onRetry and
     * onRefresh; assigned once, in init.
     */
    private val mAutoLoadingAdapter: AutoLoadingAdapter

    init {
        val listView = mPageBinding.getMusicListView()
        val inflater = LayoutInflater.from(mHostActivity)
        // The cast passes the typed track adapter as a plain ViewHolder adapter; the same
        // load-more layout is inflated twice, giving two separate view instances.
        mAutoLoadingAdapter = AutoLoadingAdapter(listView, LinearLayoutWrapper(mContext, LinearLayoutManager.HORIZONTAL, false),
                mMusicTabAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, 0, this,
                inflater.inflate(R.layout.load_more_music_layout, null), inflater.inflate(R.layout.load_more_music_layout, null),
                inflater.inflate(R.layout.load_music_refresh_layout, null))
        // Taps come back to ClickMusicItem, which chooses between the music hall, applying and
        // downloading.
        mMusicTabAdapter.setClickMusicListener(ClickMusicItem())
        mMusicTabAdapter.setAutoLoadAdapter(mAutoLoadingAdapter)
        mMusicTabAdapter.mPageFrom = mUIController.getFromPage()
        // The list is given the wrapper, not the track adapter itself.
        listView.adapter = mAutoLoadingAdapter
        // 8.5dp between rows, converted to pixels for the screen's density.
        listView.addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(8.5f)))
        // This object is also the list's own observer, so load requests arrive through onLoadMore
        // and onRetry.
        listView.autoLoadingObserver = this
        // doCleanJob is the only place that removes this listener again.
        MusicDownloadManager.instance.addDownloadListener(this)
    }

    fun setEventHandler(eventHandler: ProductionEventHandler) {
        mEventHandler = eventHandler
    }

    override fun selectMusicTab() {
        // Index 1 is the music tab; the scene list is tab 0.
        mPageBinding.selectTab(1)
    }

    override fun setMusicData(list: List<MusicTabItemInfo>) {
        // Replaces the whole list with the first page; later pages go through appendMusicData.
        mMusicTabAdapter.setDataList(list)
    }

    override fun appendMusicData(list: List<MusicTabItemInfo>, hasMore: Boolean) {
        mMusicTabAdapter.appendRecommendItems(list, false)
        // With no further page the wrapper is marked complete and stops asking; with more, it
        // stays ready to call onLoadMore again.
        if (!hasMore) {
            mAutoLoadingAdapter.onLoadComplete()
        }
    }

    override fun onLoadMusicError(errorMsg: String?) {
        LogUtil.e(TAG, "load music failed: $errorMsg")
        // The wrapper goes to its error state; onRetry then asks for the page again.
        mAutoLoadingAdapter.onLoadError()
    }

    override fun onPageShow() {
        super.onPageShow()
        // The adapter's page-entry work runs only when the music tab is the one showing as the
        // page comes back.
        if (getCurrentTab() == 1) {
            mMusicTabAdapter.onPageEntry()
        }
    }

    /**
     * Refresh does nothing here; the first page comes from setMusicData.
     */
    override fun onRefresh() {}

    override fun onLoadMore() {
        // Anything but true (false, or null when no handler is set) means no request went out, so
        // the wrapper is marked complete instead of waiting for appendMusicData or
        // onLoadMusicError.
        if (mEventHandler?.loadMoreMusic() != true) {
            mAutoLoadingAdapter.onLoadComplete()
        }
    }

    override fun onRetry() {
        // A retry is the same request as a load-more.
        onLoadMore()
    }

    /** The track becomes the edit's music: its downloaded file, from its start point. */
    private fun applyMusic(itemInfo: MusicTabItemInfo) {
        // A missing mid becomes the empty string, used as the key for the download path and the
        // current mid.
        val mid = itemInfo.mid ?: ""
        LogUtil.i(TAG, "applyMusic: $mid")
        mUIController.applyMusic(itemInfo)
        // The path is looked up by mid, so this is reached for a track isDownloaded reported, or
        // through the adapter's onSwitchLastSelected.
        mUIController.applyMusicPath(MusicDownloadManager.instance.getPath(mid))
        mUIController.setCurrentMid(mid)
        mMusicTabAdapter.syncLastSelectedRealMid()
        // Reported only after the track has been applied, with the page the editor was opened
        // from.
        ProductionReport.reportApplyMusic(itemInfo, mUIController.getFromPage())
    }

    private fun downloadMusic(itemInfo: MusicTabItemInfo) {
        val mid = itemInfo.mid ?: ""
        // The row changes only when the manager accepts the request by returning true; otherwise
        // it is left as it was. A null title is sent as empty.
        if (MusicDownloadManager.instance.download(mid, itemInfo.title ?: "", AppContextHolder.getUid(), itemInfo.bgmType)) {
            mMusicTabAdapter.setItemDownloadStatus(mid, DownloadStatus.Downloading)
            // Rebinds the row so it shows the downloading state; progress then arrives through
            // onDownloadProgress.
            mMusicTabAdapter.notifyItemByMid(mid)
        }
    }

    fun doCleanJob() {
        // Stops download callbacks reaching this UI; call it when the page goes away, pairing the
        // registration in init.
        MusicDownloadManager.instance.removeDownloadListener(this)
        mMusicTabAdapter.onPageLeave()
    }

    override fun onRequestSongInfoFailed(trackMid: String, errorMsg: String, errorCode: Int) {
        // A failed song info request is handled like a failed download, with no download result.
        onDownloadFailed(trackMid, errorMsg, errorCode, null)
    }

    override fun onDownloadFailed(trackMid: String, errorMsg: String, errorCode: Int, result: DownloadResult?) {
        // The row goes to its failed state, and the manager's message is shown as a toast.
        mMusicTabAdapter.setItemDownloadStatus(trackMid, DownloadStatus.DownloadFail)
        mMusicTabAdapter.notifyItemByMid(trackMid)
        ToastUtil.show(errorMsg)
    }

    override fun onDownloadCanceled(trackMid: String) {
        // A cancelled track is downloadable again, so another tap restarts it.
        mMusicTabAdapter.setItemDownloadStatus(trackMid, DownloadStatus.Downloadable)
        mMusicTabAdapter.notifyItemByMid(trackMid)
    }

    override fun onDownloadSucceed(trackMid: String, result: DownloadResult?) {
        mMusicTabAdapter.setItemDownloadStatus(trackMid, DownloadStatus.DownloadFinish)
        // Progress is pinned at 100, whatever the last progress callback reported.
        mMusicTabAdapter.updateDownloadProgress(trackMid, 100)
        // rebinding the row lets the adapter switch to the track the user was waiting for
        mMusicTabAdapter.notifyItemByMid(trackMid)
    }

    override fun onDownloadProgress(trackMid: String, total: Long, percent: Float) {
        // percent is a fraction: 0.37f becomes 37; toInt truncates, so 0.999f shows 99 until
        // onDownloadSucceed sets 100.
        mMusicTabAdapter.updateDownloadProgress(trackMid, (percent * 100).toInt())
    }

    private inner class ClickMusicItem : MusicTabAdapter.OnClickMusicListener {
        override fun onClickItem(position: Int, itemInfo: MusicTabItemInfo, holder: MusicTabItemBinding) {
            // The position is passed on so the handler can tell the two rows apart.
            if (position == 0 || position == 1) {
                // the music hall and the favourites: the hall answers with APPLY_TRACK (the activity's onNewIntent)
                mEventHandler?.goMusicHall(position)
                return
            }
            val mid = itemInfo.mid ?: ""
            // A missing mid is checked as the empty string.
            if (MusicDownloadManager.instance.isDownloaded(mid)) {
                applyMusic(itemInfo)
            } else {
                downloadMusic(itemInfo)
            }
        }

        override fun onSwitchLastSelected(lastPosition: Int, itemInfo: MusicTabItemInfo) {
            // Applied exactly as a direct tap on a downloaded track is.
            applyMusic(itemInfo)
        }

        override fun onClickSelected(position: Int, lastPosition: Int, itemInfo: MusicTabItemInfo) {
            // A second tap on the applied track changes nothing; it is only logged.
            LogUtil.i(TAG, "the applied track tapped again: ${itemInfo.mid}")
        }
    }

    companion object {
        private const val TAG = "MusicUI"
    }
}
