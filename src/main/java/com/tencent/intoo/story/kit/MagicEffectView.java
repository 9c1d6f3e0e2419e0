package com.tencent.intoo.story.kit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.tencent.intoo.component.globjects.core.Texture;
import com.tencent.intoo.component.globjects.core.utils.OpenGlUtils;
import com.tencent.intoo.story.effect.filters.PreviewFilter;

/**
 * GLSurfaceView that draws the processed texture centred and letterboxed (FIT_CENTER). GL work
 * starts once setEffectManager has created the binder.
 */
public class MagicEffectView extends GLSurfaceView {

    private int scaleType;
    private int viewWidth = 1, viewHeight = 1;
    private int textureWidth = 1, textureHeight = 1;

    private Viewport viewport = new Viewport();
    private OnViewSizeChangedListener sizeChangedListener;
    private OnTextureToBitmapCallBack bitmapCallback = null;
    /**
     * True while a one-shot snapshot request is pending. It is read and written only under the
     * lock on this.
     */
    private Boolean isSetCallback = false;

    private MagicEffectBinder binder;
    private MagicEffectManager effectManager;
    private PreviewFilter effectProcessor;

    private static final int FIT_CENTER = 1;
    private final float bgRed, bgGreen, bgBlue;

    public MagicEffectView(Context context) {
        this(context, null);
    }

    public MagicEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // scaleType starts at 0, so this call runs updateViewport with 1x1 sizes and sets the
        // viewport to 0,0,1,1.
        setScaleType(FIT_CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, com.tencent.intoo.story.R.styleable.MagicEffectView);
        int backgroundColor = a.getColor(com.tencent.intoo.story.R.styleable.MagicEffectView_backgroundColor, Color.BLACK);
        // Alpha is dropped. Each channel maps to 0..1, e.g. 0x80 gives 128/255 = 0.502.
        this.bgRed =  ((backgroundColor & 0xff0000) >> 16) / 255.0f;
        this.bgGreen = ((backgroundColor & 0xff00) >> 8) / 255.0f;
        this.bgBlue = (backgroundColor & 0xff) / 255.0f;
        a.recycle();
    }

    public void setEffectManager(MagicEffectManager effectManager) {
        // A view binds to a single manager; a second call throws.
        if (binder != null) {
            throw new IllegalStateException("effect manager already set!");
        }
        binder = new MagicEffectBinder(this, effectManager);
        this.effectManager = effectManager;
    }

    public MagicEffectManager getEffectManager() {
        return effectManager;
    }

    void glInit() {
        effectProcessor = new PreviewFilter();
    }

    void drawFrame(Texture tex, int texWidth, int texHeight) {
        // A new texture size recomputes the viewport before it is applied below.
        setTextureSize(texWidth, texHeight);

        GLES20.glViewport(viewport.x, viewport.y, viewport.width, viewport.height);
        // Binds the default framebuffer so the draw goes to the view's surface.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClearColor(bgRed, bgGreen, bgBlue, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        effectProcessor.setInputTexture(tex);
        effectProcessor.setFlipVertical(true);
        effectProcessor.draw();

        deliverBitmap(tex, texWidth, texHeight);
    }

    private void deliverBitmap(Texture tex, int texWidth, int texHeight) {
        // The flag is cleared under the lock, so each request yields at most one bitmap. The pixel
        // read happens outside the lock, on the GL thread.
        boolean deliver = false;
        synchronized (this) {
            if (isSetCallback && bitmapCallback != null) {
                isSetCallback = false;
                deliver = true;
            }
        }
        if (!deliver) {
            return;
        }

        Bitmap bitmap;
        // A null or zero-sized texture gives a 100x100 black bitmap instead.
        if (tex != null && texHeight != 0 && texWidth != 0) {
            bitmap = OpenGlUtils.saveTextureToBitmap(tex, texWidth, texHeight, false);
        } else {
            bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawColor(Color.BLACK);
        }

        // The callback always runs on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> notifyBitmap(bitmap));
    }

    private void notifyBitmap(Bitmap bitmap) {
        synchronized (this) {
            // If the callback was replaced or cleared after the snapshot, the current one receives
            // it or nothing does.
            if (bitmapCallback != null) {
                bitmapCallback.onBitmap(bitmap);
            }
            bitmapCallback = null;
        }
    }

    public void setOnTextureToBitmapCallBack(OnTextureToBitmapCallBack onTextureToBitmapCallBack) {
        synchronized (this) {
            // Passing null cancels a pending request.
            if (onTextureToBitmapCallBack != null) {
                isSetCallback = true;
            }
            bitmapCallback = onTextureToBitmapCallBack;
        }
    }

    private void setScaleType(int type) {
        if (scaleType != type) {
            scaleType = type;
            updateViewport();
        }
    }

    void setViewSize(int w, int h) {
        if (viewWidth != w || viewHeight != h) {
            viewWidth = w;
            viewHeight = h;
            updateViewport();
        }
    }

    private void setTextureSize(int w, int h) {
        if (textureWidth != w || textureHeight != h) {
            textureWidth = w;
            textureHeight = h;
            updateViewport();
        }
    }

    private void updateViewport() {
        // Example: a 1280x720 texture in a 1080x1920 view gives ratio 1.778 and fitWidth 3413 >
        // 1080. That makes fitHeight 607.5 and a viewport of 0,656,1080,607.
        if (scaleType == FIT_CENTER) {
            // fit the texture inside the view, keeping its aspect ratio
            double textureRatio = textureWidth / (double)textureHeight;

            double fitWidth = textureRatio * viewHeight;
            double fitHeight;
            if (fitWidth > viewWidth) {
                fitHeight = viewWidth / textureRatio;
                fitWidth = viewWidth;
            } else {
                fitHeight = viewHeight;
            }

            viewport.x = (int)(viewWidth - fitWidth) / 2;
            viewport.y = (int)(viewHeight - fitHeight) / 2;
            viewport.width = (int)fitWidth;
            viewport.height = (int)fitHeight;
            // Size changes from the surface and from drawFrame arrive on the GL thread, so the
            // listener is called there.
            if (sizeChangedListener != null) {
                sizeChangedListener.onSizeChanged(viewport.x, viewport.y, viewport.width, viewport.height);
            }
        }
    }

    public void setOnViewSizeChangedListener(OnViewSizeChangedListener listener) {
        this.sizeChangedListener = listener;
    }

    public interface OnTextureToBitmapCallBack {
        void onBitmap(Bitmap bitmap);
    }

    public interface OnViewSizeChangedListener {
        void onSizeChanged(int x, int y, int w, int h);
    }

    private static class Viewport {
        /**
         * These 1s are overwritten by the constructor's updateViewport.
         */
        int x = 1, y = 1;
        int width = 1, height = 1;
    }
}
