package com.tencent.intoo.component.horizonrefreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * FrameLayout whose content child can be dragged past its left or right edge to reveal a head
 * view. Releasing it beyond the head width enters refreshing and notifies the RefreshCallBack.
 */
public class HorizontalRefreshLayout extends FrameLayout {

    private View mTargetView;
    private RefreshCallBack refreshCallback;
    private View leftHeadView;
    private View rightHeadView;

    private Context context;
    private int leftWidth;
    private int rightWidth;
    /**
     * Head width plus 60% of it. A 200px head gives extraDrag 120 and maxDrag 320.
     */
    private int maxDrag;
    private int extraDrag;

    private int touchSlop;
    private RefreshHeader leftHeader;
    private RefreshHeader rightHeader;

    private float offset = 0;
    private int direction = -1;  // {@link #LEFT}  {@link #RIGHT}
    /**
     * One of the STATE_ constants. While it is STATE_REFRESHING, no new drag can start.
     */
    private int state = 0;


    private void init() {
        context = getContext();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRefreshCallback(RefreshCallBack refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    public HorizontalRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HorizontalRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (leftHeadView != null) {
            leftWidth = leftHeadView.getMeasuredWidth();
            // When both heads exist, the left head decides extraDrag and maxDrag. The right head
            // only sets them while extraDrag is still zero.
            extraDrag = (int) (leftWidth * 0.6);
            maxDrag = leftWidth + extraDrag;
        }
        if (rightHeadView != null) {
            rightWidth = rightHeadView.getMeasuredWidth();
            if (extraDrag == 0) {
                extraDrag = (int) (rightWidth * 0.6);
                maxDrag = rightWidth + extraDrag;
            }

        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            return;
        }
        if (mTargetView == null) {
            findTargetView();
            if (mTargetView == null) {
                return;
            }
        }
        // Heads are parked just outside their edges only when idle, so a relayout during a drag or
        // refresh does not snap them back.
        if (state == STATE_NONE) {
            if (leftHeadView != null) {
                leftHeadView.setTranslationX(-leftWidth);
            }
            if (rightHeadView != null) {
                rightHeadView.setTranslationX(rightWidth);
            }
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * The content view is the first child that is not a head view. Heads are inserted at index 0,
     * beneath it.
     */
    private void findTargetView() {
        if (mTargetView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!child.equals(leftHeadView) && !child.equals(rightHeadView)) {
                    mTargetView = child;
                    break;
                }
            }
        }
    }

    private int lastInterceptX = 0;
    private int lastInterceptY = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int currX = (int) ev.getX();
        int currY = (int) ev.getY();
        int deltaX = 0;
        int deltaY = 0;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastInterceptX = currX;
                // Touch coordinates are seeded here too, so the first move delta in onTouchEvent
                // starts from this point.
                lastTouchX = currX;

                lastInterceptY = currY;
                lastTouchY = currY;
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = currX - lastInterceptX;
                deltaY = currY - lastInterceptY;

                lastInterceptX = currX;
                lastTouchX = currX;

                lastInterceptY = currY;
                lastTouchY = currY;

                // Only horizontally dominant moves count. A rightward pull starts the left head,
                // and only when the content cannot scroll further left.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    if (leftHeadView != null && deltaX > 0 && !canScrollLeft() && state != STATE_REFRESHING) {
                        direction = LEFT;
                        state = STATE_DOWN;
                        //TO SHOW HEADVIEW
                        leftHeader.onStart(LEFT, leftHeadView);
                        // Returning true takes the gesture from the child. Later events go to
                        // onTouchEvent.
                        return true;
                    } else if (rightHeadView != null && deltaX < 0 && !canScrollRight() && state != STATE_REFRESHING) {
                        direction = RIGHT;
                        state = STATE_DOWN;
                        rightHeader.onStart(RIGHT, rightHeadView);
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                lastInterceptX = 0;
                lastInterceptY = 0;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    private int lastTouchX = 0;
    private int lastTouchY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int curX = (int) event.getX();
        int curY = (int) event.getY();
        int deltaX = 0;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = curX;
                lastTouchY = curY;
                break;

            case MotionEvent.ACTION_MOVE:
                deltaX = curX - lastTouchX;
                lastTouchX = curX;
                lastTouchY = curY;

                // The resistance rises as the drag goes on. With maxDrag 320, offset 160 and
                // deltaX 10, the content moves only 5px, and movement stops at maxDrag.
                float realOffset = deltaX * (1 - Math.abs(offset / (float) maxDrag));
                offset += realOffset;
                if (direction == LEFT) {
                    // For the left head, offset is clamped to 0..maxDrag. For the right head it is
                    // clamped to -maxDrag..0.
                    if (offset <= 0) {
                        Log.d("xiao1", "test1");
                        offset = 0;
                        mTargetView.setTranslationX(offset);
                    } else if (offset >= maxDrag) {
                        Log.d("xiao1", "test2");
                        offset = maxDrag;
                        mTargetView.setTranslationX(offset);
                    } else {
                        Log.d("xiao1", "test3");
                        mTargetView.setTranslationX(offset);
                        if (state != STATE_SCROLL && offset >= leftWidth) {
                            state = STATE_SCROLL;
                            leftHeader.onReadyToRelease(leftHeadView);
                        } else if (offset < leftWidth) {
                            state = STATE_DRAGGING;
                            // progress reaches 1 at the release threshold and at most 1.6 when
                            // maxDrag comes from this head.
                            float progress = Math.abs(offset / (float) leftWidth);
                            leftHeader.onDragging(offset, progress, leftHeadView);
                        }
                    }
                    // The head follows the content, so its edge stays attached to the content's
                    // left side.
                    leftHeadView.setTranslationX(-leftWidth + offset);
                } else if (direction == RIGHT) {
                    if (offset >= 0) {
                        Log.d("xiao1", "test4");
                        offset = 0;
                        mTargetView.setTranslationX(offset);
                    } else if (offset <= -maxDrag) {
                        Log.d("xiao1", "test5");
                        offset = -maxDrag;
                        mTargetView.setTranslationX(offset);
                    } else {
                        Log.d("xiao1", "test6");
                        mTargetView.setTranslationX(offset);
                        if (state != STATE_SCROLL && offset <= -rightWidth) {
                            state = STATE_SCROLL;
                            rightHeader.onReadyToRelease(rightHeadView);
                        } else if (offset > -rightWidth) {
                            state = STATE_DRAGGING;
                            float progress = Math.abs(offset / (float) rightWidth);
                            rightHeader.onDragging(offset, progress, rightHeadView);
                        }
                    }
                    rightHeadView.setTranslationX(rightWidth + offset);
                }
                // Every move is consumed. If no direction was chosen during intercept, nothing
                // changes.
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                lastInterceptX = 0;
                lastTouchX = 0;
                lastInterceptY = 0;
                lastTouchY = 0;
                // Releasing before offset reaches the head width springs back. Releasing at or
                // beyond it starts refreshing.
                if (direction == LEFT) {
                    if (offset < leftWidth) {
                        Log.d("xiao1", "test7");
                        animateReset();
                    } else {
                        Log.d("xiao1", "test8");
                        animateToRefreshing();
                    }
                } else if (direction == RIGHT) {
                    if (offset > -rightWidth) {
                        Log.d("xiao1", "test9");
                        animateReset();
                    } else {
                        Log.d("xiao1", "test10");
                        animateToRefreshing();
                    }
                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Ends refreshing and returns the content and head to their idle positions.
     */
    public void onRefreshComplete() {
        animateReset();
    }

    /**
     * Both content and head return over 150ms. State and direction are cleared only when the
     * content animation ends, so the head branch below still sees the current direction.
     */
    private void animateReset() {
        mTargetView.animate()
                .translationX(0)
                .setDuration(150)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        state = STATE_NONE;
                        direction = -1;
                        offset = 0;
                    }

                })
                .start();
        if (direction == LEFT) {
            if (leftHeadView != null) {
                leftHeader.onStart(LEFT, leftHeadView);
                leftHeadView.animate().translationX(-leftWidth).setDuration(150).start();
            }
        } else if (direction == RIGHT) {
            if (rightHeadView != null) {
                rightHeader.onStart(LEFT, rightHeadView);
                rightHeadView.animate().translationX(rightWidth).setDuration(150).start();
            }
        }
    }

    /**
     * State becomes REFRESHING immediately, so intercept cannot start a new drag while the views
     * are settling.
     */
    private void animateToRefreshing() {
        if (direction == LEFT) {
            if (leftHeadView != null) {
                state = STATE_REFRESHING;
                leftHeadView.animate().translationX(0)
                        .setDuration(150).start();
                leftHeader.onRefreshing(leftHeadView);

                // The content settles exactly one head width in. offset and the callback are
                // synced only after the animation ends.
                mTargetView.animate()
                        .translationX(leftWidth)
                        .setDuration(150)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                offset = leftWidth;
                                if (refreshCallback != null) {
                                    if (direction == LEFT) {
                                        // Callback to perform the process of refreshing.
                                        refreshCallback.onLeftRefreshing();
                                    } else {
                                        refreshCallback.onRightRefreshing();
                                    }
                                }
                            }
                        })
                        .start();
            }

        } else if (direction == RIGHT) {
            if (rightHeadView != null) {
                state = STATE_REFRESHING;
                // This is a relative move from rightWidth+offset to 0. With width 200 and offset
                // -250, the head sits at -50 and moves by +50.
                rightHeadView.animate()
                        .translationXBy(-offset - rightWidth)
                        .setDuration(150)
                        .start();
                rightHeader.onRefreshing(rightHeadView);

                mTargetView.animate()
                        .translationX(-rightWidth)
                        .setDuration(150)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (refreshCallback != null) {
                                    if (direction == LEFT) {
                                        // Callback to perform the process of refreshing.
                                        refreshCallback.onLeftRefreshing();
                                    } else {
                                        refreshCallback.onRightRefreshing();
                                    }
                                }
                                offset = -rightWidth;
                            }
                        })
                        .start();
            }

        }
    }

    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private static final int STATE_NONE = 0;
    private static final int STATE_DOWN = 1;
    private static final int STATE_DRAGGING = 2;
    private static final int STATE_SCROLL = 3;
    private static final int STATE_REFRESHING = 4;

    /**
     * The view must already carry FrameLayout.LayoutParams for the cast. Index 0 draws it beneath
     * the content.
     */
    private void setLeftHeadView(View view) {
        this.leftHeadView = view;
        ((LayoutParams) this.leftHeadView.getLayoutParams()).gravity = Gravity.START;
        addView(leftHeadView, 0);
    }

    private void setRightHeadView(View view) {
        this.rightHeadView = view;
        ((LayoutParams) this.rightHeadView.getLayoutParams()).gravity = Gravity.END;
        addView(rightHeadView, 0);
    }

    /**
     * To check whether can scroll left
     */
    public boolean canScrollLeft() {
        // Negative direction asks whether the content can still scroll toward its left edge.
        return ViewCompat.canScrollHorizontally(mTargetView, -1);
    }

    /**
     * To check whether can scroll right
     */
    public boolean canScrollRight() {
        return ViewCompat.canScrollHorizontally(mTargetView, 1);
    }
}
