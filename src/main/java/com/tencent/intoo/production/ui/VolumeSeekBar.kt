package com.tencent.intoo.production.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import com.tencent.intoo.module.main.R
import android.widget.ImageView
import android.widget.TextView
import kotlin.math.max
import kotlin.math.min

class VolumeSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var outsideListener: OnSeekBarChangeListener? = null
    private val internalSeekChangedListener = InternalSeekChangedListener()
    private val tv_editor_seek_bar_tips: TextView get() = findViewById(R.id.tv_editor_seek_bar_tips)
    private val img_editor_seek_bar_tips: ImageView get() = findViewById(R.id.img_editor_seek_bar_tips)
    private val editor_seek_bar: SeekBar get() = findViewById(R.id.editor_seek_bar)
    private val tv_editor_seek_bar_progress: TextView get() = findViewById(R.id.tv_editor_seek_bar_progress)

    init {
        LayoutInflater.from(context).inflate(R.layout.volume_seekbar_layout, this)
        val tipsTextView = tv_editor_seek_bar_tips
        val tipsImageView = img_editor_seek_bar_tips
        val seekBar = editor_seek_bar
        val progressTextView = tv_editor_seek_bar_progress
        val ta = context.obtainStyledAttributes(attrs, R.styleable.VolumeSeekBar)
        val iconResId = ta.getResourceId(R.styleable.VolumeSeekBar_tipsIcon, 0)
        val tipsText = ta.getString(R.styleable.VolumeSeekBar_tipsText)
        ta.recycle()
        // An id of 0 means the attribute was not given, so the layout's own icon stays.
        if (iconResId > 0) {
            img_editor_seek_bar_tips.setImageResource(iconResId)
        }
        tv_editor_seek_bar_tips.text = tipsText
        // The listener is attached before progress is set, so the initial jump from 0 to 100
        // already fills the percentage text.
        editor_seek_bar.setOnSeekBarChangeListener(internalSeekChangedListener)
        editor_seek_bar.max = 100
        editor_seek_bar.progress = editor_seek_bar.max
    }

    /**
     * This is 0.0 when max is 0; otherwise, for example, 30 of 100 gives 0.3.
     */
    fun getPercentage() =
        if (editor_seek_bar.max == 0) 0.0 else editor_seek_bar.progress.toDouble() / editor_seek_bar.max

    fun getProgress() = editor_seek_bar.progress

    fun getMax() = editor_seek_bar.max

    fun setTipsIcon(resId: Int) {
        img_editor_seek_bar_tips.setImageResource(resId)
    }

    fun setTips(tips: String) {
        tv_editor_seek_bar_tips.text = tips
    }

    fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener) {
        outsideListener = l
    }

    fun setProgress(progress: Int) {
        // This clamps into [0, max], so 150 becomes 100 and -5 becomes 0.
        editor_seek_bar.progress = min(editor_seek_bar.max, max(0, progress))
    }

    private fun updatePercentageText(progress: Int, max: Int) {
        // Integer division rounds down; 33 of 200 shows 16.
        val progressPercentage = progress * 100 / max
        tv_editor_seek_bar_progress.text =
            resources.getString(R.string.volume_percentage_tips, progressPercentage)
    }

    private inner class InternalSeekChangedListener : OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            updatePercentageText(progress, seekBar.max)
            // The label is updated before the outside listener sees the change.
            outsideListener?.onProgressChanged(seekBar, progress, fromUser)
        }

        override fun onStartTrackingTouch(bar: SeekBar) {
            outsideListener?.onStartTrackingTouch(bar)
        }

        override fun onStopTrackingTouch(bar: SeekBar) {
            outsideListener?.onStopTrackingTouch(bar)
        }
    }
}
