package com.tencent.karaoke.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;

/**
 * 保证 Dialog 弹出时的沉浸模式
 * <p>
 * 当打开这个dialog后,原来的沉浸模式会因为使用了新的window而消失,这个类可以解决这个问题
 */

public class ImmersionDialog extends Dialog {

    /**
     * Dialog that keeps the activity's immersive system UI while it is shown.
     */
    public ImmersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void show() {
        // With no window there is nothing to show.
        if (getWindow() == null) {
            return;
        }
        Context context = getContext();
        try {
            // Showing on an activity that is finishing is skipped.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }
            // The window is shown non-focusable and given the activity's system UI visibility.
            // Only after that is it made focusable, so the immersive flags are in place before the
            // dialog takes focus.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            if (context instanceof Activity) {
                getWindow().getDecorView().setSystemUiVisibility(
                        ((Activity) context).getWindow().getDecorView().getSystemUiVisibility());
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (RuntimeException e) {
            LogUtil.d("ImmersionDialog", "show -> exception happen:" + e.getMessage());
            if (AppContext.isDebug()) {
                throw e;
            }
        }
    }
}
