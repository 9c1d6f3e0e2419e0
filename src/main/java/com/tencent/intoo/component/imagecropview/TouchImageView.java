/*
 * Pans and pinch-zooms a drawable through the view's image matrix. A layout change or a new
 * drawable refits the image and resets the zoom to 1. Touches go first to a scale detector, whose
 * scaling runs through scaleImage, while one-finger moves post a translation. Every matrix change
 * is followed by fixTranslation, which reads the translation back and pulls it into bounds.
 * Lifting the last finger eases an overshooting zoom back into range with AnimatedZoom.
 */
package com.tencent.intoo.component.imagecropview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view that is panned with one finger and zoomed with two. The image is first fitted
 * into the view (zoom 1); the zoom stays between minScale and maxScale once a gesture ends, and
 * the translation is fixed after each move so the image keeps to its bounds.
 */
public class TouchImageView extends ImageView {
    private static final long ZOOM_TIME = 200;

    protected Matrix matrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, reused so that reading the translation allocates
     * nothing.
     */
    protected float[] matrixValues = new float[9];
    protected int viewWidth;
    protected int viewHeight;
    /**
     * Zoom relative to the fitted size. It must track the matrix's scale, because the bounds are
     * computed as fitWidth and fitHeight times this value.
     */
    protected float currentZoom = 1f;
    protected float minScale = 1f;
    protected float maxScale = 3f;
    /**
     * During a pinch the zoom may pass the range by these margins. With min 1 and max 3 it can
     * reach anywhere from 0.75 to 3.75 before easing back.
     */
    protected float superMinScale = minScale * 0.75f;
    protected float superMaxScale = maxScale * 1.25f;

    private float fitWidth;
    private float fitHeight;
    private float lastX;
    private float lastY;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleImage(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** The view always draws through its matrix. */
    @Override
    public void setScaleType(ScaleType type) {
        // Any other scale type would stop the view from drawing through the matrix this class
        // keeps.
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImage();
    }

    /** Fits the drawable into the view, centred, at zoom 1. */
    private void fitImage() {
        Drawable d = getDrawable();
        if (d == null || viewWidth == 0 || viewHeight == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 2000x1000 drawable in a 1080x1920 view takes min(0.54, 1.92) = 0.54. That
        // gives a 1080x540 image placed at y = 690.
        float scale = Math.min((float) viewWidth / d.getIntrinsicWidth(), (float) viewHeight / d.getIntrinsicHeight());
        fitWidth = d.getIntrinsicWidth() * scale;
        fitHeight = d.getIntrinsicHeight() * scale;
        currentZoom = 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - fitWidth) / 2f, (viewHeight - fitHeight) / 2f);
        fixTranslation();
        setImageMatrix(matrix);
    }

    protected float getImageWidth() {
        return fitWidth * currentZoom;
    }

    protected float getImageHeight() {
        return fitHeight * currentZoom;
    }

    /**
     * Moves the overshoot bound along with the minimum. The current zoom is not clamped again
     * here.
     */
    public void setMinZoom(float zoom) {
        minScale = zoom;
        superMinScale = minScale * 0.75f;
    }

    public void setMaxZoom(float zoom) {
        maxScale = zoom;
        superMaxScale = maxScale * 1.25f;
    }

    /** The zoom a gesture may reach: between min and max. */
    protected float clampScale(float scale, float min, float max) {
        return Math.max(min, Math.min(max, scale));
    }

    /** Told how far the last move was pulled back to keep the image in its bounds. */
    protected void onBoundsChanged(float xDiff, float yDiff) {
    }

    /** Keeps the image inside the view, or centred where it is smaller than the view. */
    protected void fixTranslation() {
        matrix.getValues(matrixValues);
        float fixX = fixTrans(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY = fixTrans(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    /**
     * Returns the shift that brings trans into range. An image larger than the view may leave no
     * gap at either edge, and a smaller one may sit anywhere wholly inside the view. Example: a
     * view of 1080 and content of 1620 give a range of -540 to 0, so trans 100 returns -100.
     */
    private static float fixTrans(float trans, float viewSize, float contentSize) {
        float min = Math.min(0, viewSize - contentSize);
        float max = Math.max(0, viewSize - contentSize);
        if (trans < min) return min - trans;
        if (trans > max) return max - trans;
        return 0;
    }

    /**
     * Clamps to the overshoot range and applies only the ratio to the old zoom. At zoom 3.5 a
     * factor of 1.2 asks for 4.2, is clamped to 3.75, and scales the matrix by 3.75 / 3.5.
     */
    private void scaleImage(float factor, float focusX, float focusY) {
        float target = clampScale(currentZoom * factor, superMinScale, superMaxScale);
        float applied = target / currentZoom;
        currentZoom = target;
        matrix.postScale(applied, applied, focusX, focusY);
        fixTranslation();
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees the event first, so isInProgress below already reflects it.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning pauses during a pinch, but the last position is still updated so the
                // image does not jump when the pinch ends.
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    matrix.getValues(matrixValues);
                    float beforeX = matrixValues[Matrix.MTRANS_X];
                    float beforeY = matrixValues[Matrix.MTRANS_Y];
                    fixTranslation();
                    matrix.getValues(matrixValues);
                    // Subclasses learn how far the bounds pulled the image back. For example, a
                    // drag to x = 50 where 0 is the limit reports -50.
                    onBoundsChanged(matrixValues[Matrix.MTRANS_X] - beforeX, matrixValues[Matrix.MTRANS_Y] - beforeY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking restarts from a finger still down, so the next
                // move measures from that finger.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a zoom that a pinch left outside the range is animated back, and it zooms
                // about the view's centre.
                float bounded = Math.max(minScale, Math.min(maxScale, currentZoom));
                if (bounded != currentZoom) {
                    postOnAnimationCompat(new AnimatedZoom(bounded, viewWidth / 2, viewHeight / 2, false));
                }
                break;
            default:
                break;
        }
        return true;
    }

    protected void postOnAnimationCompat(Runnable runnable) {
        postOnAnimation(runnable);
    }

    /** Zooms to a target about a focus over a short time, one step a frame. */
    protected class AnimatedZoom implements Runnable {
        /**
         * The start time and start zoom are taken when the runnable is built, from the zoom at
         * that moment.
         */
        private final long start = System.currentTimeMillis();
        private final float startZoom = currentZoom;
        private final float targetZoom;
        private final float focusX;
        private final float focusY;

        protected AnimatedZoom(float targetZoom, float focusX, float focusY, boolean stretchImageToSuper) {
            this.targetZoom = targetZoom;
            this.focusX = focusX;
            this.focusY = focusY;
        }

        @Override
        public void run() {
            // The step is linear over ZOOM_TIME. At 100 ms into a zoom from 3.5 to 3, t is 0.5 and
            // the zoom is 3.25. Dividing by currentZoom makes scaleImage land on exactly that
            // zoom.
            float t = Math.min(1f, (System.currentTimeMillis() - start) / (float) ZOOM_TIME);
            float zoom = startZoom + (targetZoom - startZoom) * t;
            scaleImage(zoom / currentZoom, focusX, focusY);
            // Reposts itself each frame until t reaches 1, so the last step lands on the target.
            if (t < 1f) {
                postOnAnimationCompat(this);
            }
        }
    }
}
