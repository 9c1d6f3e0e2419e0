/*
 * Keeps three flags, started, attached and userVisible, and updateAnimation runs the drawable's
 * animation only while all three are true, stopping it otherwise; every setter and every
 * successful load calls it. Each url set is tracked in AnimatedImageTracker under the current
 * caller, and setCaller tracks the current url again, so either call may come first. onDraw clips
 * to a rounded rectangle when a radius is set, draws the image and overlay inside it, then paints
 * the corner colour outside the curve.
 */
package com.tencent.intoo.component.widget.image

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import com.tencent.component.media.image.view.AsyncImageView
import com.tencent.component.media.image.view.AsyncImageable

/**
 * A cover that may be animated (a gif or animated webp): loaded like [AsyncImageView], with round
 * corners and a colour laid over it. The animation runs only between [start] and [stop], and only
 * while the view is attached and marked visible by its list.
 */
class AnimatedImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AsyncImageView(context, attrs, defStyleAttr) {

    private var cornerRadius = 0f
    private var cornerColor = Color.TRANSPARENT
    private var overlayColor = Color.TRANSPARENT
    private val clipPath = Path()
    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Key for AnimatedImageTracker; while null, tracking is skipped, since addTrack ignores a null
     * caller.
     */
    private var caller: Any? = null
    private var url: String? = null
    private var userVisible = false
    private var attached = false
    private var started = false

    fun setRoundCorner(radius: Float) {
        cornerRadius = radius
        // Clears the corner colour, so the areas outside the curve show whatever lies behind the
        // view.
        cornerColor = Color.TRANSPARENT
        invalidate()
    }

    /** Corners of [radius] px, the area outside them painted with the colour [colorRes]. */
    fun setRoundCorner(radius: Int, colorRes: Int) {
        cornerRadius = radius.toFloat()
        // The colour resource is resolved now; the corners are painted only when it isn't
        // transparent.
        cornerColor = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setOverlayColor(color: Int) {
        overlayColor = color
        invalidate()
    }

    fun setDefaultImage(resId: Int) {
        setAsyncDefaultImage(resId)
    }

    fun setFailImage(resId: Int) {
        setAsyncFailImage(resId)
    }

    /**
     * Loads [url]; if it fails and [fallbackUrl] is given, the fallback (a static cover) is loaded
     * instead. [listener] hears the outcome of the first load.
     */
    @JvmOverloads
    fun setImageUrl(url: String?, listener: AsyncImageable.AsyncImageListener? = null, fallbackUrl: String? = null) {
        this.url = url
        AnimatedImageTracker.instance.addTrack(caller, url)
        // Replaces the listener of any earlier call, so only the latest load's callbacks run.
        setAsyncImageListener(object : AsyncImageable.AsyncImageListener {
            override fun onImageStarted(view: AsyncImageable) {
                listener?.onImageStarted(view)
            }

            override fun onImageLoaded(view: AsyncImageable, drawable: Drawable) {
                listener?.onImageLoaded(view, drawable)
                // A freshly loaded animated drawable starts at once only if the three flags
                // already allow it.
                updateAnimation()
            }

            override fun onImageFailed(view: AsyncImageable) {
                listener?.onImageFailed(view)
                // A fallback equal to the failed url is skipped so the same address isn't retried;
                // the fallback load passes no listener and no fallback of its own, so its failure
                // ends the chain.
                if (!fallbackUrl.isNullOrEmpty() && fallbackUrl != url) {
                    setImageUrl(fallbackUrl)
                }
            }

            override fun onImageProgress(view: AsyncImageable, progress: Float) {
                listener?.onImageProgress(view, progress)
            }
        })
        setAsyncImage(url)
    }

    fun setCaller(caller: Any?) {
        this.caller = caller
        AnimatedImageTracker.instance.addTrack(caller, url)
    }

    fun setUserVisibleHint(visible: Boolean) {
        userVisible = visible
        updateAnimation()
    }

    fun setAttached(attached: Boolean) {
        this.attached = attached
        updateAnimation()
    }

    fun start() {
        started = true
        updateAnimation()
    }

    fun stop() {
        started = false
        updateAnimation()
    }

    private fun updateAnimation() {
        // No drawable or a static one means there is nothing to start or stop.
        val animatable = drawable as? Animatable ?: return
        if (started && attached && userVisible) {
            // The isRunning checks avoid calling start or stop on an animation already in that
            // state.
            if (!animatable.isRunning) animatable.start()
        } else if (animatable.isRunning) {
            animatable.stop()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Without a radius there is no clipping and the corner colour is never painted.
        if (cornerRadius <= 0f) {
            super.onDraw(canvas)
            drawOverlay(canvas)
            return
        }
        // The rounded path is rebuilt on each draw so it follows the current size.
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // The overlay is drawn inside the clip, so it takes the rounded shape as well.
        drawOverlay(canvas)
        canvas.restore()
        if (cornerColor != Color.TRANSPARENT) {
            // Inverse winding fills everything outside the rounded rectangle, that is the four
            // corners; the fill type is set back so the next draw clips to the inside again.
            clipPath.fillType = Path.FillType.INVERSE_WINDING
            paint.color = cornerColor
            canvas.drawPath(clipPath, paint)
            clipPath.fillType = Path.FillType.WINDING
        }
    }

    private fun drawOverlay(canvas: Canvas) {
        if (overlayColor != Color.TRANSPARENT) {
            canvas.drawColor(overlayColor)
        }
    }
}
