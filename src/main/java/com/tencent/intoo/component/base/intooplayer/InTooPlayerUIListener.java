package com.tencent.intoo.component.base.intooplayer;

/**
 * Duration values arrive as preformatted strings, so the listener only displays them.
 */
public interface InTooPlayerUIListener {
    void updateControllerIcon(boolean isPlaying);
    void updateVideoAllDuration(String videoAllDurationStr);
    void updateVideoNowDuration(String videoNowDurationStr);
    void updateSeekBarProgress(int seekBarCurrentShowProgress);
    void updateSeekBarSecondaryProgress(int seekBarSecondProgress);
    void onSingleClickPreview();
    void onDoubleClickPreview();
    void showPlayBuffer();
    void onOrientationChange(int newOrientation);
}
