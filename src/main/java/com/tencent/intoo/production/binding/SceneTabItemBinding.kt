/*
 * Exposes one scene tile's views as public properties for the caller to fill and mark, and sets
 * the cover either from a drawable resource or from a bitmap.
 */
package com.tencent.intoo.production.binding

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.tencent.intoo.module.main.R
import com.tencent.karaoke.ui.binding.ViewBinding

/** One scene of the production editor's scene list: its cover, the selection frame over it and its length. */
class SceneTabItemBinding(inflater: LayoutInflater, parent: ViewGroup?) : ViewBinding(inflater, parent, R.layout.production_scene_tab_item) {

    val rootView: View? = itemView
    val mImgCover: ImageView = findViewById(R.id.img_scene_tab_item)
    /**
     * Callers set its selected state; this binding never touches it.
     */
    val selectedView: ImageView = findViewById(R.id.img_scene_tab_item_selected)
    val durationView: TextView = findViewById(R.id.img_scene_tab_duration)

    fun setCoverImage(resId: Int) {
        mImgCover.setImageResource(resId)
    }

    fun setCoverBitmap(bitmap: Bitmap) {
        mImgCover.setImageBitmap(bitmap)
    }
}
