package com.tencent.intoo.component.widget.image

import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.lang.ref.WeakReference

internal class FrescoViewDelegate(private val view: SimpleDraweeView)
    : ControllerListener<Any>, AnimateView {

    init {
        // Fades start disabled for every view; a later setFadeDuration call still overrides this.
        setFadeDuration(0)
    }

    private var useReverseAnimation = false

    private var failImageUrl: String? = null
    private var lowImageUrl: String? = null

    private var resizeWidth = 0
    private var resizeHeight = 0

    private var isAnimateImageSet = false
    private var isAttached = false
    private var isUserVisible = false

    private var callerRef: WeakReference<Any>? = null

    private var url: String? = null

    private var autoPlayAnimations = true

    override fun setFadeDuration(duration: Int) {
        view.hierarchy.setFadeDuration(duration)
    }

    override fun setPlaceholderImage(resourceId: Int, scaleType: Int) {
        view.hierarchy.setPlaceholderImage(resourceId, toActualScaleType(scaleType))
    }

    override fun setPlaceholderImage(drawable: Drawable?, scaleType: Int) {
        view.hierarchy.setPlaceholderImage(drawable, toActualScaleType(scaleType))
    }

    override fun setFailureImage(resourceId: Int, scaleType: Int) {
        view.hierarchy.setFailureImage(resourceId, toActualScaleType(scaleType))
    }

    override fun setFailureImage(drawable: Drawable?, scaleType: Int) {
        view.hierarchy.setFailureImage(drawable, toActualScaleType(scaleType))
    }

    override fun setOverlayImage(drawable: Drawable?) {
        view.hierarchy.setOverlayImage(drawable)
    }

    override fun setOverlayColor(color: Int) {
        view.hierarchy.setOverlayImage(ColorDrawable(color))
    }

    override fun setBackgroundImage(drawable: Drawable?) {
        view.hierarchy.setBackgroundImage(drawable)
    }

    override fun setRoundCorner(radius: Float, overlayColor: Int) {
        // the radius is only applied when no rounding params exist yet
        (view.hierarchy.roundingParams ?: RoundingParams.fromCornersRadius(radius)).apply {
            setOverlayColor(overlayColor)
        }.also {
            view.hierarchy.roundingParams = it
        }
    }

    override fun setAsCircle(overlayColor: Int) {
        (view.hierarchy.roundingParams ?: RoundingParams.asCircle()).apply {
            setRoundAsCircle(true)
            setOverlayColor(overlayColor)
        }.also {
            view.hierarchy.roundingParams = it
        }
    }

    override fun setAutoPlayAnimations(auto: Boolean) {
        autoPlayAnimations = auto
    }

    override fun setUseReverseAnimation(reverse: Boolean) {
        useReverseAnimation = reverse
    }

    override fun setActualImageScaleType(scaleType: Int) {
        view.hierarchy.setActualImageScaleType(toActualScaleType(scaleType))
    }

    /**
     * Only read inside setImageUrl, so call this before it; a later resize has no effect until the
     * next setImageUrl.
     */
    override fun resize(width: Int, height: Int) {
        resizeWidth = width
        resizeHeight = height
    }

    override fun setImageUrl(url: String?, lowImageUrl: String?, failImageUrl: String?) {
        this.url = url
        this.lowImageUrl = lowImageUrl
        this.failImageUrl = failImageUrl
        val controllerBuilder = Fresco.newDraweeControllerBuilder().let {
            it.setOldController(view.controller)
        }

        if (lowImageUrl.isNullOrEmpty().not()) {
            controllerBuilder.setLowResImageRequest(ImageRequest.fromUri(lowImageUrl))
        }

        if (url.isNullOrEmpty().not()) {
            // Both sides must be positive to attach ResizeOptions, e.g. 200x0 loads the image at
            // full size.
            if (resizeWidth > 0 && resizeHeight > 0) {
                val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                controllerBuilder.setImageRequest(
                        imageRequestBuilder.setResizeOptions(ResizeOptions(resizeWidth, resizeHeight)).build()
                )
            } else {
                controllerBuilder.setUri(url)
            }
        } else {
            controllerBuilder.setUri(url)
        }

        // Like resize, the reverse flag is only read here, so set it before setImageUrl.
        if (useReverseAnimation) {
            controllerBuilder.setCustomDrawableFactory(
                    ReverseDrawableFactory(view.context)
            )
        }

        // Registering this delegate is what routes onFinalImageSet and onFailure back here to
        // drive isAnimateImageSet.
        controllerBuilder.setControllerListener(this)
        view.controller = controllerBuilder.build()

        // Re-tracks the current caller against the new urls; if the weakly held caller was
        // collected, null is passed and nothing is tracked.
        setCaller(callerRef?.get())
    }

    override fun startAnimation() {
        val ctrl = view.controller ?: return
        // All three flags must be true. setAttached and setUserVisibleHint only record state, so
        // startAnimation has to be called again after they change.
        if (!isAttached || !isAnimateImageSet || !isUserVisible) {
            return
        }
        val animatable = ctrl.animatable ?: return
        // Guards against restarting an animation that is already running.
        if (!animatable.isRunning) {
            animatable.start()
        }
    }

    override fun stopAnimation() {
        val ctrl = view.controller ?: return
        val animatable = ctrl.animatable ?: return
        if (animatable.isRunning) {
            animatable.stop()
        }
    }

    override fun setUserVisibleHint(isVisible: Boolean) {
        isUserVisible = isVisible
    }

    override fun setAttached(isAttached: Boolean) {
        this.isAttached = isAttached
    }

    override fun setCaller(caller: Any?) {
        val preCaller = callerRef?.get()
        //不同的caller下，则删除之前caller的引用关系
        if (preCaller != null && preCaller != caller) {
            AnimatedImageTracker.instance.removeTrack(preCaller)
            callerRef = null
        }
        if (caller == null) {
            return
        }
        // The same caller keeps its existing weak reference, but addTrack still runs on every call
        // with whatever urls are current, nulls included.
        if (preCaller != caller) {
            callerRef = WeakReference(caller)
        }
        AnimatedImageTracker.instance.addTrack(caller, url)
        AnimatedImageTracker.instance.addTrack(caller, lowImageUrl)
        AnimatedImageTracker.instance.addTrack(caller, failImageUrl)
    }

    override fun onSubmit(id: String?, callerContext: Any?) {
    }

    override fun onFailure(id: String?, throwable: Throwable?) {
        isAnimateImageSet = false
        // This url goes straight to the view, so the resize options and reverse factory from
        // setImageUrl do not apply to it.
        failImageUrl?.let {
            view.setImageURI(it)
        }
    }

    override fun onRelease(id: String?) {
        isAnimateImageSet = false
    }

    override fun onIntermediateImageSet(id: String?, imageInfo: Any?) {
        // A low-resolution image never counts as animated; only the final image can set the flag.
        isAnimateImageSet = false
    }

    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
        // Auto-play still passes through the attached and visible checks in startAnimation.
        isAnimateImageSet = animatable != null
        if (autoPlayAnimations) {
            startAnimation()
        }
    }

    override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
        //do nothing
    }

    /**
     * Codes 1 to 9 map to a scale type; null, 0 and any other value fall back to CENTER_CROP, the
     * same as 7.
     */
    private fun toActualScaleType(type: Int?): ScalingUtils.ScaleType = when (type) {
        1 -> ScalingUtils.ScaleType.FIT_XY
        2 -> ScalingUtils.ScaleType.FIT_START
        3 -> ScalingUtils.ScaleType.FIT_CENTER
        4 -> ScalingUtils.ScaleType.FIT_END
        5 -> ScalingUtils.ScaleType.CENTER
        6 -> ScalingUtils.ScaleType.CENTER_INSIDE
        7 -> ScalingUtils.ScaleType.CENTER_CROP
        8 -> ScalingUtils.ScaleType.FOCUS_CROP
        9 -> ScalingUtils.ScaleType.FIT_BOTTOM_START
        else -> ScalingUtils.ScaleType.CENTER_CROP
    }
}
