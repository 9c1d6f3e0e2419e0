package com.tencent.intoo.template.filter

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import com.tencent.intoo.R

/**
 * Inflates a SeekBar with a text label. Seek events are forwarded to the listener only when one is
 * set and mIsEnableTouch is true.
 */
open class VolumeAndFilterSeekBar : ConstraintLayout {

    companion object {
        private const val TAG = "FilterSeekBar"
        private const val DEFAULT_MAX = 100
        private const val LEVEL_PLAY = 1
    }

    open var mSeekBar: SeekBar? = null
    open var mTvProgress: TextView? = null
    open var mEnventListener: OnPanelEventListener? = null
    lateinit var mContext: Context
    open var mIsEnableTouch = true

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // This must be assigned before init(), because init() inflates the layout with mContext.
        this.mContext = context
        init()
    }

    open fun init() {
        LayoutInflater.from(mContext).inflate(R.layout.filter_seekbar_layout, this)
        mSeekBar = findViewById(R.id.filter_alpha_seek_bar)
        mTvProgress = findViewById(R.id.tv_filter_alpha_seek_bar_progress)
        // The range defaults to 0..100. setMaxProgress can change it later.
        mSeekBar!!.max = DEFAULT_MAX
        mSeekBar!!.setOnSeekBarChangeListener(mOnSeekChangeListener)

    }

    fun setOnPanelEventListener(listener: OnPanelEventListener) {
        this.mEnventListener = listener
    }

    /**
     * Moving the SeekBar can fire onProgressChanged with fromUser false, which also notifies the
     * listener. The label is written here anyway, so it updates even without a listener.
     */
    fun setProgress(progress: Int) {
        mSeekBar!!.progress = progress
        setProgress(mTvProgress!!.context.getString(R.string.filter_intensity_text, progress))
    }

    /**
     * The Long is narrowed with toInt(), so values outside the Int range wrap.
     */
    fun setProgress(progress: Long) {
        setProgress(progress.toInt())
    }


    fun setProgress(progress: String) {
        mTvProgress!!.text = progress
    }

    fun setMaxProgress(progress: Int) {
        mSeekBar!!.max = progress
    }

    /**
     * This changes only the enabled state and alpha (0.35 when disabled). It leaves mIsEnableTouch
     * unchanged.
     */
    fun isEnableTouch(enable: Boolean) {
        if (enable) {
            isEnabled = true
            isClickable = true
            alpha = 1.0f
            mSeekBar?.isEnabled = true
        } else {
            isEnabled = false
            isClickable = false
            alpha = 0.35f
            mSeekBar?.isEnabled = false
        }

    }

    open val mOnSeekChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, triggeredByUser: Boolean) {
            // Without a listener, or with mIsEnableTouch false, dragging leaves the label text
            // unchanged.
            if (mEnventListener != null && mIsEnableTouch) {
                setProgress(mTvProgress!!.context.getString(R.string.filter_intensity_text, progress))
                mEnventListener!!.onSeekBarProgressChanged(seekBar, progress, triggeredByUser)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            if (mEnventListener != null && mIsEnableTouch) {
                mEnventListener!!.onSeekBarStartTrackingTouch(seekBar)
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (mEnventListener != null && mIsEnableTouch) {
                mEnventListener!!.onSeekBarStopTrackingTouch(seekBar)
            }
        }
    }
    interface OnPanelEventListener {
        /**
         * 回调方法, 用来通知seekbar进度变更
         */
        fun onSeekBarProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)
        fun onSeekBarStartTrackingTouch(seekBar: SeekBar)
        fun onSeekBarStopTrackingTouch(seekBar: SeekBar)
    }
}
