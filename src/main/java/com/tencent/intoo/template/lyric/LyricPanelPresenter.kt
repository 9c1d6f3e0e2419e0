package com.tencent.intoo.template.lyric

import android.util.Log
import com.tencent.intoo.component.wrap.sdk.AppContextHolder as FilterConfig
import com.tencent.component.utils.LogUtil
import com.tencent.component.utils.NetworkUtils
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.compoent_wrap.DownloadState
import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.down_task.Task
import com.tencent.intoo.component.utils.download.down_task.TaskManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.intoo.template.editor.business.LyricTabInfo
import com.tencent.intoo.template.editor.report.EditorReport
import com.tencent.intoo.template.effect.downloadLyricJob
import com.tencent.intoo.template.lyric.motion.LyricMotionListBusiness
import com.tencent.intoo.toproduction.job.DownloadLyricJob
import com.tencent.karaoke.ui.toast.ToastUtil
import talvivan.LyricsMotionInfo
import selberel.GetLyricsMotionListRsp

class LyricPanelPresenter(lyricPanelUI: LyricPanelUI) : ILyricTabContract.ILyricTabPresenter {
    companion object {
        private const val TAG: String = "LyricTab_Presenter"
    }

    private var mTemplatePresenter: ITemplateContract.ITemplatePresenter? = null
    private var mPanelUI: LyricPanelUI? = null
    private var mEntryPos = 0
    private var isLoading = false
    private var doCancel = false
    private var mEntryInfo: LyricEffectItemInfo? = null


    private val mDataControl: LyricDataControl = LyricDataControl(DataControlListener())

    override fun setTemplatePresenter(presenter: ITemplateContract.ITemplatePresenter?) {
        mTemplatePresenter = presenter
    }

    override fun setLyricTabInfo(lyricInfo: LyricTabInfo) {
        // 是否默认歌词
        var isDef = true
        if (lyricInfo.haveSelect) {
            isDef = (lyricInfo.selectInfo?.isAutoItem ?: true)
        }
        setRecommendInfo(lyricInfo.haveRecommend, lyricInfo.recommendInfo)
        setSelectInfo(lyricInfo.selectInfo, isDef)
        mPanelUI?.setAdapterData(mDataControl.getData())
    }

    override fun setRecommendInfo(haveRecommend: Boolean, recommendInfo: LyricEffectItemInfo?) {
        // The recommend info is used as given only when isNoUseLyricInfo accepts it. Otherwise a
        // NoUseLyricInfo(true) entry takes its place.
        if (LyricEffectItemInfo.isNoUseLyricInfo(recommendInfo)) {
            mDataControl.setRecommend(haveRecommend, recommendInfo!!)
        } else {
            mDataControl.setRecommend(haveRecommend, NoUseLyricInfo(true))
        }
    }

    override fun setSelectInfo(selectInfo: LyricEffectItemInfo?, isAutoItem: Boolean) {
        // The select entry gets the same treatment with NoUseLyricInfo(false), so the data control
        // always gets a non-null item.
        if (LyricEffectItemInfo.isNoUseLyricInfo(selectInfo)) {
            mDataControl.setSelect(selectInfo!!, isAutoItem)
        } else {
            mDataControl.setSelect(NoUseLyricInfo(false), isAutoItem)
        }
    }

    override fun doUseSelect(position: Int, info: LyricEffectItemInfo) {
        mDataControl.select(position)
        // 切歌
        switchLyric(info)
    }

    private var mLastUserTouchPosition = -1

    override fun setPanelVisible(panel: Int) {
        mPanelUI?.setPanelVisible(panel == 6, null)
    }

    override fun onPanelEntry() {
        // The used index and the lyric at it are captured on entry, and cancel compares against
        // them and restores them.
        mLastUserTouchPosition = mDataControl.getUsedIndex()
        mEntryInfo = mDataControl.getData().getOrNull(mLastUserTouchPosition)

        // Two or fewer rows are taken to mean the motion list has not been added yet, so it is
        // fetched again on each entry until it arrives.
        if (mDataControl.getData().size <= 2) {
            requestLyricInfo()
        }
    }

    override fun onPageExit() {
        mEntryPos = -1
    }

    override fun isUseAutoLyric(): Boolean {
        // Index 0 is the auto lyric row. The shown code does not check whether index 0 holds the
        // recommend or the select entry.
        return mDataControl.getUsedIndex() == 0
    }

