/*
 * Internal contract gathering the loading, styling and animation setters of an animated image view
 * in one place, so callers can drive an implementation without knowing its class. Placeholder and
 * failure images can be given as a resource id or a drawable, each with its own scale type code,
 * and drawable parameters may be null.
 */
package com.tencent.intoo.component.widget.image

import android.graphics.drawable.Drawable

/**
 * What an image view that may show animated images lets its callers set: the placeholder, failure
 * and overlay images, the rounding, the scale type (a code 1..9, see the delegate), the url with a
 * low-resolution and a failure url, and when its animation plays.
 */
internal interface AnimateView {
    fun setFadeDuration(duration: Int)
    fun setPlaceholderImage(resourceId: Int, scaleType: Int)
    fun setPlaceholderImage(drawable: Drawable?, scaleType: Int)
    fun setFailureImage(resourceId: Int, scaleType: Int)
    fun setFailureImage(drawable: Drawable?, scaleType: Int)
    fun setOverlayImage(drawable: Drawable?)
    fun setOverlayColor(color: Int)
    fun setBackgroundImage(drawable: Drawable?)
    fun setRoundCorner(radius: Float, overlayColor: Int)
    fun setAsCircle(overlayColor: Int)
    fun setAutoPlayAnimations(auto: Boolean)
    fun setUseReverseAnimation(reverse: Boolean)
    fun setActualImageScaleType(scaleType: Int)
    fun resize(width: Int, height: Int)
    fun setImageUrl(url: String?, lowImageUrl: String?, failImageUrl: String?)
    fun startAnimation()
    fun stopAnimation()
    fun setUserVisibleHint(isVisible: Boolean)
    fun setAttached(isAttached: Boolean)
    fun setCaller(caller: Any?)
}
