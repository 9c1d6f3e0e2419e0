package com.tencent.intoo.component.base.intooplayer;

import android.content.Intent;

public final /* synthetic */ class IBasePresenter_CC {
    /**
     * Default start body; it ignores the Intent, so implementations that do not override start do
     * nothing.
     */
    public static void $default$start(IBasePresenter presenter, Intent activityIntent) {
    }
}
