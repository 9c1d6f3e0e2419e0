package com.tencent.intoo.component.imagecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.component.utils.LogUtil;

/**
 * Image view whose panning keeps a centered crop window, cropSize high and cropSize *
 * realWidthHeightRatio wide, covered by the image.
 */
public class CropTouchImageView extends TouchImageView {
    private int stopLeft;
    private int stopTop;
    private int stopRight;
    private int stopBottom;
    private int cropSize = CropDefaults.getInstance().getDefaultSize();
    private float realWidthHeightRatio = 1f;

    public CropTouchImageView(Context context) {
        this(context, null);
    }

    public CropTouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropTouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void init(int cropSize) {
        this.cropSize = cropSize;
    }
    /**
     * A ratio of 0 is ignored and the previous one kept, so the crop width can never become 0. The
     * ratio is width over height.
     */
    public void setRealWidtHeightRatio(final float realWidtHeightRatio){
        if (realWidtHeightRatio != 0) {
            this.realWidthHeightRatio = realWidtHeightRatio;
        }
    }
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // Every image setter reruns applyCropZoom, since the minimum zoom depends on the new
        // drawable's intrinsic size.
        applyCropZoom();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        applyCropZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        applyCropZoom();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        applyCropZoom();
    }

    @Override
    protected void fixTranslation() {
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        // Both corrections come from one matrix snapshot and are applied together in a single
        // postTranslate.
        float fixTransX = getFixTransX(transX, viewWidth, getImageWidth());
        float fixTransY = getFixTransY(transY, viewHeight, getImageHeight());
        if (fixTransX != 0.0F || fixTransY != 0.0F) {
            matrix.postTranslate(fixTransX, fixTransY);
        }
    }

    /**
     * Returns the shift that moves the image top to at most stopTop and its bottom to at least
     * stopBottom. Example: viewHeight 1000 and cropSize 480 give stopTop 260 and stopBottom 740. A
     * 600 px tall image may then sit at trans 140 to 260, and trans 300 returns -40.
     */
    protected float getFixTransY(float trans, float viewHeight, float contentHeight) {
        // 修复Y方向
        stopTop = (int) ((viewHeight - cropSize) / 2f);
        stopBottom = stopTop + cropSize;
        LogUtil.d("CropTouchImageView", "getFixTransY:mStopLeft:" + stopLeft);
        LogUtil.d("CropTouchImageView", "getFixTransY:mStopTop:" + stopTop);
        float minTrans, maxTrans;
        if (contentHeight < viewHeight) {
            maxTrans = stopTop;
            minTrans = stopBottom - contentHeight;
        } else {
            maxTrans = stopTop;
            minTrans = stopBottom - contentHeight;
        }

        if (trans < minTrans)
            return -trans + minTrans;
        if (trans > maxTrans)
            return -trans + maxTrans;
        return 0;
    }

    protected float getFixTransX(float trans, float viewWidth, float contentWidth) {
        //修复X方向
        stopLeft = (int) ((viewWidth - cropSize * realWidthHeightRatio) / 2f);
        stopRight = (int) (stopLeft + cropSize * realWidthHeightRatio);
        LogUtil.d("CropTouchImageView", "mStopLeft:" + stopLeft);
        LogUtil.d("CropTouchImageView", "mStopTop:" + stopTop);
        float minTrans, maxTrans;

        if (contentWidth < viewWidth) {
            maxTrans = stopLeft;
            minTrans = stopRight - contentWidth;
        } else {
            maxTrans = stopLeft;
            minTrans = stopRight - contentWidth;
        }

        if (trans < minTrans)
            return -trans + minTrans;
        if (trans > maxTrans)
            return -trans + maxTrans;
        return 0;
    }

    private void applyCropZoom() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }

        // fill center-crop方式缩放
        float scaleForWidth = cropSize * realWidthHeightRatio/ d.getIntrinsicWidth();
        float scaleForHeight = (float)cropSize  / d.getIntrinsicHeight();
        if (scaleForWidth - scaleForHeight > 0) {
            this.setMinZoom(scaleForWidth);
        } else {
            this.setMinZoom(scaleForHeight);
        }

        float targetZoom = currentZoom;

        boolean changed = false;
        if (currentZoom > maxScale) {
            targetZoom = maxScale;
            changed = true;
        } else if (currentZoom < minScale) {
            targetZoom = minScale;
            changed = true;
        }

        // The zoom animates about the view center, and only when it lies outside the new range.
        if (changed) {
            postOnAnimationCompat(new AnimatedZoom(targetZoom, viewWidth / 2, viewHeight / 2, true));
        }
    }
    @Override
    public void setMinZoom(float zoom) {
        minScale = zoom;
        // If the new minimum exceeds the maximum, the maximum becomes twice the minimum, so the
        // range is never empty.
        superMinScale = minScale * 0.75f;

        if (maxScale < minScale) {
            maxScale = minScale * 2;
            superMaxScale = maxScale * 1.25f;
        }
    }

    @Override
    public void setMaxZoom(float zoom) {
        maxScale = zoom;
        superMaxScale = maxScale * 1.25f;

        if (maxScale < minScale) {
            minScale = maxScale / 2;
            superMinScale = minScale * 0.75f;
        }
    }

    @Override
    protected void onBoundsChanged(float xDiff, float yDiff) {
    }

    /**
     * The scale is returned unchanged, so min and max are not enforced here.
     */
    @Override
    protected float clampScale(float scale, float min, float max) {
        return scale;
    }

}
