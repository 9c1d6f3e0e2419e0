package com.tencent.intoo.module.main.manufacture.ui.gallery.bar

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.adapter.gallery.TopicCoverAdapter
import com.tencent.intoo.module.main.manufacture.data.generateTopicRangeTips
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.module.main.manufacture.ui.gallery.model.BaseUIModel

/**
 * Selected bar for a fixed topic: shows the chosen covers in a horizontal list, a range tip as
 * title and a fixed "forbid to move" subtitle.
 */
class FixedTopicSelectedBar(private val mActivity: BaseActivity,
                            rootView: View,
                            private val model: GalleryActivityModel,
                            private val iUIModel: BaseUIModel) : View.OnClickListener, ISelectedBarOperator {

    private val coverAdapter: TopicCoverAdapter = TopicCoverAdapter(mActivity.layoutInflater,
            model, iUIModel)

    private val selectedBar: View
    private val mainTitle: TextView
    private val subTitle: TextView
    private val nextStepButton: TextView
    private val layoutManager: LinearLayoutManager
    private val recyclerView: RecyclerView
    private val commonSideMargin: Int
    private val firstSideMargin: Int

    init {
        selectedBar = rootView.findViewById<View>(R.id.selected_items_bar).also {
            it.setBackgroundColor(iUIModel.selectedBarBgColor())
            // The bar and the next-step button share this listener; onClick tells them apart by
            // view id.
            it.setOnClickListener(this)
            it.layoutParams.height = iUIModel.selectedBarHeight()
        }

        mainTitle = rootView.findViewById<TextView>(R.id.tv_main_title).also {
            it.setTextColor(iUIModel.selectedBarTitleColor())
            // With no topic or template info the title is empty rather than left at the layout's
            // text.
            it.text = model.mParams.topic?.templateInfo?.let { tmpInfo -> tmpInfo.generateTopicRangeTips() } ?: ""
        }

        subTitle = rootView.findViewById<TextView>(R.id.tv_sub_title).apply {
            text = AppContextHolder.getResources().getString(R.string.forbid_to_move)
        }

        nextStepButton = rootView.findViewById<TextView>(R.id.btn_next_step).apply {
            setOnClickListener(this@FixedTopicSelectedBar)
        }

        layoutManager = LinearLayoutManager(mActivity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        recyclerView = rootView.findViewById<RecyclerView>(R.id.recycle_view_selected).apply {
            setLayoutManager(this@FixedTopicSelectedBar.layoutManager)
            // The decoration reads commonSideMargin and firstSideMargin, which are assigned only
            // after this block; they are resolved at layout time, so both are set before any
            // offsets are computed.
            addItemDecoration(SpacesDecoration(), 0)
            adapter = coverAdapter
        }
        commonSideMargin = AppContextHolder.getResources().getDimension(R.dimen.topic_select_bar_item_common_margin).toInt()
        firstSideMargin = AppContextHolder.getResources().getDimension(R.dimen.topic_select_bar_item_first_margin).toInt()
    }

    override fun setVisible(isShow: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        selectedBar.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun notifySelectedBarDtChanged() {
        coverAdapter?.refreshData()
    }

    override fun notifySelectedBarDtMove(fromIndex: Int, toIndex: Int) {

    }

    override fun notifySelectedBarDtAdded(index: Int) {
        // Additions and removals reload the whole adapter, so the index is not used.
        coverAdapter?.refreshData()
    }

    override fun notifySelectedBarDtRemoved(index: Int) {
        coverAdapter?.refreshData()
    }

    override fun setNextStepBtnTxt(txt: String) {
        nextStepButton.text = txt
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        when (v.id) {
            R.id.btn_next_step -> {
                onClickNextStep()
            }
            R.id.selected_items_bar -> {

            }
        }
    }

    private fun onClickNextStep() {
        LogUtil.i("FixedTopicSelectedBar", "onClickNextStep() >>> ")
        model.onClickNextStep()
    }

    override fun setNextStepBtnColor(bgColorDrawable: Drawable, txtColorRes: Int) {
        nextStepButton.setBackgroundDrawable(bgColorDrawable)
        // The value is passed to setTextColor as a color int, not resolved as a resource id.
        nextStepButton.setTextColor(txtColorRes)
    }

    override fun smoothScrollToPosition(position: Int, offset: Int) {
        // This jumps to the position with a pixel offset rather than animating, despite the method
        // name.
        layoutManager.scrollToPositionWithOffset(position, offset)
    }

    // The first item gets its own left margin; all others use the common one.
    private inner class SpacesDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // getChildAdapterPosition returns NO_POSITION (-1) for a view not bound to the
            // adapter, so such a view gets the common margin, not the first one.
            outRect?.left = if (parent?.getChildAdapterPosition(view) == 0) {
                firstSideMargin
            } else {
                commonSideMargin
            }
            outRect?.right = commonSideMargin
        }
    }
}
