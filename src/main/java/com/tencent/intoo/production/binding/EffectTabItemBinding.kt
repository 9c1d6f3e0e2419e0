/*
 * Holds the views of one effect tile, each found once in the inflated item layout, along with the
 * fields that its impression report needs. Callers fill the views directly through the public
 * properties and store the effect's mid, name and source page through setters. When the base
 * binding calls onItemImpression, those stored values go out as one impression event. Nothing is
 * reported until a mid has been set.
 */
package com.tencent.intoo.production.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tencent.intoo.component.asyncimageview.RoundAsyncImageView
import com.tencent.intoo.component.report.ReportViewBinding
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.module.editor.widget.CircleProgressView
import com.tencent.intoo.module.main.R

/** One effect of the effect tab: its cover, download icon and progress, selection, "推荐" tag and title. */
class EffectTabItemBinding(inflater: LayoutInflater, parent: ViewGroup?) : ReportViewBinding(inflater, parent, R.layout.production_effect_tab_item) {

    val rootView: View? = itemView
    val coverLayout: RelativeLayout = findViewById(R.id.effect_tab_item_cover)
    val coverImage: RoundAsyncImageView = findViewById(R.id.img_effect_tab_item)
    val coverMask: ImageView = findViewById(R.id.img_effect_tab_item_mask)
    val selectedImage: ImageView = findViewById(R.id.img_effect_tab_item_selected)
    val downloadIcon: ImageView = findViewById(R.id.img_effect_tab_item_download)
    val downloadProgress: CircleProgressView = findViewById(R.id.cpv_effect_item_fill_in)
    val recommendTag: TextView = findViewById(R.id.tv_effect_tab_item_recommend)
    val titleView: TextView = findViewById(R.id.tv_effect_tab_item)

    var effectId = ""
    private var mEffectMid = ""
    private var mName = ""
    private var mSourceFrom = ""

    /**
     * The same drawable serves as placeholder and failure image, so a tile whose cover fails to
     * load looks like one that has no cover.
     */
    fun setDefaultImage(resId: Int) {
        coverImage.setAsyncDefaultImage(resId)
        coverImage.setAsyncFailImage(resId)
    }

    fun setCoverUrl(url: String?) {
        // A null url leaves the image already set on the cover untouched.
        if (url == null) {
            return
        }
        coverImage.setAsyncImage(url)
    }

    fun setEffectName(name: String?) {
        titleView.text = name ?: ""
    }

    fun setEffectMid(mid: String) {
        mEffectMid = mid
    }

    fun setName(name: String) {
        mName = name
    }

    fun setSourceFrom(sourceFrom: String) {
        mSourceFrom = sourceFrom
    }

    override fun onItemComplete() {}

    override fun onItemImpression(isBackToFront: Boolean) {
        // Coming back to the foreground is not a new impression, and a tile whose mid was never
        // set reports nothing.
        if (isBackToFront || mEffectMid.isEmpty()) {
            return
        }
        ReportManager.create("impression_effect").add("effect_id", mEffectMid).add("effect_name", mName)
                .add("from_page", mSourceFrom).report()
    }

    override fun onItemGone() {}
}
