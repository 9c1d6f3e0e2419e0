package com.tencent.intoo.module.video_play.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.intoo.component.recyclerview.PagingRecyclerView;

public class PopUpVideoRecyclerView extends PagingRecyclerView {

    public interface OnHorizontalScrollListener {

        void onHorizontalScroll(float dx);

        void onStopHorizontalScroll();

        boolean isJustOnPage();

        int getBottomOfTopLayout();

        int getTopOfBottomLayout();
    }

    private OnHorizontalScrollListener horizontalScrollListener;

    // 是否正在水平滑动
    private boolean horizontalScrolling = false;

    private float downRawX;
    private float downRawY;

    private boolean touchMoved = false;

    public PopUpVideoRecyclerView(Context context) {
        super(context);
    }

    public PopUpVideoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PopUpVideoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnHorizontalScrollListener(OnHorizontalScrollListener listener) {
        this.horizontalScrollListener = listener;
    }

    /**
     * The first real move fixes whether the gesture is horizontal. After that, moves go to
     * handleHorizontalTouch until ACTION_UP resets touchMoved.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:   // 首次按下
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (endTouch()) {
                    // The UP that ends a horizontal drag is consumed and never reaches the list's
                    // own dispatch.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                endTouch();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveRawX = ev.getRawX();
                float moveRawY = ev.getRawY();

                float deltaX = moveRawX - downRawX;
                float deltaY = moveRawY - downRawY;

                // A move with no displacement from the down point passes through without fixing
                // the direction.
                if (deltaX == 0 && deltaY == 0) {
                    break;
                }

                if (touchMoved) {
                    return handleHorizontalTouch(ev, deltaX);
                } else {
                    touchMoved = true;
                    horizontalScrolling = shouldInterceptHorizontal(moveRawY, deltaX, deltaY);
                    if (horizontalScrolling) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    return handleHorizontalTouch(ev, deltaX);
                }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Ends the touch (UP or CANCEL); true when it ended a horizontal drag, whose listener is told. */
    private boolean endTouch() {
        touchMoved = false;
        if (!horizontalScrolling) {
            return false;
        }
        if (horizontalScrollListener != null) {
            horizontalScrollListener.onStopHorizontalScroll();
        }
        horizontalScrolling = false;
        return true;
    }

    /**
     * The move counts as horizontal only when the pointer lies between the two listener bounds,
     * inclusive, and dx is larger than dy; for example, dx 30 and dy 10 counts. Without a listener
     * both bounds are 0, so only y == 0 qualifies.
     */
    private boolean shouldInterceptHorizontal(float moveRawY, float deltaX, float deltaY) {
        int threshold1 = horizontalScrollListener == null ? 0 : horizontalScrollListener.getBottomOfTopLayout();
        int threshold2 = horizontalScrollListener == null ? 0 : horizontalScrollListener.getTopOfBottomLayout();

        if (moveRawY >= threshold1 && moveRawY <= threshold2) {
            return Math.abs(deltaX) > Math.abs(deltaY);
        }

        return false;
    }

    /**
     * While scrolling horizontally, deltaX is the total offset from the down point, not a
     * per-event step. In landscape, or when isJustOnPage is true, moves are swallowed so the list
     * does not scroll.
     */
    private boolean handleHorizontalTouch(MotionEvent ev, float deltaX) {
        if (horizontalScrolling) {
            if (horizontalScrollListener != null) {
                horizontalScrollListener.onHorizontalScroll(deltaX);
            }
            return true;
        }

        if (OrientationUtil.isLandscape(this.getContext())) {
            return true;
        }

        if (horizontalScrollListener != null && horizontalScrollListener.isJustOnPage()) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }
}
