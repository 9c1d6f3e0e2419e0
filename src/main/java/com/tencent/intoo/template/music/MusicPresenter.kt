package com.tencent.intoo.template.music

import android.content.Intent
import android.support.annotation.WorkerThread
import android.view.View
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.bus.EventBus
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.compoent_wrap.DownloadState
import com.tencent.intoo.compoent_wrap.FAVMusicItemInfo
import com.tencent.intoo.compoent_wrap.KGMusicItemInfo
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.compoent_wrap.QQMusicItemInfo
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.MusicDownloadManager
import com.tencent.intoo.component.utils.download.SongDownloadListener
import com.tencent.intoo.component.utils.download.trackinfo.TrackInfoManager
import com.tencent.intoo.component.utils.download.trackinfo.beat_point.BeatPointDataManager
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.module.combination.share.wave.WaveDataCache
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.common.recommend.TemplateBusiness
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.intoo.template.editor.report.EditorReport
import com.tencent.intoo.template.music.model.MusicEditorTabInfo
import com.tencent.intoo.template.music.model.MusicRebuildData
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import solbedex.AssetItem
import talvivan.TrackBaseInfo

private const val TAG = "MusicTab_Presenter"

class MusicPresenter(musicUi: IMusicContract.IMusicUI) : IMusicContract.IMusicPresenter {

    private var mMusicTabUI: IMusicContract.IMusicUI = musicUi
    private var mTemplatePresenter: ITemplateContract.ITemplatePresenter? = null

    private val mBusiness: TemplateBusiness = TemplateBusiness()
    private var mAssetList = ArrayList<AssetItem>()
    private val mDataControl: MusicDataControl = MusicDataControl(DataControlListener())

    private var mOriginMusic: MusicTabItemInfo? = null
    private var doCancel = false

    private var mCategoryId = 0
    private var mLastUserTouchPosition: Int = -1
    private var mActivityFrom: String = ""

    private var mLoadRecMusic: LoadRecMusicController? = null

    private val mRecMusicListener: GetRecMusicListener = GetRecMusicListener()

    override fun setTemplatePresenter(presenter: ITemplateContract.ITemplatePresenter?) {
        this.mTemplatePresenter = presenter
        mTemplatePresenter?.getActivity()?.let {
            // A karaoke click in the music library updates the karaoke item with a VIP check. The
            // subscription is tied to the template activity.
            EventBus.observe(it, "event_music_library_kg_click") {
                LogUtil.i(TAG, "接收到音乐馆k歌点击>>>>>")
                mDataControl.updateKSongItem(true)
            }
        }
    }

    override fun setMusicInfo(info: MusicEditorTabInfo) {
        mAssetList = info.assetList
        mActivityFrom = info.activityFrom
        mCategoryId = info.categoryId
        val isLogin = info.isLogin
        val passBackData = info.passBack
        // When ignoreTemplateId is set, 0 is sent in place of the template id for recommendation
        // paging.
        val templateId: Long = if (info.ignoreTemplateId) 0L else info.templateId
        val ktvInfo = info.kgBgmInfo

        mLoadRecMusic = LoadRecMusicController(
            mBusiness,
            mAssetList, templateId,
            ktvInfo,
            isLogin,
            passBackData,
            ""
        )
        // A VIP check is needed when the caller asks for one, or when the first music item has
        // type 2.
        val needCheckIsVip = info.needCheckVip || info.musicList.firstOrNull()?.type == 2
        mDataControl.updateKSongItem(needCheckIsVip)

        mDataControl.setData(info.musicList, info.selectedMusic)

        mMusicTabUI.initData(mDataControl.getData())
        mMusicTabUI.setSloganText(info.sloganText ?: "")

        // The music in use at load time becomes the Cancel target until the next tab entry.
        mOriginMusic = mDataControl.getUsedInfo()

        // Recommended music is requested only for logged-in users. Guests see only the list passed
        // in info.
        if (isLogin) {
            mMusicTabUI.onLoading()
            loadMoreMusic()
        }
    }

    override fun loadMoreMusic() {
        // When no loader exists yet, this counts as having no more data, and the UI is told that
        // loading is complete.
        val hasMoreData = mLoadRecMusic?.load(mRecMusicListener) ?: false
        LogUtil.i(TAG, "loadEffect(), hasMore:$hasMoreData, isNetWorkAvailable:${NetworkUtil.isAvailable()}")
        if (!hasMoreData) {
            mMusicTabUI.onLoadComplete()
        }
        ReportManager.create("load_more_music").report()
    }

    override fun getEffectInfoById(effectId: String): MusicTabItemInfo?  {
        return mDataControl.getEffectInfoByEffectId(effectId)
    }

    override fun getOnItemClickListener(): MusicAdapter.OnItemClickListener {
        return itemClickListener
    }

