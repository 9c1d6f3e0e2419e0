package com.tencent.intoo.template.volume.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.tencent.intoo.module.main.R

class VolumeSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var outsideSeekChangedListener: SeekBar.OnSeekBarChangeListener? = null
    private val internalSeekChangedListener = InternalSeekChangedListener()
    val percentage: Double
        get() = if (findViewById<SeekBar>(R.id.editor_seek_bar).max == 0) {
            0.0
        } else {
            findViewById<SeekBar>(R.id.editor_seek_bar).progress.toDouble() /
                    findViewById<SeekBar>(R.id.editor_seek_bar).max
        }
    val progress: Int
        get() = findViewById<SeekBar>(R.id.editor_seek_bar).progress
    val max: Int
        get() = findViewById<SeekBar>(R.id.editor_seek_bar).max

    fun updateTipsIcon(res: Int) {
        findViewById<ImageView>(R.id.img_editor_seek_bar_tips).setImageResource(res)
    }

    fun setTips(tips: String) {
        findViewById<TextView>(R.id.tv_editor_seek_bar_tips).text = tips
    }

    /**
     * Only one outside listener is kept, and a later call replaces the earlier one.
     */
    fun setOnSeekBarChangeListener(listener: SeekBar.OnSeekBarChangeListener) {
        outsideSeekChangedListener = listener
    }

    fun setProgress(progress: Int) {
        // Clamps into [0, max], so with max 100, -5 becomes 0 and 150 becomes 100.
        findViewById<SeekBar>(R.id.editor_seek_bar).progress = Math.min(
            findViewById<SeekBar>(R.id.editor_seek_bar).max,
            Math.max(0, progress)
        )
    }

    private fun handleProgressChanged(progress: Int, max: Int) {
        // Integer division, so the shown percentage rounds down: progress 37 with max 200 gives
        // 18. A max of 0 would throw here, but init fixes max at 100.
        val percentage = progress * 100 / max
        findViewById<TextView>(R.id.tv_editor_seek_bar_progress).text = resources.getString(R.string.volume_percentage_tips, percentage)
    }

    private inner class InternalSeekChangedListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            handleProgressChanged(progress, seekBar.max)
            // The label is refreshed before the outside listener runs, so that listener sees the
            // label already updated.
            outsideSeekChangedListener?.onProgressChanged(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            outsideSeekChangedListener?.onStartTrackingTouch(seekBar)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            outsideSeekChangedListener?.onStopTrackingTouch(seekBar)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.volume_seekbar_layout, this)
        // The listener is attached before the progress is set below, so the move from 0 to max
        // fires onProgressChanged and fills the percentage label at creation.
        findViewById<SeekBar>(R.id.editor_seek_bar).setOnSeekBarChangeListener(internalSeekChangedListener)
        findViewById<SeekBar>(R.id.editor_seek_bar).max = 100
        findViewById<SeekBar>(R.id.editor_seek_bar).progress = findViewById<SeekBar>(R.id.editor_seek_bar).max

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar)
        val tipsIcon = typedArray.getResourceId(R.styleable.VolumeSeekBar_tipsIcon, 0)
        val tipsText: String? = typedArray.getString(R.styleable.VolumeSeekBar_tipsText)
        typedArray.recycle()
        // A resource id of 0 means the attribute is absent, so the layout's own icon stays.
        if (tipsIcon > 0) {
            findViewById<ImageView>(R.id.img_editor_seek_bar_tips).setImageResource(tipsIcon)
        }
        // A missing tipsText attribute gives null, which leaves the tips text empty.
        findViewById<TextView>(R.id.tv_editor_seek_bar_tips).text = tipsText
    }
}
