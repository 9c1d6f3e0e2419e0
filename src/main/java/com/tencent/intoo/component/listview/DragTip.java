package com.tencent.intoo.component.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;

/**
 * Draws a gray ring plus a light arc whose sweep grows with dragOffset relative to overOffset, up
 * to a full circle at overOffset.
 */
public class DragTip extends View {
    private float overOffset = 75;
    private float dragOffset = 0;

    private Paint mCirclePaint = null;
    private Paint lightPaint = null;

    private float radius = 0;
    private float strokeWidth = 2f;

    private float centerX = 0;
    private float centerY = 0;
    private RectF arcRect = null;

    private boolean initialized = false;

    public DragTip(Context context) {
        this(context, null);
    }

    public DragTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        strokeWidth = ScreenInfo.dpToPx(getContext(), 2f);
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStrokeWidth(strokeWidth);
        mCirclePaint.setColor(context.getResources().getColor(R.color.drag_tip_gray));
        mCirclePaint.setStyle(Paint.Style.STROKE);


        lightPaint = new Paint();
        lightPaint.setAntiAlias(true);
        lightPaint.setStrokeWidth(strokeWidth);
        lightPaint.setColor(context.getResources().getColor(R.color.drag_tip_light));
        lightPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * 设置进度弧线的颜色
     */
    public void setDragTipLightColor(@ColorInt int color) {
        lightPaint.setColor(color);
    }

    public void setOverOffset(int overOffset) {
        this.overOffset = overOffset;
    }

    public void setDragOffset(int dragOffset) {
        // An unchanged offset skips invalidate(), so repeated equal values cause no redraw.
        if (this.dragOffset == dragOffset) {
            return;
        }
        this.dragOffset = dragOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Geometry is read only on the first draw; a later size change keeps the first sizes.
        if(!initialized) {
            initialized = true;
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
            // Pulling the radius in by strokeWidth keeps the stroke inside the view bounds.
            radius = centerX - strokeWidth;
            float r = strokeWidth + radius * 2;
            // Bounds match the ring: width=height=100, stroke 4 gives center 50, radius 46, r=96,
            // rect (4,4,96,96).
            arcRect = new RectF(getWidth() - r, getHeight() - r, r, r);
        }

        canvas.drawColor(getResources().getColor(R.color.transparent));
        canvas.drawCircle(centerX, centerY, radius, mCirclePaint);

        // A zero overOffset would divide by zero, so only the ring is drawn.
        if (0 == overOffset) {
            return;
        }

        // Example: dragOffset 30, overOffset 75 gives 144 degrees; a negative offset draws no arc,
        // past overOffset clamps to 360.
        float angle = dragOffset / overOffset * 360;
        if (0 > angle) {
            return;
        }
        if (360 < angle) {
            angle = 360;
        }

        // Start angle 0 is the three o'clock position and the sweep runs clockwise.
        canvas.drawArc(arcRect, 0, angle, false, lightPaint);
    }

}
