/*
 * Lays out one slot per template part, or one per pick when the picks outnumber the parts, and
 * fills the slots from the model's selection by position. Each bind picks one of four looks: an
 * empty slot at the model's cursor gets the cursor hint with its part's time limit, other empty
 * slots get the plain hint, and filled slots get a video or image cover. refreshData redraws every
 * slot, which a cursor move needs because it changes two slots at once.
 */
package com.tencent.intoo.module.main.manufacture.adapter.gallery

import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.model.GalleryActivityModel
import com.tencent.intoo.module.main.manufacture.ui.gallery.bar.TopicSelectedCoverView
import com.tencent.intoo.module.main.manufacture.ui.gallery.model.BaseUIModel
import com.tencent.karaoke.ui.utils.runOnUiThread

/**
 * A fixed topic's slots: one per part of the template (at least one per picked file). A filled
 * slot shows its file's cover and a remove mark; an empty one shows the part's length, the slot
 * the next pick goes to (the cursor) highlighted.
 */
class TopicCoverAdapter(private val inflater: LayoutInflater,
                        private val model: GalleryActivityModel,
                        private val iUIModel: BaseUIModel) : RecyclerView.Adapter<TopicCoverAdapter.TopicCoverViewHolder>() {

    /**
     * Five parts and two picks give five slots; six picks against five parts give six.
     */
    override fun getItemCount(): Int = Math.max(model.getTopicMaxSize(), model.getSelectedCount())

    fun refreshData() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicCoverViewHolder =
            TopicCoverViewHolder(inflater.inflate(R.layout.gallery8_topic_cover_item, parent, false)).apply {
                coverView.setOnClickListener(View.OnClickListener {
                    val position = adapterPosition
                    // Empty slots carry null data, so a tap on one does nothing.
                    val file = data ?: return@OnClickListener
                    if (position != RecyclerView.NO_POSITION) model.onItemUnSelected(file, position)
                })
            }

    override fun onBindViewHolder(holder: TopicCoverViewHolder, position: Int) {
        val file = model.getSelectedDataAt(position)
        // This is set even when null, so an empty slot never keeps an old file, and a late decode
        // for that file cannot land here.
        holder.data = file
        when {
            // The cursor test must come before the plain empty case. With picks in slots 0 and 1
            // and the cursor at 2, slot 2 is highlighted and slots 3 and 4 stay plain.
            file == null && position == model.getCursorIndex() -> holder.coverView.updateCursorHint(model.getValidTopicLimitTime(position))
            file == null -> holder.coverView.updateUnHint(model.getValidTopicLimitTime(position))
            // The earlier branches have ruled out null, so file is smart-cast to non-null here.
            file.isVideo() -> holder.coverView.updateVideoStyle(file, holder, { path, size, orientation, listener ->
                model.getThumbAsync(path, size, orientation, listener)
            }, iUIModel.getVideoCoverRes())
            else -> holder.coverView.updateImageStyle(file, iUIModel.getImageCoverRes())
        }
    }

    class TopicCoverViewHolder(view: View) : RecyclerView.ViewHolder(view), ICoverDecodeObserver {
        val coverView = TopicSelectedCoverView(view)
        var data: MediaFileData? = null

        override fun onDecoded(path: String, bitmap: Bitmap?) {
            // The bitmap is shown only if the holder still shows that path when the UI thread runs
            // the action.
            runOnUiThread(action = {
                if (bitmap != null && data?.path == path) coverView.mCoverView.setImageBitmap(bitmap)
            })
        }
    }
}
