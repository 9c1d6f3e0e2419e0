/*
 * Draws one path with the mask paint on every onDraw: the view's full bounds plus a hole shape,
 * with even-odd fill so the inner shape stays clear. The hole is the anchor's bounds in the shared
 * parent, shifted into this view's coordinates. Each setter stores its value and invalidates, so
 * the change shows on the next draw.
 */
package com.tencent.intoo.component.widget.guider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.intoo.component.main.R;

/**
 * The guide's mask: the mask colour over the whole view, less a hole over the anchor
 * ({@code guider_refer_view}, a sibling): a rectangle in shape mode 0, an oval grown by the oval
 * padding in shape mode 1.
 */
public class GuideBackgroundView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mHole = new RectF();
    private int mShapeMode = 0;
    private int mOvalPadding = 0;

    public GuideBackgroundView(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xB3000000);
    }

    public void setMaskColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setShapeMode(int shapeMode) {
        mShapeMode = shapeMode;
        invalidate();
    }

    public void setOvalPadding(int ovalPadding) {
        mOvalPadding = ovalPadding;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt from scratch on each draw so it follows the current size and anchor
        // position.
        mPath.reset();
        // Even-odd fill leaves the region inside both shapes unpainted, whatever direction each
        // shape is drawn in.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        View refer = getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).findViewById(R.id.guider_refer_view) : null;
        // An anchor not found or not yet laid out (zero width or height) gives no hole, so the
        // whole view is masked.
        if (refer != null && refer.getWidth() > 0 && refer.getHeight() > 0) {
            // Subtracting this view's left and top moves the anchor into local coordinates: an
            // anchor at left 100 with this view at left 20 gives a hole left of 80.
            mHole.set(refer.getLeft() - getLeft(), refer.getTop() - getTop(),
                    refer.getRight() - getLeft(), refer.getBottom() - getTop());
            if (mShapeMode == 1) {
                // A negative inset grows the rectangle: padding 10 turns a 100-wide anchor into a
                // 120-wide oval.
                mHole.inset(-mOvalPadding, -mOvalPadding);
                mPath.addOval(mHole, Path.Direction.CCW);
            } else {
                mPath.addRect(mHole, Path.Direction.CCW);
            }
        }
        canvas.drawPath(mPath, mPaint);
    }
}
