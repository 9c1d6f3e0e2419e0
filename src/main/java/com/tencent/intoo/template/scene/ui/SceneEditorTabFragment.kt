package com.tencent.intoo.template.scene.ui

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.recyclerview.lis.DragItemCallback
import com.tencent.intoo.component.recyclerview.lis.OnItemMoveListener
import com.tencent.intoo.component.recyclerview.lis.OnItemMovementListener
import com.tencent.intoo.component.recyclerview.lis.OnItemStateChangedListener
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.template.EditorParam
import com.tencent.intoo.template.scene.ISceneEditorTabContract
import com.tencent.intoo.template.scene.icon.SceneIconItemInfo
import com.tencent.intoo.template.scene.ui.widget.SceneEditorBarContainer
import com.tencent.intoo.template.scene.ui.widget.SceneRecyclerView

/**
 * View side of the scene editor tab. All views are bound from mRootView during construction, so
 * the root must already contain every id used here. The presenter arrives later through
 * setPresenter, and every callback uses ?. so events before that are dropped.
 */
class SceneEditorTabFragment(private val mContext : Context, private val mRootView : ViewGroup, private val mEditorParam: EditorParam) : ISceneEditorTabContract.ISceneTabUI {

    companion object {
        const val TAG = "SceneEditorTabFragment"
        const val INVALID_POSITION = -1
    }

    private lateinit var musicBtn: TextView
    private lateinit var themeBtn: TextView
    private lateinit var lyricBtn: TextView
    private lateinit var captionBtn: TextView
    private lateinit var showLyricBtn: TextView
    private lateinit var modifyFontBtn: TextView
    private lateinit var addSceneBtn: TextView
    private lateinit var addDeleteSceneView: TextView
    private lateinit var fitBeatCheckBox: TextView

    private lateinit var sceneIconRecyclerView : SceneRecyclerView
    private lateinit var sceneIconAdapter: SceneIconAdapter

    private lateinit var sceneTextRecyclerView : RecyclerView
    private lateinit var sceneTextAdapter: SceneNumAdapter

    private lateinit var sceneTipView: TextView
    private lateinit var sceneEditorBar : SceneEditorBarContainer

    private var presenter: ISceneEditorTabContract.ISceneTabPresenter? = null

    private var sceneIconList = ArrayList<SceneIconItemInfo>()
    private var sceneTextList = ArrayList<String>()

    private var sceneDragging: Boolean? = false
    private var fromPosition: Int? = -1
    private var toPosition: Int? = -1

    private val movementListener = object : OnItemMovementListener {

        override fun onDragFlags(recyclerView: RecyclerView?, targetViewHolder: RecyclerView.ViewHolder?): Int {
            // Items can be dragged in every direction, and long press starts the drag.
            return ItemTouchHelper.LEFT or ItemTouchHelper.UP or ItemTouchHelper.RIGHT or ItemTouchHelper.DOWN
        }

        override fun onSwipeFlags(recyclerView: RecyclerView?, targetViewHolder: RecyclerView.ViewHolder?): Int {
            // Swipe is disabled, so an item can only be reordered, never dismissed.
            return 0
        }
    }

    private val moveListener = object : OnItemMoveListener {
        override fun onItemMove(fromPos: Int, toPos: Int): Boolean {
            LogUtil.i(TAG, "onItemMove, fromPosition: $fromPos, toPosition: $toPos")
            // fromPosition is captured only on the first move of a drag, while toPosition follows
            // every step. A drag 2→3→4 then yields from 2, to 4.
            if (fromPosition == -1)
                fromPosition = fromPos
            toPosition = toPos
            // The presenter sees each step before the adapter reorders its list. The adapter's
            // result tells ItemTouchHelper whether the step was accepted.
            presenter?.onSceneItemMove(fromPos, toPos)
            return sceneIconAdapter.onItemMove(fromPos, toPos)
        }

        override fun onItemDismiss(pos: Int) {}
    }

