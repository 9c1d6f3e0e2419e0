package com.tencent.karaoke.ui.widget.player

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.content.res.ResourcesCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.widget.R

/**
 * layout/play_control_panel.xml : 播放控制区
 */
open class CommonPlayControlPanel @JvmOverloads constructor(
        private val mContext: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : ConstraintLayout(mContext, attrs, defStyleAttr) {

    private var playPauseBtn: ImageView? = null
    private var seekBar: SeekBarWithVelocity? = null
    private var curTimeTv: TextView? = null
    private var fullTimeTv: TextView? = null
    private var timeIndicator: View? = null
    private var panelEventListener: OnPanelEventListener? = null

    private var isEnabled = true

    /**
     * True only while the icon is at LEVEL_PAUSE, meaning the pause icon shows while playing.
     * Gives false if the button or its drawable is missing.
     */
    val isPlay: Boolean
        get() = if (playPauseBtn == null || playPauseBtn!!.drawable == null || playPauseBtn!!.drawable.level != LEVEL_PAUSE) {
            false
        } else true

    private val seekChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (panelEventListener != null) {
                val velocity = this@CommonPlayControlPanel.seekBar!!.getVelocity()
                panelEventListener!!.onSeekBarProgressChanged(seekBar, progress, velocity, fromUser)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            if (panelEventListener != null) {
                panelEventListener!!.onSeekBarStartTrackingTouch(seekBar)
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            if (panelEventListener != null) {
                panelEventListener!!.onSeekBarStopTrackingTouch(seekBar)
            }
        }
    }

    private val mOnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            onClickPlayOrPauseBtn()
        }
    }

    /**
     * Must stay below seekChangeListener and mOnClickListener, which are set in declaration order.
     * If moved above them, init() would attach null listeners.
     */
    init {
        init()
        clipChildren = false
    }

    // 初始化布局文件里的控件
    private fun init() {
        LayoutInflater.from(mContext).inflate(getInflaterLayout(), this)
        playPauseBtn = findViewById(R.id.play_or_pause_btn)
        playPauseBtn?.setOnClickListener(mOnClickListener)
        seekBar = findViewById(R.id.seek_bar)
        // Progress runs from 0 to 1000 until setMaxProgress is called.
        seekBar?.setMax(DEFAULT_MAX)
        seekBar?.setOnSeekBarChangeListener(seekChangeListener)
        curTimeTv = findViewById(R.id.current_time)
        fullTimeTv = findViewById(R.id.full_time)
        timeIndicator = findViewById(R.id.duration_area)
    }

    // 设置对应的layout文件
    open fun getInflaterLayout(): Int {
        return R.layout.play_control_panel
    }

    fun setOnPanelEventListener(listener: OnPanelEventListener) {
        this.panelEventListener = listener
    }

    // 点击播放或暂停按钮
    private fun onClickPlayOrPauseBtn() {
        // Without a listener the icon is left as is, so it keeps matching the real playback state.
        if (panelEventListener == null) {
            LogUtil.d(TAG, "Please set PanelEventListener.")
            return
        }
        // LEVEL_PLAY means the play icon is showing, so playback is paused and the click asks to
        // play. A missing drawable counts as LEVEL_PAUSE, so the click asks to pause.
        val level = if (playPauseBtn != null && playPauseBtn!!.drawable != null) playPauseBtn!!.drawable.level else LEVEL_PAUSE
        val isPlaying = level == LEVEL_PLAY
        if (isPlaying) {
            panelEventListener?.onClickPlay()
        } else {
            panelEventListener?.onClickPause()
        }
        // Swap the icon to the opposite state right away. updateControlIcon can set it back later.
        playPauseBtn?.setImageLevel(if (isPlaying) LEVEL_PAUSE else LEVEL_PLAY)
    }

    // 设置播放/暂停按钮状态
    fun updateControlIcon(isPlaying: Boolean) {
        if (isPlaying) {
            playPauseBtn?.setImageLevel(LEVEL_PAUSE)
        } else {
            playPauseBtn?.setImageLevel(LEVEL_PLAY)
        }
    }

    /**
     * 设置当前进度
     *
     * @param progress 播放进度
     */
    fun setProgress(progress: Int) {
        seekBar?.setProgress(progress)
    }

    fun setProgress(progress: Long) {
        // toInt() wraps values above Int.MAX_VALUE instead of clamping them.
        seekBar?.setProgress(progress.toInt())
    }

    /**
     * 获取当前进度
     *
     * @return 当前进度
     */
    fun getProgress(): Long {
        // Returns 0 when the layout has no seek bar.
        return seekBar?.getProgress()?.toLong() ?: 0
    }

    /**
     * 设置最大进度
     *
     * @param progress 最大进度
     */
    fun setMaxProgress(progress: Long) {
        // Same Int narrowing as setProgress(Long).
        seekBar?.setMax(progress.toInt())
    }

    /**
     * 获取最大进度值
     *
     * @return 最大进度
     */
    fun getMaxProgress(): Long {
        return seekBar?.getMax()?.toLong() ?: 0
    }

    fun setCurTime(curTime: String) {
        curTimeTv?.setText(curTime)
    }

    fun setFullTime(fullTime: String) {
        fullTimeTv?.setText(fullTime)
    }

    /**
     * 第二进度
     *
     * @param progress 进度
     */
    fun setSecondaryProgress(progress: Int) {
        seekBar?.setSecondaryProgress(progress)
    }

    /**
     * 是否可用
     *
     * @param flag true or false
     */
    fun setEnable(flag: Boolean) {
        super.setEnabled(flag)
        isEnabled = flag
        seekBar?.setEnabled(flag)
        playPauseBtn?.setEnabled(flag)
        // Listeners are removed while disabled, so no seek or click callbacks reach
        // panelEventListener.
        if (flag) {
            seekBar?.setOnSeekBarChangeListener(seekChangeListener)
            playPauseBtn?.setOnClickListener(mOnClickListener)
        } else {
            seekBar?.setOnSeekBarChangeListener(null)
            playPauseBtn?.setOnClickListener(null)
        }
    }

    fun setFullTimeTextColor(colorId: Int) {
        fullTimeTv?.setTextColor(ResourcesCompat.getColor(resources, colorId, null))
    }

    fun setTimeIndicatorOnClick(onClickListener: View.OnClickListener) {
        timeIndicator?.setOnClickListener(onClickListener)
    }

    companion object {
        private val TAG = "PlayControlPanel"
        private val DEFAULT_MAX = 1000

        val LEVEL_PLAY = 1
        val LEVEL_PAUSE = 0
    }
}
