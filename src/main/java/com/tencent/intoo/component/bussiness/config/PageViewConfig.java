package com.tencent.intoo.component.bussiness.config;

import com.tencent.intoo.component.main.R;

/**
 * How a list page looks in its loading, empty and no-more states (resource ids; 0 or null leaves
 * the page's own default).
 */
public class PageViewConfig {
    private boolean refreshEnabled = true;
    private int loadingTextColor = R.color.i_c_white;
    private int noMoreLayoutRes = 0;
    private boolean showNoMore = false;
    private int noMoreText = 0;
    private int emptyIconRes = 0;
    private int loadingIconRes = 0;
    private String emptyMsg = null;
    private String emptySubMsg = null;
    private boolean enableHeightChange = false;

    public void setNoMoreLayoutId(int layoutRes) {
        this.noMoreLayoutRes = layoutRes;
    }

    /** The layout shown at the list's end once nothing more comes; setting it shows it. */
    public void setBackgroundId(int layoutRes) {
        setNoMoreLayoutId(layoutRes);
        setShowNoMore(true);
    }

    public int getBackgroundId() {
        return noMoreLayoutRes;
    }

    /** Whether the page's list may change its height with its content. */
    public void setEnableHeightChange(boolean enable) {
        this.enableHeightChange = enable;
    }

    public void setShowNoMore(boolean showNoMore) {
        this.showNoMore = showNoMore;
    }

    /** The empty view's texts. */
    public void setEmptyMainText(String msg) {
        this.emptyMsg = msg;
    }

    public void setEmptySubText(String subMsg) {
        this.emptySubMsg = subMsg;
    }

    /** The text shown at the list's end once nothing more comes. */
    public void setLoadMoreTextRes(int stringRes) {
        this.noMoreText = stringRes;
        setShowNoMore(true);
    }

    public void setLoadingTextColor(int colorRes) {
        this.loadingTextColor = colorRes;
    }

    /** Whether the list loads again when pulled down. */
    public void setLoadingEnable(boolean enable) {
        this.refreshEnabled = enable;
    }

    public void setEmptyIcon(int drawableRes) {
        this.emptyIconRes = drawableRes;
    }

    public void setLoadingIcon(int drawableRes) {
        this.loadingIconRes = drawableRes;
    }

    public boolean refreshEnabled() {
        return refreshEnabled;
    }

    public int loadingTextColor() {
        return loadingTextColor;
    }

    /**
     * The no-more footer layout, only while showing it is on.
     */
    public int noMoreLayoutRes() {
        return showNoMore ? noMoreLayoutRes : 0;
    }

    public int noMoreText() {
        return showNoMore ? noMoreText : 0;
    }

    public int emptyIconRes() {
        return emptyIconRes;
    }

    public int loadingIconRes() {
        return loadingIconRes;
    }

    public String emptyMsg() {
        return emptyMsg;
    }

    public String emptySubMsg() {
        return emptySubMsg;
    }
}
