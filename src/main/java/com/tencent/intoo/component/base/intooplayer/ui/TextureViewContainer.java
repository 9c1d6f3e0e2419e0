/*
 * A LinearLayout subclass whose constructors and touch hooks all pass straight to LinearLayout, so
 * it lays out children and routes touch events exactly as LinearLayout does. Its interception,
 * dispatch and handling overrides each return the superclass result unchanged.
 */
package com.tencent.intoo.component.base.intooplayer.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class TextureViewContainer extends LinearLayout {

    public TextureViewContainer(@NonNull Context context) {
        super(context);
    }

    public TextureViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Events of every action, ACTION_DOWN included, reach the superclass dispatch, and its return
     * value is passed back as is.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
