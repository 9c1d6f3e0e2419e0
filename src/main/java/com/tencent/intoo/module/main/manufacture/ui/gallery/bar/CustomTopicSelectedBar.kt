package com.tencent.intoo.module.main.manufacture.ui.gallery.bar

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import android.widget.TextView

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.recyclerview.lis.DragItemCallback
import com.tencent.intoo.component.recyclerview.lis.OnItemMoveListener
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.adapter.gallery.SelectedCoverAdapter
import com.tencent.intoo.module.main.manufacture.data.generateTopicRangeTips
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.module.main.manufacture.ui.gallery.model.BaseUIModel

/**
 * Selected-items bar for a custom topic: shows the chosen covers in a horizontal list the user can
 * reorder by dragging, plus a next-step button whose text and colours are set from outside.
 */
internal class CustomTopicSelectedBar(
    mActivity: BaseActivity,
    rootView: View,
    private val model: GalleryActivityModel,
    private val iUIModel: BaseUIModel) : View.OnClickListener, ISelectedBarOperator {

    private val baseActivity = mActivity

    private val mMainTitle: TextView
    private val mSubTitle: TextView
    private val txtConfirm: TextView
    private val recyclerView: RecyclerView
    private val barView: View

    private val selectedCoverAdapter: SelectedCoverAdapter = SelectedCoverAdapter(baseActivity.layoutInflater, model, iUIModel)

    init {
        // The bar itself also takes clicks, so taps on its empty area don't reach the views
        // beneath it; onClick ignores its id.
        barView = rootView.findViewById<View>(R.id.selected_items_bar).apply {
            setBackgroundColor(iUIModel.selectedBarBgColor())
            setOnClickListener(this@CustomTopicSelectedBar)
            layoutParams.height = iUIModel.selectedBarHeight()
        }

        mMainTitle = rootView.findViewById<TextView>(R.id.tv_main_title).apply {
            setTextColor(iUIModel.selectedBarTitleColor())
            // With no topic or template info the title is left blank instead of showing "null".
            text = model.mParams.topic?.templateInfo?.generateTopicRangeTips().orEmpty()
        }

        mSubTitle = rootView.findViewById<TextView>(R.id.tv_sub_title).apply {
            text = AppContextHolder.getContext().getString(R.string.long_tap_to_move)
        }
        txtConfirm = rootView.findViewById<TextView>(R.id.btn_next_step).apply { setOnClickListener(this@CustomTopicSelectedBar) }
        recyclerView = rootView.findViewById<RecyclerView>(R.id.recycle_view_selected).apply {
            layoutManager = LinearLayoutManager(baseActivity).apply { orientation = LinearLayoutManager.HORIZONTAL }
            // Index 0 makes this the first decoration, so its offsets are applied before any
            // others added later.
            addItemDecoration(SpacesDecoration(), 0)

            adapter = selectedCoverAdapter

            val dragCallback = DragItemCallback()
            dragCallback.setOnItemMoveListener(object : OnItemMoveListener {
                override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
                    // Only the model's order changes here; returning true tells ItemTouchHelper
                    // the move was accepted, so dragging goes on.
                    model.swapSelectedItem(fromPosition, toPosition)
                    return true
                }

                // Swipe flags are 0, so ItemTouchHelper never dismisses an item and this stays
                // empty.
                override fun onItemDismiss(position: Int) {

                }
            })
            dragCallback.setOnItemMovementListener(TopicMovementListener())
            dragCallback.setOnItemStateChangedListener(SelectedScaleListener.Inst)
            dragCallback.setLongPressDragEnabled(true)
            // Attaching wires the touch listener to this list; without it the drag callback is
            // never called.
            val itemTouchHelper = ItemTouchHelper(dragCallback)
            itemTouchHelper.attachToRecyclerView(this)

            itemAnimator = CustomItemAnimator()
        }
    }

    /**
     * These are set after the init block, which is fine because the decoration reads them only
     * during layout, after construction.
     */
    private val commonSideMargin: Int = DensityUtil.dp2px(6f)

    private val firstSideMargin: Int = DensityUtil.dp2px(15f)

    override fun onClick(v: View?) {
        // A null view can't be matched to an id, so the click is dropped.
        v ?: return

        when (v.id) {
            R.id.btn_next_step -> onClickNextStep()
            else -> {
            }
        }
    }


    private fun onClickNextStep() {
        LogUtil.i(TAG, "onClickNextStep() >>> ")
        model.onClickNextStep()
    }

    override fun setVisible(isShow: Boolean) {
        barView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun notifySelectedBarDtChanged() {
        selectedCoverAdapter.notifyDataSetChanged()
    }

    override fun notifySelectedBarDtAdded(index: Int) {
        selectedCoverAdapter.notifyItemInserted(index)
    }

    override fun notifySelectedBarDtRemoved(index: Int) {
        selectedCoverAdapter.notifyItemRemoved(index)
    }

    override fun notifySelectedBarDtMove(fromIndex: Int, toIndex: Int) {
        selectedCoverAdapter.notifyItemMoved(fromIndex, toIndex)
    }

    override fun setNextStepBtnTxt(txt: String) {
        txtConfirm.text = txt
    }

    override fun setNextStepBtnColor(bgColorDrawable: Drawable, txtColorRes: Int) {
        txtConfirm.setBackgroundDrawable(bgColorDrawable)
        txtConfirm.setTextColor(txtColorRes)
    }

    override fun smoothScrollToPosition(position: Int, offset: Int) {
        recyclerView.smoothScrollToPosition(position)
    }

    private inner class SpacesDecoration : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect?.let {
                // The first item gets the wider left margin (15dp against 6dp). A view with no
                // adapter position (-1) gets the normal margin.
                it.left = if (parent?.getChildAdapterPosition(view) == 0) firstSideMargin else commonSideMargin
                it.right = commonSideMargin
            }
        }
    }

    companion object {
        private val TAG = "CustomTopicSelectedBar"
    }
}
