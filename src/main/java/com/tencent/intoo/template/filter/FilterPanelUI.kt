package com.tencent.intoo.template.filter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.animation.Animation
import android.widget.SeekBar
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.picture.filter.FilterSeekBar
import com.tencent.intoo.story.kit.FilterEntry
import com.tencent.intoo.story.kit.FilterRegistry
import com.tencent.intoo.template.common.widget.EdgeSpacingDecoration
import com.tencent.intoo.template.editor.BaseAnimationPanel
import java.util.concurrent.atomic.AtomicInteger

class FilterPanelUI @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseAnimationPanel(context, attrs, defStyleAttr), IFilterContract.IFilterPanelUI {
    private val mRecyclerView: RecyclerView
    private val filterAdapter: FilterAdapter
    private val alphaSeekBar: FilterSeekBar
    private val layoutManager = FilterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private var presenter: IFilterContract.IFilterPanelPresenter? = null
    private val alphaManager: FilterIntensityControl
    private var filterPanelData: FilterPanelData? = null

    init {
        alphaSeekBar = mRootView.findViewById(R.id.vafsb_production_scene_tab_edit_filter_alpha)
        mRecyclerView = mRootView.findViewById(R.id.rv_production_scene_tab_edit_filter)
        filterAdapter = FilterAdapter(mRecyclerView)
        alphaManager = FilterIntensityControl()
        mRootView.findViewById<TextView>(R.id.btn_filter_all_apply).setOnClickListener {
            val entry = filterAdapter.selectEntry
            presenter?.onClickAllApply(entry)
        }
        mRootView.findViewById<TextView>(R.id.production_panel_confirm).setOnClickListener {
            val entry = filterAdapter.selectEntry
            presenter?.onClickEnsureBtn(entry)
        }
        mRootView.findViewById<TextView>(R.id.production_panel_cancel).setOnClickListener { presenter?.onClickCancelBtn() }

        // Progress is a percentage from 0 to 100, shown as text such as "75%".
        alphaSeekBar.setMaxProgress(100)
        alphaSeekBar.setOnPanelEventListener(AlphaSeekBarListener())
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = filterAdapter

        val headFootDecoration = context.resources.getDimension(R.dimen.lyric_recyclerview_head_foot_decoration)
        mRecyclerView.addItemDecoration(EdgeSpacingDecoration(headFootDecoration.toInt()))

        filterAdapter.setOnItemClick(ClickFilterItem())
        updateAlphaView()
    }

    private fun scrollSelectItemToCenter() {
        val position = filterAdapter.mSelectPosition
        LogUtil.d(TAG, position.toString())
        // Posted so the scroll runs after the adapter change has been laid out; scrolling straight
        // away could target a position the view has not bound yet.
        mRecyclerView.post(Runnable {
            mRecyclerView.smoothScrollToPosition(position)
        })
    }

    inner class ClickFilterItem : FilterAdapter.OnItemClickListener {

        override fun onItemClick(position: Int, entry: FilterEntry) {
            LogUtil.i(TAG, "position: $position, id: ${entry.id}, title: ${entry.title}")
            // This runs before the presenter is told, so the seek bar already shows the new
            // selection's intensity.
            updateAlphaView()
            // flags whether the clicked item is the auto-recommended filter
            entry.isAuto = position == filterAdapter.mAutoPosition
            presenter?.updateFilter(entry)
        }
    }

    override fun getLayoutResId() = R.layout.production_filter_layout

    override fun setPresenter(t: IFilterContract.IFilterPanelPresenter?) {
        presenter = t
    }

    override fun setPanelVisible(open: Boolean, listener: Animation.AnimationListener?) {
        visible(open, listener)
    }

