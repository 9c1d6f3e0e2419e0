package com.tencent.intoo.production.ui.effect

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.annotation.UiThread
import android.support.v7.widget.RecyclerView
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo
import android.support.v7.widget.LinearLayoutManager
import com.tencent.alrecyclerview.AutoLoadingAdapter
import com.tencent.alrecyclerview.IAutoLoadingObserver
import com.tencent.alrecyclerview.LinearLayoutWrapper
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.wrap.report.ReportManager as WrapReporter
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.production.adapter.EffectTabAdapter
import com.tencent.intoo.production.adapter.EffectTabAdapter.DownloadStatus
import com.tencent.intoo.production.binding.EffectTabItemBinding
import com.tencent.intoo.production.binding.ProductionPageBinding
import com.tencent.intoo.production.report.ProductionReport
import com.tencent.intoo.production.ui.BaseUI
import com.tencent.intoo.production.ui.ProductionEventHandler
import com.tencent.intoo.production.ui.ProductionUIOperation
import com.tencent.intoo.module.feed.adapter.SpaceItemDecoration
import com.tencent.karaoke.ui.toast.ToastUtil
import com.tencent.karaoke.ui.dialog.SimpleLoadingDialog
import com.tencent.karaoke.ui.utils.ThreadUtils

class EffectUI(
        private val mContext: Context,
        private val mHostActivity: Activity,
        private val mPageBinding: ProductionPageBinding,
        private val mUIOperation: ProductionUIOperation
) : BaseUI(mContext, mPageBinding), IAutoLoadingObserver, IEffectUI {

    private var mLastSelectEffectId = ""
    private var mEventHandler: ProductionEventHandler? = null
    private var hasLyric = false
    enum class UnzipStatus {
        UNZIPSTART,
        UNZIPSUCCESS,
        UNZIPFAIL,
    }
    /**
     * This map holds only UNZIPSTART. Success or failure for each key goes into
     * mEffectUnzipStatusMap, so both maps are read together.
     */
    private val mEffectUnzipStartMap = ArrayMap<String, UnzipStatus>()
    private val mEffectUnzipStatusMap = ArrayMap<String, UnzipStatus>()
    //这里mHandler主要是为了切换主题时候需要弹出loading窗，这个操作需要在主线程中
    private val mHandler = Handler(Looper.getMainLooper())
    //记录特效解压完成后是否需要自动切换
    private val mEffectAutoSwitchMap = ArrayMap<String, Boolean>()
    private var mFinalEffectPath = ""
    private var mFinalEffectId = ""

    private val reLoadView: View = LayoutInflater.from(mHostActivity).inflate(R.layout.load_effect_refresh_layout, null)

    private var mEffectTabAdapter: EffectTabAdapter
    private val mAutoLoadingEffectAdapter: AutoLoadingAdapter


    private val mSwitchLoadingDialog = SimpleLoadingDialog()
    private val mUnzipLoadingDialog = SimpleLoadingDialog()

    init {
        mEffectTabAdapter = EffectTabAdapter(mPageBinding.getEffectListView(), mHostActivity.layoutInflater, mContext)
        val autoLoadView = mPageBinding.getEffectListView()
        val loadingView = LayoutInflater.from(mHostActivity).inflate(R.layout.load_more_effect_layout, null)
        val reLoadingView = LayoutInflater.from(mHostActivity).inflate(R.layout.load_more_effect_layout, null)
        // The effect adapter is wrapped, so the list view shows footers for loading, retry and
        // reload around the effect items.
        mAutoLoadingEffectAdapter = AutoLoadingAdapter(autoLoadView, LinearLayoutWrapper(mContext, LinearLayoutManager.HORIZONTAL, false), mEffectTabAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>,
                0, this, loadingView, reLoadingView, reLoadView)
        mEffectTabAdapter.setListener(ClickEffectItem())
        mEffectTabAdapter.setAutoLoadAdapter(mAutoLoadingEffectAdapter)

        initRecyclerView()
    }

    fun setData(dataList : ArrayList<EffectTabItemInfo>, isFromDraftBox: Boolean) {
        mEffectTabAdapter.setDataList(dataList, isFromDraftBox)
        mEffectTabAdapter.setSourceFrom(mUIOperation.getFromPage())
    }

    fun setEventHandler(eventHandler: ProductionEventHandler) {
        this.mEventHandler = eventHandler
        mEventHandler?.setUnzipListener(EffectUnzipListener())
    }

    fun selectAutoRecEffect(effectId: String, isAutoRec: Boolean) {
        LogUtil.i("EffectUI", "selectAutoRecEffect:$effectId")
        mEffectTabAdapter.selectAutoRecEffect(effectId, isAutoRec)
    }

    fun selectLastNormalEffect(lastEffecId: String, curEffectId: String) {
        val itemInfo = getEffectItemById(lastEffecId)
        // The failed current item is reset to Downloadable before the previous item's status is
        // refreshed.
        mEffectTabAdapter.setItemDownloadStatus(curEffectId, DownloadStatus.Downloadable)
        mEffectTabAdapter.refreshItemStatus(itemInfo)
        LogUtil.e("EffectUI", "switch to last normal effect, itemInfo:$itemInfo")
    }

    fun getEffectTitleById(effectId: String): String {
        return mEffectTabAdapter.getEffectNameById(effectId)
    }

    fun getEffectItemById(effectId: String): EffectTabItemInfo {
        return mEffectTabAdapter.getEffectItemInfoByMid(effectId)
    }

    fun isSelectAutoRec() : Boolean {
        return mEffectTabAdapter.isSelectedRecommend()
    }

    fun leaveEffectTab() {
        // Auto-switch is turned off for the pending selection, so an unzip that finishes after the
        // user leaves the tab does not rebuild the timeline.
        mEffectAutoSwitchMap[mLastSelectEffectId] = false
        handleListenerWhenExitEffect()
    }

    fun clickEffectTab() {
        // Index 2 is the effects tab, and getCurrentTab() == 2 checks elsewhere depend on this
        // number.
        mPageBinding.selectTab(2)
        if (hasLyric) {
            mPageBinding.getLyricSwitchView().visibility = View.VISIBLE
            mPageBinding.getLyricSwitchView().isEnabled = true
        } else {
            mPageBinding.getLyricSwitchView().visibility = View.INVISIBLE
            mPageBinding.getLyricSwitchView().isEnabled = false
        }
        ProductionReport.Companion.reportClickEffectTab(mUIOperation.getFromPage())
        handleListenerWhenClickEffect()
    }

    fun pauseEffectTab() {
        LogUtil.i("EffectUI", "leaveThemeTab")
        mEffectTabAdapter.onPageLeave()
    }

    fun resumeEffectTab() {
        LogUtil.i("EffectUI", "resumeThemeTab")
        mEffectTabAdapter.onPageEntry()
    }

    fun setLyricShow(show: Boolean) {
        LogUtil.i("EffectUI", "setLyricShow:" + show)
        if (show) {
            hasLyric = true
            // Lyric visibility is stored in hasLyric either way. The switch is shown only if the
            // effects tab (index 2) is current, and clickEffectTab applies the stored value later.
            if (getCurrentTab() == 2) {
                mPageBinding.getLyricSwitchView().visibility = View.VISIBLE
                mPageBinding.getLyricSwitchView().isEnabled = true
            }
        } else {
            hasLyric = false
            mPageBinding.getLyricSwitchView().visibility = View.INVISIBLE
            mPageBinding.getLyricSwitchView().isEnabled = false
        }
    }

    override fun showLoadingDialog() {
        // Callers may be off the main thread, so the dialog is always shown through the UI thread.
        ThreadUtils.runOnUiThread {
            mSwitchLoadingDialog.show(mContext, mContext.getString(R.string.switch_music_or_theme_loading))
        }
    }

    override fun closeLoadingDialog() {
        // Both dialogs are dismissed, so no unzip dialog is left open after a switch finishes.
        ThreadUtils.runOnUiThread {
            mSwitchLoadingDialog.dismiss()
            mUnzipLoadingDialog.dismiss()
        }
    }

    override fun onPageShow() {
        super.onPageShow()
        // The adapter is resumed only when the effects tab is the one showing.
        if (getCurrentTab() == 2) {
            resumeEffectTab()
        }
    }

    private fun handleListenerWhenClickEffect() {
        LogUtil.i("EffectUI", "handleListenerWhenClickEffect")
    }

    private fun handleListenerWhenExitEffect() {
        LogUtil.i("EffectUI", "handleListenerWhenExitEffect")
    }

    private fun initRecyclerView() {
        mPageBinding.getEffectListView().adapter = mAutoLoadingEffectAdapter
        mPageBinding.getEffectListView().addItemDecoration(SpaceItemDecoration(DensityUtil.dp2px(8.5f)))
        mPageBinding.getEffectListView().autoLoadingObserver = this
    }

    private fun switchTheme(effectId: String) {
        // This does nothing if the effect file is missing, but switchThemeWithReport has already
        // shown the dialog and paused video by then.
        if (FileUtil.isEffectExist(effectId)) {
            LogUtil.i("EffectUI", "switchTheme with effectId:$effectId")
            mFinalEffectId = effectId
            mFinalEffectPath = FileUtil.getEffectFullPathById(effectId)
            mUIOperation.getRebuildData().setEffectId(effectId)
            mUIOperation.getRebuildData().setEffectPath(mFinalEffectPath)
            // The rebuild type 2 and rebuildTimeLine(1) values are passed on exactly as written.
            // Only the receiving code gives them meaning.
            mUIOperation.getRebuildData().setRebuildType(2)
            mUIOperation.rebuildTimeLine(1)
        }
    }

    /**
     * The order matters: the dialog is shown and playback paused before the timeline rebuild
     * starts. The caller must be on the main thread.
     */
    private fun switchThemeWithReport(effectId: String) {
        LogUtil.i("EffectUI", "switchThemeWithReport, effectId:$effectId, call onVideoPause")
        mSwitchLoadingDialog.show(mContext, mContext.getString(R.string.switch_music_or_theme_loading))
        mUIOperation.videoPause(true)
        switchTheme(effectId)
    }

    fun switchEffectComplete() {
        val sourceFrom = mUIOperation.getFromPage()
        LogUtil.i("EffectUI", "switchEffectComplete: sourceFrom: $sourceFrom")
        val currentEffectId = mUIOperation.getRebuildData().getEffectId()
        val currentEffect = getEffectItemById(currentEffectId)
        ProductionReport.Companion.reportSwitchEffect(currentEffect, sourceFrom)
    }

    fun loadMoreEffect() {
        val hasMore = mEventHandler?.loadMoreEffect() ?: false
        LogUtil.i("EffectUI", "loadMusic(), hasMore:$hasMore, isNetWorkAvaliable:${NetworkUtil.isAvailable()}")

        // When there is no handler, the result is treated as no more data, and the loading footer
        // is marked complete.
        if (!hasMore) {
            mAutoLoadingEffectAdapter.onLoadComplete()
        }

        WrapReporter.Companion.create("load_more_theme").report()
    }



    override fun onLoadMore() {
        LogUtil.i("EffectUI", "onShow")
        loadMoreEffect()
    }

    override fun onRefresh() {
        LogUtil.i("EffectUI", "onRefresh->loadMoreEffect")
    }

    override fun onRetry() {
        LogUtil.i("EffectUI", "onClickRefresh->loadMoreEffect")
        loadMoreEffect()
    }

    override fun loadMoreEffectSuccess() {
        LogUtil.i("EffectUI", "loadMoreEffectSuccess")
        mAutoLoadingEffectAdapter.onLoaded()
    }

    override fun loadMoreEffectFail() {
        LogUtil.i("EffectUI", "loadMoreEffectFail")
        ToastUtil.show(R.string.i_network_no_available)
        mAutoLoadingEffectAdapter.onLoadError()
    }

    @UiThread
    override fun completLoadEffect() {
        mAutoLoadingEffectAdapter.onLoadComplete()
    }

    override fun updateEffectItemDownloadStatus(effectId: String, status: DownloadStatus) {
        ThreadUtils.runOnUiThread {
            mEffectTabAdapter.setItemDownloadStatus(effectId, status)
            when (status) {
                DownloadStatus.DownloadFail -> ToastUtil.showText(AppContextHolder.context.getString(R.string.effect_download_failed))
                else -> {}
            }
        }
    }

    override fun updateEffectItemDownloadProgress(mid: String, total: Long, percent: Float) {
        ThreadUtils.runOnUiThread {
            // percent is a fraction. For example, 0.42f gives 42, because toInt truncates toward
            // zero.
            val progress : Int = (percent * 100).toInt()
            mEffectTabAdapter.updateDownloadListProgress(mid, progress)
        }
    }

    override fun refreshEffectTab(effectId: String) {
        ThreadUtils.runOnUiThread {
            mAutoLoadingEffectAdapter.notifyDataSetChanged()
        }
    }

    @UiThread
    override fun updateEffectTabList(list: List<EffectTabItemInfo>, hasMore: Boolean, errMsg: String?) {
        LogUtil.i("EffectUI", "ProductionUIController:updateEffectTabList(), hasMore:[$hasMore]")

        // The footer is marked complete before the last page is appended, so no further load-more
        // is triggered for this list.
        if (!hasMore) {
            LogUtil.e("EffectUI", "no more, total get:${mEffectTabAdapter.getList().size} effects")
            mAutoLoadingEffectAdapter.onLoadComplete()
        }
        mEffectTabAdapter.appendDataList(list)
    }

    inner class ClickEffectItem : EffectTabAdapter.onClickEffectListener {
        override fun onClickItem(position: Int, itemInfo: EffectTabItemInfo, holder: EffectTabItemBinding) {
            LogUtil.i("EffectUI", "onClickItem click position: $position , itemInfo: $itemInfo")
            // The key joins the id and version with no separator, so each version of an effect
            // gets its own file, unzip state and auto-switch flag.
            val effectId = "${itemInfo.mid}${itemInfo.version}"

            // Re-clicking the item the user left restores auto-switch, so an unzip that is still
            // running will switch to it once it finishes.
            if (mLastSelectEffectId == effectId && mEffectAutoSwitchMap[mLastSelectEffectId] == false) {
                LogUtil.d("EffectUI", "mLastSelectEffectId == effectId && mEffectAutoSwitchMap[mLastSelectEffectId] == false, resume effectAutoSwitch")
                mEffectAutoSwitchMap.put(mLastSelectEffectId, true)
            }
            mLastSelectEffectId = effectId

            val title = itemInfo.name
            val downloadPath = itemInfo.materialUrl ?: ""
            if (FileUtil.isEffectExist(effectId)) {
                // The file can exist while the unzip is still running. Until onUnzipSuccess
                // records UNZIPSUCCESS, the click does nothing, and the switch is left to the
                // unzip listener.
                if (mEffectUnzipStartMap[effectId] == UnzipStatus.UNZIPSTART) {
                    LogUtil.d("EffectUI", "onClickItem() onUnzipStart, effectId:$effectId, title:$title")
                    if (mEffectUnzipStatusMap[effectId] == UnzipStatus.UNZIPSUCCESS) {
                        LogUtil.i("EffectUI", "onClickItem() load from unzip after download," +
                                "effectId:$effectId, title:$title")
                        switchThemeWithReport(effectId)
                    }
                } else {
                    LogUtil.i("EffectUI", "onClickItem() load from local path,show switchLoadingDialog, effecId:$effectId, title:$title")
                    switchThemeWithReport(effectId)
                }
            } else if (mEffectUnzipStartMap[effectId] == UnzipStatus.UNZIPSTART && mEffectUnzipStatusMap[effectId] != UnzipStatus.UNZIPSUCCESS) {
                ToastUtil.showText(AppContextHolder.context.getString(R.string.click_download_effect_when_unzip))
                LogUtil.d("EffectUI", "current file:$effectId is unzip, dont need download, return")
            } else if (!NetworkUtil.isAvailable()) {
                ToastUtil.show(R.string.i_network_no_available)
            } else{
                LogUtil.i("EffectUI", "effectId:$effectId is't exist, need download")
                mEventHandler?.downloadEffect(effectId, downloadPath, itemInfo.mid.toString(), itemInfo.name ?: "")
            }
        }

        override fun notifySelectAutoRec() {
            mUIOperation.setSelectAutoRecEffect(isSelectAutoRec())
        }
    }

    inner class EffectUnzipListener : ProductionEventHandler.UnzipListener {

        override fun onUnzipStart(effectId: String) {
            LogUtil.i("EffectUI", "unzip $effectId start...")
            mHandler.post {
                // This runs later on the main thread, so the tab and selection are checked at that
                // point rather than when the unzip started.
                if (getCurrentTab() == 2 && mEffectAutoSwitchMap[mLastSelectEffectId] != false && effectId == mLastSelectEffectId) {
                    mUnzipLoadingDialog.show(mContext, mContext.getString(R.string.unzip_effect_loading))
                }
            }
            // The start state is written after the dialog task is posted. It is cleared only when
            // the unzip fails, so a later click on this key reads it together with mEffectUnzipStatusMap.
            mEffectUnzipStartMap.put(effectId, UnzipStatus.UNZIPSTART)
        }

        override fun onUnzipSuccess(effectId: String) {
            LogUtil.i("EffectUI", "unzip $effectId success!")

            mHandler.post {
                mUnzipLoadingDialog.dismiss()
            }

            mEffectUnzipStatusMap[effectId] = UnzipStatus.UNZIPSUCCESS
            LogUtil.d("EffectUI", "effectId:$effectId, mLastSelectEffectId:$mLastSelectEffectId, mEffectAutoSwitchMap[mLastSelectEffectId]:${mEffectAutoSwitchMap[mLastSelectEffectId]}")
            // The theme switches only if this is still the last clicked key and auto-switch was
            // not turned off by leaving the tab. A missing map entry counts as allowed.
            if (effectId == mLastSelectEffectId && mEffectAutoSwitchMap[mLastSelectEffectId] != false) {
                LogUtil.d("EffectUI", "switchThemeWithReport after unzip, show loadingDialog")
                // switchThemeWithReport shows a dialog and pauses video, so it is posted to the
                // main looper. The unzip callback thread is not assumed to be the UI thread.
                mHandler.post {
                    switchThemeWithReport(effectId)
                    val itemInfo = getEffectItemById(effectId)
                    mEffectTabAdapter.refreshItemStatus(itemInfo)
                    LogUtil.e("EffectUI", "switch to current select effect, itemInfo:$itemInfo")
                }
            } else {
                LogUtil.w("EffectUI", "don't need switchThemeWithReport, dismiss switchLoadingDialog")
                mHandler.post {
                    mSwitchLoadingDialog.dismiss()
                }
            }
        }

        override fun onUnzipFail(effectId: String) {
            LogUtil.i("EffectUI", "unzip $effectId fail!, dismiss switchLoadingDialog")
            ToastUtil.showText(AppContextHolder.context.getString(R.string.unzip_effect_fail))
            // The partial file is deleted so that FileUtil.isEffectExist is false again, and the
            // next click takes the download path instead of switching to a broken effect.
            FileUtil.deleteFile(FileUtil.getEffectFullPathById(effectId))
            mEffectUnzipStatusMap[effectId] = UnzipStatus.UNZIPFAIL
            mEffectUnzipStartMap.remove(effectId)

            mHandler.post {
                mUnzipLoadingDialog.dismiss()
                // Resetting the item to Downloadable lets the user retry the download after a
                // failed unzip.
                mEffectTabAdapter.setItemDownloadStatus(effectId, DownloadStatus.Downloadable)
                mAutoLoadingEffectAdapter.notifyDataSetChanged()
            }
        }
    }

    companion object
}
