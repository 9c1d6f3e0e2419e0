/*
 * Pushes a view's content below the status bar by setting its top padding to the status bar height
 * plus 3dp.
 */
package com.tencent.intoo.component.ui.util;

import android.view.View;

import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.karaoke.ui.utils.UiUtilsKt;

public class StatusBarPaddingUtil {
    public static void applyStatusBarPadding(View topView) {
        // Left, right and bottom padding are overwritten with 0, which discards any set in layout.
        topView.setPadding(0, BaseActivity.getStatusBarHeight(AppContextHolder.context) + (int) UiUtilsKt.dp2px(AppContextHolder.context.getResources(), 3.0F), 0, 0);
    }
}
