/*
 * The owner implements this to hear about the panel; velocity is in progress units per second, as
 * SeekBarWithVelocity.getVelocity measures it, and byUser mirrors the SeekBar's fromUser flag.
 */
package com.tencent.karaoke.ui.widget.player

import android.widget.SeekBar

/**
 * What [CommonPlayControlPanel] tells its owner: play and pause clicks and seek bar moves, the
 * latter with the speed of the move.
 */
interface OnPanelEventListener {
    fun onClickPlay()

    fun onClickPause()

    fun onSeekBarProgressChanged(seekBar: SeekBar, progress: Int, velocity: Float, byUser: Boolean)

    fun onSeekBarStartTrackingTouch(seekBar: SeekBar)

    fun onSeekBarStopTrackingTouch(seekBar: SeekBar)
}
