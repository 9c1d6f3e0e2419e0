package com.tencent.intoo.template.scene.ui

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.intoo.component.asyncimageview.CornerAsyncImageView
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.binding.ViewBinding

class SceneTabItemBinding(inflater: LayoutInflater, parent: ViewGroup?) :
        ViewBinding(inflater, parent, R.layout.production_scene_tab_item) {
    val mImgCover: CornerAsyncImageView = findViewById(R.id.img_scene_tab_item)
    val mImgSelected: ImageView = findViewById(R.id.img_scene_tab_item_selected)
    val duration: TextView = findViewById(R.id.img_scene_tab_duration)

    fun setCoverUrl(bitmap: Bitmap?) {
        // A null bitmap leaves the current cover unchanged.
        if (bitmap == null) {
            return
        }
        mImgCover.setImageBitmap(bitmap)
    }

    fun setCoverImage(resId: Int) {
        mImgCover.setImageResource(resId)
        // The same resource is used as the fail image, so a later failed async load still shows
        // it.
        mImgCover.setAsyncFailImage(resId)
    }

    // The names the scene list's adapter binds through: the check mark, the length, the tap area,
    // a decoded cover and the placeholder.
    val checkIcon: ImageView
        get() = mImgSelected
    val durationView: TextView
        get() = duration
    val contentView: View?
        get() = root

    fun setBitmap(bitmap: Bitmap?) = setCoverUrl(bitmap)

    fun showPlaceholder(resId: Int) = setCoverImage(resId)

    companion object
}
