package com.tencent.intoo.component.imagecropview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.intoo.component.main.R;

/**
 * Frame that inflates imagecrop_view and passes crop size and ratio on to its CropTouchImageView.
 */
public class ImageCropView extends FrameLayout {

    public int cropSize = CropDefaults.getInstance().getDefaultSize();
    private int stopLeft;
    private int stopTop;
    private int stopRight;
    private int stopBottom;
    private float cropWidthHeightRatio = 1f;
    public CropTouchImageView cropImageView;

    public ImageCropView(Context context) {
        this(context, null);
    }


    public ImageCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.imagecrop_view, this);
        cropImageView = (CropTouchImageView) findViewById(R.id.img);
        cropImageView.setScaleType(ImageView.ScaleType.CENTER);
    }

    public void setCropSize(int size) {
        if (cropSize != size) {
            cropSize = size;
            invalidate();
        }
        // This is passed on even when the size is unchanged, so the child always has the latest
        // value.
        cropImageView.init(size);
    }
    public void setCropWidthHeightRatio(float ratio){
        if (ratio != 0) {
            cropWidthHeightRatio = ratio;
        }
        // The raw ratio is passed on. The child also ignores 0.
        cropImageView.setRealWidtHeightRatio(ratio);
    }
    @Override
    protected void onDraw(Canvas canvas){
        Log.d("ImageCropView","ImageCropView heithgt:" + getHeight());
        Log.d("ImageCropView","ImageCropView width:" + getWidth());
        // The window is recomputed on every draw with the same formula as CropTouchImageView. A
        // FrameLayout only gets onDraw when it has a background or setWillNotDraw(false).
        stopLeft = (int) ((getWidth() - cropSize * cropWidthHeightRatio) / 2f);
        stopTop = (getHeight() - cropSize) / 2;
        stopRight = (int) (stopLeft + cropSize * cropWidthHeightRatio);
        stopBottom = stopTop + cropSize;
        super.onDraw(canvas);
    }



}
