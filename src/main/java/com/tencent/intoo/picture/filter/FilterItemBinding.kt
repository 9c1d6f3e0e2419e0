package com.tencent.intoo.picture.filter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.base.AppContext
import com.tencent.intoo.component.asyncimageview.CornerAsyncImageView
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.binding.ViewBinding

class FilterItemBinding(inflater: LayoutInflater, parent: ViewGroup?) :
        ViewBinding(inflater, parent, R.layout.filter_item_layout2) {

    companion object

    val mImgCover: CornerAsyncImageView = findViewById(R.id.img_filter_item)
    val mImgSelected: ImageView = findViewById(R.id.img_filter_item_selected)
    val mTvTitle: TextView = findViewById(R.id.tv_filter_item)


    fun setTitleDesc(desc: String?) {
        // A null description leaves the previous text in place, so a reused item view keeps its
        // old title.
        if (desc == null) return

        mTvTitle.text = desc
    }

    fun setCoverImage(resId: Int) {
        // Decodes on the calling thread on every call. If the resource cannot be decoded, the
        // non-null Bitmap type makes this throw instead of passing null on.
        val bitmap: Bitmap = BitmapFactory.decodeResource(AppContext.getResources(), resId)
        this.setCoverImage(bitmap)
    }

    fun setCoverImage(bitmap: Bitmap?) {
        // A null bitmap leaves the previously shown cover unchanged.
        if (bitmap == null) return

        mImgCover.setImageBitmap(bitmap)
    }

    /** The tile the adapter sizes: the cover. */
    val container: View
        get() = mImgCover

    /** The selection frame over the cover. */
    val imageView: ImageView
        get() = mImgSelected

    val textView: TextView
        get() = mTvTitle

    fun setIcon(resId: Int) = setCoverImage(resId)

    fun setTitle(title: String?) = setTitleDesc(title)
}
