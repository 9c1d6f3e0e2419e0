/*
 * Turns fragment resume, pause and hide/show into one balanced pair of page callbacks, kept by a
 * showing flag. enterPage and leavePage each do nothing when the page is already in the wanted
 * state. A resume of a hidden fragment does nothing. Showing it later while resumed enters with
 * isSwitch true, so here onPageShow's argument means shown again by a switch, not the app's return
 * to the front.
 */
package com.tencent.intoo.component.base;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments. {@link #onPageEntry()} runs when the fragment is shown to the user
 * (resumed and not hidden), {@link #onPageShow(boolean)} right after it, and {@link #onPageLeave()}
 * when it stops being shown (paused or hidden).
 */
public class BaseFragment extends Fragment {

    /**
     * True between enterPage and leavePage; stops a second onPageEntry when both onResume and
     * onHiddenChanged fire.
     */
    private boolean mPageShowing = false;

    /** Moves a view that sits at the top of the page below the status bar. */
    protected void adaptStatusBar(View view) {
        // Replaces the top padding with the status bar height rather than adding it, so repeated
        // calls do not grow the padding.
        view.setPadding(view.getPaddingLeft(), BaseActivity.getStatusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /** A page's own toolbar over a full-screen page: it is set below the status bar. */
    protected void initToolbar(View toolbar) {
        adaptStatusBar(toolbar);
    }

    /** The fragment's view; asked for before onCreateView has returned one, it throws. */
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    public void onPageEntry() {
    }

    /** Whether the page is shown to the user now (between onPageEntry and onPageLeave). */
    public boolean isEntryState() {
        return mPageShowing;
    }

    protected String getLogTag() {
        // Simple class name, so each subclass logs under its own name.
        return getClass().getSimpleName();
    }

    public void onPageShow(boolean isBackToFront) {
    }

    public void onPageLeave() {
    }

    /** Whether the page closes with a swipe from its edge. */
    public boolean needSwipeBack() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            enterPage(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause leaves the page even when it is hidden; leavePage ignores the call if the page was
        // not showing.
        leavePage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            leavePage();
        } else if (isResumed()) {
            enterPage(true);
        }
    }

    private void enterPage(boolean isSwitch) {
        if (mPageShowing) {
            return;
        }
        mPageShowing = true;
        onPageEntry();
        onPageShow(isSwitch);
    }

    private void leavePage() {
        if (!mPageShowing) {
            return;
        }
        mPageShowing = false;
        onPageLeave();
    }
}
