package com.tencent.intoo.template.scene.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tencent.intoo.module.main.R

class SceneNumAdapter(context: Context) : RecyclerView.Adapter<SceneNumItemBinding>() {

    private var mRecyclerView: RecyclerView? = null
    private val mContext: Context = context
    /**
     * -1 matches no position, so every row shows the default color until select is called.
     */
    private var mLastSelected = -1
    private var mList = ArrayList<String>()
    private val mHandler = Handler(Looper.getMainLooper())

    override fun onBindViewHolder(holder: SceneNumItemBinding, position: Int) {
        holder.setText(mList[position])
        if (mLastSelected == position) {
            holder.textView.setTextColor(Color.WHITE)
        } else {
            holder.textView.setTextColor(mContext.resources.getColor(R.color.tab_item_text_default_color))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneNumItemBinding {
        return SceneNumItemBinding(LayoutInflater.from(mContext), parent)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    // Defers the refresh while the RecyclerView is computing its layout.
    private fun safeNotifyDataSetChanged() {
        val recyclerView = mRecyclerView
        // Before the adapter is attached, nothing is refreshed; the stored selection still applies
        // on the next bind.
        if (recyclerView != null) {
            if (recyclerView.isComputingLayout) {
                // RecyclerView rejects change notifications during layout, so this retries on the
                // main looper until layout has finished.
                mHandler.post {
                    safeNotifyDataSetChanged()
                }
            } else {
                notifyDataSetChanged()
            }
        }
    }

    fun updateSceneTextList(list: ArrayList<String>) {
        // mLastSelected is kept, so the same index stays highlighted in the new list.
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * With shouldRefresh false, only the index is recorded; rows recolor on their next bind.
     */
    fun select(index: Int, shouldRefresh: Boolean) {
        setLastSelected(index)
        if (shouldRefresh) {
            safeNotifyDataSetChanged()
        }
    }

    private fun setLastSelected(index: Int) {
        mLastSelected = index
    }

    companion object

}
