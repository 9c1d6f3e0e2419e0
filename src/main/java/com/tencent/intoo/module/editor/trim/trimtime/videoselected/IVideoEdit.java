package com.tencent.intoo.module.editor.trim.trimtime.videoselected;

/**
 * Deprecated; new code should not add implementers of these range callbacks.
 */
@Deprecated
public interface IVideoEdit {
    void onCutChangeKeyMove(long startTime, long endTime, int requestID);

    void onCutChangeKeyUp(long startTime, long endTime, int requestID);

    void onRecyclerViewScroll(long startTime, long endTime);
}
