package com.tencent.intoo.picture

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.DialogInterface
import android.support.constraint.ConstraintLayout
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo
import com.tencent.intoo.component.base.BaseFragment
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.widget.longimage.LongImageManager
import com.tencent.intoo.component.widget.longimage.LongImageView
import com.tencent.intoo.module.editor.picture.compose.SplitBitmapResultHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.picture.filter.FilterTabFragment
import com.tencent.intoo.picture.music.MusicTabFragment
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.template.audiocut.AudioCutPanelUI
import com.tencent.intoo.template.audiocut.IAudioCutContract
import com.tencent.intoo.template.audiocut.MusicCutInfo
import com.tencent.intoo.template.editor.ITemplateContract
import com.tencent.intoo.template.editor.ui.FixedViewPager
import com.tencent.karaoke.ui.loading.ILoadingDialog

import kotlin.LazyThreadSafetyMode

import solbedex.AssetItem

import eltaza.GetRecommendTrackRsp

private const val TAG = "PictureEditorUI"
private const val DELAY_NOTIFY_ENTRY_SHOW = 500
private const val DELAY_START_AUTO_PLAY = 160

/**
 * Screen view of the picture editor: forwards user actions to the presenter and switches between
 * the entry bar, the music/filter tab panel and the music cut panel. All state is read back from
 * view visibility and the pager's current item.
 */
class PictureEditorUI(private val activity: PictureEditorActivity): PictureEditorContract.View {
    var presenter: PictureEditorContract.Presenter? = null
    /**
     * Starts false and only becomes true at the end of setup, so clicks, long picture taps and
     * back presses are ignored until content is loaded.
     */
    private var enableUserInteraction = false

    private val musicTabUI : MusicTabFragment
    private val filterTabUI: FilterTabFragment

    /**
     * Taken from the position of each fragment in the list handed to the adapter, so the pager
     * index always matches the fragment order.
     */
    private val MUSIC_TAB_INDEX: Int
    private val FILTER_TAB_INDEX: Int
    private lateinit var viewPagerAdapter: FragmentPagerAdapter