    override fun doUseSelect(
            position: Int, info: MusicTabItemInfo) {
        mDataControl.select(position)
        switchMusic(info)
        mActivityFrom?.let {
            EditorReport.reportUseMusic(info, it)
        }
    }

    override fun doSelectLastUsed() {
        mDataControl.selectLastUsed()
    }

    override fun getLastUsedInfo(): MusicTabItemInfo? {
        return mDataControl.getLastUsedInfo()
    }

    override fun switchMusicComplete() {
        // The flag is cleared before exiting, so a later switch started by the user does not close
        // the panel again.
        if (doCancel) {
            doCancel = false
            mTemplatePresenter?.doExitEffect()
        }
    }

    override fun isUseAutoEffect(): Boolean {
        // Position 0 stands for the automatic effect choice.
        return mDataControl.getUsedIndex() == 0
    }

    override fun onTabLeave() {
        // Resetting this to -1 means no index can match in onDownloadSuccess. Downloads that
        // finish after the tab is left will not switch the music.
        mLastUserTouchPosition = -1
    }

    override fun onTabEntry() {
        // The music in use is captured again on every entry, so Cancel reverts to the state at
        // this entry and not to the one at first load.
        mOriginMusic = mDataControl.getUsedInfo()
        doCancel = false
        mActivityFrom?.let {
            EditorReport.reportTabEntry(it)
        }
    }

    override fun setPanelVisible(panel: Int) {
        // The panel flag passed to the UI is true only when panel equals View.GONE.
        this.mMusicTabUI.setPanelVisible(panel == View.GONE, null)
    }

    override fun onClickCancel() {
        val originMusic = mOriginMusic
        // Cancel restores the music that was in use when the tab was entered, but only if the
        // selection has changed. Otherwise the lyric panel is closed right away.
        if (originMusic != null && originMusic.trackMid != mDataControl.getUsedInfo()?.trackMid) {
            // Setting this flag makes switchMusicComplete exit the effect once the restored music
            // has been applied. Cancel therefore finishes only after the switch-back completes.
            doCancel = true
            // The position is looked up by trackMid because the list may have grown or been
            // reordered since the tab was entered; the stored item is passed along with it.
            val position = mDataControl.getData().indexOfFirst {
                it.trackMid == (originMusic?.trackMid ?: "")
            }
            doUseSelect(position, originMusic)
        } else {
            mTemplatePresenter?.doExitLyric()
        }
    }

    override fun onClickSubmit() {
        mTemplatePresenter?.doExitLyric()
    }

    override fun doJobWhenResumeFromMusicHall(intent: Intent?): Boolean {
        var type = "APPLY_TRACK"
        // The "APPLY_TRACK" extra is tried first; "EDIT_TRACK" is read only when it is absent, and
        // `type` records which key matched so the branch below follows the same choice.
        var track: ParcelableJceStruct? =
                intent?.getParcelableExtra(type) ?: let {
                    type = "EDIT_TRACK"
                    intent?.getParcelableExtra(type)
                }
        if (track == null) {
            return false
        } else {
            LogUtil.d(TAG, type)
            val trackInfo = track.getJceStruct() as TrackBaseInfo
            val musicInfo = MusicTabItemInfo(trackInfo, null)
            val mid = musicInfo.trackMid ?: ""
            val musicFrom: String =
                    intent?.getStringExtra("MusicFrom") ?: "music_recommend"
            musicInfo.setMusicFrom(musicFrom)
            val curMidStartPoint = mDataControl.getMusicStartByMid(mid, false)
            when(type) {
                "APPLY_TRACK" -> {
                    //use track
                    onSelectItemFromMusicHall(musicInfo)
                }
                "EDIT_TRACK" -> {
                    LogUtil.i(TAG, "curMidStartPoint:$curMidStartPoint")
                    //edit track
                    mTemplatePresenter?.doEditorFromMusicLibrary(musicInfo)
                }
            }
            return true
        }
    }

    fun onSelectItemFromMusicHall(item: MusicTabItemInfo) {
        val position = mDataControl.appendItem(item)
        // appendItem results of 0 or below are not selected, so only a positive position applies
        // the music-hall item.
        if (position > 0) {
            doUseSelect(position, item)
        }
    }

    override fun onActivityDestroy() {
        LogUtil.d(TAG, "onActivityDestroy")
        // The listener is registered in init on the shared download manager and must be removed
        // here. Otherwise the manager keeps this presenter alive.
        MusicDownloadManager.instance.removeListener(musicDownloadListener)
    }

    override fun getMusicItemByMid(mid: String): MusicTabItemInfo {
        // An unknown mid yields an empty MusicTabItemInfo instead of null.
        return mDataControl.getMusicInfoByMid(mid) ?: MusicTabItemInfo()
    }

