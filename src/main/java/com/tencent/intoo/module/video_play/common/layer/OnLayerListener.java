/*
 * Lets the page act on back taps, touches, screen clearing, deletion and not-interested reports.
 */
package com.tencent.intoo.module.video_play.common.layer;

/**
 * What the video layer hands back to the page that holds it.
 */
public interface OnLayerListener {
    void onClickBackBtn();

    void onTouchDetailPanel();

    void onClearScreenState(boolean clearTag);

    void onDeleteUgcSuccess(String shareID);

    void doOnNotInterested(String shareId);
}
