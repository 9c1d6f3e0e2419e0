package com.tencent.intoo.template.effect

import android.support.annotation.WorkerThread
import android.util.Log
import com.tencent.base.os.network.NetworkUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder as NetworkContextHolder
import com.tencent.component.utils.LogUtil
import com.tencent.component.utils.NetworkUtils
import com.tencent.intoo.compoent_wrap.DownloadState
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import com.tencent.intoo.component.utils.download.down_task.Task
import com.tencent.intoo.component.utils.download.down_task.TaskManager
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.common.recommend.TemplateBusiness
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.intoo.template.editor.report.EditorReport
import com.tencent.intoo.template.lyric.DownloadResultData
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.utils.runOnUiThread
import solbedex.AssetItem

class EffectTabPresenter(private val effectTabUI: IEffectTabContract.IEffectTabUI) :
    IEffectTabContract.IEffectTabPresenter {

    companion object {
        private const val TAG = "EffectTab_Presenter"
    }

    private var templatePresenter: ITemplateContract.ITemplatePresenter? = null

    override fun setTemplatePresenter(presenter: ITemplateContract.ITemplatePresenter?) {
        this.templatePresenter = presenter
    }

    private val recEffectListener = GetRecEffectListener()
    private val business = TemplateBusiness()
    private var loadRecEffect: LoadRecEffectController? = null
    private var assetList: ArrayList<AssetItem> = ArrayList()

    override fun setEffectTabInfo(info: EffectEditorTabInfo) {
        val hasMore = info.hasMore
        val back = info.effectTabPassBack
        val activityFrom = info.activityFrom
        loadRecEffect = LoadRecEffectController(business, assetList, hasMore, back, activityFrom)
        dataControl.setData(info.effectTabList, info.recEffectId)
        effectTabUI.initData(dataControl.mData)
        if (hasMore) {
            effectTabUI.onLoading()
            loadMoreEffect()
        }
        // The first item of the initial list is the revert target for onClickCancel until
        // onTabEntry replaces it with the effect in use.
        originEffect = dataControl.mData.firstOrNull()
    }

    private var originEffect: EffectTabItemInfo? = null

    override fun getEffectInfoById(effectId: String): EffectTabItemInfo? {
        return dataControl.getEffectInfoByEffectId(effectId)
    }

    private val itemClickListener = object : EffectAdapter.OnItemClickListener {
        override fun onItemClick(position: Int, effectInfo: EffectTabItemInfo) {
            // Recorded even when the tap is ignored below, so a download that finishes at this
            // position can still apply itself.
            lastUserTouchPosition = position
            // Taps on an item that is downloading or already selected do nothing.
            if (effectInfo.mDownloadState == DownloadState.Downloading || effectInfo.mIsSelect) {
                return
            }
            if (effectInfo.mDownloadState == DownloadState.Downloaded) {
                doUseSelect(position, effectInfo)
            } else if (effectInfo.mDownloadState == DownloadState.UnDownload) {
                startLyricDownload(position, effectInfo)
            }
        }
    }

    override fun getOnItemClickListener(): EffectAdapter.OnItemClickListener = itemClickListener

    override fun onClickEffectTab() {
        LogUtil.i(TAG, "onClickEffectTab")
    }

    override fun doUseSelect(position: Int, info: EffectTabItemInfo) {
        dataControl.select(position)
        selectEffect(info)
    }

    override fun doSelectLastUsed() {
        dataControl.selectLastUsed()
    }

    override fun getLastUsedInfo(): EffectTabItemInfo? {
        return dataControl.lastUsedInfo
    }

    override fun setPanelVisible(panel: Int) {
        // panel 7 is the effect panel
        effectTabUI.setPanelVisible((panel == 7), null)
    }

    override fun onClickCancel() {
        val origin = originEffect
        // If the user switched away from the effect held when the tab opened, reapply it first.
        // The exit then happens in switchEffectComplete once that switch is done.
        if (origin != null && origin.mId != dataControl.usedInfo?.mId) {
            pendingExit = true
            val index = dataControl.mData.indexOfFirst {
                // A null id is compared as "", the same fallback used on each item's id.
                (it.mId ?: "") == (origin.mId ?: "")
            }
            doUseSelect(index, origin)
            return
        }
        templatePresenter?.doExitLyric()
    }

    override fun onClickSubmit() {
        templatePresenter?.doExitLyric()
    }

    override fun onActivityDestroy() {
    }

    private fun selectEffect(info: EffectTabItemInfo) {
        templatePresenter?.doSelectEffect(info)
    }

    override fun isUseAutoEffect(): Boolean {
        // Index 0 of the list is treated as the automatic effect.
        return dataControl.mUsedIndex == 0
    }

    override fun onTabLeave() {
        lastUserTouchPosition = -1
    }

    override fun onTabEntry() {
        // Snapshots the effect in use as the cancel target and drops any exit left pending from an
        // earlier visit.
        originEffect = dataControl.usedInfo
        pendingExit = false
    }

    override fun loadMoreEffect() {
        // With no controller yet, this counts as "no more", and loading is marked complete.
        val hasMore = loadRecEffect?.loadNextPage(recEffectListener) ?: false
        LogUtil.i(
            TAG, "loadEffect(), hasMore:" + hasMore +
                    ", isNetWorkAvailable:" + NetworkUtil.isAvailable()
        )
        if (!hasMore) {
            effectTabUI.onLoadComplete()
        }
        ReportManager.newReport("load_more_theme").report()
    }

    inner class GetRecEffectListener : LoadRecEffectController.OnLoadRecEffectPageCallBack {
        @WorkerThread
        override fun onSuccess(list: MutableList<EffectTabItemInfo>?, hasMore: Boolean) {
            LogUtil.i(TAG, "get recommend effect success!")
            // Callbacks arrive on a worker thread. Data and UI are only touched after posting to
            // the UI thread.
            runOnUiThread {
                LogUtil.i(
                    TAG, "ProductionUIController:updateEffectTabList()" +
                            ", hasMore:[$hasMore]"
                )
                if (!hasMore) {
                    LogUtil.e(
                        TAG, "no more" +
                                ", total get:" + dataControl.mData.size + " effects"
                    )
                    effectTabUI.onLoadComplete()
                }
                if (list != null) {
                    dataControl.addData(list)
                }
                effectTabUI.loadMoreSuccess()
            }
        }

        @WorkerThread
        override fun onError(errorMessage: String?) {
            LogUtil.e(TAG, "get recommend effect failed, errMsg: $errorMessage")
            runOnUiThread {
                effectTabUI.loadMoreFail()
            }
        }
    }

    private var pendingExit: Boolean = false

    override fun switchEffectComplete() {
        // mUsedIndex must point into mData here, or the lookup throws.
        val info = dataControl.mData[dataControl.mUsedIndex]
        dataControl.setLastUsedInfo(info)
        // An empty template id is reported when the editor has no params.
        val templateId = effectTabUI.getEditorParam()?.templateId ?: ""
        EditorReport.reportEffectUse(info, templateId)
        if (pendingExit) {
            pendingExit = false
            templatePresenter?.doExitEffect()
        }
    }

    private var lastUserTouchPosition = -1
    private val dataControl = EffectDataControl(DataControlListener())

    /**
     * Runs after every property initializer above, so dataControl and both listeners exist before
     * the UI receives this presenter.
     */
    init {
        effectTabUI.setPresenter(this)
    }

    inner class DataControlListener : EffectDataControl.DataChangedListener {
        override fun notifyDataSetChanged() {
            effectTabUI.notifyDataSetChanged()
        }

        override fun notifyDataChangeAt(position: Int) {
            effectTabUI.notifyDataChanged(position)
        }
    }

    override fun getData(): List<EffectTabItemInfo> = dataControl.mData

    private fun startLyricDownload(position: Int, info: EffectTabItemInfo) {
        // Without a network the item keeps its state, so it stays tappable for a later retry.
        if (!NetworkUtils.isNetworkAvailable(NetworkContextHolder.getContext())) {
            ToastUtil.show(R.string.lyric_download_network_error)
            EditorReport.reportDownloadFail(info)
            return
        }
        // Marked Downloading before the task starts, so repeated taps are ignored by the click
        // listener.
        dataControl.setItemState(position, DownloadState.Downloading)
        runDownloadTask(position, info)
    }

    private fun onDownloadSucceeded(position: Int) {
        dataControl.setItemState(position, DownloadState.Downloaded)
        val info = dataControl.getInfoByPosition(position)
        if (info != null) {
            // Applied automatically only if the user's last tap is still this item and the tab is
            // showing. onTabLeave resets the tap to -1, which cancels this.
            if (lastUserTouchPosition == position && effectTabUI.isShow) {
                doUseSelect(position, info)
            }
            EditorReport.reportDownloadSuccess(info)
            EditorReport.reportDownloadFinish(info)
        }
    }

    private fun onDownloadFailed(position: Int) {
        if (!NetworkUtils.isNetworkAvailable(NetworkContextHolder.getContext())) {
            ToastUtil.show(R.string.lyric_download_network_error)
        } else {
            ToastUtil.show(R.string.lyric_download_failed)
        }
        // Back to UnDownload, so the next tap starts a new download.
        dataControl.setItemState(position, DownloadState.UnDownload)
    }

    private fun runDownloadTask(position: Int, effectInfo: EffectTabItemInfo) {
        val lyricCallback = DownloadResultData(position)
        downloadEffectAndLyric(effectInfo,
            lyricCallback,
            object : TaskManager.TaskManagerListener {
                override fun onStart() {
                    // do nothing
                }

                override fun onTaskStart(task: Task<*>) {
                    Log.d(TAG, "onTaskStart ${task.taskId}")
                    if (task.taskId == 1000) {
                        EditorReport.reportDownloadStart(effectInfo)
                    }
                }

                override fun onProgress(task: Task<*>, progress: Float) {
                    // The fraction is scaled to a truncated percent, for example 0.427 gives 42.
                    dataControl.updateItemProgress(lyricCallback.position, (progress * 100).toInt())
                }

                override fun onFinish(task: Task<*>) {
                    onDownloadSucceeded(lyricCallback.position)
                }

                override fun onCancel() {
                    Log.d(TAG, "onCancel")
                    onDownloadFailed(lyricCallback.position)
                }

                override fun onError(task: Task<*>) {
                    Log.d(TAG, "onError ${task.taskId}")
                    onDownloadFailed(lyricCallback.position)
                    dataControl.getInfoByPosition(position)?.let {
                        EditorReport.reportDownloadFail(it)
                    }
                }
            })
    }
}
