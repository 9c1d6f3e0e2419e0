package com.tencent.intoo.module.main.manufacture.ui.gallery.bar

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.Spannable
import android.text.SpannableString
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

class PicBar(
        private val mActivity: BaseActivity,
        rootView: View,
        private val model: GalleryActivityModel,
        private val iUIModel: BaseUIModel
) :View.OnClickListener, ISelectedBarOperator {


    // The selected items bar inside the page root, shown and hidden by setVisible
    private val rootView: View
    private val mMainTitle: TextView
    private val mSubTitle: TextView
    private val txtConfirm: TextView
    private val recyclerView:RecyclerView
    private val selectedCoverAdapter = SelectedCoverAdapter(mActivity.layoutInflater, model, iUIModel)
    private val commonSideMargin:Int
    private val firstSideMargin:Int
    private val greyColor = Color.parseColor("#999999")
    private val redColor = Color.parseColor("#F04F43")

    init {
        this.rootView = rootView.findViewById<View>(R.id.selected_items_bar).apply {
            setBackgroundColor(iUIModel.selectedBarBgColor())
            // Registering a listener makes the bar clickable, so taps on its empty area are
            // consumed rather than reaching views beneath.
            setOnClickListener(this@PicBar)
            layoutParams.height = iUIModel.selectedBarHeight()
        }

        mMainTitle = rootView.findViewById<TextView>(R.id.tv_main_title).apply {
            setTextColor(iUIModel.selectedBarTitleColor())
            text = "请选择1~31张照片"
        }
        mSubTitle = rootView.findViewById(R.id.tv_sub_title)

        txtConfirm = rootView.findViewById<TextView>(R.id.btn_next_step).apply {
            setOnClickListener(this@PicBar)
        }

        rootView.findViewById<RecyclerView>(R.id.recycle_view_selected)
                .apply {
                    layoutManager = LinearLayoutManager(mActivity).apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                    }
                    addItemDecoration(SpacesDecoration(), 0)
                    adapter = selectedCoverAdapter

                    val callback = DragItemCallback().apply {
                        this.setOnItemMoveListener(object : OnItemMoveListener {
                            override fun onItemDismiss(position: Int) {
                            }

                            // Only the model is reordered here; returning true tells the touch
                            // helper the move was accepted.
                            override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
                                model.swapSelectedItem(fromPosition, toPosition)
                                return true
                            }

                        })
                        setOnItemMovementListener(ItemMovementFlags())
                        setOnItemStateChangedListener(SelectedStateListener)
                        setLongPressDragEnabled(true)
                    }
                    ItemTouchHelper(callback).attachToRecyclerView(this)
                    itemAnimator = CustomItemAnimator()
                }
                .run {
                    recyclerView = this
                }

        // Set after the decoration is attached; offsets are only read at layout time, which
        // happens after init completes.
        commonSideMargin = DensityUtil.dp2px(6f)
        firstSideMargin = DensityUtil.dp2px(15f)
    }

    override fun setVisible(isShow: Boolean) {
        // GONE also removes the bar from layout, not just from view.
        rootView.visibility = if (isShow) View.VISIBLE else View.GONE

    }


    /**
     * Each change refreshes the subtitle first, because the remaining count may have changed.
     */
    override fun notifySelectedBarDtChanged() {
        updateText()
        selectedCoverAdapter.notifyDataSetChanged()
    }

    override fun notifySelectedBarDtAdded(index: Int) {
        updateText()
        selectedCoverAdapter.notifyItemInserted(index)
    }

    override fun notifySelectedBarDtRemoved(index: Int) {
        updateText()
        selectedCoverAdapter.notifyItemRemoved(index)
    }

    /**
     * The selection count is unchanged by a move, so the subtitle is not refreshed.
     */
    override fun notifySelectedBarDtMove(fromIndex: Int, toIndex: Int) {
        selectedCoverAdapter.notifyItemMoved(fromIndex, toIndex)
    }

    override fun setNextStepBtnColor(bgColorDrawable: Drawable, txtColorRes: Int) {
        txtConfirm.run {
            setBackgroundDrawable(bgColorDrawable)
            setTextColor(txtColorRes)
        }
    }

    override fun setNextStepBtnTxt(txt: String) {
        txtConfirm.text = txt
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.selected_items_bar -> {
            }
            R.id.btn_next_step -> {
                onClickNextStep()
            }
        }
    }

    private fun updateText() {
        val choosableCount = model.getChoosableCount()
        // Up to 5 remaining picks shows the count; more than that shows the long-tap-to-move hint
        // instead.
        val msg = if (choosableCount <= 5) {
            SpannableString("可再选" + choosableCount + "张").apply {
                // For counts 0 to 5 the text is five characters, e.g. 3 gives "可再选3张": 0..3 grey
                // prefix, 3..4 red count, 4..5 grey suffix.
                setSpan(ForegroundColorSpan(greyColor), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(redColor), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(greyColor), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            AppContextHolder.getContext().getString(R.string.long_tap_to_move)
        }
        mSubTitle.text = msg
    }


    private fun onClickNextStep() {
        LogUtil.i("PicBar", "onClickNextStep() >>> ")
        model.onClickNextStep()
    }

    private inner class SpacesDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect?.run {
                // The first item gets 15dp on its left; every other edge gets 6dp, so adjacent
                // items sit 12dp apart.
                left = if (parent!=null&& parent.getChildAdapterPosition(view) == 0) {
                    firstSideMargin
                } else{
                    commonSideMargin
                }
                right = commonSideMargin
            }
        }
    }

    private class ItemMovementFlags : OnItemMovementListener {
        override fun onDragFlags(recyclerView: RecyclerView, targetViewHolder: RecyclerView.ViewHolder): Int {
            // All four directions are allowed even though the list is horizontal.
            return ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        }

        override fun onSwipeFlags(recyclerView: RecyclerView, targetViewHolder: RecyclerView.ViewHolder): Int {
            // Zero swipe flags disable swipe-to-dismiss, so items can only be dragged.
            return 0
        }
    }

    private object SelectedStateListener : OnItemStateChangedListener {
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // Only cover holders are scaled; other holder types are ignored.
            if (viewHolder is SelectedCoverAdapter.CoverViewHolder) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.scale(1.2f)
                } else {
                    // The inverse of the drag factor, so an item grown by 1.2 while dragged
                    // returns to its prior size when released (1.2 × 1/1.2 = 1).
                    viewHolder.scale(1f / 1.2f)
                }
            }
        }
    }

}
