package com.tencent.intoo.component.text;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Draws one line of text centred in its bounds; the intrinsic size is the measured text size.
 */
public class TextDrawable extends Drawable {


    private CharSequence mText;
    private Paint mPaint;
    private int textWidth;
    private int textHeight;
    private int mOffsetX = 0;
    private int mOffsetY = 0;

    public TextDrawable(Resources resources, CharSequence textString, int textSize, int colorResId) {
        // A resource id of zero or below means no colour was given, so opaque white is used.
        int color = colorResId <= 0 ? 0xFFFFFFFF : resources.getColor(colorResId);
        mText = textString;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(color);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // textSize is in sp, e.g. 14 at a scaled density of 2.0 gives 28 px.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, resources.getDisplayMetrics()));
        // Adding 0.5 before the int cast rounds the width, e.g. 41.6 px becomes 42.
        textWidth = (int) (mPaint.measureText(mText, 0, mText.length()) + 0.5);
        // The height is the font's recommended line spacing, not the glyph bounds.
        textHeight = mPaint.getFontMetricsInt(null);
    }

    public void setOffset(int offsetX, int offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int saveCount = canvas.save();
        canvas.translate(mOffsetX, mOffsetY);
        // With CENTER alignment x is the text's middle; y is the baseline, so glyphs sit mostly
        // above centerY.
        canvas.drawText(mText, 0, mText.length(), bounds.centerX(), bounds.centerY(), mPaint);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getOpacity() {
        return mPaint.getAlpha();
    }

    @Override
    public int getIntrinsicWidth() {
        return textWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return textHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }
}
