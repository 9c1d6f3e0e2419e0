package com.tencent.intoo.module.share.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Wraps the share dialog's content and turns a downward drag into a slide-down callback. It hooks
 * dispatchTouchEvent so the gesture is seen even when a child, such as the list, consumes the
 * touch.
 */
public class ShareDialogLayout extends LinearLayout {

    private int downRawX, downRawY;
    private boolean touching;

    private OnSlideDownListener slideDownListener;

    /**
     * <p>Constructor used when creating ShareDialogLayout in code</p>
     */
    public ShareDialogLayout(Context context) {
        super(context);
    }

    /**
     * <p>Constructor used when inflating ShareDialogLayout by xml</p>
     */
    public ShareDialogLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * <p>Constructor used when inflating ShareDialogLayout by xml</p>
     */
    public ShareDialogLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Raw screen coordinates are used, so the offset is measured against the screen
                // rather than this view.
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (touching) {
                    touching = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touching) {
                    break;
                }

                int currentRawX = (int) event.getRawX();
                int currentRawY = (int) event.getRawY();

                // Example: down at (100, 200) and move to (110, 220) gives diffX 10 and diffY 20.
                // That is vertical and over 15, so the listener fires.
                int diffX = (currentRawX - downRawX);
                int diffY = (currentRawY - downRawY);
                // a mostly vertical movement of more than 15 pixels downwards counts as a slide down
                boolean isMovingVertically = Math.abs(diffX) <= Math.abs(diffY);

                // This fires on every qualifying move until the finger lifts, so the listener must
                // tolerate repeated calls.
                if (isMovingVertically && diffY > 15 && slideDownListener != null) {
                    slideDownListener.onSlideDown();
                }
                break;
        }

        // The event is always passed on, so children still receive clicks and scrolls.
        return super.dispatchTouchEvent(event);
    }

    public void setSlideDownListener(OnSlideDownListener slideDownListener) {
        this.slideDownListener = slideDownListener;
    }

    interface OnSlideDownListener {
        void onSlideDown();
    }
}
