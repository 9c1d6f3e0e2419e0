package com.tencent.intoo.component.base.business.input;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class KeyboardUtils {
    /**
     * query软键盘并隐藏
     */
    public static void hideKeyboard(View view) {
        // Throws if the view is null; the keyboard is hidden only while the input method is
        // active.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 隐藏软键盘
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * after 300ms, show or hide the keyboard for an edittext
     *
     * @param editRef weakref of edittext
     * @param action  "open" show the keyboard, others hide the keyboard
     */
    public static void showOrHideSoftInput(final WeakReference<EditText> editRef, final String action) {
        // Each call creates its own Timer thread, and nothing here cancels it after the task runs.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the timer thread 300 ms later; the weak reference lets the
                // EditText be collected meanwhile, and then nothing happens.
                EditText edit = editRef.get();
                if (edit == null) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Only the exact string "open" shows the keyboard; a null action throws here.
                if (action.equals("open")) {
                    imm.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
                } else {
                    imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
                }
            }
        }, 300);
    }
}