    override fun switchLyricComplete() {
        val usedInfo = mDataControl.getData().get(mDataControl.getUsedIndex())
        mDataControl.setLastUsedInfo(usedInfo)
        // A cancel that restored the entry lyric exits only after the switch back completes, so
        // the panel does not close on a half-applied lyric.
        if (doCancel) {
            doCancel = false
            mTemplatePresenter?.doExitLyric()
        }
        EditorReport.reportLyricUse(usedInfo.id, usedInfo.name)
    }

    override fun getLastUsedLyricInfo(): LyricEffectItemInfo {
        return mDataControl.getLastUsedInfo() ?: NoUseLyricInfo(false)
    }

    override fun getUsedLyricInfo(): LyricEffectItemInfo? {
        return mDataControl.getData().getOrNull(mDataControl.getUsedIndex())
    }

    override fun updateLastUsedLyricInfo() {
        val lastUsedInfo = mDataControl.getData().get(mDataControl.getUsedIndex())
        mDataControl.setLastUsedInfo(lastUsedInfo)
    }

    override fun onClickConfirm() {
        doCancel = false
        mTemplatePresenter?.doExitLyric()
    }

    override fun onClickCancel() {
        if (isChangeLyric()) {
            doCancel = true
            doSwitchEntryLyric()
        } else {
            mTemplatePresenter?.doExitLyric()
        }
    }

    private fun doSwitchEntryLyric() {
        // Restoring needs both an entry snapshot and a known entry index. If either is missing,
        // cancel switches nothing and leaves doCancel set.
        if (mEntryInfo != null && mLastUserTouchPosition != -1) {
            doUseSelect(mLastUserTouchPosition, mEntryInfo!!)

            // Going back to the no-lyric entry also leaves the lyric page; no switch completes to
            // end the cancel, so it ends here.
            if (mEntryInfo!!.template_path == "no_lyric") {
                doCancel = false
                mTemplatePresenter?.doExitLyric()
            }
        }
    }
    private fun isChangeLyric(): Boolean {
        return mLastUserTouchPosition != mDataControl.getUsedIndex()
    }

    private fun switchLyric(lyricInfo: LyricEffectItemInfo) {
        // The "no_lyric" template turns lyrics off and is reported here at once. Other lyrics are
        // reported in switchLyricComplete once the switch finishes.
        if (lyricInfo.template_path == "no_lyric") {
            mTemplatePresenter?.setEnableLyric(false)
            EditorReport.reportLyricUse(lyricInfo.id, lyricInfo.name)
        } else {
            mTemplatePresenter?.setEnableLyric(true)
            mTemplatePresenter?.doSelectLyric(lyricInfo)
        }
    }

    private val lyricInfoCallback = object : IBusinessCallback<GetLyricsMotionListRsp> {
        override fun onSuccess(response: GetLyricsMotionListRsp?, vararg extra: Any?) {
            isLoading = false
            LogUtil.d(TAG, "requestLyricInfo onSuccess size" + response?.motionList?.size)
            onSuccessMotionList(response?.motionList)
        }

        override fun onError(errorMsg: String?, vararg extra: Any?) {
            isLoading = false
            LogUtil.d(TAG, "requestLyricInfo onError  $errorMsg")
        }
    }

    /**
     * With no network, the click and the failure are both reported straight away. The row state
     * stays unchanged, so it can be tapped again.
     */
    override fun doCheckDownloadLyric(position: Int, lyricInfo: LyricEffectItemInfo) {
        if (!NetworkUtils.isNetworkAvailable(FilterConfig.getContext())) {
            ToastUtil.show(R.string.lyric_download_network_error)
            EditorReport.reportLyricDownloadClick(lyricInfo.id, lyricInfo.name)
            EditorReport.reportLyricDownloadFail(lyricInfo.id, lyricInfo.name)
        } else {
            mDataControl.setItemState(position, DownloadState.Downloading)
            downloadLyric(position, lyricInfo)
        }

    }

    private fun requestLyricInfo() {
        // Only one motion list request runs at a time. Both callbacks clear the flag, and on error
        // nothing is retried until the next panel entry.
        if (isLoading) {
            return
        }
        isLoading = true
        LyricMotionListBusiness().getLyricMotionInfo(lyricInfoCallback)
    }

