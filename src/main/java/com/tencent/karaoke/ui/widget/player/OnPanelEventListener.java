package com.tencent.karaoke.ui.widget.player;

import android.widget.SeekBar;

/**
 * A video control panel's events: play and pause taps, and the seek bar being dragged.
 */
public interface OnPanelEventListener {
    void onClickPlay();

    void onClickPause();

    void onSeekBarProgressChanged(SeekBar seekBar, int progress, float informSecond, boolean fromUser);

    void onSeekBarStartTrackingTouch(SeekBar seekBar);

    void onSeekBarStopTrackingTouch(SeekBar seekBar);
}