    override fun isUseRecommendMusic(): Boolean = mDataControl.isUseRecommend()

    override fun switchMusicWithReport(mid: String, item: MusicTabItemInfo, isFromMusicHall: Boolean, action: Int) {
        switchMusic(item, action)
    }

    override fun onFinishMusicCut(info: MusicTabItemInfo, musicStartTime: Long, isFromMusicHall: Boolean) {
        val mid = info.trackMid ?: ""
        mDataControl.updateMusicStart(mid, musicStartTime)
        if (isFromMusicHall) {
            onSelectItemFromMusicHall(info)
        }
    }

    override fun onCancelMusicCut(needToSwitchLastMusic: Boolean) {
        // If there is no last-used item, nothing is switched, even when needToSwitchLastMusic is
        // true.
        mDataControl.getLastUsedInfo()?.let {
            if (needToSwitchLastMusic) {
                mDataControl.selectLastUsed()
                val mid = it.trackMid ?: ""
                // Restoring after a cancelled cut reports action 1 instead of the default fromType
                // of 14.
                switchMusicWithReport(mid, it, false, 1)
            }
        }
    }

    private val itemClickListener = object : MusicAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, info: MusicTabItemInfo) {
            mLastUserTouchPosition = position
            // The order of the branches matters. Entry items jump to the music hall before any
            // download state is checked, and an item that is downloading ignores the tap before
            // the editable check.
            when {
                info is QQMusicItemInfo ->
                    mTemplatePresenter?.doJumpToMusicHall(0, mCategoryId)
                info is FAVMusicItemInfo ->
                    mTemplatePresenter?.doJumpToMusicHall(3, mCategoryId)
                info is KGMusicItemInfo -> {
                    EditorReport.reportKgClick()
                    mTemplatePresenter?.doJumpToMusicHall(1, mCategoryId)
                }
                info.downloadState == DownloadState.Downloading -> return
                info.isEditable -> {
                    LogUtil.i(TAG, "onClickSelected, call onClickEditMusicJobs")
                    mTemplatePresenter?.doShowMusicEditorPanel(info)
                }
                info.downloadState == DownloadState.Downloaded -> {
                    doUseSelect(position, info)
                }
                info.downloadState == DownloadState.UnDownload -> {
                    doCheckDownloadMusic(position, info)
                }
            }
        }
    }

    private val musicDownloadListener = object : SongDownloadListener {
        override fun onRequestSongInfoFailed(trackMid: String, errMsg: String, errorCode: Int) {
            LogUtil.i(TAG, "onRequestSongInfoFailed, trackMid:$trackMid, errMsg:$errMsg")
            onDownloadFailed(trackMid, errMsg, errorCode, null)
        }

        override fun onDownloadCanceled(trackMid: String) {
            LogUtil.e(TAG, "onDownloadCanceled, trackMid:$trackMid")
            val index = mDataControl.getData().getIndexByTrackMid(trackMid)
            onDownloadFail(index)
        }

        override fun onDownloadFailed(trackMid: String, errMsg: String, errorCode: Int, result: DownloadResult?) {
            LogUtil.e(TAG, "onDownloadFailed, trackMid:$trackMid, errMsg:$errMsg")
            val index = mDataControl.getData().getIndexByTrackMid(trackMid)
            onDownloadFail(index)
        }

        override fun onDownloadSucceed(trackMid: String, result: DownloadResult?) {
            LogUtil.i(TAG, "onDownloadSucceed, trackMid:$trackMid")
            val index = mDataControl.getData().getIndexByTrackMid(trackMid)
            onDownloadSuccess(index)
        }

        override fun onDownloadProgress(trackMid: String, totalSize: Long, progress: Float) {
            // Progress callbacks come from the downloader and are posted to ThreadUtil before the
            // list is updated. For example, a progress of 0.37 becomes 37 percent.
            ThreadUtil.post(Runnable {
                val percent = (progress * 100).toInt()
                mDataControl.updateItemProgress(trackMid, percent)
            })
        }

    }

    init {
        // The UI must receive its presenter before any data calls reach it.
        mMusicTabUI.setPresenter(this)
        // 添加下载的monitor
        MusicDownloadManager.instance.addListener(musicDownloadListener)
    }

    private fun onDownloadSuccess(index: Int) {
        // Download callbacks do not arrive on the UI thread, so the list state and any selection
        // changes are posted.
        ThreadUtil.post(Runnable {
            mDataControl.setItemState(index, DownloadState.Downloaded)
            mDataControl.getInfoByPosition(index)?.let {
                // A finished download is applied only if it is the item the user last tapped and
                // the tab is still showing. Downloads that finish late or in the background just
                // mark the item as Downloaded.
                if (mLastUserTouchPosition == index && mMusicTabUI.isShow()) {
                    doUseSelect(index, it)
                }
            }
        })
    }

    private fun onDownloadFail(index: Int) {
        ThreadUtil.post(Runnable {
            if (NetworkUtil.isAvailable()) {
                ToastUtil.show(R.string.lyric_download_failed)
            } else {
                ToastUtil.show(R.string.lyric_download_network_error)
            }
            // A failed or cancelled download returns the item to UnDownload, so a later tap starts
            // the download check again.
            mDataControl.setItemState(index, DownloadState.UnDownload)
        })
    }

    private fun doCheckDownloadMusic(position: Int, info: MusicTabItemInfo) {
        val mid = info.trackMid ?: ""
        val title = info.songName ?: ""
        val type = info.type
        val operId = LoginManager2.getLoginManager().currentUid.toString()
        TrackInfoManager.mInstance.downloadTrackInfo(mid, title, operId,
                object : TrackInfoManager.OnHandleSongCallBack {
                    override fun toUseSongCache(trackMid: String) {
                        doUseSelect(position, info)
                    }

                    override fun toStartDownloadSong(trackMid: String) {
                        LogUtil.i(TAG, "mid:" + mid
                                + "is noexist, need download")
                        if (!NetworkUtil.isAvailable()) {
                            ToastUtil.show(R.string.i_network_no_available)
                            return
                        }
                        // Guards against starting a second download for the same mid. The item is
                        // marked Downloading only when a new download really starts.
                        if (!MusicDownloadManager.instance.isDownloading(mid)
                            && !MusicDownloadManager.instance.isCached(mid)) {
                            mDataControl.setItemState(position, DownloadState.Downloading)
                            MusicDownloadManager.instance.download(mid, title,
                                LoginManager2.getLoginManager().currentUid.toString(), type)
                        }
                    }
                }, type)
    }

    private fun switchMusic(info: MusicTabItemInfo, fromType: Int = 14) {
        val trackMid = info.trackMid ?: ""
        // Only cached music can be applied. An uncached mid leaves the current selection unchanged
        // here.
        if (MusicDownloadManager.instance.isCached(trackMid)) {
            val musicPath = MusicDownloadManager.instance.getCachePath(trackMid)
            // getMusicDurationByMid already gives ms, so a stored 30 comes back as 30000.
            val duration = mDataControl.getMusicDurationByMid(trackMid)
            val curMidStartPoint = mDataControl.getMusicStartByMid(trackMid)
            val musicPoints = BeatPointDataManager.mInstance.getBeatPointV2(trackMid)
            val qrcPath = FileUtil.getQrcPath(trackMid)
            LogUtil.i(TAG, "mRecMusicStart: $curMidStartPoint, title:${info.songName}," +
                    "mRecMusicDuration: $duration, getBeatPointV2 success: ${musicPoints != null}")
            val musicRebuildData = MusicRebuildData(musicPoints, musicPath,
                curMidStartPoint, info.songName ?: "",
                info.singer ?: "", duration, qrcPath, trackMid)
            mTemplatePresenter?.doSelectMusic(musicRebuildData, fromType)

            // The wave cache entry for this path is set to null.
            WaveDataCache.instance.put(MusicDownloadManager.instance.getCachePath(trackMid), null)
        }
    }

    override fun getData(): List<MusicTabItemInfo> {
        return mDataControl.getData()
    }

    inner class DataControlListener : MusicDataControl.DataChangedListener {

        override fun notifyDataChangeAt(position: Int) {
            mMusicTabUI.notifyDataChanged(position)
        }

        override fun notifyMusicHallData(position: Int) {
            mMusicTabUI.notifyMusicHall(position)
        }

        override fun notifyDataSetChanged() {
            mMusicTabUI.notifyDataSetChanged()
        }
    }

    inner class GetRecMusicListener : LoadRecMusicController.GetRecMusicPageCallBack {

        @WorkerThread
        override fun onSuccess(newDataList: MutableList<MusicTabItemInfo>?, hasMore: Boolean) {
            LogUtil.i(TAG, "get recommend recommend success!")
            // Paging results arrive on a worker thread. The list and UI are updated on the UI
            // thread, and onLoadComplete is sent before the new items are added.
            runOnUiThread {
                LogUtil.i(TAG, "ProductionUIController:updateEffectTabList(), hasMore:[$hasMore]")
                if (!hasMore) {
                    LogUtil.e(TAG, "no more, total get:${mDataControl.getData().size} effects")
                    mMusicTabUI.onLoadComplete()
                }
                newDataList?.let {
                    mDataControl.addData(it)
                }
                mMusicTabUI.loadMoreSuccess()
            }
        }

        @WorkerThread
        override fun onError(errorMsg: String?) {
            LogUtil.e(TAG, "get recommend music failed, errMsg: $errorMsg")
            runOnUiThread {
                mMusicTabUI.loadMoreFail()
            }
        }
    }
}
