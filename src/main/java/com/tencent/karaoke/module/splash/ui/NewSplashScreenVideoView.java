package com.tencent.karaoke.module.splash.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;

/**
 * 全屏幕视频控件
 * 按宽高比例中较大的一个放大视频铺满屏幕，超出屏幕的一边通过MoveViewListener移动居中
 */
public class NewSplashScreenVideoView extends VideoView {

    /**
     * Video size from setVideoParams. 0 in either means unknown, and the view is measured at
     * screen size.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Guards the doMove call so the centering offset is applied once, not on every measure pass.
     */
    private boolean hasMoved = false;
    private MoveViewListener moveViewListener;

    /**
     * Limits the measure log to the first five passes.
     */
    private int measureCount = 0;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth = ScreenInfo.getScreenWidth();
        int screenHeight = ScreenInfo.getScreenHeight();

        int fixWidth = screenWidth;
        int fixHeight = screenHeight;

        if (mWidth > 0 && mHeight > 0) {
            float widthRatio = (float) screenWidth / (float) mWidth;
            float heightRatio = (float) screenHeight / (float) mHeight;
            // The larger ratio scales the video to cover the screen, cropping the other side.
            // Screen 1080x1920 with a 1920x1080 video gives ratios 0.5625 and about 1.778. The
            // result is 3413x1920, shifted x by -1166 to center.
            float biggestRatio = widthRatio;
            if (heightRatio > widthRatio) {
                biggestRatio = heightRatio;
            }
            fixWidth = (int) (mWidth * biggestRatio);
            fixHeight = (int) (mHeight * biggestRatio);
            if (!hasMoved) {
                // When the width ratio wins, any overflow is vertical, so the move is on y only.
                // Otherwise it is on x only.
                if (biggestRatio == widthRatio) {
                    //基于布局居中 根据高度来判断
                    if (moveViewListener != null && fixHeight > screenHeight) {
                        hasMoved = true;
                        // The negative offset becomes a top/left margin that shifts the oversized
                        // view back by half its overflow.
                        moveViewListener.doMove(0, (-(fixHeight - screenHeight) / 2));
                    }
                } else {
                    //基于布局居中 根据宽度来判断
                    if (moveViewListener != null && fixWidth > screenWidth) {
                        hasMoved = true;
                        moveViewListener.doMove((-(fixWidth - screenWidth) / 2), 0);
                    }
                }
            }
        }
        if (measureCount++ < 5) {
            LogUtil.i("NewSplashScreenVideoView", "onMeasure, videoWidth: " + mWidth + ", videoHeight: " + mHeight + ", screenWidth: " +
                    screenWidth + ", screenHeight: " + screenHeight + ", fixWidth: " + fixWidth + ",fixHeight: " + fixHeight);
        }
        setMeasuredDimension(fixWidth, fixHeight);

    }

    public NewSplashScreenVideoView(Context context) {
        super(context);
    }

    public NewSplashScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoParams(int videoWidth, int videoHeight, MoveViewListener listener) {
        LogUtil.i("NewSplashScreenVideoView", "setVideoParams, width: " + videoWidth + ", height: " + videoHeight);

        mWidth = videoWidth;
        mHeight = videoHeight;
        moveViewListener = listener;
    }


    public interface MoveViewListener {
        void doMove(int moveX, int moveY);
    }
}
