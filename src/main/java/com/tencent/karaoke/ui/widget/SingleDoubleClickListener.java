/*
 * A click listener built on one waiting flag and a delayed runnable on the main looper. The first
 * tap sets the flag and posts the runnable. A second tap in time cancels the runnable and reports
 * a double tap; otherwise the runnable reports a single tap.
 */
package com.tencent.karaoke.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Tells a single tap from a double tap: a second tap within the double-tap timeout is a double
 * tap; a lone tap is reported once that timeout has passed.
 */
public abstract class SingleDoubleClickListener implements View.OnClickListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean waiting;
    private final Runnable singleClick = new Runnable() {
        @Override
        public void run() {
            waiting = false;
            onSingleClick();
        }
    };

    @Override
    public void onClick(View v) {
        if (waiting) {
            // Removing the pending runnable keeps a double tap from also reporting a single tap.
            handler.removeCallbacks(singleClick);
            waiting = false;
            onDoubleClick();
        } else {
            waiting = true;
            handler.postDelayed(singleClick, ViewConfiguration.getDoubleTapTimeout());
        }
    }

    public abstract void onSingleClick();

    public abstract void onDoubleClick();
}
