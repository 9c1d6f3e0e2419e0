package com.tencent.intoo.component.widget.longimage

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.support.v4.view.NestedScrollingParent2
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Scroller

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.tencent.intoo.module.main.R
import com.tencent.intoo.lib_image_filter.BitmapSplitFilter
import com.tencent.intoo.lib_image_filter.FilterTransformation
import com.tencent.intoo.story.kit.FilterEntry

import java.lang.ref.WeakReference

/**
 * 长图查看控件
 */
class LongImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), NestedScrollingParent2 {

    private val lastTouch = PointF(0f, 0f)
    private val touchSlop: Int
    private val maxFlingVelocity: Int

    private var velocityTracker: VelocityTracker? = null
    private var scroller: Scroller? = null
    private var touchMode = TOUCH_MODE_UNKNOWN
    private var startDistance = 0f

    var recyclerView: RecyclerView
        private set
    var adapter: ImageAdapter = ImageAdapter()
    var scalable = true

    init {
        inflate(context, R.layout.long_image_layout, this)
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity
        recyclerView = findViewById(R.id.long_image_recyclerview)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    // 平滑滚动
    private fun smoothScrollTo(destX: Int, destY: Int) {
        val dx = destX - scrollX
        val dy = destY - scrollY
        val duration = computeScrollDuration(dx, dy)
        // A new Scroller replaces any running one, so the latest target wins.
        val scroller = Scroller(context)
        this.scroller = scroller
        scroller.startScroll(scrollX, scrollY, dx, dy, duration)
        postInvalidate()
    }

    // 计算滚动时间
    private fun computeScrollDuration(dx: Int, dy: Int): Int {
        val absDx = Math.abs(dx)
        val absDy = Math.abs(dy)
        val useX = absDx > absDy
        val distance = if (useX) absDx else absDy
        val max = if (useX) width else height
        // Duration is 300 ms plus 300 ms per full view length along the dominant axis, capped at
        // MAX_SCROLL_DURATION. For example, a distance equal to the height gives 600.
        return Math.min(((distance.toFloat() / max + 1) * 300).toInt(), MAX_SCROLL_DURATION)
    }

    override fun computeScroll() {
        val scroller = scroller
        if (scroller != null && scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            postInvalidate()
        }
    }

    override fun onStartNestedScroll(child: View, target: View, nestedScrollAxes: Int): Boolean {
        return onStartNestedScroll(child, target, nestedScrollAxes, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedScrollAccepted(child: View, target: View, nestedScrollAxes: Int, type: Int) {
        super.onNestedScrollAccepted(child, target, nestedScrollAxes)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (type == ViewCompat.TYPE_TOUCH) {
            var unScrolledY = if (scrollY < 0) {
                // While the content is offset, the parent takes at most twice the offset plus one,
                // because the halved scroll below then brings scrollY back to exactly 0. For
                // example, scrollY -10 and dy 30 consume 21, scroll by 10, and leave 9 for the
                // list.
                consumed[1] = Math.min(-scrollY * 2 + 1, dy)
                dy - consumed[1]
            } else if (scrollY > 0) {
                consumed[1] = Math.max(-scrollY * 2 + 1, dy)
                dy - consumed[1]
            } else {
                dy
            }
            when (target) {
                is RecyclerView -> if (unScrolledY < 0) {
                    // Only the part of a pull toward the top that goes past the list's top edge is
                    // kept as overscroll. For example, offset 30 and unScrolledY -50 add -20.
                    consumed[1] += Math.min(unScrolledY + target.computeVerticalScrollOffset(), 0)
                } else if (unScrolledY > 0) {
                    // Likewise, only the part past the list's bottom end is kept here. The
                    // RecyclerView scrolls the rest itself.
                    consumed[1] += Math.max(unScrolledY + target.computeVerticalScrollOffset()
                            + target.computeVerticalScrollExtent() - target.computeVerticalScrollRange(), 0)
                }
                else -> consumed[1] += unScrolledY
            }
            // 偏移较小时按全部距离滚动, 否则按一半距离滚动(阻尼效果)
            super.scrollBy(0, if (Math.abs(scrollY) <= 2) consumed[1] else consumed[1] / 2)
        }
        // dy或偏移超过触发距离时切换为拖动模式
        if (touchMode == TOUCH_MODE_TAP || touchMode == TOUCH_MODE_UNKNOWN) {
            // A smaller threshold applies to the offset, because the offset moves at half the
            // finger speed.
            if (Math.abs(dy) >= touchSlop || Math.abs(scrollY) >= touchSlop / 2) {
                touchMode = TOUCH_MODE_DRAG
            }
        }
        if (consumed[1] != 0 && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // 状态在默认状态时通过反射手动将其滑动状态设为拖动
            val method = recyclerView.javaClass.getDeclaredMethod("setScrollState", Int::class.java)
            method.isAccessible = true
            method.invoke(recyclerView, RecyclerView.SCROLL_STATE_DRAGGING)
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int,
                                dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // While the content is offset, the fling is consumed so the list does not fling during the
        // spring-back.
        return scrollY != 0
    }

    override fun onStopNestedScroll(child: View, type: Int) {
        super.onStopNestedScroll(child)
        // 如果y轴移动了，则回正
        if (scrollY != 0) {
            smoothScrollTo(0, 0)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // && binds before ||. Down, up, cancel and pointer events always reach onTouchEvent so
        // touchMode stays current, but moves reach it only for a scalable multi-touch gesture.
        // That gesture is also the only case this view intercepts.
        if (scalable && ev.pointerCount > 1 || ev.actionMasked != MotionEvent.ACTION_MOVE) {
            onTouchEvent(ev)
        }
        return scalable && ev.pointerCount > 1
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 触摸时终止正在进行的回正滚动
        if (scroller?.isFinished == false) {
            scroller?.forceFinished(true)
        }
        // Obtained lazily and recycled on up or cancel, so one tracker lives per gesture.
        val velocityTracker = velocityTracker ?: VelocityTracker.obtain()
        this.velocityTracker = velocityTracker
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 初始化相关信息
                touchMode = TOUCH_MODE_TAP
                lastTouch.set(event.x, event.y)
                velocityTracker.addMovement(event)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // 触摸结束
                if (touchMode == TOUCH_MODE_TAP && event.action == MotionEvent.ACTION_UP) {
                    performClick()
                } else if (touchMode == TOUCH_MODE_DRAG) {
                    val dx = (event.x - lastTouch.x).toInt()
                    val dy = (event.y - lastTouch.y).toInt()
                    lastTouch.x += dx.toFloat()
                    lastTouch.y += dy.toFloat()
                    scrollBy(0, -dy)
                    smoothScrollTo(0, 0)
                    velocityTracker.addMovement(event)
                    // Pixels per second (1000 ms), capped at the list's own maximum fling
                    // velocity.
                    velocityTracker.computeCurrentVelocity(1000, recyclerView.maxFlingVelocity.toFloat())
                    // The fling is handed to the list only when the content ends up not offset.
                    // Otherwise the spring-back above runs alone.
                    if (scrollY == 0) {
                        // 惯性滑动RecyclerView
                        recyclerView.fling(-velocityTracker.xVelocity.toInt(), -velocityTracker.yVelocity.toInt())
                    }
                }
                velocityTracker.recycle()
                this.velocityTracker = null
                touchMode = TOUCH_MODE_UNKNOWN
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // 多点触控时触发, 缩放回正, 恢复拖动模式
                if (scalable && event.pointerCount == 2) {
                    touchMode = TOUCH_MODE_DRAG
                    scaleTo(1f)
                    // Only the horizontal pan is reset. The vertical offset springs back when the
                    // drag ends.
                    smoothScrollTo(0, scrollY)
                    // With exactly two pointers, the one not lifting sits at the other index. It
                    // becomes the new drag origin.
                    val upIndex = if (event.actionIndex == 0) 1 else 0     // 获取未抬起point的index
                    lastTouch.set(event.getX(upIndex), event.getY(upIndex))
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // 多点触控开始, 切换为缩放模式
                if (scalable && event.pointerCount == 2) {
                    touchMode = TOUCH_MODE_SCALE
                    val x1 = event.getX(0)
                    val y1 = event.getY(0)
                    val x2 = event.getX(1)
                    val y2 = event.getY(1)
                    lastTouch.set((x1 + x2) / 2, (y1 + y2) / 2)
                    // Spread is |dx| + |dy| between the two pointers, not the straight-line
                    // distance.
                    startDistance = Math.abs(x1 - x2) + Math.abs(y1 - y2)
                    pivotX = lastTouch.x
                    pivotY = lastTouch.y
                    velocityTracker.clear()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                // 多点触控下事件的处理(缩放、扩大)
                if (scalable && event.pointerCount > 1) {
                    // Pointer positions are mapped through the current scale around the pivot, so
                    // the midpoint and spread are measured in scaled units.
                    val x1 = (event.getX(0) - pivotX) * scaleX + pivotX
                    val y1 = (event.getY(0) - pivotY) * scaleY + pivotY
                    val x2 = (event.getX(1) - pivotX) * scaleX + pivotX
                    val y2 = (event.getY(1) - pivotY) * scaleY + pivotY
                    val moveX = ((x1 + x2) / 2 - lastTouch.x).toInt()
                    val moveY = ((y1 + y2) / 2 - lastTouch.y).toInt()
                    lastTouch.x += moveX.toFloat()
                    lastTouch.y += moveY.toFloat()
                    // The scroll is in unscaled units, so the screen movement is divided by the
                    // scale.
                    scrollBy((-moveX / scaleX).toInt(), (-moveY / scaleY).toInt())
                    // Scale is the ratio of the current pointer spread to the spread at gesture
                    // start, and never goes below 1. For example, 160 then 320 gives 2.
                    scaleTo(Math.max(1f, (Math.abs(x1 - x2) + Math.abs(y1 - y2)) / startDistance))
                } else {
                    // 单点触控事件的处理
                    if (touchMode == TOUCH_MODE_TAP && (Math.abs(event.x - lastTouch.x) >= touchSlop
                                    || Math.abs(event.y - lastTouch.y) >= touchSlop)) {
                        touchMode = TOUCH_MODE_DRAG
                    }
                    // 竖向滚动
                    if (touchMode == TOUCH_MODE_DRAG) {
                        val dx = (event.x - lastTouch.x).toInt()
                        val dy = (event.y - lastTouch.y).toInt()
                        // Only the integer part of the delta is advanced, so sub-pixel movement
                        // carries over to the next event instead of being dropped.
                        lastTouch.x += dx.toFloat()
                        lastTouch.y += dy.toFloat()
                        scrollBy(0, -dy)
                    }
                    velocityTracker.addMovement(event)
                }
            }
        }
        invalidate()
        // Events are consumed only while a touch mode is active.
        return touchMode != TOUCH_MODE_UNKNOWN
    }

    override fun scrollBy(x: Int, y: Int) {
        super.scrollBy(x, 0)
        var residual = 0
        // Same split as the nested pre-scroll: first return any offset toward 0, then keep as
        // residual only the part past the list ends. The list scrolls the remainder.
        var unScrolledY: Int = if (scrollY < 0) {
            residual = Math.min(-scrollY * 2 + 1, y)
            y - residual
        } else if (scrollY > 0) {
            residual = Math.max(-scrollY * 2 + 1, y)
            y - residual
        } else {
            y
        }
        if (unScrolledY < 0) {
            residual += Math.min(unScrolledY + recyclerView.computeVerticalScrollOffset(), 0)
        } else if (unScrolledY > 0) {
            residual += Math.max(unScrolledY + recyclerView.computeVerticalScrollOffset()
                    + recyclerView.computeVerticalScrollExtent() - recyclerView.computeVerticalScrollRange(), 0)
        }
        recyclerView.scrollBy(0, y - residual)
        // While scaled, the view can be panned by (scale - 1) times the distance to the pivot
        // before an edge shows. For example, scale 2, pivotY 500, height 1000 and scrollY 0 give a
        // range of -500 to 502.
        val scaleOffsetMin = (1 - scaleY) * (pivotY + scrollY)
        val scaleOffsetMax = 2 + (scaleY - 1) * (height - pivotY - scrollY)
        // Outside that range the residual is halved for the damping effect. At scale 1 the range
        // is about -2 to 2.
        if (scrollY + residual < scaleOffsetMin - 2 || scrollY + residual > scaleOffsetMax) {
            super.scrollBy(0, residual / 2)
        } else {
            super.scrollBy(0, residual)
        }
    }

    private fun scaleTo(scale: Float) {
        scaleX = scale
        scaleY = scale
    }

    fun setData(imageInfoList: List<BitmapInfo>) {
        // The given list must begin with the items already held, because only its entries beyond
        // the current count are appended. A shorter list makes subList throw.
        adapter.imageInfoList.addAll(imageInfoList.subList(adapter.imageInfoList.size, imageInfoList.size))
        adapter.notifyDataSetChanged()
    }

    fun setFilter(filterEntry: FilterEntry?) {
        adapter.setFilter(filterEntry)
    }

    fun release() {
        adapter.imageFilter?.release()
    }

    fun setOnItemClickListener(onclickListener: OnClickListener) {
        adapter.onClickListener = onclickListener
    }

    fun setOnPhotoShowListener(listener: OnPhotoLoadListener) {
        adapter.onPhotoShowListener = listener
    }

    fun updateData(position: Int, bitmapInfo: BitmapInfo) {
        // Deferred to the list's message queue so the change is not applied in the middle of the
        // current layout or scroll pass.
        recyclerView.post {
            adapter.updateData(position, bitmapInfo)
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Nested scrolls are accepted from every child, on every axis and of every type.
        return true
    }

    class ImageAdapter : RecyclerView.Adapter<ImageAdapter.Holder>() {

        var imageInfoList = ArrayList<BitmapInfo>()
        var imageFilter: BitmapSplitFilter? = null
        private var filterEntry: FilterEntry? = null
        var onClickListener: OnClickListener? = null
        var onPhotoShowListener: OnPhotoLoadListener? = null

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val imageView = holder.imageView
            val bitmapInfo = imageInfoList[holder.adapterPosition]
            val parentWidth = holder.parent?.measuredWidth ?: 0
            imageView.layoutParams.width = if (parentWidth > 0) parentWidth
            else imageView.context.resources.displayMetrics.widthPixels
            if (bitmapInfo.width > 0) {
                // Height keeps the bitmap's aspect ratio at the view width. For example, 800x2400
                // at width 1080 gives 3240. A fallback of 1000 is used when the bitmap width is
                // unknown.
                imageView.layoutParams.height = (bitmapInfo.height * imageView.layoutParams.width / bitmapInfo.width)
            } else {
                imageView.layoutParams.height = 1000
            }

            var imageWidth = imageView.layoutParams.width
            var imageHeight = imageView.layoutParams.height
            // A view wider than the bitmap never requests a decode larger than the source.
            if (imageView.layoutParams.width > bitmapInfo.width) {
                imageWidth = bitmapInfo.width
                imageHeight = bitmapInfo.height
            }

            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.setBackgroundColor(Color.parseColor("#0C0F1E"))
            imageView.requestLayout()

            val imageFilter = imageFilter
            val entry = filterEntry
            val path = bitmapInfo.imagePath

            if (path == null) {
                imageView.setImageDrawable(null)
                Glide.with(imageView.context).clear(imageView)
            } else if (entry != null && imageFilter != null) {
                // Held through a WeakReference so the transformation does not keep the filter
                // alive.
                val filterTransformation = FilterTransformation(WeakReference(imageFilter), entry)
                Glide.with(imageView.context)
                        .load(path)
                        .thumbnail(Glide.with(imageView.context).load(path))
                        .apply(RequestOptions.bitmapTransform(filterTransformation))
                        .error(R.drawable.long_image_error_icon)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                                         dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                                return false
                            }

                            override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>?,
                                                      isFirstResource: Boolean): Boolean {
                                // The error icon is centred rather than cropped.
                                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                return false
                            }
                        })
                        .override(imageWidth, imageHeight)
                        .into(imageView)
            } else {
                Glide.with(imageView.context)
                        .load(imageInfoList[position].imagePath)
                        .error(R.drawable.long_image_error_icon)
                        .listener(object : RequestListener<Drawable> {
                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?,
                                                         dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                                // Only the unfiltered load reports to onPhotoShowListener.
                                onPhotoShowListener?.onLoadFinish()

                                return false
                            }

                            override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Drawable>?,
                                                      isFirstResource: Boolean): Boolean {
                                imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                return false
                            }
                        }).optionalFitCenter().into(imageView)
            }
            imageView.setOnClickListener(onClickListener)
            holder.lastPosition = position
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.long_image_view_item, parent, false)
            val child = view.findViewById<ImageView>(R.id.long_image_view_item)
            return Holder(view, child, parent)
        }

        override fun getItemCount() = imageInfoList.size

        fun setFilter(entry: FilterEntry?) {
            // The filter is created once, on the first non-null entry, and kept after later null
            // entries until release().
            if (entry != null && imageFilter == null) {
                imageFilter = BitmapSplitFilter()
            }
            // An entry with id "origin" clears the filter, so images load without transformation.
            filterEntry = if (entry?.filterId == "origin") {
                null
            } else {
                entry
            }
            notifyDataSetChanged()
        }

        fun updateData(position: Int, bitmapInfo: BitmapInfo) {
            val count = imageInfoList.size
            // An out-of-range position, including a negative one, appends the item at the end
            // instead.
            if (position in 0..(count - 1)) {
                imageInfoList[position] = bitmapInfo
                notifyItemChanged(position)
            } else {
                imageInfoList.add(bitmapInfo)
                notifyDataSetChanged()
            }
        }

        class Holder(viewRoot: View, val imageView: ImageView, parent: ViewGroup) : RecyclerView.ViewHolder(viewRoot) {
            /**
             * Weak, so a recycled holder does not keep the list's parent alive.
             */
            private val parentReference = WeakReference(parent)
            var lastPosition = -1
            val parent: ViewGroup?
                get() = parentReference.get()
        }
    }

    interface OnPhotoLoadListener {
        fun onLoadFinish()
    }

    companion object {
        const val MAX_SCROLL_DURATION = 2000
        const val TOUCH_MODE_UNKNOWN = 0
        const val TOUCH_MODE_TAP = 1
        const val TOUCH_MODE_DRAG = 2
        const val TOUCH_MODE_SCALE = 3
    }
}
