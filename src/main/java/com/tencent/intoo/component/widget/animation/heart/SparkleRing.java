package com.tencent.intoo.component.widget.animation.heart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.tencent.intoo.component.utils.DensityUtil;

/**
 * 说明：中心周围八个向外扩散的光点
 */
public class SparkleRing {

    public SparkleRing() {
        // points[0] holds x and points[1] holds y for eight dots 45° apart. With y pointing down,
        // index 0 is right and the indices run clockwise.
        points = new float[2][8];
        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        // drawPoint uses the stroke width, so with round caps each dot is a 4 dp disc.
        paint.setStrokeWidth(DensityUtil.dp2px(4));
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Hidden until the first setAlpha.
        paint.setAlpha(0);

        maxRadius = DensityUtil.dp2px(50);
        sin45 = Math.sin(Math.PI / 4.0);
        cos45 = Math.cos(Math.PI / 4.0);
    }

    private float[][] points;
    private Paint paint;
    private float maxRadius;
    private float radius;
    private int centerX, centerY;
    private double sin45, cos45;


    public void setCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
    }


    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }


    private float offsetY;
    private float offsetX;

    /**
     * The input is in the range 0 to 1, and the radius grows to 50 dp. Points are only computed
     * here, so setCenter must come first; until then every point is at 0,0. For example, with a
     * maximum of 100 px and an input of 0.5, each diagonal dot is offset about 35.36 px on both
     * axes.
     */
    public void setProgress(float scale) {
        // 计算水平
        radius = maxRadius * scale;
        points[0][0] = radius + centerX;
        points[1][0] = centerY;

        points[0][4] = -radius + centerX;
        points[1][4] = centerY;

        // 计算垂直
        points[0][2] = centerX;
        points[1][2] = radius + centerY;

        points[0][6] = centerX;
        points[1][6] = -radius + centerY;

        // 计算45度角
        offsetY = (float) (sin45 * radius);
        offsetX = (float) (cos45 * radius);

        points[0][1] = offsetX + centerX;
        points[1][1] = offsetY + centerY;

        points[0][3] = -offsetX + centerX;
        points[1][3] = offsetY + centerY;

        points[0][5] = -offsetX + centerX;
        points[1][5] = -offsetY + centerY;

        points[0][7] = offsetX + centerX;
        points[1][7] = -offsetY + centerY;
    }




    public void onDraw(Canvas canvas) {
        for (int i = 0; i < points[0].length; i++) {
            canvas.drawPoint(points[0][i], points[1][i], paint);
        }
    }
}
