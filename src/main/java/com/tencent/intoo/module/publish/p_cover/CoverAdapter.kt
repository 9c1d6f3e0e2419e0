package com.tencent.intoo.module.publish.p_cover

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.publish.publishN.NPublishTaskCenter

class CoverAdapter(coverPath: String, val context: Context, private var mCoverImageList: ArrayList<String>) : RecyclerView.Adapter<CoverAdapter.ViewHolder>() {
    private var mSelectListener: ItemSelectListener? = null
    private var mLastSelected: Int = 0
    private var mPublishTaskId = ""

    init {
        LogUtil.i("CoverAdapter", "init $context $mCoverImageList")
        // Preselects the item matching coverPath and falls back to the first item when there is no
        // match.
        mLastSelected = if (mCoverImageList.indexOf(coverPath) == -1) 0 else mCoverImageList.indexOf(coverPath)
        mPublishTaskId = NPublishTaskCenter.instance.joinTaskIds()
    }

    fun setOnItemSelectListener(listener: ItemSelectListener) {
        mSelectListener = listener
    }

    fun removeItemSelectListener() {
        mSelectListener = null
    }

    /**
     * Replaces only the first entry equal to oPath and redraws just that row. If oPath is not in
     * the list, nothing changes.
     */
    fun updateSingleItem(oPath: String, path: String) {
        val position = mCoverImageList.indexOf(oPath)
        if (position < 0) {
            return
        }
        mCoverImageList[position] = path
        LogUtil.i("CoverAdapter", "updateSingleItem -> $position \n old -> $oPath \n new -> $path")
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cover_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        LogUtil.i("CoverAdapter", "holder -> $holder position->$position")
        Glide.with(context)
                .load(mCoverImageList[position])

                .centerCrop().error(R.drawable.default_cover)
                .into(holder.coverImage)
        // Numbers are padded to two digits: position 0 shows "01", 8 shows "09" and 9 shows "10".
        holder.coverNum.text = if (position < 0 || position >= 9) (position + 1).toString() else "0" + (position + 1).toString()
        // Only the row at mLastSelected shows the selection mark. All other rows hide it.
        if (position == mLastSelected) {
            holder.selectImage.visibility = View.VISIBLE
        } else {
            holder.selectImage.visibility = View.GONE
        }

        holder.coverImage.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Tapping the item that is already selected neither redraws rows nor notifies the
                // listener.
                if (position == mLastSelected) {
                    return
                }
                LogUtil.i("CoverAdapter", "mLastSelected-> $mLastSelected position->$position path->${mCoverImageList[position]}")
                // The old row is redrawn so its mark is cleared, and the newly selected row is
                // redrawn so its mark appears.
                notifyItemChanged(mLastSelected)
                mLastSelected = holder.adapterPosition
                notifyItemChanged(position)

                // The listener gets the path of the tapped row. With no listener set, only the
                // selection changes.
                if (mSelectListener != null) {
                    val path = mCoverImageList[position]
                    mSelectListener!!.onItemSelect(path)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return mCoverImageList.size
    }

    interface ItemSelectListener {
        fun onItemSelect(path: String)
    }

    class ViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val coverImage: ImageView = rootView.findViewById(R.id.picture_cover_thumbnail)
        val selectImage: ImageView = rootView.findViewById(R.id.picture_cover_select)
        val coverNum: TextView = rootView.findViewById(R.id.picture_cover_num)
    }

    companion object {
        private const val TAG = "CoverAdapter"
    }
}
