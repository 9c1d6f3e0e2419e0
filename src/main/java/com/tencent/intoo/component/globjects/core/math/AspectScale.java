package com.tencent.intoo.component.globjects.core.math;

/**
 * Immutable pair of floats. equals uses exact float comparison, so 0f and -0f are equal but NaN
 * never is.
 */
public class AspectScale {

    public static AspectScale ZERO = new AspectScale(0, 0);

    public final float x;
    public final float y;

    public AspectScale(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AspectScale) {
            AspectScale other = (AspectScale) obj;
            return other.x == x && other.y == y;
        }
        return super.equals(obj);
    }

    /**
     * Interleaves points as x0, y0, x1, y1. For example (1,2),(3,4) gives [1,2,3,4], and no points
     * gives an empty array.
     */
    public static float[] toFloatArray(AspectScale... points) {
        float[] datas = new float[points.length * 2];
        for (int i = 0; i < points.length; i++) {
            datas[2 * i] = points[i].x;
            datas[2 * i + 1] = points[i].y;
        }
        return datas;
    }
}
