/*
 * Stacks a header container, the subclass's content view and a footer container vertically, and
 * moves them with translationY during a drag. onInterceptTouchEvent takes over a gesture from the
 * mode, the drag direction and the subclass's isReadyForPullStart/End. onTouchEvent then follows
 * the finger at half speed and moves between pull-to-refresh and release-to-refresh, each change
 * forwarded to the header. A release past the threshold starts the refresh and calls onRefresh.
 * Otherwise, and later through setRefreshComplete, everything slides back to zero.
 */
package com.tencent.intoo.component.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.tencent.intoo.component.widget.pullrefresh.internal.AbstractLoadingLayout;

/**
 * A view whose content can be pulled down (or up) past its edge to ask for a refresh. The header
 * follows the pull; released past its height it shows refreshing and the listener is told, until
 * setRefreshComplete puts it back.
 *
 * @param <T> the refreshable content view
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * DISABLED stops all interception; BOTH lets either direction start a pull.
     */
    public enum Mode {
        DISABLED, PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);

        void onRefreshComplete(PullToRefreshBase<V> refreshView);
    }

    /**
     * Only setState changes the state, and it tells the header only on a real change.
     */
    public static final int STATE_RESET = 0;
    public static final int STATE_PULL_TO_REFRESH = 1;
    public static final int STATE_RELEASE_TO_REFRESH = 2;
    public static final int STATE_REFRESHING = 3;

    /** The content, made by createRefreshableView. */
    protected T mRefreshableView;
    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    private AbstractLoadingLayout headerLayout;
    private Mode mode = Mode.PULL_DOWN_TO_REFRESH;
    private OnRefreshListener<T> onRefreshListener;
    private int state = STATE_RESET;
    /**
     * Smallest finger move in pixels that counts as a drag; four times it is also the least pull
     * that can refresh.
     */
    private final int touchSlop;
    /**
     * Y of the gesture's ACTION_DOWN, the origin every pull distance is measured from.
     */
    private float downY;
    /**
     * Set once interception starts a pull; while it is true, onTouchEvent moves the views instead
     * of using the default handling.
     */
    private boolean dragging;
    /**
     * Direction of the current drag, chosen when interception starts it and kept for the rest of
     * the gesture.
     */
    private boolean pullingUp;
    /**
     * False while the constructor adds its three children, so the overridden addView keeps them on
     * this layout; true afterwards, so inflated children go into the content.
     */
    private boolean built;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerContainer = new FrameLayout(context);
        footerContainer = new FrameLayout(context);
        addView(headerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // createRefreshableView runs inside this constructor, before a subclass's own field
        // initialisers and constructor body, so it may rely only on its arguments and base-class
        // state.
        mRefreshableView = createRefreshableView(context, attrs);
        // Height 0 with weight 1 gives the content all the space the header and footer leave.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        built = true;
    }

    /**
     * Children given after construction (from a layout) go into the refreshable view.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Before built is set, or when the content is not a ViewGroup, children stay on this
        // layout.
        if (built && mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the content is at its top, so a pull down starts a refresh pull. */
    protected abstract boolean isReadyForPullStart();

    /** True when the content is at its end. */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public View getFooterLayout() {
        return footerContainer;
    }

    public void setHeaderLayout(AbstractLoadingLayout layout) {
        // Replacing the header drops the old one. With a null layout the container stays empty,
        // and setState still tracks state but calls no header.
        headerContainer.removeAllViews();
        headerLayout = layout;
        if (layout != null) {
            headerContainer.addView(layout);
            layout.reset();
        }
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public int getState() {
        return state;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /**
     * Ends a refresh: the header goes back to rest and the listener is told.
     */
    public void setRefreshComplete(boolean success) {
        // Read before setState overwrites it. onRefreshComplete fires only when a refresh was
        // running, so ending a plain pull tells the listener nothing.
        boolean wasRefreshing = state == STATE_REFRESHING;
        setState(STATE_RESET);
        // All three views go back to zero, whichever direction was pulled.
        headerContainer.setTranslationY(0);
        footerContainer.setTranslationY(0);
        mRefreshableView.setTranslationY(0);
        if (wasRefreshing && onRefreshListener != null) {
            onRefreshListener.onRefreshComplete(this);
        }
    }

    private boolean canPullDown() {
        return mode == Mode.PULL_DOWN_TO_REFRESH || mode == Mode.BOTH;
    }

    private boolean canPullUp() {
        return mode == Mode.PULL_UP_TO_REFRESH || mode == Mode.BOTH;
    }

    private void setState(int newState) {
        // Every move calls setState, so this check makes the header hear each state once.
        if (state == newState) {
            return;
        }
        state = newState;
        if (headerLayout == null) {
            return;
        }
        switch (newState) {
            case STATE_PULL_TO_REFRESH:
                headerLayout.pullToRefresh();
                break;
            case STATE_RELEASE_TO_REFRESH:
                headerLayout.releaseToRefresh();
                break;
            case STATE_REFRESHING:
                headerLayout.refreshing();
                break;
            default:
                headerLayout.reset();
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Nothing is intercepted during a refresh, so the content scrolls normally until
        // setRefreshComplete.
        if ((!canPullDown() && !canPullUp()) || state == STATE_REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with a fresh origin and no drag.
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Pull down is tried first. A move must pass the touch slop in that direction
                // while the content sits at that edge; until then the events stay with the child,
                // for example for scrolling.
                if (canPullDown() && ev.getY() - downY > touchSlop && isReadyForPullStart()) {
                    dragging = true;
                    pullingUp = false;
                } else if (canPullUp() && downY - ev.getY() > touchSlop && isReadyForPullEnd()) {
                    dragging = true;
                    pullingUp = true;
                }
                break;
            default:
                break;
        }
        // Once this returns true, the platform sends the rest of the gesture to onTouchEvent and
        // cancels it in the child.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Events that did not start a drag get the default LinearLayout handling.
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        // Half the finger's distance, clamped at 0 so moving back past the start never pulls the
        // other way: a finger 300 px below downY gives 150.
        float pulled = Math.max(0, (pullingUp ? downY - ev.getY() : ev.getY() - downY) / 2);
        // The pull needed is the container's height, but at least four touch slops. With a 120 px
        // header and a 16 px slop that is max(120, 64) = 120, so a pull of 150 asks for release to
        // refresh; an empty footer leaves only the slop bound.
        int threshold = Math.max((pullingUp ? footerContainer : headerContainer).getHeight(), touchSlop * 4);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pullingUp) {
                    // A pull up moves the footer and the content upward by a negative translation.
                    footerContainer.setTranslationY(-pulled);
                    mRefreshableView.setTranslationY(-pulled);
                } else {
                    headerContainer.setTranslationY(pulled);
                    mRefreshableView.setTranslationY(pulled);
                }
                // Dropping back under the threshold returns the state to pull-to-refresh.
                setState(pulled >= threshold ? STATE_RELEASE_TO_REFRESH : STATE_PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel counts as a release, so a cancelled gesture past the threshold still
                // refreshes.
                dragging = false;
                if (state == STATE_RELEASE_TO_REFRESH) {
                    // The views stay translated while refreshing; only setRefreshComplete moves
                    // them back.
                    setState(STATE_REFRESHING);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh(this);
                    }
                } else {
                    // A release short of the threshold snaps back at once. No refresh was running,
                    // so the listener is not told.
                    setRefreshComplete(false);
                }
                return true;
            default:
                // Other actions, such as extra pointers, are consumed while dragging.
                return true;
        }
    }
}
