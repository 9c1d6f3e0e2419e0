package com.tencent.intoo.module.feed.adapter

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.intoo.combination.R
import com.tencent.component.media.image.IntooImageLoader
import com.tencent.component.media.image.cornerRadius
import com.tencent.component.media.image.error
import com.tencent.component.media.image.overlayColor
import com.tencent.component.media.image.placeholder
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.module.feed.data.MyRecTopicData
import com.tencent.portal.PortalRouter

class MyRecTopicListAdapter(context: Context) : RecyclerView.Adapter<MyRecTopicListAdapter.MyRecTopicItemHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val list = ArrayList<MyRecTopicData>()

    override fun onBindViewHolder(holder: MyRecTopicItemHolder, position: Int) {
        holder.update(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyRecTopicItemHolder {
        val view = inflater.inflate(R.layout.layout_homepage_feed_my_rec_topic_list_item, parent, false)
        return MyRecTopicItemHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Neither addData nor clear notifies the RecyclerView, so the caller has to do it.
     */
    fun addData(list: List<MyRecTopicData>) {
        this.list.addAll(list)
    }

    fun clear() {
        list.clear()
    }

    class MyRecTopicItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        private val coverImage =  itemView.findViewById<ImageView>(R.id.coverIv)
        private val nameView =  itemView.findViewById<TextView>(R.id.nameTv)

        /**
         * The bound data is kept so onClick uses the topic this holder currently shows.
         */
        private var topicData: MyRecTopicData? = null

        fun update(data: MyRecTopicData) {
            topicData = data

            IntooImageLoader.withView(itemView)
                    .load(data.iconUrl)
                    .placeholder(R.drawable.topic_cover_bg)
                    .error(R.drawable.topic_cover_bg)
                    .cornerRadius(DensityUtil.dp2px(2f))
                    .overlayColor(ContextCompat.getColor(itemView.context, com.tencent.intoo.component.main.R.color.kg_black_trans_3))
                    .into(coverImage)
            nameView.text = data.topicName
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val tagId = topicData?.tagId
            tagId?.let {
                // A null or non-positive tagId opens nothing.
                if (tagId > 0) {
                    PortalRouter.from(itemView.context)
                            .putString("from_page", "hashtag_tab_page_top")
                            .putLong("tagid", tagId)
                            .url("intoo://intoo.com/topic_home")
                            .launch()
                }
            }
        }
    }
}
