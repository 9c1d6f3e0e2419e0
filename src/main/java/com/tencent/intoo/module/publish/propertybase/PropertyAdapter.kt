package com.tencent.intoo.module.publish.propertybase

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.asyncimageview.CornerAsyncImageView
import com.tencent.intoo.module.main.R

class PropertyAdapter(private val mContext: Context, private val recyclerView: RecyclerView) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items: ArrayList<PropertyData>
    private var onItemClickListener: OnItemClickListener? = null


    init {
        this.items = ArrayList()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Passing the RecyclerView as parent with attach false gives the row its layout params;
        // RecyclerView attaches it itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.property_adapter, recyclerView, false)
        return PropertyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A position past the end of the list binds nothing and leaves the holder as it was.
        if (position >= items.size) return
        val data = items[position]
        if (holder is PropertyViewHolder) {
            // Holders are recycled, so every optional view is first reset to GONE. Without this,
            // icons from the previously bound item would remain.
            holder.iconSmall.visibility = View.GONE
            holder.iconBig.visibility = View.GONE
            holder.iconTag.visibility = View.GONE
            holder.more.visibility = View.GONE
            LogUtil.i("Property", "$data ${TextUtils.isEmpty(data.iconUrl)} ${data.getBigLocalIcon() != null} ${data.getSmallLocalIcon() != null}")
            // iconBig
            if (!TextUtils.isEmpty(data.iconUrl)) {
                // The same drawable serves as placeholder while loading and as fallback when the
                // load fails.
                holder.iconBig.setAsyncDefaultImage(R.drawable.global_topic_icon_dark)
                holder.iconBig.setAsyncFailImage(R.drawable.global_topic_icon_dark)
                holder.iconBig.setAsyncImage(data.iconUrl)
                holder.iconBig.visibility = View.VISIBLE
            } else {
                if (data.getBigLocalIcon() != null) {
                    holder.iconBig.setImageResource(data.getBigLocalIcon()!!)
                    holder.iconBig.visibility = View.VISIBLE
                }
            }
            // iconSmall
            if (holder.iconBig.visibility == View.GONE) {
                val icon = data.getSmallLocalIcon()
                // Resource id 0 is not a drawable, so only positive ids are shown.
                if (icon != null && icon > 0) {
                    holder.iconSmall.setImageResource(icon)
                    holder.iconSmall.visibility = View.VISIBLE
                }
            }
            // iconTag
            val iconTag = data.tagIcon
            if (iconTag != null) {
                holder.iconTag.setImageResource(iconTag)
                holder.iconTag.visibility = View.VISIBLE
            }
            // tag
            val tag = data.tag
            if (tag != null) holder.tag.text = tag
            // main title
            holder.mainTitle.text = data.getMainTitle()!!
            // subTitle
            if (TextUtils.isEmpty(data.subTitle)) {
                holder.subTitle.visibility = View.GONE
            } else {
                holder.subTitle.text = data.subTitle!!
                holder.subTitle.visibility = View.VISIBLE
            }
            // more
            val more = if (data.isChecked) R.drawable.global_checkmark else 0
            // Resource 0 clears any checkmark left from a recycled holder.
            holder.more.setImageResource(more)
            holder.more.visibility = if (data.isChecked) View.VISIBLE else View.GONE
            // Only VISIBLE (0) and GONE (8) are ever set on the two icons, so the sum equals 16
            // only when both are hidden. One visible icon gives 0 + 8 = 8, which shows the icon
            // container.
            if (data.isTopProperty && holder.iconBig.visibility + holder.iconSmall.visibility != View.GONE + View.GONE) {
                holder.iconCot.visibility = View.VISIBLE
            } else {
                LogUtil.i("Property", "${data.tag} ${data.getMainTitle()} ${data.iconUrl} ${data.getBigLocalIcon()}")
                holder.iconCot.visibility = View.GONE
            }

        }
    }

    fun addData(data: List<PropertyData>) {
        items.addAll(data)
    }

    /**
     * Replaces all items; no change notification is sent here.
     */
    fun setData(data: List<PropertyData>) {
        items.clear()
        items.addAll(data)
    }

    /**
     * This returns the backing list itself, so caller changes alter the adapter's items.
     */
    fun getData(): ArrayList<PropertyData> {
        return items;
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, data: PropertyData, position: Int)
    }

    inner class PropertyViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        lateinit var root: View
        lateinit var iconCot: ConstraintLayout   // 每个tag一个Icon组合
        lateinit var iconSmall: ImageView        // 小的Icon
        lateinit var iconBig: CornerAsyncImageView      // 大Icon
        lateinit var mainTitle: TextView    // 大标题
        lateinit var tag: TextView          // tag 标题
        lateinit var iconTag: ImageView
        lateinit var subTitle: TextView     // 副标题
        lateinit var more: ImageView        // 右侧more按钮
        var showIcon = true

        init {
            // The initView call must come first, because initEvent reads the lateinit root it
            // assigns.
            initView(root)
            initEvent()
        }

        private fun initView(root: View) {
            this.root = root
            this.iconCot = root.findViewById(R.id.iv_icon_cot) as ConstraintLayout
            this.iconSmall = root.findViewById(R.id.iv_icon_small) as ImageView
            this.iconBig = root.findViewById(R.id.iv_icon_big) as CornerAsyncImageView
            this.mainTitle = root.findViewById(R.id.tv_main_title) as TextView
            this.more = root.findViewById(R.id.iv_more) as ImageView
            this.subTitle = root.findViewById(R.id.tv_sub_title) as TextView
            this.tag = root.findViewById(R.id.tv_tag) as TextView
            this.iconTag = root.findViewById(R.id.iv_tag) as ImageView
        }

        private fun initEvent() {
            root.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // the first two adapter positions are not data items
                    val index = adapterPosition - 2
                    // Positions outside the data range are ignored; no listener is called for
                    // them.
                    if (index >= items.size || index < 0) return
                    val data = items[index]
                    onItemClickListener?.onItemClick(root, data, index)
                }
            })
        }
    }
}
