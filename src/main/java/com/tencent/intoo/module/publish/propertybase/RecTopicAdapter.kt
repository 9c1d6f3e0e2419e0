package com.tencent.intoo.module.publish.propertybase

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.report.ListReportEvent
import com.tencent.intoo.component.widget.ToggleTextView
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.publish.hottag.PublishTopicItem

class RecTopicAdapter(list: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TAG = "RecTopicAdapter"
    }
    private val mList: RecyclerView = list
    private val mData = ArrayList<PublishTopicItem>()

    interface OnItemClickListener {
        fun onItemClick(toggleTextView: ToggleTextView, itemData: PublishTopicItem, position: Int)
    }

    private var mOnItemClickListener : OnItemClickListener? = null
    private var curSelectedData: PublishTopicItem? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(mList.context)
                .inflate(R.layout.rectopic_adapter, parent, false)
        return RecTopicViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= mData.size) {
            return
        }
        val data = mData[position]
        (holder as? RecTopicViewHolder)?.run {
            bindData(data, position)
        }

    }

    /**
     * No change is notified here; the caller has to refresh the list after replacing the data.
     */
    fun setData(data: List<PublishTopicItem>) {
        mData.clear()
        mData.addAll(data)
    }

    fun cleanData() {
        mData.clear()
    }

    /**
     * Returns the adapter's own backing list, so changes made through it change what the adapter
     * shows.
     */
    fun getData(): ArrayList<PublishTopicItem>? {
        return mData
    }
    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }
    fun setCurSelectedData(item:PublishTopicItem?) {
        // Only a row that is currently laid out is toggled here; other rows pick up the stored
        // flag on their next bind.
        val holder = findHolderByPosition(item)
        holder?.toggle()
        // Matches by topic id, so an item that is a different instance with the same id still
        // updates the stored entry.
        if (holder == null) {
            mData.find { it.getTopicId() == item?.getTopicId() }?.run {
                setSelected(!this.isSelected())
            }
        }
    }

    private fun findHolderByPosition(item: PublishTopicItem?) : RecTopicViewHolder? {
        if (item == null) {
            return null
        }
        val position = mData.indexOfFirst {  it.getTopicId() == item.getTopicId() }
        LogUtil.i(TAG, "findHolderByPosition position:$position")
        if (position < 0) {
            return null
        }
        // Any lookup failure is logged and treated as no visible holder.
        return try {
            mList.findViewHolderForAdapterPosition(position) as? RecTopicViewHolder
        } catch (e: Exception) {
            LogUtil.i(TAG, "findHolderByPosition exception $e")
            null
        }
    }

    inner class RecTopicViewHolder(root: View) : RecyclerView.ViewHolder(root), ListReportEvent {

        private lateinit var tagText: ToggleTextView
        private lateinit var mRoot: View
        private var mData: PublishTopicItem? = null
        private var mPosition: Int = -1

        init {
            initView(root)
        }

        private fun initView(view: View) {
            this.mRoot = view
            tagText = view.findViewById(R.id.tb_tag_title)
        }

        fun bindData(data: PublishTopicItem, position: Int) {
            mPosition = position
            mData = data
            tagText.setCheckedText(data.getTopicName())
            tagText.setUnCheckedText(data.getTopicName())

            // A non-null curSelectedData overrides each item's own flag: only the row with its
            // topic id is checked.
            curSelectedData?.run {
                if ( this.getTopicId() == mData?.getTopicId() ) {
                    tagText.check()
                } else {
                    tagText.uncheck()
                }
            } ?: kotlin.run {
                LogUtil.i(TAG, "RecHashTag check selected ${mData?.getTopicName()} -> ${mData?.isSelected()}")
                if ( mData?.isSelected() == true ) {
                    tagText.check()
                } else {
                    tagText.uncheck()
                }
            }//else end

            // The toggle flips before the listener runs, so the listener sees the new checked
            // state; mPosition is read at click time.
            tagText.setOnClickListener {
                tagText.changeCheckedState()
                mOnItemClickListener?.run {
                    onItemClick(tagText, data, mPosition)
                }
            }
        }

        override fun onItemImpression(isBackToFront: Boolean) {
            LogUtil.i(TAG, "onItemImpression $isBackToFront,  ${mData?.getTopicName()}")
            // Coming back to the foreground is skipped, so the impression is only reported when
            // the item actually appears in the list.
            if (isBackToFront) {
                return
            }
            mData?.run {
                ReportManager.event("impression_hashtag")
                        .addParam("hashtag_id", getTopicId().toString())
                        .addParam("hashtag_name", getTopicName())
                        .report()
            }
        }
        override fun onItemComplete() {}
        override fun onItemGone() {}

        fun toggle() {
            // Sets the model to the state the view is about to switch to, keeping both in step.
            mData?.setSelected(!tagText.isChecked())
            if (tagText.isChecked()) {
                tagText.uncheck()
            } else {
                tagText.check()
            }
        }
    }

}
