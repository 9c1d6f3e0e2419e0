package com.tencent.intoo.component.widget

import android.animation.ArgbEvaluator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.main.R

class MusicSelectView : View {
    private var mHeight: Int = 0
    private var mTouchMode: Int = 0
    private var mVelocityTracker: VelocityTracker? = null
    private var mWidth: Int = 0
    private var mTouchSlop: Int = 0
    /** 柱图的宽度  */
    private val mPillarWidth: Int
    /** 柱图间的间隔  */
    private val mPillarSpace: Int
    /** 柱图元素宽度（柱图宽度+间隔)  */
    private val mPillarElementWidth: Int
    /** 柱图全长  */
    private var mPillarFullHeight: Int = 0
    /** 选中的柱图长度  */
    private var mPillarSelectHeight: Int = 0
    /** 滚动最小值  */
    private var mLimitScrollMin = -100
    /** 滚动最大值  */
    private var mLimitScrollMax = 100
    /** 默认画笔  */
    private val mNormalPaint: Paint
    /** 左侧第一个柱图数据的索引  */
    private var mVolStartIndex : Int = 0
    /** 高亮的个数  */
    private var mHighIndexCount : Int = 0
    /** 需要显示高亮  */
    private var mShowHighLight : Boolean
    /** 高亮区域开始的索引  */
    private var mStartHighIndex : Int
    /** 右侧最后一个柱图数据的索引  */
    private var mVolEndIndex: Int = 0
    /** 需要绘制的柱图条数  */
    private var mVolDrawCount = 300
    /** 显示的音量百分比数据  */
    private var mVolPercentData = FloatArray(0)
    /** 默认音量百分比表  */
    private val mDefaultVolPercent = floatArrayOf(0.3f, 0.34f, 0.5f, 0.6f, 0.71f, 0.84f, 0.9f, 0.82f, 0.74f, 0.6f)
    /** 原始音量数据放大65536倍以后的值（由百分比表转换得到）  */
    private var mVolData: IntArray
    /** 手指最后接触的位置  */
    private val mLastTouch: PointF
    /** scroller  */
    private val mScroller: Scroller
    /** scroller是否划到头了 -1：开始滑动  0：没有限制  >0：划到头了  */
    private var mScrollerToLimit: Int = 0
    /** 正在播放柱图高亮效果开始颜色  */
    private var mPlayingStartColor: Int
    /** 正在播放柱图高亮效果结束颜色  */
    private var mPlayingEndColor: Int
    /** 正在播放画笔  */
    private val mPlayingPaint: Paint
    /** ARGB颜色估值器  */
    private val mArgbEvaluator: ArgbEvaluator
    /** 中间线正常颜色  */
    private var mCenterColorNormal: Int
    /** 中间限制线颜色  */
    private var mCenterColorLimit: Int
    /** 中间线画笔  */
    private val mCenterPaint: Paint
    /** 音乐时长  */
    private var mMusicDuration = 120000L
    /** 选择器线的最小时间代表的长度  */
    private var mMinMusicDuration = 8000L
    /** 音乐从开始到最后的播放时长  */
    private var mMusicPlayDuration = mMusicDuration
    /** 音乐结束时间  */
    private var mNextStopTime = mMusicDuration
    /** seek时间  */
    private var mSeekTime : Long = 0
    /** 当前时间  */
    private var mCurrentTime : Long = 0
    /** view 中心位置  */
    private var mViewCenterX : Int = 0
    /** 高亮长度  */
    private var mPlayingHighDx : Float = 0.toFloat()
    /** 长度，时间转换比例  */
    private var mLengthTimeScale : Float
    /** 右侧预留长度  */
    private var mRightPadding : Int
    /** 音量回调  */
    private var mWaveListener : IWaveSelectorListener? = null
    /** 当前时间变化了  */
    private var mCurrentTimeIsChanged : Boolean = false
    /** 选择器时间变化了  */
    private var mIsChanged : Boolean = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val view = ViewConfiguration.get(context)
        mTouchSlop = view.scaledTouchSlop

