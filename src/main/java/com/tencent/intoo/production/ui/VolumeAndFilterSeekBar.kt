package com.tencent.intoo.production.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.tencent.intoo.module.main.R

/**
 * SeekBar with a progress text
 */
open class VolumeAndFilterSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    open var mSeekBar: SeekBar? = null
    open var mTvProgress: TextView? = null
    open var mEnventListener: OnPanelEventListener? = null
    open val mContext: Context = context
    open var mIsEnableTouch = true

    companion object Defaults {
        private const val TAG = "FilterSeekBar"

        private var defaultMax = 100
        private const val defaultLevel = 1
    }

    /**
     * SeekBar Change Listener
     */
    open val mOnSeekChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // While touch is disabled, every change is swallowed, including ones made through
            // setProgress.
            if (mEnventListener != null && mIsEnableTouch) {
                mEnventListener!!.onSeekBarProgressChanged(seekBar, progress, fromUser)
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

    /**
     * Runs during construction, so an override of init() executes before the subclass's own
     * properties are assigned.
     */
    init {
        init()
    }

    /**
     * Init associate View
     */
    open fun init() {
        //Inflate layout content
        LayoutInflater.from(mContext).inflate(R.layout.filter_seekbar_layout, this)
        mSeekBar = findViewById(R.id.filter_alpha_seek_bar)
        mTvProgress = findViewById(R.id.tv_filter_alpha_seek_bar_progress)

        //Set Max level
        mSeekBar!!.max = defaultMax
        //Set SeekBar change listener after creating
        mSeekBar!!.setOnSeekBarChangeListener(mOnSeekChangeListener)
    }


    fun setOnPanelEventListener(listener: OnPanelEventListener) {
        mEnventListener = listener
    }

    /**
     * Set SeekBar Progress
     */
    fun setProgress(progress: Int) {
        mSeekBar!!.progress = progress
    }

    fun setProgress(progress: Long) {
        // Values outside the Int range keep only their low 32 bits and do not clamp.
        setProgress(progress.toInt())
    }

    /**
     * Set progress text
     */
    fun setProgress(progress: String) {
        // Only the label changes; the bar's position is left as is.
        mTvProgress!!.text = progress
    }

    /**
     * Set max Progress
     */
    fun setMaxProgress(max: Int) {
        mSeekBar!!.max = max
    }

    /**
     * SeekBar Enabled
     */
    fun setSeekBarEnabled(enable: Boolean) {
        mSeekBar?.isEnabled = enable
    }

    /**
     * Events forwarded from the seek bar
     */
    interface OnPanelEventListener {
        fun onSeekBarProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean)

        fun onSeekBarStartTrackingTouch(seekBar: SeekBar)

        fun onSeekBarStopTrackingTouch(seekBar: SeekBar)
    }
}
