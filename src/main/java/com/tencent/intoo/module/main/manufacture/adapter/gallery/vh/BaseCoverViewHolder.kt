package com.tencent.intoo.module.main.manufacture.adapter.gallery.vh

import android.graphics.Bitmap
import android.support.v7.widget.RecyclerView
import android.view.View

import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.analyse.scanner.ICoverDecodeObserver
import com.tencent.intoo.module.main.manufacture.ui.gallery.GalleryUIObserver
import com.tencent.intoo.module.main.manufacture.ui.gallery.GalleryCoverView
import com.tencent.karaoke.ui.utils.runOnUiThread

abstract class BaseCoverViewHolder(val coverView: GalleryCoverView, protected val mUIOperator: GalleryUIObserver, var data: MediaFileData? = null) : RecyclerView.ViewHolder(coverView.rootView), View.OnClickListener, ICoverDecodeObserver {
    init {
        coverView.setOnClickListener(this)
    }

    abstract fun updateDataAndUI(data: MediaFileData)

    /**
     * May be called off the main thread, so the bitmap is only touched inside runOnUiThread.
     */
    override fun onDecoded(path: String, bmp: Bitmap?) {
        runOnUiThread {
            // only show the cover if the holder is still bound to the decoded file
            if (bmp != null && data?.path == path) {
                coverView.updateCover(bmp)
            }
        }
    }
}
