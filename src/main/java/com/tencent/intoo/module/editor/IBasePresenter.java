/*
 * Lets the hosting page forward back presses and ask whether playback runs.
 */
package com.tencent.intoo.module.editor;

/**
 * What the editor's page asks of the presenter it hosts.
 */
public interface IBasePresenter {
    void onBackPressed();

    boolean isPlaying();
}
