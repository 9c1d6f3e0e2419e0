/*
 * A subclass that only changes the figure color to opaque white. The parent constructor reads
 * getFigureColor, so the override applies from construction.
 */
package com.tencent.karaoke.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The running figure of the dark loading dialog.
 */
public class DarkRabbitRunningView extends RabbitRunningView {

    public DarkRabbitRunningView(Context context) {
        super(context);
    }

    public DarkRabbitRunningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getFigureColor() {
        return 0xFFFFFFFF;
    }
}
