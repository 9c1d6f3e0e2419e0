/*
 * Clips an image view to a rounded rectangle through its outline, and can measure itself square.
 * The outline provider reads the corner field each time the outline is computed. For that reason
 * setCorner calls invalidateOutline so the new radius shows.
 */
package com.tencent.intoo.component.asyncimageview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.tencent.component.media.image.view.AsyncImageView;

/**
 * An {@link AsyncImageView} clipped to rounded corners (banners, covers).
 */
public class CornerAsyncImageView extends AsyncImageView {
    /**
     * Radius in pixels; 0, the default, leaves square corners.
     */
    private int corner;

    public CornerAsyncImageView(Context context) {
        this(context, null);
    }

    public CornerAsyncImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerAsyncImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), corner);
            }
        });
        setClipToOutline(true);
    }

    public void setCorner(int corner) {
        this.corner = corner;
        invalidateOutline();
    }

    private boolean forceSquare;

    /** A square view keeps its height equal to its measured width. */
    public void setForceSqu(boolean forceSquare) {
        this.forceSquare = forceSquare;
        // A new layout pass is needed, since the flag only takes effect in onMeasure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec makes both sides measure alike: an exact 300
        // px width gives a 300 px height.
        super.onMeasure(widthMeasureSpec, forceSquare ? widthMeasureSpec : heightMeasureSpec);
    }
}
