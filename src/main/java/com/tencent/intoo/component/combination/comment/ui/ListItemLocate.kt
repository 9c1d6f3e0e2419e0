package com.tencent.intoo.component.combination.comment.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.recyclerview.KRecyclerView

/**
 * 评论列表定位封装(找到 adapterPosition 对应的 item, 并将其滚动到输入框上方)
 */
class ListItemLocate constructor(recyclerView: KRecyclerView, // 评论列表
                                 var headCount: Int  // header 数量
) {
    /**
     * Nullable so the list can be released, and every use tolerates the list being gone.
     */
    var recyclerView: KRecyclerView? = recyclerView

    private var scrollRun: MyScrollRun? = null

    /**
     * 将指定 adapterPosition 的元素滚动到输入框上方
     * @param inputBox 输入框
     * @param position 要评论的元素的 adapterPosition
     */
    fun locateItem(inputBox: View, position : Int, totalSize: Int) {
        // A negative position means no item to locate, so the padding is left unchanged too.
        if (position < 0) {
            return
        }
        // The padding is set before scrolling so that items near the end still have room to move
        // up to the input box.
        updateEmptyHeight(inputBox, position, totalSize)

        val holder: RecyclerView.ViewHolder ?= recyclerView?.findViewHolderForAdapterPosition(position)
        if (holder != null) {

            // Only one pending scroll is kept, so a repeated locate call replaces the earlier one
            // instead of running both.
            scrollRun?.let { ThreadUtil.removeFromMainThread(it) }
            scrollRun = MyScrollRun(inputBox, recyclerView, holder)

            // The delay gives the input box time to reach its final on-screen position before it
            // is measured.
            ThreadUtil.postToMainDelayed(scrollRun!!, 500)
        }
    }

    /**
     *  给列表底部 设置一个很高的 padding,
     *  确保 [scrollRun] 生效. 避免列表太矮,导致无法滚动到指定位置的情况
     */
    private fun updateEmptyHeight(inputBox: View, position : Int, totalSize: Int) {
        // Only the last five items can be too close to the bottom to scroll, e.g. position 8 with
        // totalSize 10 gets padding, position 2 does not.
        if (position + 5 > totalSize) {
            val locat = IntArray(2)
            inputBox.getLocationOnScreen(locat)
            recyclerView?.setEmptyHeight(locat[1])
        }
    }

    /**
     * 取消自动定位的滚动
     * @param inputBox 输入框
     */
    fun cancelLocate(inputBox: View) {
        // Clears the extra bottom padding so the list returns to its normal height.
        recyclerView?.setEmptyHeight(0)
        scrollRun?.let { ThreadUtil.removeFromMainThread(it) }
        scrollRun = null
    }


    private class MyScrollRun(val inputBox: View, val recyclerView: KRecyclerView?,
                              val holder: RecyclerView.ViewHolder) : Runnable {


        override fun run() {
            val input = getY(inputBox)
            val select = getY(holder.itemView)
            // A positive distance scrolls the item up until its bottom edge meets the top of the
            // input box, e.g. item top 900, input top 1200, height 100 gives 900 - 1100 = -200.
            val distance = select - (input - holder.itemView.height)
            recyclerView?.smoothScrollBy(0, distance)
        }

        private fun getY(view: View): Int {
            val locat = IntArray(2)
            view.getLocationOnScreen(locat)
            return locat[1]
        }
    }

}
