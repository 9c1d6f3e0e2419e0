package com.tencent.intoo.module.editor.trim.trimtime.trim

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v4.content.res.ResourcesCompat
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.Scroller
import com.tencent.intoo.component.utils.DensityUtil
import com.tencent.intoo.module.main.R

class ThumbLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val leftBtn: ThumbButton
    private val rightBtn: ThumbButton
    private var isTouchingBtn: Boolean = false
    private val paint = Paint()
    private val textPaint = TextPaint()
    private val coverPaint = Paint()
    private var lastMotionX: Float = 0.toFloat()
    private var widthBtn = 42
    private var defaultLeftX = -1
    private var defaultRightX = -1
    private var padding: Int = 0
    //顶着左右边缘右移滚动的边缘尺寸
    private var edgeLeftX: Int = 0
    private var edgeRightX: Int = 0
    private var edgeDistance: Int = 0
    var currScaleOfTimeAndDistance = 1f
    private var leftX: Float = -1f
    private var rightX: Float = -1f
    private var leftTime: Long = 0
    private var rightTime: Long = 0
    private var currMinLeftRightDistance: Float = 0f
    private var currMaxLeftToRightDistance: Float = 0f
    private var currMaxRightToLeftDistance: Float = 0f
    private var moveScroller: MoveScroller? = null
    private var leftScroller: Scroller? = null
    private var rightScroller: Scroller? = null
    var iThumbCallback: IThumbCallback? = null
    private var duration: Long = 0      //视频总长度
    val buttonModel = MutableLiveData<ButtonShowModel>()

    init {
        buttonModel.observeForever { model ->
            applyButtonModel(model)
        }

        leftBtn = ThumbButton(context)
        rightBtn = ThumbButton(context)
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = DensityUtil.dp2px(4f).toFloat()
        paint.color = ResourcesCompat.getColor(resources, R.color.color_cover_view_num_bg, context.getTheme())

        coverPaint.isAntiAlias = true
        coverPaint.style = Paint.Style.FILL
        // Translucent black drawn over the range between the thumbs.
        coverPaint.color = 0xA0000000.toInt()

        textPaint.isAntiAlias = true
        textPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
        textPaint.color = ResourcesCompat.getColor(resources, R.color.i_c_white, context.getTheme())

        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, resources.displayMetrics).toInt()
        leftBtn.setPadding(padding, 0, 0, 0)
        leftBtn.setImageResource(R.drawable.scene_left_bmp)
        rightBtn.setPadding(0, 0, padding, 0)
        rightBtn.setImageResource(R.drawable.scene_right_bmp)
        addView(leftBtn)
        addView(rightBtn)
        leftBtn.setOnTouchListener(object : ThumbButton.OnTouchListener{
            override fun onTouchEvent(event: MotionEvent): Boolean = onTouchLeftBtn(event)
        })
        rightBtn.setOnTouchListener(object : ThumbButton.OnTouchListener{
            override fun onTouchEvent(event: MotionEvent): Boolean = onTouchRightBtn(event)
        })
        setBackgroundColor(Color.TRANSPARENT)
        this.padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics).toInt()
        edgeDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, resources.displayMetrics).toInt()
        widthBtn = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, widthBtn.toFloat(), resources.displayMetrics).toInt()


    }

    /**
     * Hidden sides get a line image and no touch listener, so they cannot be dragged. A model
     * replaces the listeners set in init.
     */
    private fun applyButtonModel(model: ThumbLayout.ButtonShowModel?) {
        model?.let {
            leftBtn.setImageResource(when (it) {
                ButtonShowModel.ShowRightBtn, ButtonShowModel.GoneBtn -> R.drawable.scene_left_line
                else -> R.drawable.scene_left_bmp
            })
            leftBtn.setOnTouchListener(when (it) {
                ButtonShowModel.ShowRightBtn, ButtonShowModel.GoneBtn -> null
                else -> LeftButtonListener()
            })
            rightBtn.setImageResource(when (it) {
                ButtonShowModel.ShowLeftBtn, ButtonShowModel.GoneBtn -> R.drawable.scene_right_line
                else -> R.drawable.scene_right_bmp
            })
            rightBtn.setOnTouchListener(when (it) {
                ButtonShowModel.ShowLeftBtn, ButtonShowModel.GoneBtn -> null
                else -> RightButtonListener()
            })
        }
    }

    /**
     * Moves the left button so that its right edge sits on leftX. The button stays outside the
     * selected range.
     */
    private fun setLeftX(leftX: Float) {
        this.leftX = leftX
        val btnDeltaX = leftX.toInt() - leftBtn.right
        leftBtn.offsetLeftAndRight(btnDeltaX)
    }

    /**
     * Moves the right button so that its left edge sits on rightX.
     */
    private fun setRightX(rightX: Float) {
        this.rightX = rightX
        val btnDeltaX = rightX.toInt() - rightBtn.left
        rightBtn.offsetLeftAndRight(btnDeltaX)
    }

    fun setVideoInfo(videoDuration: Long, startTime: Long, endTime: Long) {
        this.duration = videoDuration
        setLeftRightTime(videoDuration, startTime, endTime)
        iThumbCallback?.onUpdateTime(this.leftTime, this.rightTime, 6)
        postInvalidate()
    }

    fun setScrollOffset(offset: Int) {
        // Converts the pixel offset to time and shifts both ends by the same amount, so the span
        // is kept and leftTime becomes offset * scale. At 20 per pixel, an offset of 100 puts
        // leftTime at 2000.
        val needMoveTime = (offset * currScaleOfTimeAndDistance).toLong() - leftTime
        setLeftRightTime(duration, leftTime + needMoveTime, rightTime + needMoveTime)
        postInvalidate()
    }

    fun setVideoStarEndTime(startTime: Long, endTime: Long) {
        setVideoInfo(duration, startTime, endTime)
    }

    private fun setLeftRightTime(videoDuration: Long, startTime: Long, endTime: Long) {
        this.leftTime = if (startTime < 0) 0 else startTime
        this.rightTime = when {
            // A span above timePixelMax is cut to that length. A span that is negative or longer
            // than the video makes rightTime equal the whole duration.
            endTime - startTime > TrimView.timePixelMax -> this.leftTime + TrimView.timePixelMax
            endTime - startTime <= videoDuration && endTime - startTime >= 0 -> this.leftTime + (endTime - startTime)
            else -> videoDuration
        }
        // Time per pixel across the default thumb gap. 10000 ms over a 500 px gap gives 20 per
        // pixel. This holds only once onLayout has set both default positions.
        currScaleOfTimeAndDistance = (this.rightTime - this.leftTime).toFloat() / (defaultRightX - defaultLeftX)
        resetDistances()
    }

    override fun computeScroll() {
        if (moveScroller != null) {
            // isLeft means the left thumb is held at an edge. The opposite thumb moves by v on
            // every frame, and the content scrolls by the same amount the other way. The
            // postInvalidate below keeps this running each frame until moveScroller is cleared.
            if (moveScroller!!.isLeft) {
                val oldRightX = rightX
                val movedRightX = rightX + moveScroller!!.v
                val maxRightX = leftX + currMaxLeftToRightDistance
                val minRightX = leftX + currMinLeftRightDistance
                setRightX(coerceIn(movedRightX, minRightX, maxRightX))
                if (iThumbCallback != null) iThumbCallback!!.onScrollBy((oldRightX - rightX).toInt())
            } else {
                val oldLeftX = leftX
                val movedLeftX = leftX + moveScroller!!.v
                val maxLeftX = rightX - currMaxRightToLeftDistance
                val minLeftX = rightX - currMinLeftRightDistance
                // maxLeftX is the lower bound here because it is the farthest left the thumb may
                // go. The argument order follows that.
                setLeftX(coerceIn(movedLeftX, maxLeftX, minLeftX))
                if (iThumbCallback != null) iThumbCallback!!.onScrollBy((oldLeftX - leftX).toInt())
            }
            postInvalidate()
        }

        if (leftScroller != null) {
            if (leftScroller!!.computeScrollOffset()) {
                val oldLeftX = leftX
                setLeftX(leftScroller!!.currX.toFloat())
                // Only the left snap-back animation reports scroll deltas.
                if (iThumbCallback != null) iThumbCallback!!.onScrollBy((oldLeftX - leftX).toInt())
                postInvalidate()
            } else {
                leftScroller = null
            }
        }
        if (rightScroller != null) {
            if (rightScroller!!.computeScrollOffset()) {
                setRightX(rightScroller!!.currX.toFloat())
                postInvalidate()
            } else {
                rightScroller = null
            }
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Default positions are fixed on the first layout only. Both buttons are laid out at
        // 0..widthBtn before setLeftX/setRightX, because those offset the buttons relative to
        // their current edges.
        if (defaultLeftX < 0) {
            val leftDefaultX = padding + widthBtn
            leftBtn.layout(0, 0, widthBtn, bottom - top)
            defaultLeftX = leftDefaultX
            edgeLeftX = defaultLeftX - edgeDistance
            setLeftX(defaultLeftX.toFloat())
        }
        if (defaultRightX < 0) {
            val rightDefaultX = right - left - widthBtn - padding
            rightBtn.layout(0, 0, widthBtn, bottom - top)
            defaultRightX = rightDefaultX
            edgeRightX = defaultRightX + edgeDistance
            setRightX(defaultRightX.toFloat())
            // Distances are computed only after both defaults exist, since they divide by the gap
            // between them.
            resetDistances()
        }
        iThumbCallback?.onThumbWidth(defaultRightX - defaultLeftX)
        // The model codes passed to onUpdateTime are 6 for set or layout, 2 and 4 for left and
        // right drags, and 7 and 8 for left and right release.
        if (duration != 0L && rightTime - leftTime <= duration) iThumbCallback?.onUpdateTime(leftTime, rightTime, 6)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = leftBtn.right.toFloat()
        val right = rightBtn.left.toFloat()
        val bottom = rightBtn.bottom.toFloat()
        canvas.drawRect(left, 0f, right, bottom, coverPaint)

        canvas.drawLine(left, 0f, right, 0f, paint)
        canvas.drawLine(left, bottom, right, bottom, paint)

        drawTimeText(canvas)
    }

    private fun drawTimeText(canvas: Canvas) {
        val time: Long
        if (isTouchingBtn) {
            // While dragging, the length comes from the pixel span, floored. At rest it comes from
            // the stored times.
            time = Math.floor(((rightX - leftX) * currScaleOfTimeAndDistance).toDouble()).toFloat().toLong()
        } else {
            time = rightTime - leftTime
        }
        // Times are in ms and are cut to tenths, so 12345 shows as "12.3s".
        val text = String.format("%.1fs", time / 100 / 10f)
        val rect = Rect()
        textPaint.getTextBounds(text, 0, text.length, rect)
        // Centers the text between the thumbs, then keeps it inside the view width.
        var x = (rightX - leftX) / 2 - rect.width() / 2 + leftX
        if (x + rect.width() > width) {
            x = (width - rect.width()).toFloat()
        } else if (x < 0) {
            x = 0f
        }
        canvas.drawText(text, x, (rect.height() / 2 + height / 2).toFloat(), textPaint)
    }

    private fun onTouchLeftBtn(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new drag is refused while a drag or a snap-back animation is running.
                // Returning false drops the gesture.
                if (!isTouchingBtn && leftScroller == null && rightScroller == null) {
                    lastMotionX = event.x
                    isTouchingBtn = true
                    iThumbCallback?.onStopScroll()
                } else {
                    return false
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                moveScroller = null
                isTouchingBtn = false

                // Rounds the final span to time, then recomputes the scale. After the thumbs snap
                // back to their defaults, the chosen span then fills the full default width.
                leftTime = rightTime - Math.rint(((rightX - leftX) * currScaleOfTimeAndDistance).toDouble()).toFloat().toLong()
                resetDistances()

                iThumbCallback?.onUpdateTime(leftTime, rightTime, 7)
                iThumbCallback?.onScrollBy(defaultLeftX - leftX.toInt())
                scrollToDefault()
            }
            MotionEvent.ACTION_MOVE -> {
                // lastMotionX is not updated on move, so every move is measured from the down
                // position.
                val movedX = leftX + event.x - lastMotionX
                val maxLefttoRightX = rightX - currMaxLeftToRightDistance
                val minLeToRightX = rightX - currMinLeftRightDistance
                // The first clamp keeps the span between its minimum and maximum length. The
                // second keeps the thumb between edgeLeftX and defaultRightX.
                val limitMovedX = coerceIn(movedX, maxLefttoRightX, minLeToRightX)
                val rightEdgeX = coerceIn(limitMovedX, edgeLeftX.toFloat(), defaultRightX.toFloat())
                // Past defaultLeftX, edge scrolling starts with a step of up to edgeDistance px
                // per frame.
                if (rightEdgeX < defaultLeftX) {
                    if (moveScroller == null) {
                        moveScroller = MoveScroller(true)
                        postInvalidate()
                    }
                    moveScroller!!.v = defaultLeftX - rightEdgeX
                } else if (rightEdgeX > defaultRightX - edgeDistance && rightX > defaultRightX) {
                    if (moveScroller == null) {
                        moveScroller = MoveScroller(true)
                        postInvalidate()
                    }
                    moveScroller!!.v = defaultRightX - edgeDistance - rightEdgeX
                } else {
                    moveScroller = null
                }

                // The thumb is never drawn left of defaultLeftX. Any overshoot becomes scrolling
                // instead.
                setLeftX(Math.max(rightEdgeX, defaultLeftX.toFloat()))
                // The right end stays fixed, and the left time follows the pixel span.
                leftTime = Math.rint((rightTime - (rightX - leftX) * currScaleOfTimeAndDistance).toDouble()).toFloat().toLong()
                iThumbCallback?.onUpdateTime(leftTime, rightTime, 2)
                postInvalidate()
            }
        }
        return true
    }

    private fun coerceIn(value: Float, min: Float, max: Float): Float {
        return Math.min(Math.max(value, min), max)
    }

    private fun onTouchRightBtn(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!isTouchingBtn && leftScroller == null && rightScroller == null) {
                    isTouchingBtn = true
                    lastMotionX = event.x
                    iThumbCallback?.onStopScroll()
                } else {
                    return false
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                moveScroller = null
                isTouchingBtn = false
                rightTime = leftTime + Math.rint(((rightX - leftX) * currScaleOfTimeAndDistance).toDouble()).toFloat().toLong()
                resetDistances()
                iThumbCallback?.onUpdateTime(leftTime, rightTime, 8)
                iThumbCallback?.onScrollBy(defaultLeftX - leftX.toInt())
                scrollToDefault()
            }
            MotionEvent.ACTION_MOVE -> {
                val maxRightX = leftX + currMaxRightToLeftDistance//不能超过视频总长度
                val minRightX = leftX + currMinLeftRightDistance
                val limitMovedX = coerceIn(rightX + event.x - lastMotionX, minRightX, maxRightX)
                val leftEdgeX = coerceIn(limitMovedX, defaultLeftX.toFloat(), edgeRightX.toFloat())
                // Past defaultRightX, edge scrolling starts with a negative step.
                if (leftEdgeX > defaultRightX) {
                    if (moveScroller == null) {
                        moveScroller = MoveScroller(false)
                        postInvalidate()
                    }
                    moveScroller!!.v = defaultRightX - leftEdgeX
                } else if (leftEdgeX < defaultLeftX + edgeDistance && leftX < defaultLeftX) {
                    if (moveScroller == null) {
                        moveScroller = MoveScroller(false)
                        postInvalidate()
                    }
                    moveScroller!!.v = defaultLeftX + edgeDistance - leftEdgeX
                } else {
                    moveScroller = null
                }

                setRightX(Math.min(leftEdgeX, defaultRightX.toFloat()))
                // The left end stays fixed, and the right time follows the pixel span.
                rightTime = Math.rint((leftTime + (rightX - leftX) * currScaleOfTimeAndDistance).toDouble()).toFloat().toLong()
                iThumbCallback?.onUpdateTime(leftTime, rightTime, 4)
                postInvalidate()
            }
        }
        return true
    }

    fun isUpdatingTime(): Boolean {
        return isTouchingBtn || moveScroller != null || leftScroller != null
    }

    interface IThumbCallback {
        fun onThumbWidth(width: Int)
        fun onUpdateTime(leftTime: Long, rightTime: Long, model: Int)
        fun onScrollBy(dx: Int)
        fun onStopScroll()
    }

    /**
     * Converts time limits to pixel limits at the current scale. At 20 per pixel, a minimum of
     * 3000 gives 150 px.
     */
    private fun resetDistances() {
        currScaleOfTimeAndDistance = (rightTime - leftTime).toFloat() / (defaultRightX - defaultLeftX)
        currMinLeftRightDistance = TrimView.timePixelMin / currScaleOfTimeAndDistance
        // The left thumb may not reach before time 0.
        currMaxLeftToRightDistance = Math.min(rightTime - 0, TrimView.timePixelMax).toFloat() / currScaleOfTimeAndDistance
        // The right thumb may not pass the end of the video.
        currMaxRightToLeftDistance = Math.min(duration - leftTime, TrimView.timePixelMax).toFloat() / currScaleOfTimeAndDistance
    }

    /**
     * Animates both thumbs from where they were released back to their default positions.
     */
    private fun scrollToDefault() {
        leftScroller = Scroller(context)
        leftScroller!!.startScroll(leftX.toInt(), 0, defaultLeftX - leftX.toInt(), 0)
        rightScroller = Scroller(context)
        rightScroller!!.startScroll(rightX.toInt(), 0, defaultRightX - rightX.toInt(), 0)
        postInvalidate()
    }

    /**
     * Holds the per-frame step used by computeScroll while a thumb is held at an edge.
     */
    class MoveScroller(val isLeft: Boolean) {
        var v: Float = 0.toFloat()
    }

    enum class ButtonShowModel {
        ShowLeftRightBtn,
        ShowLeftBtn,
        ShowRightBtn,
        GoneBtn;
    }

    inner class LeftButtonListener : ThumbButton.OnTouchListener {
        override fun onTouchEvent(event: MotionEvent): Boolean = onTouchLeftBtn(event)
    }

    inner class RightButtonListener : ThumbButton.OnTouchListener {
        override fun onTouchEvent(event: MotionEvent): Boolean = onTouchRightBtn(event)
    }
}
