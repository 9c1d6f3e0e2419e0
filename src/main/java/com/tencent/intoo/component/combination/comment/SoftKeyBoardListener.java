/*
 * Watches the window's visible height on every global layout of the decor view. The constructor
 * registers the listener, and release removes it and drops the callback. Each layout pass compares
 * the current visible height with the last recorded height and reports only jumps larger than 200
 * px. Shows and hides both update the recorded height, so the next pass measures from the new
 * state.
 */
package com.tencent.intoo.component.combination.comment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard shows or hides, from the height of the window's visible frame.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first pass only records a baseline and reports nothing, because there is nothing
            // to compare with yet.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            // Once release has cleared the listener, layout passes that are still queued stop here
            // without reporting.
            if (rootViewVisibleHeight == visibleHeight || listener == null) {
                return;
            }
            // A shrink of more than 200 px is the keyboard coming up, a growth the keyboard going.
            if (rootViewVisibleHeight - visibleHeight > 200) {
                // For example, a baseline of 1920 and a visible height of 1100 give
                // keyBoardShow(820), and 1100 becomes the new baseline.
                listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > 200) {
                listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                // Changes of 200 px or less leave the baseline as it was, so several small steps
                // are each measured against the old height.
                rootViewVisibleHeight = visibleHeight;
            }
        }
    };

    public SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        // With a null activity nothing is registered and rootView stays null, which is why release
        // checks it.
        if (activity != null) {
            rootView = activity.getWindow().getDecorView();
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public void release() {
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        listener = null;
    }
}
