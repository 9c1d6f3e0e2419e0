/*
 * Adds three decorations to the async image view: an oval clip done through the view's outline, a
 * mask colour done as a colour filter, and a border stroked in onDraw after the image. The oval
 * flag also picks the shape onDraw strokes, so the clip and the border always share one shape.
 */
package com.tencent.intoo.component.widget.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.tencent.component.media.image.view.AsyncImageView;

/**
 * An image loaded from a URL, optionally clipped to an oval, tinted by a mask colour and ringed by
 * a border.
 */
public class IntooImageView extends AsyncImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean oval;
    private float borderWidth;

    public IntooImageView(Context context) {
        this(context, null);
    }

    public IntooImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntooImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // STROKE makes the border a ring along the edge rather than a filled shape over the image.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        setOutlineProvider(oval ? new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Sized from the view each time the outline is asked for, not from the size when
                // setOval ran.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        } : ViewOutlineProvider.BACKGROUND);
        // With oval off, the outline provider goes back to the background's shape and clipping
        // stops.
        setClipToOutline(oval);
    }

    public void setMaskColor(int color) {
        // A colour with zero alpha would tint nothing, so the filter is removed instead. SRC_ATOP
        // paints the colour only over the image's non-transparent pixels, blended by the colour's
        // own alpha.
        if (Color.alpha(color) == 0) {
            clearColorFilter();
        } else {
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * Loads the image for a view of the given size.
     */
    public void setImageWithSize(String url, int width, int height) {
        // The size only becomes the view's minimum width and height; it is not passed on with the
        // url.
        setMinimumWidth(width);
        setMinimumHeight(height);
        setAsyncImage(url);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, so the border lies over the image and is not touched by its colour
        // filter.
        if (borderWidth > 0) {
            // The stroke is centred on its path, so insetting by half its width keeps it inside
            // the view: with width 4 the path sits at 2 and the stroke covers 0 to 4.
            float inset = borderWidth / 2;
            if (oval) {
                canvas.drawOval(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
            } else {
                canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
            }
        }
    }
}