    override fun setFilterPanelData(filterPanelData: FilterPanelData) {

        LogUtil.d(TAG, "$filterPanelData")
        this.filterPanelData = filterPanelData
        // When the panel data has no selected entry, the first entry already in the adapter is
        // used; first() throws if the adapter list is still empty, so this relies on an earlier
        // setData having filled it.
        val selectEntry = filterPanelData.getSelectEntry() ?: (filterAdapter.mData.first())
        val lastEntry = filterPanelData.getLastEntry() ?: selectEntry
        // The intensity is recorded before setData so that restoreIntensity below can write it
        // back onto the freshly supplied list.
        alphaManager.setIntensity(lastEntry.intensity, lastEntry)
        filterAdapter.setData(filterPanelData.getFilterList(), selectEntry)
        // The adapter is set up with selectEntry but then moved to lastEntry, so the alpha view
        // and scroll position follow the last used filter whenever there is one.
        filterAdapter.doSelect(lastEntry)
        // Applied after setData, because setData replaces the list whose entries need their stored
        // intensities restored.
        alphaManager.updateIntensity(filterAdapter.mData)
        updateAlphaView()
        scrollSelectItemToCenter()
    }

    override fun getVisible() = mRootView.visibility

    override fun getOriginalFilter(): FilterEntry = FilterRegistry.getAllFilters()[0]

    /**
     * The argument is not used; the answer depends only on the adapter's current selection.
     */
    override fun isSelectAutoRec(entry: FilterEntry?): Boolean = filterAdapter.isSelectAutoRec

    private fun setAlphaProgressTips(progress: Int) {
        alphaSeekBar.setProgress("$progress%")
    }

    private fun updateAlphaView() {
        val entry = filterAdapter.selectEntry
        // The "origin" filter has nothing to blend, so its alpha control is disabled and dimmed.
        setFilterAlphaPanelEnable(entry.id != "origin")
        setAlphaProgress(entry.intensity)
    }

    private fun setAlphaProgress(process: Int) {
        alphaSeekBar.setProgress(process)
        setAlphaProgressTips(process)
    }

    private fun setFilterAlphaPanelEnable(enable: Boolean) {
        if (enable) {
            alphaSeekBar.isEnabled = true
            alphaSeekBar.isClickable = true
            alphaSeekBar.isEnableTouch(true)
            alphaSeekBar.alpha = 1.0f
        } else {
            alphaSeekBar.isEnabled = false
            alphaSeekBar.isClickable = false
            alphaSeekBar.isEnableTouch(false)
            alphaSeekBar.alpha = 0.35f
        }
    }

    inner class AlphaSeekBarListener : VolumeAndFilterSeekBar.OnPanelEventListener {
        /**
         * A value of -1 means the user has not dragged since the last touch was applied, so
         * stopping a touch with no drag changes nothing.
         */
        private val adjustProgress = AtomicInteger(-1)

        override fun onSeekBarProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Only user drags are recorded, so programmatic setProgress calls from updateAlphaView
            // never count as an adjustment.
            if (fromUser) {
                adjustProgress.set(progress)
                setAlphaProgressTips(progress)
            }
        }

        override fun onSeekBarStartTrackingTouch(seekBar: SeekBar) {
        }

        /**
         * The intensity is applied only when tracking stops, which gives the presenter one update
         * and one report per drag instead of one per progress step.
         */
        override fun onSeekBarStopTrackingTouch(seekBar: SeekBar) {
                adjustProgress.getAndSet(-1).let {
                    if (it > -1) {
                        val entry = filterAdapter.selectEntry
                        LogUtil.i(TAG, "adjust alpha by user, filterTitle:${entry.title} alpha:$it")
                        // The controller is updated before the entry itself, so the chosen
                        // intensity persists across later setFilterPanelData calls.
                        alphaManager.setIntensity(it, entry)
                        entry.intensity = it
                        presenter?.updateFilter(entry)
                        ReportManager.create("adjust_transparency").report()
                    }
                }
         }
    }

    companion object {

        private val TAG = "FilterTab_UI"
    }
}
