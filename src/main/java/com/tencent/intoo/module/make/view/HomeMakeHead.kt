package com.tencent.intoo.module.make.view

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.main.R
import com.tencent.intoo.toproduction.data.GalleryBaseParam
import com.tencent.intoo.toproduction.data.KaraokeMVParam
import com.tencent.intoo.toproduction.data.LongPicParam
import com.tencent.intoo.toproduction.data.MusicAlbumParam
import com.tencent.intoo.toproduction.data.UgcParam
import com.tencent.intoo.toproduction.data.VideoMixMusicParam
import com.tencent.portal.PortalRouter

class HomeMakeHead @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mClickListener: View.OnClickListener

    init {
        // One listener serves all five entries and dispatches on the view id; an id with no branch
        // is logged and otherwise ignored.
        mClickListener = View.OnClickListener {
            LogUtil.i("HomeMakeHead", "click id :" + it.id)
            when (it.id) {
                R.id.home_make_head_wesing -> {
                    gotoManufacture(KaraokeMVParam())
                }
                R.id.home_make_head_video_music -> {
                    gotoManufacture(VideoMixMusicParam())
                }
                R.id.home_make_head_long_photo -> {
                    gotoManufacture(LongPicParam())
                }
                R.id.home_make_head_music_tab -> {
                    gotoManufacture(UgcParam())
                }
                R.id.home_make_head_viseo_tab -> {
                    gotoManufacture(MusicAlbumParam())
                }
            }
        }
        // The layout must be inflated into this view before the lookups below, or findViewById
        // returns null and setting the listener throws.
        LayoutInflater.from(context).inflate(R.layout.layout_home_make_head, this, true)
        findViewById<TextView>(R.id.home_make_head_wesing).setOnClickListener(mClickListener)
        findViewById<TextView>(R.id.home_make_head_video_music).setOnClickListener(mClickListener)
        findViewById<TextView>(R.id.home_make_head_long_photo).setOnClickListener(mClickListener)
        // The two tab entries are FrameLayouts rather than TextViews, so their lookups must use
        // the matching type.
        findViewById<FrameLayout>(R.id.home_make_head_music_tab).setOnClickListener(mClickListener)
        findViewById<FrameLayout>(R.id.home_make_head_viseo_tab).setOnClickListener(mClickListener)
    }

    /**
     * Every entry opens the same workshop route and differs only in the parameter subclass, which
     * is passed under the "GalleryActivity.inputParam" key.
     */
    private fun gotoManufacture(param: GalleryBaseParam) {
        PortalRouter.from(context).url("intoo://intoo.com/workshop").putParcelable("GalleryActivity.inputParam", param).launch()
    }

}
