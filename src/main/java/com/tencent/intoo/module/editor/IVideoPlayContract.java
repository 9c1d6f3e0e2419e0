/*
 * Groups the presenter side of the editor's video preview. TextureView callbacks pass straight
 * into the presenter, and play state is asked as a boxed Boolean.
 */
package com.tencent.intoo.module.editor;

import android.graphics.SurfaceTexture;

/**
 * The editor's video preview: what its page hands the presenter (the texture's surface and frames,
 * a trim picker's moves) and asks of it (play, pause, release).
 */
public interface IVideoPlayContract {

    interface IVideoPlayPresenter {
        void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height);

        void onSurfaceTextureUpdated(SurfaceTexture surface);

        /**
         * TrimTimeUI calls this with the strip's left and right times, isDone marking a move that
         * has ended and isLeftPicker the edge that moved.
         */
        void selectViewSeekVideo(long startFrame, long endFrame, boolean isDone, boolean isLeftPicker);

        void resume();

        void pause();

        Boolean isPlaying();

        void destroy();
    }
}
