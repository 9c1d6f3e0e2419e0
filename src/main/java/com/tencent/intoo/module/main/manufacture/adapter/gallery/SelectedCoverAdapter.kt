/*
 * Shows the picked files in the order the model returns them, one cover view each. Binding stores
 * the file on the holder. That stored file is both the data a tap acts on and the check applied
 * when a decoded video frame arrives. The holder is the decode observer, so a bitmap for a path it
 * no longer shows is dropped.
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
import com.tencent.intoo.module.main.manufacture.ui.gallery.bar.SelectedCoverView
import com.tencent.intoo.module.main.manufacture.ui.gallery.model.BaseUIModel
import com.tencent.karaoke.ui.utils.runOnUiThread

/**
 * The gallery's strip of picked covers, in the order picked: an image's cover through Glide, a
 * video's through the model's decoder with its segment's length; the remove mark unpicks the file.
 */
class SelectedCoverAdapter(private val inflater: LayoutInflater,
                           private val model: GalleryActivityModel,
                           private val iUIModel: BaseUIModel) : RecyclerView.Adapter<SelectedCoverAdapter.CoverViewHolder>() {

    /**
     * The count and the data both come from the model, so the adapter reflects a change in the
     * selection only when it is notified.
     */
    override fun getItemCount(): Int = model.getSelectedCount()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CoverViewHolder =
            CoverViewHolder(inflater.inflate(R.layout.gallery8_selected_cover_item, parent, false)).apply {
                coverView.setOnClickListener(View.OnClickListener {
                    // The position is read at tap time, so it reflects any moves since binding. A
                    // holder with no position, or one never bound (null data), ignores the tap.
                    val position = adapterPosition
                    val file = data ?: return@OnClickListener
                    if (position != RecyclerView.NO_POSITION) model.onItemUnSelected(file, position)
                })
            }

    override fun onBindViewHolder(holder: CoverViewHolder, position: Int) {
        val file = model.getSelectedDataAt(position) ?: return
        holder.data = file
        if (file.isVideo()) {
            // The holder is handed over as the decode observer, and the lambda lets the cover view
            // ask the model for the frame.
            holder.coverView.updateVideoStyle(file, holder, { path, size, orientation, listener ->
                model.getThumbAsync(path, size, orientation, listener)
            }, iUIModel.getVideoCoverRes())
        } else {
            holder.coverView.updateImageStyle(file, iUIModel.getImageCoverRes())
        }
    }

    class CoverViewHolder(val view: View) : RecyclerView.ViewHolder(view), ICoverDecodeObserver {
        val holder: CoverViewHolder get() = this
        val coverView = SelectedCoverView(view)
        /**
         * Set on every bind that finds a file. It is compared with the decoded path to tell
         * whether the holder still shows that file.
         */
        var data: MediaFileData? = null

        override fun onDecoded(path: String, bitmap: Bitmap?) {
            // The decoded bitmap is applied on the UI thread. By then the holder may have been
            // rebound, which is why the path is compared first.
            runOnUiThread(action = {
                if (bitmap != null && data?.path == path) coverView.mCoverView.setImageBitmap(bitmap)
            })
        }
    }
}
