// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh), which is not served: a
// pull-to-refresh container with the members the app calls (the global header creator and the
// refresh state, its refresh listener and finish). It adds the header built by the global creator
// above its content.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;

    protected RefreshState mState = RefreshState.None;
    protected RefreshHeader mRefreshHeader;
    protected OnRefreshListener mRefreshListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (sHeaderCreator != null) {
            mRefreshHeader = sHeaderCreator.createRefreshHeader(context, this);
            addView(mRefreshHeader.getView(), 0);
        }
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public RefreshState getState() {
        return mState;
    }

    /**
     * The listener is only stored and never called, and nothing here enters Refreshing, so the
     * state stays None, unlike SmartRefreshLayout, which calls onRefresh when the header is
     * pulled.
     */
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** The refresh is over: the layout is back at rest. */
    public SmartRefreshLayout finishRefresh() {
        mState = RefreshState.None;
        return this;
    }
}
