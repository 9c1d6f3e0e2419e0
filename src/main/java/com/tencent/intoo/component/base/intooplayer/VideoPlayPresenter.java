package com.tencent.intoo.component.base.intooplayer;

import android.graphics.SurfaceTexture;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.thread.ThreadUtil;

/**
 * 视频播放处理过程的优化
 */
public class VideoPlayPresenter {

    private IVideoPlayerContract.IVideoPlayerUI ui;
    /**
     * Starts true, so the first three frames after construction are counted before the view is
     * shown.
     */
    private boolean isFromPause = true;
    private int mockFrameCount;

    public VideoPlayPresenter(IVideoPlayerContract.IVideoPlayerUI ui) {
        this.ui = ui;
    }

    /**
     * Near-zero alpha hides the preview while the view stays laid out. The third frame update
     * afterwards shows it again.
     */
    public void hideTextureView() {
        isFromPause = true;
        ui.setTextureViewAlpha(0.01f);
    }

    public void onPlayerStop() {

    }

    /**
     * A new surface restarts the frame count from 0.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surface) {
        resetMockFrameCount();
    }

    /**
     * After a hide, only the third update triggers showing. Once isFromPause is false, updates do
     * nothing until the next hide.
     */
    public void onSurfaceTextureUpdated(SurfaceTexture mTextureSurfaceTexture) {
        if (isFromPause) {
            LogUtil.i("VideoPlayPresenter", "onSurfaceTextureUpdated is FromPause, mMockFrameCount: " + mockFrameCount);

            mockFrameCount++;
            if (mockFrameCount == 3) {
                showTextureViewDelayed();

                isFromPause = false;
                resetMockFrameCount();
            }
        }
    }

    /**
     * Restores alpha 1.0 on the main thread 10 ms after the third frame.
     */
    private void showTextureViewDelayed() {
        LogUtil.i("VideoPlayPresenter", "displayTextureView ");
        //10ms后显示TextureView
        ThreadUtil.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                ui.setTextureViewAlpha(1.0f);
            }
        }, 10);
    }

    private void resetMockFrameCount() {
        mockFrameCount = 0;
    }
}