    private val stateChangedListener = object : OnItemStateChangedListener {
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            LogUtil.i(TAG, "OnItemStateChangedListener, actionState: $actionState")
            when (actionState) {
                ItemTouchHelper.ACTION_STATE_IDLE -> doOnItemStateIdle(viewHolder!!)
                ItemTouchHelper.ACTION_STATE_DRAG -> doOnItemStateDrag(viewHolder!!)
                else -> {}
            }
            // This reset runs after the idle handler has read fromPosition, so the next drag
            // starts clean. Moving it above the when would stop onSceneItemMoveFinish from ever
            // firing.
            fromPosition = -1
        }
    }

    init {
        initViews()
    }

    /**
     * updateSceneDragging(-1) clears the dragging mark before the move is reported.
     */
    private fun doOnItemStateIdle(viewHolder: RecyclerView.ViewHolder) {
        sceneDragging = false
        sceneIconAdapter.updateSceneDragging(-1)
        // No step was taken, or the item came back to its start (2→3→2). In either case the
        // presenter gets no finish call. toPosition is not reset, so a stale value is ignored
        // because fromPosition is -1.
        if (fromPosition == -1 || fromPosition == toPosition) {
            LogUtil.i(TAG, "doOnItemStateIdle, don't process.")
            return
        }
        presenter?.onSceneItemMoveFinish(fromPosition ?: -1, toPosition ?: -1)
    }

    private fun doOnItemStateDrag(viewHolder: RecyclerView.ViewHolder) {
        sceneDragging = true
        // The adapter marks this position as dragging, and the presenter is told which item is
        // moving.
        val pos = viewHolder.adapterPosition
        sceneIconAdapter.updateSceneDragging(pos)
        presenter?.onSceneItemMoving(pos)
    }

    private fun initViews() {
        // Taps on the root and on the blank area of the icon list both leave scene edit mode.
        mRootView.setOnClickListener {
            LogUtil.i(TAG, "onClick RootView.")
            presenter?.exitSceneEditMode()
        }

        musicBtn = mRootView.findViewById(R.id.feature_music)
        musicBtn.setOnClickListener {
            // Feature indices are fixed: music 0, theme 1, lyric 2, caption 3, show lyric 4,
            // modify font 5.
            presenter?.onClickFeatureBtn(0)
        }

        themeBtn = mRootView.findViewById(R.id.feature_theme)
        themeBtn.setOnClickListener {
            presenter?.onClickFeatureBtn(1)
        }

        lyricBtn = mRootView.findViewById(R.id.feature_lyric)
        lyricBtn.setOnClickListener {
            presenter?.onClickFeatureBtn(2)
        }

        captionBtn = mRootView.findViewById(R.id.feature_caption)
        captionBtn.setOnClickListener {
            presenter?.onClickFeatureBtn(3)
        }

        showLyricBtn = mRootView.findViewById(R.id.feature_show_lyric)
        showLyricBtn.setOnClickListener {
            presenter?.onClickFeatureBtn(4)
        }

        modifyFontBtn = mRootView.findViewById(R.id.feature_modify_text)
        modifyFontBtn.setOnClickListener {
            presenter?.onClickFeatureBtn(5)
        }

        addSceneBtn = mRootView.findViewById(R.id.template_scene_add_layout)
        addSceneBtn.setOnClickListener {
            presenter?.onClickAddBtn()
        }

        addDeleteSceneView = mRootView.findViewById(R.id.template_scene_add_delete_layout)
        addDeleteSceneView.setOnClickListener {
            presenter?.onClickAddOrDeleteBtn()
        }

        fitBeatCheckBox = mRootView.findViewById(R.id.production_fit_beat_checkbox)
        fitBeatCheckBox.setOnClickListener { v ->
            val isSelect = !v.isSelected
            v.isSelected = isSelect
            presenter?.onFitBeatSettingChanged(isSelect)
        }

        sceneIconRecyclerView = mRootView.findViewById(R.id.template_scene_tab_recycler_view)
        sceneTextRecyclerView = mRootView.findViewById(R.id.template_scene_tab_recycler_num)
        initSceneIconRecyclerView()
        initSceneTextRecyclerView()

        sceneTipView = mRootView.findViewById(R.id.scene_edit_tips)

        sceneEditorBar = mRootView.findViewById(R.id.template_edit_panel)
        sceneEditorBar.setEditorParam(mEditorParam)
        sceneEditorBar.setOnEditorBarEventListener(object : SceneEditorBarContainer.OnEditorBarEventListener {
            override fun onClickEditorBarItem(position: Int) {
                presenter?.onClickEditorBarItem(position)
            }
        })

        setupViewByEditParam()
    }

    private fun setupViewByEditParam() {
        // Every branch sets all nine views, so visibility never depends on the layout's defaults.
        // Types 1 and 2 each have their own button set, and any other value shows the four main
        // feature buttons.
        when (mEditorParam.getEditType()) {
            1 -> {
                musicBtn.visibility = View.VISIBLE
                themeBtn.visibility = View.GONE
                lyricBtn.visibility = View.GONE
                captionBtn.visibility = View.GONE
                showLyricBtn.visibility = View.VISIBLE
                modifyFontBtn.visibility = View.VISIBLE
                addDeleteSceneView.visibility = View.VISIBLE
                addSceneBtn.visibility = View.GONE
                fitBeatCheckBox.visibility = View.GONE
            }
            2 -> {
                musicBtn.visibility = View.VISIBLE
                themeBtn.visibility = View.GONE
                lyricBtn.visibility = View.VISIBLE
                captionBtn.visibility = View.GONE
                showLyricBtn.visibility = View.GONE
                modifyFontBtn.visibility = View.GONE
                addDeleteSceneView.visibility = View.GONE
                addSceneBtn.visibility = View.VISIBLE
                fitBeatCheckBox.visibility = View.VISIBLE
            }
            else -> {
                musicBtn.visibility = View.VISIBLE
                themeBtn.visibility = View.VISIBLE
                lyricBtn.visibility = View.VISIBLE
                captionBtn.visibility = View.VISIBLE
                showLyricBtn.visibility = View.GONE
                modifyFontBtn.visibility = View.GONE
                addDeleteSceneView.visibility = View.GONE
                addSceneBtn.visibility = View.VISIBLE
                fitBeatCheckBox.visibility = View.VISIBLE
            }
        }
    }

    private fun initSceneIconRecyclerView() {
        sceneIconRecyclerView.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val itemTouchHelperCallback = DragItemCallback()
        itemTouchHelperCallback.setLongPressDragEnabled(true)
        itemTouchHelperCallback.setOnItemMovementListener(
            movementListener
        )
        itemTouchHelperCallback.setOnItemMoveListener(moveListener)
        itemTouchHelperCallback.setOnItemStateChangedListener(
            stateChangedListener
        )

        val itemTouchHelper = ItemTouchHelper(itemTouchHelperCallback)
        itemTouchHelper.attachToRecyclerView(sceneIconRecyclerView)
        sceneIconAdapter = SceneIconAdapter(mContext)
        sceneIconAdapter.setOnSceneIconEventListener(object : SceneIconAdapter.OnSceneIconEventListener {
            override fun onClickSceneItem(position: Int, itemInfo: SceneIconItemInfo) {
                presenter?.onClickSceneItem(position, itemInfo)
            }
        })
        sceneIconRecyclerView.adapter = sceneIconAdapter
        val itemAnimator = sceneIconRecyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Change notifications rebind the item in place instead of crossfading the old and new
            // views.
            itemAnimator.supportsChangeAnimations = false
        }
        sceneIconRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // While dragging, ItemTouchHelper auto-scrolls at the edges through scrollBy,
                // which leaves the scroll state idle, so sceneDragging is checked as well.
                // Otherwise only user or settling scrolls are mirrored to the number row.
                if (sceneDragging == true || recyclerView!!.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    sceneTextRecyclerView.scrollBy(dx, dy)
                }
            }
        })
        sceneIconRecyclerView.setOnClickBlankAreaListener(object : SceneRecyclerView.OnClickBlankAreaListener {
            override fun onClickBlankArea() {
                LogUtil.i(TAG, "onClickBlankArea ")
                presenter?.exitSceneEditMode()
            }
        })
    }

    private fun initSceneTextRecyclerView() {
        sceneTextRecyclerView.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        sceneTextAdapter = SceneNumAdapter(mContext)
        sceneTextRecyclerView.adapter = sceneTextAdapter
        sceneTextRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // scrollBy does not change the other list's scroll state, so the mirrored delta is
                // not echoed back. Without this idle check the two lists would keep feeding
                // scrolls to each other.
                if (recyclerView!!.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    sceneIconRecyclerView.scrollBy(dx, dy)
                }
            }
        })
    }

    override fun setPresenter(presenter: ISceneEditorTabContract.ISceneTabPresenter?) {
        this.presenter = presenter
    }

    override fun updateSceneIconList(list: ArrayList<SceneIconItemInfo>) {
        LogUtil.i(TAG, "updateSceneTabInfo, list size: ${list.size}")
        // An empty list is ignored, so the tab keeps showing its previous content. Otherwise the
        // field holds the caller's list object.
        if (list.isEmpty()) {
            return
        }
        sceneIconList = list
        sceneIconAdapter.updateSceneIconList(list)
    }

    override fun updateSceneTextList(list: ArrayList<String>) {
        LogUtil.i(TAG, "updateSceneTextList, list size: ${list.size}")
        // Same empty-list rule as the icon list.
        if (list.isEmpty())
            return
        sceneTextList = list
        sceneTextAdapter.updateSceneTextList(list)
    }

    override fun getSceneIconAdapterList(): ArrayList<SceneIconItemInfo> {
        return sceneIconAdapter.getSceneIconList()
    }

    override fun setSceneSelectByCursor(position: Int, shouldRefresh: Boolean) {
        LogUtil.i(TAG, "setSceneSelectByCursor, position: $position, shouldRefresh: $shouldRefresh")
        sceneIconAdapter.updateSceneSelectByCursor(position, shouldRefresh)
        sceneTextAdapter.select(position, shouldRefresh)
        // smoothScrollToPosition does nothing without a layout manager. Both adapters are still
        // updated before this check.
        if (sceneIconRecyclerView.layoutManager == null) {
            LogUtil.i(TAG, "setSceneSelectByCursor failed, layout manager is failed.")
            return
        }
        LogUtil.i(TAG, "setSceneSelectByCursor smoothScrollToPosition: $position")
        // smoothScrollToPosition puts the icon list into the settling state, so its scroll
        // listener also moves the number row.
        sceneIconRecyclerView.smoothScrollToPosition(position)
    }

    override fun getSelectPosition(): Int {
        return sceneIconAdapter.getSelectPosition()
    }

    override fun setIsSceneEditMode(isEditMode: Boolean) {
        sceneIconAdapter.setIsSceneEditMode(isEditMode)
    }

    override fun getCurrentItemInfo(): SceneIconItemInfo? {
        return sceneIconAdapter.getCurrentItemInfo()
    }

    override fun updateFitBeatSelect(isSelect: Boolean) {
        // Sets only the displayed state. The presenter is not notified, because a click listener
        // does not fire on setSelected.
        fitBeatCheckBox.isSelected = isSelect
    }

    override fun setSceneEditorBarVisible(visible: Boolean) {
        if (visible) {
            hideSceneTipThenShowSceneEditBar()
        } else {
            hideSceneEditBarThenShowSceneTip()
        }
    }

    /**
     * 隐藏场景提示，并展示场景编辑工具栏
     */
    private fun hideSceneTipThenShowSceneEditBar() {
        // Visibility is the only state kept. If the bar is already visible, this call does
        // nothing.
        if (isShowSceneEditBar()) {
            LogUtil.i(TAG, "hideSceneTipThenShowSceneEditBar >>> already shown")
            return
        }
        // The listener pins the tip visible and the bar gone while the tip animates. It then swaps
        // them and plays the bar's own show animation.
        SceneAnimations.animate(50L, sceneTipView).setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {
                    setIsShowSceneEditBar(false)
                    setIsShowSceneTips(true)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    setIsShowSceneEditBar(true)
                    setIsShowSceneTips(false)
                    showSceneEditBar()
                }
            })
    }

    /**
     * 隐藏场景编辑工具栏，并展示场景提示
     */
    private fun hideSceneEditBarThenShowSceneTip() {
        if (isShowSceneTip()) {
            LogUtil.i(TAG, "hideSceneEditBarThenShowSceneTip >>> already shown")
            return
        }
        // This mirrors the method above: the bar stays visible while it animates, then the tip is
        // shown and animated in.
        SceneAnimations.animate(50L, sceneEditorBar).setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {
                    setIsShowSceneEditBar(true)
                    setIsShowSceneTips(false)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    setIsShowSceneEditBar(false)
                    setIsShowSceneTips(true)
                    showSceneTips()
                }
            })
    }

    private fun isShowSceneTip(): Boolean {
        return sceneTipView.visibility == View.VISIBLE
    }

    override fun isShowSceneEditBar(): Boolean {
        return sceneEditorBar.visibility == View.VISIBLE
    }

    private fun setIsShowSceneEditBar(isShow: Boolean) {
        if (isShow) {
            sceneEditorBar.visibility = View.VISIBLE
        } else {
            sceneEditorBar.visibility = View.GONE
        }
    }

    private fun setIsShowSceneTips(isShow: Boolean) {
        if (isShow) {
            sceneTipView.visibility = View.VISIBLE
        } else {
            sceneTipView.visibility = View.GONE
        }
    }

    /**
     * 展示工具栏
     */
    private fun showSceneEditBar() {
        // Both callbacks force the same final state, so the bar stays visible and the tip gone
        // whatever visibility the other animation left.
        sceneEditorBar.showEditorBarWithAnim(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationStart(animation: Animation?) {
                setIsShowSceneEditBar(true)
                setIsShowSceneTips(false)
            }

            override fun onAnimationEnd(animation: Animation?) {
                setIsShowSceneEditBar(true)
                setIsShowSceneTips(false)
            }
        })
    }

    /**
     * 展示场景提示
     */
    private fun showSceneTips() {
        // The tip is kept visible and the bar gone from start to end of this animation.
        SceneAnimations.animate(100L, 10, sceneTipView).setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}
                override fun onAnimationStart(animation: Animation?) {
                    setIsShowSceneEditBar(false)
                    setIsShowSceneTips(true)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    setIsShowSceneEditBar(false)
                    setIsShowSceneTips(true)
                }
            })
    }

    override fun updateShowHideLyricBtn(show: Boolean) {
        LogUtil.i(TAG, "updateShowHideLyricBtn show: $show")
        // The label names the action a tap would take. While lyrics are shown the button reads
        // "hide" and is not selected.
        if (show) {
            showLyricBtn.text = AppContextHolder.context.getString(R.string.production_hide_lyric)
            showLyricBtn.isSelected = false
        } else {
            showLyricBtn.text = AppContextHolder.context.getString(R.string.production_show_lyric)
            showLyricBtn.isSelected = true
        }
    }

}
