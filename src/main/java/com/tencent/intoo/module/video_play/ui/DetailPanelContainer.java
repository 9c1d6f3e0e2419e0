package com.tencent.intoo.module.video_play.ui;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DetailPanelContainer extends ConstraintLayout {

    public interface OnTouchPlayUIListener {
        void onTouchPlayUI();
    }

    private OnTouchPlayUIListener touchPlayUIListener;

    /**
     * Passing null removes the listener; touches then dispatch as usual.
     */
    public void setOnTouchPlayUIListener(OnTouchPlayUIListener listener) {
        this.touchPlayUIListener = listener;
    }

    public DetailPanelContainer(Context context) {
        super(context);
    }

    public DetailPanelContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailPanelContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each new touch is reported on ACTION_DOWN before normal dispatch, so the listener fires even
     * when a child consumes the gesture. The return value is unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN &&
                touchPlayUIListener != null) {
            touchPlayUIListener.onTouchPlayUI();
        }
        return super.dispatchTouchEvent(ev);
    }
}
