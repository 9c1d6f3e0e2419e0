/*
 * The preview presenter calls these on the trim page: TrimTimeUI fits its texture on prepare, ends
 * the page on a load error and sets up its strip once playback starts.
 */
package com.tencent.intoo.module.editor.trim.trimtime;

/**
 * The trim page of the editor: what its video preview tells the page.
 */
public interface ITrimTimeContract {

    interface ITrimTimeUI {
        /** The first frame is shown: the video's size, to fit the preview to it. */
        void onVideoPrepared(int width, int height, int rotation);

        void onLoadError(String message);

        /** The video plays, with its whole length (ms). */
        void onVideoRealStartPlay(long duration);
    }
}
