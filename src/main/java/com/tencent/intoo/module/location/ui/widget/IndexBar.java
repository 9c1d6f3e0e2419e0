/*
 * Draws the 26 letters in equal rows down the view's height and turns a finger's vertical position
 * into one of them. Down and move events report the letter under the finger, clamped to A or Z
 * once the finger leaves the bar. Up or cancel reports the release. Every touch is consumed, even
 * with no listener set.
 */
package com.tencent.intoo.module.location.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letters A to Z down the side of the city lists; touching one reports it, lifting reports up.
 */
public class IndexBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnIndexTouchListener {
        void onIndexItemPress(String sectionTag);

        void onIndexItemUp();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndexTouchListener listener;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is 11 times the screen density, so the letters keep the same physical size
        // on every screen.
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnIndexTouchListener(OnIndexTouchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets height/26, with its baseline three quarters of the way down its row.
        // With a height of 520, rows are 20 tall and C's baseline is at 20 × 2.75 = 55.
        float rowHeight = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The events are still consumed here, and the height check keeps the division below from
        // running before the view has been laid out.
        if (listener == null || getHeight() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The y position is scaled to a letter index. With height 520, y = 130 gives 130 /
                // 520 × 26 = 6.5, which truncates to 6, the letter G. A touch past either end is
                // clamped to A or Z.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                listener.onIndexItemPress(LETTERS[Math.max(0, Math.min(LETTERS.length - 1, index))]);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onIndexItemUp();
                break;
            default:
                break;
        }
        return true;
    }
}
