/*
 * PullToRefreshBase calls reset when the header is set and whenever the pull returns to rest. It
 * calls each other method when the state it names is entered, and only on a real change of state.
 */
package com.tencent.intoo.component.widget.pullrefresh.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The header a pull-to-refresh view shows above its content, told of each step of the pull.
 */
public abstract class AbstractLoadingLayout extends FrameLayout {

    public AbstractLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Back at rest, nothing pulled. */
    public abstract void reset();

    /** Pulled, but not yet far enough to refresh on release. */
    public abstract void pullToRefresh();

    /** Pulled far enough: releasing now refreshes. */
    public abstract void releaseToRefresh();

    /** Refreshing until the owner says the refresh is complete. */
    public abstract void refreshing();
}