        this.mNormalPaint = Paint().apply {
            color = Color.GRAY
            style = Paint.Style.FILL
        }

        // Default waveform: 600 samples cycling through the 10-entry table, each scaled by 65536.
        this.mVolData = IntArray(10 * 60).let {
            (0 until it.size).forEach {
                i -> it[i] = (mDefaultVolPercent[i % 10] * 65536).toInt()
            }
            mVolEndIndex = mVolStartIndex + mVolDrawCount
            it
        }
        this.mLastTouch = PointF(0f, 0f)
        this.mScroller = Scroller(context)

        this.mPlayingPaint = Paint().apply {
            color = Color.GREEN
            style = Paint.Style.FILL
        }

        this.mArgbEvaluator = ArgbEvaluator()
        this.mCenterPaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }

        // 解析属性
        val t: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.MusicWaveView)
        mPlayingStartColor = t.getColor(R.styleable.MusicWaveView_playing_color_start, Color.BLUE)
        mPlayingEndColor = t.getColor(R.styleable.MusicWaveView_playing_color_end, Color.YELLOW)
        mCenterColorNormal = t.getColor(R.styleable.MusicWaveView_select_line_color, Color.WHITE)
        mCenterColorLimit = t.getColor(R.styleable.MusicWaveView_select_line_on_limit_color, Color.RED)
        mPillarWidth = t.getDimension(R.styleable.MusicWaveView_pillar_width, 8.0f).toInt()
        mPillarSpace = t.getDimension(R.styleable.MusicWaveView_pillar_space, 2.0f).toInt()
        mPillarFullHeight = t.getDimension(R.styleable.MusicWaveView_pillar_full_height, 100.0f).toInt()
        mPillarSelectHeight = t.getDimension(R.styleable.MusicWaveView_pillar_select_height, 200.0f).toInt()
        mNormalPaint.color = t.getColor(R.styleable.MusicWaveView_pillar_color, Color.GRAY)
        t.recycle()
        mLengthTimeScale = 1f
        mRightPadding = 60
        mShowHighLight = true
        // Element width keeps one space on each side of the pillar: 8 + 2 * 2 = 12 px with the
        // default dimensions.
        mStartHighIndex = -1
        // 计算柱图元素宽度
        mPillarElementWidth = mPillarWidth + mPillarSpace * 2
    }

    override fun computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.currX, mScroller.currY)
            postInvalidate()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any touch stops a running fling before it is handled.
        if (!mScroller.isFinished) {
            mScroller.forceFinished(true)
        }
        mVelocityTracker = mVelocityTracker ?: VelocityTracker.obtain()

        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                mTouchMode = 1
                mLastTouch.set(event.x, event.y)
                mVelocityTracker?.addMovement(event)
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP-> {
                // A cancel while only pressed neither clicks nor flings.
                if (mTouchMode == 1 && event.action == MotionEvent.ACTION_UP) {
                    performClick()
                } else if (mTouchMode == 2) {
                    mScrollerToLimit = -1
                    // The finger delta is truncated to whole pixels, and mLastTouch advances only
                    // by that amount, so fractions carry into the next event.
                    val dx = (event.x - mLastTouch.x).toInt()
                    mLastTouch.x += dx
                    scrollBy(-dx, 0)
                    mVelocityTracker?.let {
                        it.addMovement(event)
                        // Velocity in px per second, capped at 5000. It is negated because scroll
                        // offset runs opposite to finger motion.
                        it.computeCurrentVelocity(1000, 5000f)
                        mScroller.fling(scrollX, scrollY, -it.xVelocity.toInt(), 0
                                , Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE)

                    }
                }
                mVelocityTracker?.apply {
                    recycle()
                    mVelocityTracker = null
                }
                mTouchMode = 0
                postInvalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                // Mode 1 (pressed) becomes 2 (dragging) only once the finger passes the system
                // touch slop, so small jitter still counts as a click.
                if (mTouchMode == 1 && Math.abs(event.x - mLastTouch.x) >= mTouchSlop) {
                    mTouchMode = 2
                }
                if (mTouchMode == 2) {
                    val dx = (event.x - mLastTouch.x).toInt()
                    mLastTouch.x += dx
                    scrollBy(-dx, 0)
                }
                mVelocityTracker?.addMovement(event)
            }
        }
        return true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = width
        mHeight = height

        // Limits and scale depend on view size, so the seek position is reapplied after every
        // layout.
        resetLimitData()
        doSeekScrollTo(mSeekTime)
    }

    /**
     * 重新计算最小值和最大值
     */
    private fun resetLimitData() = if (mWidth > 0 && mHeight > 0 ) {
        // 当柱图长度超过高度时，强制内容自适应
        mPillarFullHeight = if (mPillarFullHeight >= mHeight) (mHeight * 0.8).toInt() else mPillarFullHeight
        // Each height is capped to fit the view: the full height shrinks to 80 % of it, the
        // selection line to its full height.
        mPillarSelectHeight = if (mPillarSelectHeight >= mHeight) mHeight  else mPillarSelectHeight
        // Pixels per millisecond, chosen so the minimum selectable duration spans half the view
        // minus the right padding. Width 1080 and padding 60 give (540 - 60) / 8000 = 0.06 px/ms;
        // a 120000 ms track is then 7200 px long.
        mLengthTimeScale = (mWidth / 2f - mRightPadding) / mMinMusicDuration
        // Four extra pillars cover the partly visible ones at both edges: 1080 / 12 + 4 = 94.
        mVolDrawCount = mWidth / mPillarElementWidth + 4
        mLimitScrollMin = -mWidth / 2
        val durationDx = timeToDx(mMusicDuration)
        val minDx = timeToDx(mMinMusicDuration)
        // With scrollX at mLimitScrollMin (-width/2) the centre line sits on time 0. At the max it
        // sits on duration - min duration: 7200 - 540 - 480 = 6180, centre 6720 px = 112000 ms,
        // the same bound seekTo clamps to.
        mLimitScrollMax = (durationDx - mWidth / 2 - minDx).toInt()
        // 计算所有需要绘制的点
        val volCount = (durationDx / mPillarElementWidth).toInt()
        // 重新计算播放时间和循环停止时间
        mMusicPlayDuration = mMusicDuration - mSeekTime
        mNextStopTime = mMusicPlayDuration

        resetVolData(volCount)

        Unit

    } else {
        LogUtil.i( TAG, "resetLimitData---> mWidth:$mWidth  mHeight:$mHeight")

    }

    /**
     * 获取点的数据（百分比）
     * @param dataSize 需要计算的点的数量
     */
    private fun resetVolData(dataSize : Int) {
        // Resamples mVolData to one value per drawn pillar. 600 source values and 600 pillars give
        // a step of 1.0; 300 pillars give a step of 2.0, taking every second pair of samples.
        val originalDataSize = mVolData.size
        var originalPos = 0f
        val dx = originalDataSize.toFloat() / dataSize
        var percentData = FloatArray(dataSize)
        for (i in percentData.indices) {
            val originalIndex = originalPos.toInt()
            val startIndex = Math.min(originalIndex, mVolData.size - 1)
            val endIndex = Math.min(startIndex + 1, mVolData.size - 1)
            val percent = originalPos - originalIndex
            originalPos += dx
            percentData[i] = if (startIndex == endIndex) {
                mVolData[startIndex] / 65536f
            } else {
                (mVolData[startIndex] * (1 - percent) + mVolData[endIndex] * percent) / 65536f
            }
        }
        mVolPercentData = percentData
    }

    override fun onDraw(canvas: Canvas) {
        // 计算需要显示的波形起始索引
        var startX = (scrollX / mPillarElementWidth) * mPillarElementWidth
        // Snaps scrollX down to a pillar boundary and never below 0, since no data exists before
        // time 0 (scrollX is negative near the start).
        startX = if (startX < 0) 0 else startX
        mVolStartIndex = Math.max(startX / mPillarElementWidth, 0)
        mVolEndIndex = Math.min(mVolStartIndex + mVolDrawCount, mVolPercentData.size - 1)

        mViewCenterX = scrollX + mWidth / 2

        var isFirstHighLight = true

        for (i in 0 until mVolDrawCount) {
            val index = i + mVolStartIndex
            if (index < mVolPercentData.size) {
                // Adding the pillar width gives even a zero-volume pillar a visible minimum
                // height.
                val currentHeight = mVolPercentData[index] * mPillarFullHeight + mPillarWidth
                val startXOfElem = startX + mPillarSpace + i * mPillarElementWidth.toFloat()
                val endXOfElem = startXOfElem + mPillarWidth
                val startYOfElem = mHeight / 2 - currentHeight / 2
                val endYOfElem = startYOfElem + currentHeight
                val pillarCenterX = startXOfElem + mPillarWidth / 2
                // 判断是否在选中音乐的区域内
                if (mShowHighLight && !mIsChanged && pillarCenterX >= mViewCenterX
                        && pillarCenterX <= mViewCenterX + mPlayingHighDx && !isScrolling()) {
                    // 滚动停止的高亮效果
                    val argbPercent = Math.min(((pillarCenterX - mViewCenterX) / (mWidth / 2)).toFloat(), 1.0f)
                    mPlayingPaint.color = getCurrentWaveColor(argbPercent)
                    canvas.drawRect(startXOfElem, startYOfElem, endXOfElem, endYOfElem, mPlayingPaint)
                    if(isFirstHighLight) {
                        // Records the first highlighted pillar while at rest. During a scroll the
                        // same index range keeps its highlight and moves with the content, not
                        // with the centre line.
                        mStartHighIndex = index
                        isFirstHighLight = false
                    }
                } else if (mShowHighLight && (mStartHighIndex <= index &&  index <= mStartHighIndex + mHighIndexCount && isScrolling())) {
                    // 滚动中的高亮效果
                    val argbPercent = Math.min(((index - mStartHighIndex).toFloat() * mPillarElementWidth / (mWidth / 2)), 1.0f)
                    mPlayingPaint.color = getCurrentWaveColor(argbPercent)
                    canvas.drawRect(startXOfElem, startYOfElem, endXOfElem, endYOfElem, mPlayingPaint)
                } else {
                    // 普通状态
                    canvas.drawRect(startXOfElem, startYOfElem, endXOfElem, endYOfElem, mNormalPaint)
                }
            }
        }

        drawCenterRect(canvas)
    }

    /**
     * 是否滚动中
     */
    private fun isScrolling() = !mScroller.isFinished || mTouchMode != 0

    /**
     * 获取当前位置的正在播放高亮颜色
     * @param percent 百分比
     */
    private fun getCurrentWaveColor(percent: Float) = mArgbEvaluator.evaluate(percent, mPlayingStartColor, mPlayingEndColor) as Int

    /**
     * 画重点选择线
     * @param canvas 画布
     */
    private fun drawCenterRect(canvas: Canvas) {
        val time = (mViewCenterX / mLengthTimeScale).toLong()
        mCurrentTimeIsChanged = time != mCurrentTime
        mCurrentTime = time
        // onLimit fires on every frame while a finger holds the line at the end. After a fling it
        // fires once: scrollTo turns -1 into 0 on the first hit, and the 1 set here stops repeats.
        if (scrollX >= mLimitScrollMax && (mTouchMode != 0 || mScrollerToLimit == 0)) {
            mScrollerToLimit = 1
            mCenterPaint.color = mCenterColorLimit
            callOnLimit(mCurrentTime)
        } else {
            mCenterPaint.color = mCenterColorNormal
        }
        val left = mViewCenterX - mPillarWidth / 2f
        val right = left + mPillarWidth
        val top = mHeight / 2 - mPillarSelectHeight / 2f
        val bottom = top + mPillarSelectHeight
        canvas.drawRect(left, top, right, bottom, mCenterPaint)

        // callOnChanging must run first: it sets mIsChanged for this frame's movement, so a scroll
        // that settles on this frame still triggers onSelect below.
        callOnChanging(mCurrentTime)
        checkAndCallOnSelect(mCurrentTime)
    }

    /**
     * 滚动到
     * @param x x坐标
     * @param y y坐标
     */
    override fun scrollTo(x: Int, y: Int) {
        // Every scroll, including scrollBy and the unbounded fling from computeScroll, is clamped
        // here, so content never scrolls past time 0 or the last selectable start.
        val mX = if (x <= mLimitScrollMin) {
            mLimitScrollMin
        } else if (x >= mLimitScrollMax) {
            // -1 (set when a drag ends) becomes 0 so drawCenterRect reports the limit once; any
            // other state becomes 1.
            mScrollerToLimit = if (mScrollerToLimit < 0) 0 else 1
            mLimitScrollMax
        } else x
        super.scrollTo(mX, y)
    }

    /**
     * 滚动条滚动到指定位置
     * @param time 需要滚动到的时间
     */
    fun seekTo(time: Long) {
        // 限制 time 的值
        mSeekTime = if (time > mMusicDuration - mMinMusicDuration) {
            // Clamped to [0, duration - min duration] so the selection always leaves at least the
            // minimum length after it.
            mMusicDuration - mMinMusicDuration
        } else if (time < 0) {
            0
        } else {
            time
        }
        mCurrentTime = mSeekTime
        // Hides the at-rest highlight and makes the next settled draw report onSelect.
        mIsChanged = true
        // Posted because doSeekScrollTo needs limits and a scale that only exist after layout.
        // onLayout reapplies mSeekTime too.
        post {
            doSeekScrollTo(mSeekTime)
            postInvalidate()
        }
        LogUtil.i(TAG, "seekTo expect Time:$time, seekTime:$mSeekTime")
    }

    /**
     * 设置重点当前播放时间
     * @param musicTime 当前播放时长
     */
    fun updatePlayingTime(musicTime : Long, withCirculation: Boolean) {
        if(!withCirculation) {
            // 普通播放
            mPlayingHighDx = timeToDx(Math.max(Math.min(musicTime, mMusicDuration), 0L))
            mHighIndexCount = getHighCount(mPlayingHighDx)
            postInvalidate()
        } else {
            // 循环播放
            updatePlayingTimeWidthCirculation(musicTime)
        }
    }

    /**
     * 循环播放时设置线的位置和正在播放高亮位置
     * @param musicTime 当前播放时长
     */
    private fun updatePlayingTimeWidthCirculation(musicTime : Long) {
        // Guards the division and the modulo below against a zero play duration.
        if(mMusicPlayDuration <=0) {
            return
        }
        if(musicTime > mNextStopTime) {
            // Keeps mNextStopTime on a multiple of the play duration around musicTime. With 30000
            // ms and musicTime 65000, floor gives 60000.
            mNextStopTime = Math.floor((musicTime.toFloat() / mMusicPlayDuration).toDouble()).toFloat().toLong() * mMusicPlayDuration
        } else if (musicTime < mNextStopTime) {
            mNextStopTime = Math.ceil((musicTime.toFloat() / mMusicPlayDuration).toDouble()).toFloat().toLong() * mMusicPlayDuration
        }
        // The highlight restarts every play duration: 65000 % 30000 = 5000 ms, 300 px at 0.06
        // px/ms.
        mPlayingHighDx = timeToDx(musicTime % mMusicPlayDuration)
        mHighIndexCount = getHighCount(mPlayingHighDx)
        postInvalidate()
    }

    /**
     * 设置音乐总时间
     * @param duration 音乐总时间
     */
    fun setMusicDurationTime(duration : Long) {
        mMusicDuration = duration
        // Before the first layout the size is zero and this only logs; the layout pass applies the
        // new duration.
        resetLimitData()
    }

    /**
     * 设置 wave 相关监听器
     * @param listener wave监听器
     */
    fun setWaveListener(listener: IWaveSelectorListener) {
        mWaveListener = listener
    }

    /**
     * 设置波形数据（每个值为音量放大 65536 倍后的值），内部保存的是传入数据的副本
     * @param data 波形数据
     */
    fun setVolData(data : IntArray) {
        // A copy is kept so later changes to the caller's array do not change the waveform.
        mVolData = data.copyOf()
        resetLimitData()
    }

    /**
     * 取消高亮显示
     */
    fun dismissHighLight() {
        LogUtil.i(TAG, "dismissHighLight")
        mShowHighLight = false
    }

    /**
     * 显示高亮显示
     */
    fun showHighLight() {
        LogUtil.i(TAG, "showHighLight")
        mShowHighLight = true
    }

    /**
     * 真正的scrollTo
     */
    private fun doSeekScrollTo(seekTime: Long) {
        // seekTime 0 maps to mLimitScrollMin, which puts time 0 under the centre line.
        scrollTo((timeToDx(seekTime) + mLimitScrollMin).toInt(), scrollY)
    }

    /**
     * 时间转Dx
     */
    private fun timeToDx(time: Long): Float {
        return time * mLengthTimeScale
    }

    /**
     * [highDX] 长度（px）计算出中间选择器的高亮柱图数量
     */
    private fun getHighCount(highDX: Float): Int {
        // Rounded number of pillars the highlight covers: 300 px / 12 px per element = 25.
        return Math.round(highDX / mPillarElementWidth)
    }

    /**
     * 当中间选择划线
     * @param selectTime 选择的时间
     */
    private fun checkAndCallOnSelect(selectTime : Long) {
        // onSelect fires once per settled change: only after the finger is up, the fling has
        // finished and the time actually moved. The playable length then becomes duration -
        // selectTime and the playing highlight restarts at zero.
        if(mTouchMode == 0 && mScroller.isFinished && mIsChanged) {
            LogUtil.i(TAG, "checkAndCallOnSelect")
            mIsChanged = false
            mMusicPlayDuration = mMusicDuration - selectTime
            // 其他数据置为初始值
            mPlayingHighDx = 0f
            mHighIndexCount = 0
            mWaveListener?.onSelect(selectTime)
        }
    }

    /**
     * 当中间选择器线移动
     * @param currentTime 当前时间
     */
    private fun callOnChanging(currentTime: Long) {
        if(mCurrentTimeIsChanged) {
            mIsChanged = true
            mWaveListener?.onChanging(currentTime)
        }
    }

    /**
     * 选择器线达到最大值
     * @param limitTime 当前时间
     */
    private fun callOnLimit(limitTime: Long) {
        LogUtil.i(TAG, "callOnLimit")
        mWaveListener?.onLimit(limitTime)
    }

    /**
     * Wave监听
     */
    public interface IWaveSelectorListener {
        /**
         * 时间选定后的回调
         * @param selectTime 选择的时间
         */
        fun onSelect(selectTime: Long)

        /**
         * 时间改变时的回调
         * @param currentTime 当前时间
         */
        fun onChanging(currentTime: Long)

        /**
         * 选择器线达到最大值
         * @param limitTime 当前时间
         */
        fun onLimit(limitTime: Long)
    }

    companion object {
        const val TAG = "MusicSelectView"
    }
}
