/*
 * Supplies the default dark theme as open methods, so a subclass can override any single value;
 * CompassUIData.updateTheme swaps the model and rebinds its rows so the new values are read.
 * Colours are ARGB ints, resources are drawable ids, and the bar height is 124 dp converted to
 * pixels for the screen's density.
 */
package com.tencent.intoo.module.main.manufacture.ui.gallery.model

import android.graphics.Color
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.module.main.R

/**
 * The gallery's look as its views read it: the bar of picked files (background, height, title
 * colour), the placeholders of image and video covers, and the compass (its tabs' text colours, arrow,
 * background, the loading view of the labelling). The gallery is dark.
 */
open class BaseUIModel {
    open fun selectedBarBgColor(): Int = Color.parseColor("#FF1A1A1A")

    open fun selectedBarHeight(): Int = DensityUtil.dp2px(124f)

    open fun selectedBarTitleColor(): Int = Color.WHITE

    open fun getImageCoverRes(): Int = R.drawable.gallery_cover_placeholder

    open fun getVideoCoverRes(): Int = R.drawable.gallery_cover_placeholder

    open fun getSelectedTextColor(): Int = Color.WHITE

    open fun getUnselectedTextColor(): Int = Color.parseColor("#99FFFFFF")

    open fun getCompassArrowDrawable(): Int = R.drawable.icon_more_white

    open fun getCompassBackgroundColor(): Int = Color.BLACK

    open fun getLoadingDrawable(): Int = R.drawable.compass_loading

    open fun getLoadingBackgroundColor(): Int = Color.BLACK
}
