package com.tencent.intoo.module.main.manufacture.ui.gallery.model

import android.graphics.Color
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.module.main.R

/**
 * The gallery's look as its views read it: the bar of picked files (background, height, title
 * colour) and the placeholders of image and video covers. The gallery is dark.
 */
open class BaseUIModel {
    open fun selectedBarBgColor(): Int = Color.parseColor("#FF1A1A1A")

    open fun selectedBarHeight(): Int = DensityUtil.dp2px(124f)

    open fun selectedBarTitleColor(): Int = Color.WHITE

    open fun getImageCoverRes(): Int = R.drawable.gallery_cover_placeholder

    open fun getVideoCoverRes(): Int = R.drawable.gallery_cover_placeholder
}
