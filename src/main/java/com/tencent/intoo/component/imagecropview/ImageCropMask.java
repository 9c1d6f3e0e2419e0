package com.tencent.intoo.component.imagecropview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.component.utils.LogUtil;

/**
 * Overlay over the image. It dims the whole view, then clears a hole in the crop shape and leaves
 * a white border around it.
 */
public class ImageCropMask extends View{

    /**
     * The hole matches the image view's pan limits only when this equals the cropSize given to
     * CropTouchImageView.
     */
    public int mSize = CropDefaults.getInstance().getDefaultSize();

    private int cropType = 1; // 裁剪类型：1圆形，2方形，3专辑矩形
    private Paint shadePaint;		// 背景阴影
    private Paint framePaint;		// 图片边框的边框
    private Paint clearPaint;		// 画上这个，可透过画布看到图片
    private int definedMarginTop;

    public void setCropType(int type) {
        if (cropType != type) {
            cropType = type;
            invalidate();
        }
    }

    public ImageCropMask(Context context) {
        this(context, null);
    }

    public ImageCropMask(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCropMask(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint("NewApi")
    private void init() {
        // 关闭硬件加速才能画PorterDuffXfermode.CLEAR
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if(mSize == 0){
            LogUtil.e("ImageCropMask", "mSize == 0");
        }
        shadePaint = new Paint();
        shadePaint.setColor(Color.BLACK);
        // Alpha 178 of 255, about 70% black.
        shadePaint.setAlpha(178);

        framePaint = new Paint();
        framePaint.setColor(Color.WHITE);
        framePaint.setAntiAlias(true);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The shade is drawn first, and clearPaint later erases part of it. CLEAR needs the
        // software layer set in init.
        canvas.drawRect(0, 0, width, height, shadePaint);
        switch (cropType){
            case 1:{ // 圆形
                // A filled white disc is drawn, then a disc 4 px smaller in radius is cleared,
                // leaving a 4 px ring.
                float centerX = width / 2;
                float centerY = height / 2;

                // 画边框

                canvas.drawCircle(centerX, centerY, mSize / 2, framePaint);
                // 裁剪图片
                canvas.drawCircle(centerX, centerY, mSize / 2 - 4, clearPaint);
            } break;
            case 2:{ // 方形
                int sx = (width - mSize) / 2;
                // Only the rectangular shapes are shifted by definedMarginTop. The circle stays
                // centered.
                int sy = (height - mSize) / 2 + getDefinedMarginTop();

                canvas.drawRect(sx, sy, sx + mSize, sy + mSize, framePaint);
                canvas.drawRect(sx + 2, sy + 2, sx + mSize - 2, sy + mSize - 2, clearPaint);

            } break;
            case 3:{ // 专辑矩形，宽为高的3/4
                // Division comes first, so any remainder is dropped. 480 gives 360, and 481 also
                // gives 360.
                int specifiedWidth = (mSize / 4 * 3);
                int sx = (width - specifiedWidth) / 2;
                int sy = (height - mSize) / 2 + getDefinedMarginTop();

                canvas.drawRect(sx, sy, sx + specifiedWidth, sy + mSize, framePaint);
                canvas.drawRect(sx + 2, sy + 2, sx + specifiedWidth- 2, sy + mSize - 2, clearPaint);

            }
            default:
                break;
        }
    }
    public void setDefinedMarginTop(int marginTop){
        this.definedMarginTop = marginTop;
        // Uses postInvalidate, so this may be called off the UI thread.
        postInvalidate();
    }
    private int getDefinedMarginTop(){
        return this.definedMarginTop;
    }

}