    private fun downloadLyric(position: Int, item: LyricEffectItemInfo) {
        val downloadCallback = DownloadResultData(position)
        downloadLyricJob(item, downloadCallback, object : TaskManager.TaskManagerListener {
            override fun onFinish(task: Task<*>) {
                // The position is read from the callback at event time, not taken from the
                // captured argument, so the row being updated comes from the callback's current
                // value.
                onDownloadSuccess(downloadCallback.getPosition())
            }

            override fun onProgress(task: Task<*>, progress: Float) {
                // Progress arrives as a fraction, so for example 0.37 is shown as 37.
                mDataControl.updateItemProgress(downloadCallback.getPosition(), (progress * 100).toInt())
            }

            override fun onError(task: Task<*>) {
                Log.d(TAG, "onError ${task.getTaskId()}")
                onDownloadFail(downloadCallback.getPosition())
                val info = mDataControl.getLyricInfoByPosition(position)
                EditorReport.reportLyricDownloadFail(info?.id, info?.name)
            }

            override fun onCancel() {
                Log.d(TAG, "onCancel")
                onDownloadFail(downloadCallback.getPosition())
            }

            override fun onTaskStart(task: Task<*>) {
                Log.d(TAG, "onTaskStart ${task.getTaskId()}")
                // Only the task with id 1004 sends the click and start reports, so a download that
                // runs several tasks reports once instead of once per task.
                if (task.getTaskId() == 1004) {
                    EditorReport.reportLyricDownloadClick(item.id, item.name)
                    EditorReport.reportLyricDownloadStart(item.id, item.name)
                }

            }

            override fun onStart() {
            }
        })
    }

    private fun onDownloadSuccess(position: Int) {
        mDataControl.setItemState(position, DownloadState.Downloaded)
        val lyricItem = mDataControl.getLyricInfoByPosition(position)

        if (lyricItem != null) {
            // A finished download is applied only if it is still the last row the user tapped and
            // the panel is showing, so a late download never overrides a newer choice or switches
            // lyrics while hidden.
            if (mEntryPos == position && mPanelUI?.isShow() == true) {
                doUseSelect(position, lyricItem)
            }
            EditorReport.reportLyricDownloadFinish(lyricItem.id, lyricItem.name)
            EditorReport.reportLyricDownloadSuccess(lyricItem.id, lyricItem.name)
        }
    }

    private fun onDownloadFail(position: Int) {
        if (!NetworkUtils.isNetworkAvailable(FilterConfig.getContext())) {
            ToastUtil.show(R.string.lyric_download_network_error)
        } else {
            ToastUtil.show(R.string.lyric_download_failed)
        }
        // After a failure, cancel or error, the row goes back to UnDownload so it can be tapped to
        // download again.
        mDataControl.setItemState(position, DownloadState.UnDownload)
    }

    private val itemClickListener = object : LyricAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, lyric: LyricEffectItemInfo) {
            // The tapped position is recorded before the early return, so tapping a row that is
            // already downloading still makes it the one applied when its download finishes.
            mEntryPos = position
            if (lyric.downloadState == DownloadState.Downloading || lyric.isSelected) {
                return
            }

            if (lyric.downloadState == DownloadState.Downloaded) {
                doUseSelect(position, lyric)
            } else if (lyric.downloadState == DownloadState.UnDownload) {
                doCheckDownloadLyric(position, lyric)
            }
        }

    }

    init {
        mPanelUI = lyricPanelUI
        mPanelUI?.setPresenter(this)
        requestLyricInfo()
    }

    override fun getItemClickListener(): LyricAdapter.OnItemClickListener {
        return itemClickListener
    }

    private fun onSuccessMotionList(motionList: List<LyricsMotionInfo>?) {

        // An empty or null list leaves the current rows as they are.
        if (motionList.isNullOrEmpty()) {
            LogUtil.d(TAG, "requestLyricInfo onSuccess but motionList.isNullOrEmpty}")
            return
        }

        val dataList: ArrayList<LyricEffectItemInfo> = ArrayList<LyricEffectItemInfo>()
        for (motion in motionList) {

            val lyricId = DownloadLyricJob.getLyricIdByMotionId(motion)
            // A null answer from the file check counts as not downloaded.
            val isDownloaded = FileUtil.isLyricDownloaded(lyricId) ?: false
            val state = if (isDownloaded) DownloadState.Downloaded else DownloadState.UnDownload
            dataList.add(LyricEffectItemInfo(motion, state, false))
        }
        mDataControl.addData(dataList)
    }

    inner class DataControlListener : LyricDataControl.DataChangedListener {
        override fun notifyDataSetChanged() {
            mPanelUI?.notifyDataSetChanged()
        }

        override fun notifyDataChangeAt(index: Int) {
            mPanelUI?.notifyDataChanged(index)
        }
    }
}
