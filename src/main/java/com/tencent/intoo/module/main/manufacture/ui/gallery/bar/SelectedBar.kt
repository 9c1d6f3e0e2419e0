package com.tencent.intoo.module.main.manufacture.ui.gallery.bar

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.recyclerview.lis.DragItemCallback
import com.tencent.intoo.component.recyclerview.lis.OnItemMoveListener
import com.tencent.intoo.component.recyclerview.lis.OnItemMovementListener
import com.tencent.intoo.component.recyclerview.lis.OnItemStateChangedListener
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.adapter.gallery.SelectedCoverAdapter
import com.tencent.intoo.module.main.manufacture.data.scale
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.module.main.manufacture.ui.gallery.model.BaseUIModel

class SelectedBar(private val mActivity: BaseActivity,rootView: View,private val model: GalleryActivityModel,private val iUIModel: BaseUIModel) :
        View.OnClickListener, ISelectedBarOperator {

    companion object {
        private const val TAG = "SelectedBar"
    }

    private val rootView: View
    private val mMainTitle: TextView
    private val mSubTitle: TextView
    private val txtConfirm: TextView
    private val recyclerView: RecyclerView
    private val selectedCoverAdapter: SelectedCoverAdapter
    private val commonSideMargin = DensityUtil.dp2px(6f)
    private val firstSideMargin = DensityUtil.dp2px(15f)
    private val greyColor = Color.parseColor("#999999")
    private val redColor = Color.parseColor("#F04F43")

    init {
        // The adapter is built before the RecyclerView is found, because it is assigned inside the
        // recyclerView setup below.
        selectedCoverAdapter = SelectedCoverAdapter(mActivity.layoutInflater, model, iUIModel)
        this.rootView = rootView.findViewById<View>(R.id.selected_items_bar).apply {
            setBackgroundColor(iUIModel.selectedBarBgColor())
            // The listener makes the bar clickable, so taps on its empty area stop here; the
            // matching onClick branch does nothing.
            setOnClickListener(this@SelectedBar)
            layoutParams.height = iUIModel.selectedBarHeight()
        }

        // Inside init, rootView is the constructor parameter, not the bar property, so these views
        // are looked up in the outer view.
        mMainTitle = rootView.findViewById<TextView>(R.id.tv_main_title).apply {
            setTextColor(iUIModel.selectedBarTitleColor())
        }

        mSubTitle = rootView.findViewById(R.id.tv_sub_title)

        txtConfirm = rootView.findViewById<TextView>(R.id.btn_next_step).apply {
            setOnClickListener(this@SelectedBar)
        }

        recyclerView = rootView.findViewById<RecyclerView>(R.id.recycle_view_selected).apply{
            layoutManager = LinearLayoutManager(mActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            addItemDecoration(SpacesDecoration(), 0)
            adapter = selectedCoverAdapter

            val callback = DragItemCallback().apply {
                setOnItemMoveListener(object : OnItemMoveListener {
                    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
                        model.swapSelectedItem(fromPosition, toPosition)
                        //不需要在这里处理任何UI逻辑，这里只能处理数据
                        return true
                    }

                    override fun onItemDismiss(position: Int) {
                    }

                })
                setOnItemMovementListener(SelectedBarMovementListener())
                setOnItemStateChangedListener(SelectedBarStateListener.instance)
                // Dragging starts on long press, matching the long_tap_to_move hint.
                setLongPressDragEnabled(true)
            }

            ItemTouchHelper(callback).attachToRecyclerView(this)

            itemAnimator = CustomItemAnimator()
        }
    }

    class SelectedBarMovementListener : OnItemMovementListener {

        override fun onDragFlags(recyclerView: RecyclerView, targetViewHolder: RecyclerView.ViewHolder): Int {
            // Drag is allowed in all four directions even though the list is horizontal.
            return ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }

        override fun onSwipeFlags(recyclerView: RecyclerView, targetViewHolder: RecyclerView.ViewHolder): Int {
            // No swipe flags, so swipe-to-dismiss never starts and onItemDismiss stays empty.
            return 0
        }


    }

    class SelectedBarStateListener : OnItemStateChangedListener {

        override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
            if (holder is SelectedCoverAdapter.CoverViewHolder) {
                // The drop factor is the reciprocal of the pick-up factor, so pick-up then drop
                // nets 1.2 × (1/1.2) = 1.
                val scale = if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    1f / 1.2f
                } else {
                    1.2f
                }
                holder.scale(scale)
            }
        }

        companion object {
            /**
             * One stateless instance is shared by every bar.
             */
            val instance = SelectedBarStateListener()
        }
    }

    /**
     * Every animate call reports its holder finished and returns false, and nothing is ever
     * pending, so adapter notifications apply at once. That includes moves during a drag.
     */
    class CustomItemAnimator : SimpleItemAnimator() {
        override fun animateAdd(holder: RecyclerView.ViewHolder?): Boolean {
            dispatchAddFinished(holder)
            return false
        }

        override fun animateRemove(holder: RecyclerView.ViewHolder?): Boolean {
            dispatchRemoveFinished(holder)
            return false
        }

        override fun runPendingAnimations() {

        }

        override fun animateMove(holder: RecyclerView.ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
            dispatchMoveFinished(holder)
            return false
        }

        override fun animateChange(oldHolder: RecyclerView.ViewHolder?, newHolder: RecyclerView.ViewHolder?, fromLeft: Int,
                                   fromTop: Int, toLeft: Int, toTop: Int): Boolean {
            dispatchChangeFinished(oldHolder, true)
            if (newHolder != null && newHolder !== oldHolder) {
                dispatchChangeFinished(newHolder, false)
            }
            return false
        }

        override fun endAnimation(item: RecyclerView.ViewHolder) {

        }

        override fun isRunning(): Boolean {
            return false
        }

        override fun endAnimations() {

        }
    }

    private inner class SpacesDecoration :  RecyclerView.ItemDecoration(){
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect?.apply {
                // The first item gets 15dp on the left and every item 6dp on the right, so
                // neighbours sit 12dp apart. A position of NO_POSITION, or a null parent, falls
                // back to 6dp.
                left = parent?.run {
                    if (getChildAdapterPosition(view) == 0) firstSideMargin else commonSideMargin
                } ?: commonSideMargin
                right = commonSideMargin
            }
        }

    }


    override fun setVisible(isShow: Boolean) {
        rootView.visibility = if(isShow) View.VISIBLE else View.GONE
    }

    override fun notifySelectedBarDtChanged() {
        updateText()
        selectedCoverAdapter.notifyDataSetChanged()
    }

    override fun notifySelectedBarDtAdded(index: Int) {
        updateText()
        selectedCoverAdapter.notifyItemInserted(index)
    }

    override fun notifySelectedBarDtRemoved(index:Int) {
        updateText()
        selectedCoverAdapter.notifyItemRemoved(index)
    }

    /**
     * Reordering leaves the counts unchanged, so the titles are not refreshed here.
     */
    override fun notifySelectedBarDtMove(fromIndex: Int, toIndex: Int) {
        selectedCoverAdapter.notifyItemMoved(fromIndex,toIndex)
    }

    override fun setNextStepBtnTxt(txt: String) {
        txtConfirm.text = txt
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.selected_items_bar -> {
            }
            R.id.btn_next_step -> onClickNextStep()
        }
    }

    private fun updateText() {
        // With no videos only the photo count is shown, so zero of both reads "0 张照片".
        mMainTitle.text = if (model.getSelectedVideoCount() <= 0) {
            "${model.getSelectedImgCount()} 张照片"
        } else if (model.getSelectedImgCount() <= 0) {
            "${model.getSelectedVideoCount()} 段视频"
        } else {
            "${model.getSelectedImgCount()} 张照片，${model.getSelectedVideoCount()} 段视频"
        }

        model.getChoosableCount().let {
            // At five or fewer choosable items the remaining count is shown; above that the
            // long-press hint replaces it.
            mSubTitle.text = if (it <= 5) {
                SpannableString("可再选" + it + "张").apply {
                    // Spans assume a one-character count: for 3 the text is "可再选3张", so 0..3 grey,
                    // 3..4 red (the digit) and 4..5 grey cover all five characters.
                    setSpan(ForegroundColorSpan(greyColor),0,3,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(redColor),3,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(greyColor),4,5,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            } else {
                AppContextHolder.getContext().getString(R.string.long_tap_to_move)
            }
        }
    }

    private fun onClickNextStep() {
        LogUtil.i(TAG, "onClickNextStep() >>> ")
        model.onClickNextStep()
    }

    override fun setNextStepBtnColor(bgColorDrawable: Drawable, txtColorRes: Int) {
        txtConfirm.apply {
            setBackgroundDrawable(bgColorDrawable)
            setTextColor(txtColorRes)
        }
    }

    override fun smoothScrollToPosition(position: Int, offset: Int) {
        recyclerView.smoothScrollToPosition(position)
    }
}