    /**
     * Built on first use. Not cancelable, and its cancel button finishes the whole activity
     * instead of just closing the dialog.
     */
    private val loadingDialog: ILoadingDialog by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val builder: ILoadingDialog.Builder = ILoadingDialog.Builder(activity)
        builder.setCancelable(false)
        builder.setDialogType(2)
        builder.setTitle("处理中，请稍后...")
        builder.setMessage(null)
        builder.setNeutralButton("取消", DialogInterface.OnClickListener { _, _ ->
            activity.finish()
        })
        builder.create()
    }

    private val audioCutUI : AudioCutPanelUI

    /**
     * Attaches the adapter the first time the pager is needed. That is the first switch to the
     * music or filter tab.
     */
    private val lateInitViewPager: ViewPager by lazy {
        activity.findViewById<FixedViewPager>(R.id.fixed_view_pager).apply { adapter = viewPagerAdapter }
        activity.findViewById<FixedViewPager>(R.id.fixed_view_pager)
    }

    /**
     * A tap on the preview only collapses an open panel and never opens one.
     */
    private val longPictureClickListener = View.OnClickListener {
        if (!enableUserInteraction) {
            LogUtil.w(TAG, "intercept long picture view click event, ignore because enableUserInteraction=$enableUserInteraction")
            return@OnClickListener
        }

        maybeHidePanel()
    }

    /**
     * Releases the preview widget when the activity is destroyed, so its loaded images do not
     * outlive the page.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun releaseLongImageView() {
            LogUtil.i(TAG, "onActivity destroy >>> release picture preview widget")
            activity.findViewById<LongImageView>(R.id.picture_preview).release()
        }
    }

    private val clickEventListener = View.OnClickListener { view ->
        if (!enableUserInteraction) {
            LogUtil.w(TAG, "intercept click event, ignore because enableUserInteraction=$enableUserInteraction")
            return@OnClickListener
        }

        // Views are matched by identity against fresh lookups. Tab and entry clicks are dropped
        // when that panel is already showing, so the presenter never gets a redundant switch.
        when(view) {
            activity.findViewById<TextView>(R.id.production_picture_tab_music) -> {
                if (currentPanel() != PictureEditorContract.Panel.MUSIC) {
                    presenter?.onClickTab(PictureEditorContract.Panel.MUSIC)
                }
            }

            activity.findViewById<TextView>(R.id.production_picture_tab_filter) -> {
                if (currentPanel() != PictureEditorContract.Panel.FILTER) {
                    presenter?.onClickTab(PictureEditorContract.Panel.FILTER)
                }
            }

            activity.findViewById<TextView>(R.id.production_picture_music) -> {
                if (currentPanel() != PictureEditorContract.Panel.MUSIC) {
                    presenter?.onClickPanelEntry(PictureEditorContract.Panel.MUSIC)
                }
            }

            activity.findViewById<TextView>(R.id.production_picture_filter) -> {
                if (currentPanel() != PictureEditorContract.Panel.FILTER) {
                    presenter?.onClickPanelEntry(PictureEditorContract.Panel.FILTER)
                }
            }

            // Back first collapses any open panel. Only when nothing was collapsed does the
            // presenter handle leaving.
            activity.findViewById<ImageView>(R.id.production_btn_back) -> {
                if (!maybeHidePanel()) {
                    presenter?.onClickBack()
                }
            }

            activity.findViewById<TextView>(R.id.production_btn_next_step) -> {
                presenter?.onClickToNext()
            }

            // The panel is bound to this listener only so that its clicks are absorbed and do not
            // reach the preview underneath. The entry bar is never bound in init, so this branch
            // never sees it.
            activity.findViewById<ConstraintLayout>(R.id.picture_operation_panel),
            activity.findViewById<ConstraintLayout>(R.id.picture_operation_entries) -> {
                // consumer touch event.
            }

            else -> {
                LogUtil.i(TAG, "unhandle click event for $view")
            }
        }
    }


    /**
     * Interaction stays disabled until setup runs. The observer is registered before anything
     * else, so release on destroy is guaranteed.
     */
    init {
        activity.lifecycle.addObserver(lifecycleObserver)
        setUserInteractionEnabled(false)

        musicTabUI = MusicTabFragment()
        filterTabUI = FilterTabFragment()
        val fragments = arrayListOf<BaseFragment>(musicTabUI, filterTabUI)
        MUSIC_TAB_INDEX = fragments.indexOf(musicTabUI)
        FILTER_TAB_INDEX = fragments.indexOf(filterTabUI)

        viewPagerAdapter = TabPagerAdapter(activity.supportFragmentManager).apply { setFragments(fragments) }

        //强制使用走马灯方式
        activity.findViewById<TextView>(R.id.production_using_music_info).isSelected = true

        // The entries bar is not bound here.
        ViewClickBinder.bindWithViews(clickEventListener,
            activity.findViewById(R.id.production_btn_back),
            activity.findViewById(R.id.production_btn_next_step),
            activity.findViewById(R.id.production_picture_music),
            activity.findViewById(R.id.production_picture_filter),
            activity.findViewById(R.id.production_picture_tab_music),
            activity.findViewById(R.id.production_picture_tab_filter),
            activity.findViewById(R.id.picture_operation_panel))

        musicTabUI.setMusicTabEventListener(object : MusicTabFragment.MusicTabEventListener {
            // The "?: Unit" keeps the Unit return type when there is no presenter yet, so the
            // event is silently dropped.
            override fun onSelectMusic(music: MusicTabItemInfo) = presenter?.onSelectMusic(music) ?: Unit

            override fun onClickQQMusicEntry() = presenter?.onClickQQMusicEntry() ?: Unit

            override fun onClickKgUgcEntry() = presenter?.onClickKgUgcEntry() ?: Unit

            override fun onClickMyFavoritesEntry() = presenter?.onClickFavoritesEntry() ?: Unit

            override fun onCutSelectedMusic(music: MusicTabItemInfo) = presenter?.onClickSelectedMusic(music) ?: Unit
        })

        filterTabUI.setOnFilterChangedListener(object: FilterTabFragment.OnFilterChangedListener {
            override fun onFilterChanged(filter: FilterEntry) {
                presenter?.onFilterChanged(filter)
            }

            override fun onFilterIntensityChanged(filter: FilterEntry) {
                presenter?.onFilterIntensityChanged(filter)
            }
        })

        audioCutUI = activity.findViewById(R.id.production_picture_audio_cut_panel)
        // Only play/pause, cancel, confirm and stop-cut are forwarded. The other callbacks are
        // intentionally no-ops for the picture editor.
        audioCutUI.setPresenter(object : IAudioCutContract.IAudioCutPresenter {
            override fun setTemplatePresenter(presenter: ITemplateContract.ITemplatePresenter?) = Unit

            override fun setVideoPlayOrPause(play: Boolean) {
                LogUtil.i(TAG, "setVideoPlayOrPause >>> play=${play}")
                presenter?.onCuttingMusic(play)
            }

            override fun restartVideoAndReport() {
                LogUtil.i(TAG, "restartVideoAndReport >>>")
            }

            override fun startHighLight() = Unit

            override fun onUpdateVideoProgress(playTime: Long, duration: Long) = Unit

            override fun setPanelVisible(state: Int) = Unit

            override fun setMusicCutInfo(musicCutInfo: MusicCutInfo) = Unit

            override fun onClickMusicSelectedCancel(musicCutInfo: MusicCutInfo) {
                LogUtil.i(TAG, "onClickMusicSelectedCancel >>>")
                presenter?.onCancelCutMusic()
            }

            override fun prepareGetWave(musicMid: String) = Unit

            override fun onClickMusicSelectedConfirm(musicCutInfo: MusicCutInfo) {
                LogUtil.i(TAG, "onClickMusicSelectedConfirm >>>")
                presenter?.onConfirmCutMusic(musicCutInfo)
            }

            override fun updateMusicCutInfo(musicCutInfo: MusicCutInfo) {
                LogUtil.i(TAG, "updateMusicCutInfo >>>")
                presenter?.onStopCutMusic(musicCutInfo)
            }

        })

        activity.findViewById<LongImageView>(R.id.picture_preview).setOnClickListener(longPictureClickListener)
    }

    /**
     * Preview loading starts first. User interaction is enabled last, only after the tabs and
     * summaries are filled in.
     */
    override fun setup(longImageManager: LongImageManager, materials: List<MediaFileData>, assetItems: ArrayList<AssetItem>, musicList: List<MusicTabItemInfo>, selectedMusic: MusicTabItemInfo?, selectedFilter: FilterEntry?, preloadRsp: GetRecommendTrackRsp?, pageFrom: String, recommendReason: String, splitBitmapResultHolder: SplitBitmapResultHolder) {
        val files = materials.map { it.path }
        longImageManager.startLoadImage(files, FileUtil.getLongImageSplitDir(), activity.findViewById(R.id.picture_preview), splitBitmapResultHolder)

        musicTabUI.setup(assetItems, musicList, selectedMusic, preloadRsp, pageFrom)
        musicTabUI.setRecommendReason(recommendReason)
        updateUsingMusicInfo(selectedMusic)
        updateUsingFilterInfo(selectedFilter)
        setUserInteractionEnabled(true)
    }

    override fun appendUserChoosenMusic(music: MusicTabItemInfo) {
        musicTabUI.appendUserChoosenMusic(music)
    }

    override fun setUsingMusic(music: MusicTabItemInfo?) {
        updateUsingMusicInfo(music)
        musicTabUI.setSelectedMusic(music)
    }

    override fun setUsingFilter(filter: FilterEntry?) {
        updateUsingFilterInfo(filter)
    }

    /**
     * Null means collapse back to the entry bar. Leaving the music tab cancels its pending
     * auto-switch. Entering it notifies the page entry after a 500 ms delay, presumably to let the
     * show animation settle.
     */
    override fun showPanel(panel: PictureEditorContract.Panel?) {
        // Both checks run before any visibility change, so isShowingMusic still reflects the old
        // state.
        if (panel != PictureEditorContract.Panel.MUSIC && isShowingMusic()) {
            musicTabUI.cancelAutoSwitchPendingMusic()
            musicTabUI.onHide()
        }

        if (panel == PictureEditorContract.Panel.MUSIC && !isShowingMusic()) {
            ThreadUtil.postToMainDelayed({
                musicTabUI.onShow()
            }, DELAY_NOTIFY_ENTRY_SHOW)
        }

        activity.findViewById<TextView>(R.id.production_picture_tab_music).isSelected = (panel == PictureEditorContract.Panel.MUSIC)
        activity.findViewById<TextView>(R.id.production_picture_tab_filter).isSelected = (panel == PictureEditorContract.Panel.FILTER)

        if (panel == null) {
            // The cut panel is hidden instantly rather than animated.
            activity.findViewById<AudioCutPanelUI>(R.id.production_picture_audio_cut_panel).visibility = View.GONE
            setAnimatedVisibility(activity.findViewById<ConstraintLayout>(R.id.picture_operation_panel), false, false)
            setAnimatedVisibility(activity.findViewById<ConstraintLayout>(R.id.picture_operation_entries), true, false)
            setAnimatedVisibility(activity.findViewById<RelativeLayout>(R.id.picture_editor_header), true, true)
        } else {
            setAnimatedVisibility(activity.findViewById<RelativeLayout>(R.id.picture_editor_header), false, true)
            if (listOf(PictureEditorContract.Panel.MUSIC, PictureEditorContract.Panel.FILTER).contains(panel)) {
                setAnimatedVisibility(activity.findViewById<ConstraintLayout>(R.id.picture_operation_panel), true, false)    //显示底部菜单栏
                setAnimatedVisibility(activity.findViewById<ConstraintLayout>(R.id.picture_operation_entries), false, false)
                setAnimatedVisibility(activity.findViewById<AudioCutPanelUI>(R.id.production_picture_audio_cut_panel), false, false)

                // The else branch cannot happen inside this block. It is required only because the
                // when must be exhaustive.
                val targetTabIndex = when (panel) {
                    PictureEditorContract.Panel.MUSIC -> MUSIC_TAB_INDEX
                    PictureEditorContract.Panel.FILTER -> FILTER_TAB_INDEX
                    else -> -1
                }
                if (targetTabIndex >= 0) {
                    lateInitViewPager.setCurrentItem(targetTabIndex, false)
                }
            } else if (panel == PictureEditorContract.Panel.CUT_MUSIC) {
                setAnimatedVisibility(activity.findViewById<ConstraintLayout>(R.id.picture_operation_panel), false, false)
                setAnimatedVisibility(activity.findViewById<ConstraintLayout>(R.id.picture_operation_entries), false, false)

                setAnimatedVisibility(activity.findViewById<AudioCutPanelUI>(R.id.production_picture_audio_cut_panel), true, false)
            }
        }
    }

    /**
     * Goes through a fresh lookup of the same view that audioCutUI holds.
     */
    override fun setCutMusicInfo(music: MusicCutInfo) {
        activity.findViewById<AudioCutPanelUI>(R.id.production_picture_audio_cut_panel).setMusicCutInfo(music)
    }

    override fun startCutMusicHighlight() {
        audioCutUI.startHighLight()
    }

    override fun updateHighlightProgress(playPosition: Long, musicDuration: Long) {
        audioCutUI.onUpdateVideoProgress(playPosition, musicDuration)
    }

    /**
     * Dismiss is guarded by isShowing, so disabling the dialog when it was never shown does
     * nothing.
     */
    override fun setEnableLoadingDialog(enable: Boolean) {
        if (enable) {
            loadingDialog.show()
        } else {
            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
        }
    }

    override fun closePage() {
        activity.finish()
    }

    override fun onBackPressed() {
        if (!enableUserInteraction) {
            LogUtil.w(TAG, "user interaction not enable, ignore onBackPressed")
            return
        }

        if (!maybeHidePanel()) {
            presenter?.onBackPressed()
        }
    }

    /**
     * Only on first show, not when returning from the background. Music page entry is then
     * notified after 160 ms, if the music tab is visible by that time.
     */
    override fun onPageShow(isBackToFront: Boolean) {
        if (!isBackToFront) {
            ThreadUtil.postToMainDelayed({
                if (isShowingMusic()) {
                    musicTabUI.onShow()
                }
            }, DELAY_START_AUTO_PLAY)
        }
    }


    /**
     * Returns true when something was collapsed. The cut panel goes back to the music tab, and the
     * tab panel goes back to the entry bar.
     */
    private fun maybeHidePanel(): Boolean {
        if (isShowingCutMusic()) {
            presenter?.onDismissCutMusicPanel()
            showPanel(PictureEditorContract.Panel.MUSIC)
            return true
        }

        val panel = activity.findViewById<ConstraintLayout>(R.id.picture_operation_panel)
        return if (panel.visibility == View.VISIBLE) {
            showPanel(null)
            true
        } else {
            false
        }
    }

    private fun updateUsingMusicInfo(musicInfo: MusicTabItemInfo?) {
        // A null music clears the summary line instead of leaving the old text.
        val summary = if (musicInfo == null) "" else activity.applicationContext.getString(R.string.using_music_summary, musicInfo.getSongName(), musicInfo.getSingerName())
        activity.findViewById<TextView>(R.id.production_using_music_info)?.text = summary
    }

    private fun updateUsingFilterInfo(filter: FilterEntry?) {
        val summary = if (filter == null) {
            ""
        } else {
            // The "origin" filter shows only its title, with no intensity.
            if (filter.filterId == "origin") {
                filter.title
            } else {
                activity.applicationContext.getString(
                    R.string.using_filter_summary,
                    filter.title,
                    filter.intensity
                )
            }
        }

        activity.findViewById<TextView>(R.id.production_using_filter_info)?.text = summary
        // The preview is given the filter even when it is null.
        activity.findViewById<LongImageView>(R.id.picture_preview).setFilter(filter)
    }

    private fun setUserInteractionEnabled(enable: Boolean) {
        this.enableUserInteraction = enable
    }

    /**
     * Cut music is checked last, but isShowingMusic and isShowingFilter both exclude it, so there
     * is no overlap.
     */
    private fun currentPanel(): PictureEditorContract.Panel? {
        return when {
            isShowingMusic() -> PictureEditorContract.Panel.MUSIC
            isShowingFilter() -> PictureEditorContract.Panel.FILTER
            isShowingCutMusic() -> PictureEditorContract.Panel.CUT_MUSIC
            else -> null
        }
    }

    private fun isShowingMusic(): Boolean {
        return !isShowingCutMusic() && activity.findViewById<ConstraintLayout>(R.id.picture_operation_panel).visibility == View.VISIBLE
                && activity.findViewById<FixedViewPager>(R.id.fixed_view_pager).currentItem == MUSIC_TAB_INDEX
    }

    private fun isShowingCutMusic(): Boolean {
        return audioCutUI.visibility == View.VISIBLE
    }

    private fun isShowingFilter(): Boolean {
        return !isShowingCutMusic() && activity.findViewById<ConstraintLayout>(R.id.picture_operation_panel).visibility == View.VISIBLE
                && activity.findViewById<FixedViewPager>(R.id.fixed_view_pager).currentItem == FILTER_TAB_INDEX
    }
}
