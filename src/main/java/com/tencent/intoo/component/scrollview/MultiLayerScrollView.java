package com.tencent.intoo.component.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;

/**
 * ScrollView that, once scrolled to its bottom, hands vertical drags on to scrollable children
 * under the touch point and otherwise handles them itself.
 **/

public class MultiLayerScrollView extends ScrollView {

    /**
     * Taps that move less than this distance from the synthetic down are treated as clicks.
     */
    private static final float touchSlop = ScreenInfo.dp8;

    private float lastX = 0f;
    private float lastY = 0f;

    /**
     * True until the next vertical move handled by this view, which is then fed to onTouchEvent as
     * a DOWN so its own drag starts cleanly.
     */
    private boolean downPending = true;

    /**
     * Whether the current state may send a DOWN event; reset whenever this view handles the
     * gesture itself.
     */
    private boolean canSendDown = true;  //当前的状态是否可以发送Down事件
    private boolean pendingClick = false;

    private float downX = 0f;
    private float downY = 0f;

    private ScrollViewListener scrollViewListener = null;

    public MultiLayerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //手指向上滑动
        if (MotionEvent.ACTION_MOVE == ev.getAction() &&
                Math.abs(ev.getX() - lastX) < Math.abs(ev.getY() - lastY) &&
                ev.getY() < lastY) {

            // At the bottom, upward drags are left to children instead of being intercepted.
            if (getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight()) {
                return false;
            }

        }

        //手指向下滑动
        if (MotionEvent.ACTION_MOVE == ev.getAction() &&
                Math.abs(ev.getX() - lastX) < Math.abs(ev.getY() - lastY) &&
                ev.getY() > lastY) {
          // For downward drags, a scrollable child under the finger keeps the event; with none,
          // this view still lets go when already at the top.
          if (!canScroll(this, false, (int) (ev.getY() - lastY), (int) ev.getX(), (int) ev.getY())){
                if (getScrollY() == 0) {
                    return false;
                }
            } else {
                return false;
            }

        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        // True when the visible content height equals the child height, e.g. scrollY 600 + height
        // 1000 - padding 0 == child height 1600.
        boolean reachBottom = getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() == getChildAt(0).getHeight();  //ScrollView是否滑动到底部
        boolean isActionMove = MotionEvent.ACTION_MOVE == ev.getAction();
        // The names are swapped: isScrollToUp means the finger moves down (y grows),
        // isScrollToDown means it moves up.
        boolean isScrollToUp = Math.abs(ev.getX() - lastX) < Math.abs(ev.getY() - lastY) &&
                ev.getY() > lastY;
        boolean isScrollToDown = Math.abs(ev.getX() - lastX) < Math.abs(ev.getY() - lastY) &&
                ev.getY() < lastY;

        //当前是否允许滑动

        boolean isCanScroll = canScroll(this, false, (int) (ev.getY() - lastY), (int) ev.getX(), (int) ev.getY());


        // Children get the gesture at the bottom, unless the finger moves down over nothing
        // scrollable, or whenever a downward move lands on a scrollable child.
        if ((reachBottom && (!isScrollToUp || isCanScroll)) || (isActionMove && isScrollToUp && isCanScroll)) {
            downPending = true;

            int action = ev.getAction();

            // Children that never saw the DOWN are sent a synthetic one first, so they accept the
            // moves that follow; the real action is restored afterwards.
            if (canSendDown && ev.getAction() != MotionEvent.ACTION_UP) {
                ev.setAction(MotionEvent.ACTION_DOWN);
                try {
                    super.dispatchTouchEvent(ev);
                } catch (IllegalArgumentException e) {
                    LogUtil.d("MultiLayerScrollView", "pointerIndex out of range :" + e);
                }
                canSendDown = false;
                pendingClick = true;
                downX = ev.getX();
                downY = ev.getY();
                ev.setAction(action);
            }

            // An UP near the synthetic DOWN becomes CANCEL, so switching handlers does not fire a
            // click on the child.
            if (pendingClick && ev.getAction() == MotionEvent.ACTION_UP &&
                    Math.abs(ev.getX() - downX) < touchSlop &&
                    Math.abs(ev.getY() - downY) < touchSlop) {
                pendingClick = false;
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
            try {
                super.dispatchTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                LogUtil.d("MultiLayerScrollView", "pointerIndex out of range :" + e);
            }

        } else {
            canSendDown = true;
            if (Math.abs(ev.getX() - lastX) < Math.abs(ev.getY() - lastY)) {

                int action = ev.getAction();
                if (downPending) {
                    ev.setAction(MotionEvent.ACTION_DOWN);
                    downPending = false;
                }
                try {
                    onTouchEvent(ev);
                } catch (IllegalArgumentException e) {
                    LogUtil.d("MultiLayerScrollView", "pointerIndex out of range :" + e);
                }
                ev.setAction(action);
            }

            try {
                super.dispatchTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                LogUtil.d("MultiLayerScrollView", "pointerIndex out of range :" + e);
            }

        }

        lastX = ev.getX();
        lastY = ev.getY();

        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true; //允许处理后续其他事件
    }

    /**
     * Walks children top-most first, in scrolled coordinates, to find any view under (x, y) that
     * can scroll against dy; checkV false skips the root itself.
     */
    protected boolean canScroll(View v, boolean checkV, int dy, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;

            int scrollX = v.getScrollX();
            int scrollY = v.getScrollY();

            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);

                /**
                 * 寻找出X，Y触摸点有没有落在孩子的身上
                 * */
                if ((x + scrollX) >= child.getLeft() && (x + scrollX) < child.getRight() &&
                        (y + scrollY) >= child.getTop() && (y + scrollY) < child.getBottom() &&
                        canScroll(child, true, dy, x + scrollX - child.getLeft(), y + scrollY - child.getTop())) {
                    return true;
                }

            }

        }

        // -dy is used because a downward finger move (positive dy) scrolls content toward its
        // start.
        return checkV && v.canScrollVertically(-dy);
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
