package com.tencent.intoo.module.musiclibrary.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.component.base.mediaplayer.MusicEventInterface
import com.tencent.intoo.component.base.mediaplayer.SongPlayerImitate
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.utils.download.SongDownloadListener
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.musiclibrary.adapter.AdapterItemOperator
import com.tencent.intoo.module.musiclibrary.adapter.SongSearchListAdapter
import talvivan.TrackBaseInfo

/**
 * This fragment shows search results for mSearchKey. It keeps rows in step with player and
 * download events, keyed by trackMid.
 */
class SongSearchFragment : BaseFragment(), MusicEventInterface, SongDownloadListener {
    private var pageView: MusiclibraryPageView? = null
    var mSearchKey: String = ""
    var songSearchAdapter: SongSearchListAdapter? = null
    // Set when a track is applied or edited; the parent fragment is popped on the next page entry
    private var applayTrack = false

    private val mAdapterItemOperator = object : AdapterItemOperator {
        override fun onItemApply(trackInfo: TrackBaseInfo) {
            applayTrack = true
        }

        override fun onItemEdit(trackInfo: TrackBaseInfo) {
            applayTrack = true
        }
    }

    companion object {
        private const val TAG = "SongSearchFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogUtil.i(TAG, " onCreate ")
        pageView = MusiclibraryPageView(requireContext())
        pageView?.onPageEnable()
        val emptyInfoConfig = MusicEmptyInfoConfig()
        emptyInfoConfig.msg = AppContextHolder.context.getString(R.string.musiclib_search_empty_main)
        emptyInfoConfig.subMsg = AppContextHolder.context.getString(R.string.musiclib_search_empty_sub)
        pageView?.emptyInfoConfig = emptyInfoConfig

        // The player listener is paired with the removal in onDestroy, so it follows the
        // fragment's whole life, not its view.
        SongPlayerImitate.addMusicEventListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        SongPlayerImitate.removeMusicEventListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        LogUtil.i(TAG, " onAttach ")
        // The download listener is paired with the removal in onDetach, so download events reach
        // this fragment only while it is attached.
        MusicDownloadManager.getInstance().addListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        LogUtil.i(TAG, " onDetach ")
        MusicDownloadManager.getInstance().removeListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The same view built in onCreate is returned every time, so the page view and its
        // empty-state config outlive view re-creation.
        return pageView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (mSearchKey != null) {
            setAdapter()
        }
    }

    private fun setAdapter() {
        LogUtil.i(TAG, "mSearchKey $mSearchKey")
        // A new adapter is built on every view creation. The search key must be set before
        // loadPage, or the first request would not use it.
        songSearchAdapter = SongSearchListAdapter(requireContext())
        songSearchAdapter?.run {
            setItemOperator(mAdapterItemOperator)
            searchKey = mSearchKey
            // Results start at page 1.
            curPage = 1
            pageView?.setAdatper(this)
        }
    }

    override fun onPlayStateChange(trackMid: String) {
        songSearchAdapter?.refreshItemState(trackMid)
    }

    override fun onDownloadFailed(
        trackMid: String,
        errorMsg: String,
        errorCode: Int,
        result: DownloadResult?
    ) {
        songSearchAdapter?.refreshItemState(trackMid)
    }

    override fun onRequestSongInfoFailed(trackMid: String, errorMsg: String, errorCode: Int) {
        songSearchAdapter?.refreshItemState(trackMid)
    }

    override fun onDownloadCanceled(trackMid: String) {
        songSearchAdapter?.refreshItemState(trackMid)
    }

    override fun onDownloadSucceed(trackMid: String, result: DownloadResult?) {
        // A finished download goes through updateTrack with true rather than refreshTrack. Every
        // other download, request and play event only refreshes that row.
        songSearchAdapter?.updateDownloadState(trackMid, true)
    }

    override fun onDownloadProgress(trackMid: String, total: Long, percent: Float) {
        songSearchAdapter?.refreshItemState(trackMid)
    }

    override fun onPageEntry() {
        LogUtil.d(TAG, "onPageShow onPageEntry")
        pageView?.onPageShow2()
        if (applayTrack) {
            applayTrack = false
            // The flag is cleared before popping, so each apply or edit pops the parent's back
            // stack only once, on the first page entry after it.
            parentFragment?.fragmentManager?.popBackStack()
        }
    }

    override fun onPageLeave() {
        LogUtil.d(TAG, "onPageShow onPageLeave")
        pageView?.onPageLeave()
        // Leaving the page pauses playback, so a preview started from the results does not keep
        // playing on other pages.
        SongPlayerImitate.pause()
    }

    override fun onPageShow(isBackToFront: Boolean) {
        LogUtil.d(TAG, "onPageShow isBackToFront:$isBackToFront")
    }
}
