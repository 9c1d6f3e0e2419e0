package com.tencent.intoo.module.editor.crop.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.base.AdaptiveLayoutListener;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.editor.crop.ILensCropContract;
import com.tencent.intoo.module.editor.crop.business.CropRevertUtil;
import com.tencent.intoo.module.editor.crop.business.CropTransformUtil;
import com.tencent.intoo.module.editor.crop.ucrop.callback.BitmapPrepareCropCallback;
import com.tencent.intoo.module.editor.crop.ucrop.view.GestureCropImageView;
import com.tencent.intoo.module.editor.crop.ucrop.view.OverlayView;
import com.tencent.intoo.module.editor.crop.ucrop.view.TransformImageView;
import com.tencent.intoo.module.editor.crop.ucrop.view.UCropView;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.story.config.CropConfig;
import com.tencent.karaoke.ui.toast.ToastUtil;

import java.lang.ref.WeakReference;

public class LesCropUI implements ILensCropContract.ILensCropUI {
    private static final String TAG = "LensCrop";
    private Activity mActivity;

    private UCropView cropView;
    private GestureCropImageView cropImageView;
    private OverlayView overlayView;

    private LensCropEditorPanel editorPanel;

    private View guideTipsView;

    private ILensCropContract.ILesCropPresenter presenter;

    private boolean hasPlaceChanged;

    public LesCropUI(Activity activity) {
        this.mActivity = activity;
        initView();
        configureCropView();
    }

    private void initView() {
        mActivity.setContentView(R.layout.lens_crop_layout);
        cropView = (UCropView) mActivity.findViewById(R.id.ucrop);
        cropImageView = cropView.getCropImageView();
        cropImageView.setTransformImageListener(transformListener);
        overlayView = cropView.getOverlayView();

        editorPanel = (LensCropEditorPanel) mActivity.findViewById(R.id.adaptive_operation_area);
        editorPanel.setOnPanelEventListener(panelListener);

        LinearLayout root = (LinearLayout) mActivity.findViewById(R.id.adaptive_layout);
        root.addOnLayoutChangeListener(new AdaptiveLayoutListener(root));

        // The tips are inflated from the stub only on the first display and then marked as shown,
        // so later launches never inflate them and guideTipsView stays null.
        if (shouldShowTips()) {
            guideTipsView = ((ViewStub) mActivity.findViewById(R.id.guide_tips_stub)).inflate();
            markTipsShown();
        }
    }

    private boolean shouldShowTips() {
        // A missing key defaults to true, so a fresh install shows the tips.
        boolean shouldShow = MMKVManager.Companion.getManager().getMMKV().getBoolean("crop_show_tips", true);
        LogUtil.i(TAG, "shouldShowTips : " + shouldShow);
        return shouldShow;
    }

    private void markTipsShown() {
        MMKVManager.Companion.getManager().getMMKV().putBoolean("crop_show_tips", false);
    }

    private void configureCropView() {
        // Zero is passed as the maximum bitmap size, leaving the limit to the view.
        cropImageView.setMaxBitmapSize(0);
        cropImageView.setMaxScaleMultiplier(10.0F);
        cropImageView.setImageToWrapCropBoundsAnimDuration(500L);
        overlayView.setFreestyleCropMode(0);
        overlayView.setDimmedColor(mActivity.getResources().getColor(R.color.ucrop_color_default_dimmed));
        overlayView.setCircleDimmedLayer(false);
        overlayView.setShowCropFrame(true);
        overlayView.setCropFrameColor(mActivity.getResources().getColor(R.color.ucrop_color_default_crop_frame));
        overlayView.setCropFrameStrokeWidth(mActivity.getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width));
        overlayView.setShowCropGrid(true);
        overlayView.setCropGridRowCount(2);
        overlayView.setCropGridColumnCount(2);
        overlayView.setCropGridColor(mActivity.getResources().getColor(R.color.ucrop_color_default_crop_grid));
        overlayView.setCropGridStrokeWidth(mActivity.getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width));

        // Gesture rotation is turned off. Rotation only happens in 90 degree steps from the rotate
        // button.
        cropImageView.setRotateEnabled(false);
    }

    @Override
    public void setTargetAspectRatio(float aspectRatio) {
        cropImageView.setTargetAspectRatio(aspectRatio);
        // The crop bounds are rebuilt right after the ratio changes, so the overlay matches the
        // new ratio.
        cropImageView.setupCropBounds();
    }

    @Override
    public void restoreCrop(CropConfig config) {
        if (config == null) {
            LogUtil.i(TAG, "LensCropUI restoreCrop, cropConfig is null.");
            return;
        }
        // The revert is posted so it runs after the view has had a chance to lay out and load the
        // image; applying it synchronously could read image state that is not ready yet.
        cropImageView.post(new RestoreCropRunnable(LesCropUI.this.cropImageView, config));

    }

    @Override
    public void resetCrop() {
        LogUtil.i(TAG, "resetCrop >>>");
        cropImageView.setScale(cropImageView.getMinScale());
        // The current angle is undone by rotating by its negative, which brings the image back to
        // zero degrees from any angle.
        cropImageView.postRotate(-cropImageView.getCurrentAngle());
        cropImageView.setImageToWrapCropBounds(false);
        // Flip is a toggle, so it is only called when the image is flipped; calling it
        // unconditionally would flip an unflipped image.
        if (cropImageView.isFlipped()) {
            cropImageView.flip();
        }
    }

    @Override
    public void setPresenter(Object o) {
        // The cast throws if the object is not an ILesCropPresenter.
        bindPresenter((ILensCropContract.ILesCropPresenter) o);
    }

    public void bindPresenter(ILensCropContract.ILesCropPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadCallBack(OnLoadCallback l) {
        loadCallback = l;
    }

    /**
     * This may be null, and each use checks for that before calling it.
     */
    private OnLoadCallback loadCallback;

    public interface OnLoadCallback {
        void onLoadComplete();

        void onLoadFailed(String e);
    }

    @Override
    public void setTargetImagePath(String targetImagePath, int maxSize, long startTime, long endTime) {
        Uri targetImageUri = Uri.parse(targetImagePath);
        if (targetImageUri != null) {
            try {
                cropImageView.setImageUri(targetImageUri, maxSize);
            } catch (Exception e) {
                LogUtil.i(TAG, "setTargetImagePath error: " + e.toString());
            }
        } else {
            LogUtil.i(TAG, "setTargetImagePath no data from out: ");
        }
    }

    private TransformImageView.TransformImageListener transformListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            LogUtil.i(TAG, "onLoadComplete: ");
            // The crop view is faded in only once the image has loaded.
            cropView.animate().alpha(1.0f).setDuration(300).setInterpolator(new AccelerateInterpolator());

            if (loadCallback != null) {
                loadCallback.onLoadComplete();
            }
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            LogUtil.i(TAG, "onLoadFailure: " + e.toString());
            if (loadCallback != null) {
                loadCallback.onLoadFailed(e.toString());
            }
        }

        @Override
        public void onRotate(float currentAngle) {
            LogUtil.i(TAG, "onRotate: " + currentAngle);
            onCropEdited();
        }

        @Override
        public void onScale(float currentScale) {
            LogUtil.i(TAG, "currentScale: " + currentScale);
            onCropEdited();
        }

        @Override
        public void onPostScale() {
            LogUtil.i(TAG, "onPostScale: ");
            onCropEdited();
        }

        @Override
        public void onPostTranslate() {
            LogUtil.i(TAG, "onPostTranslate: ");
            onCropEdited();
        }

        @Override
        public void onPostFlip(boolean isFlipX) {
            LogUtil.i(TAG, "onPostFlip: " + isFlipX);
            onCropEdited();
        }
    };

    private void onCropEdited() {
        hideGuideTips();
    }

    // Hides the guide tips the first time the user changes the crop.
    private void hideGuideTips() {
        // The guard makes this run once. Every later transform callback returns here, so the tips
        // stay hidden even if the view would otherwise be shown again.
        if (hasPlaceChanged) {
            return;
        }
        if (guideTipsView != null) {
            LogUtil.i(TAG, "doChangePlace and guide tips gone");
            guideTipsView.setVisibility(View.GONE);
        }
        this.hasPlaceChanged = true;
    }

    private LensCropEditorPanel.OnPanelEventListener panelListener = new LensCropEditorPanel.OnPanelEventListener() {
        @Override
        public void onClickRotateBtn() {
            // The image is scaled to its minimum before rotating and rewrapped afterward, so the
            // rotated image still covers the crop bounds.
            cropImageView.setScale(cropImageView.getMinScale());
            cropImageView.postRotate(-90f);
            cropImageView.setImageToWrapCropBounds(false);
            // The panel actions call the presenter without a null check, so setPresenter must be
            // called before the panel can be used.
            presenter.processRotate();

            ReportManager.beaconReport.createEvent("click_scene_roate_button").report();
        }

        @Override
        public void onClickFlipBtn() {
            cropImageView.flip();
            presenter.processHorizontalFlip();

            ReportManager.beaconReport.createEvent("click_scene_flip_horizintal_button").report();
        }

        @Override
        public void onClickResetBtn() {
            ReportManager.beaconReport.createEvent("click_scene_reset_button").report();

            LogUtil.i(TAG, "onClickResetBtn mHasPlaceChanged: " + hasPlaceChanged);
            presenter.processReset();
        }

        @Override
        public void onClickEnsureBtn() {
            // The image is saved as JPEG at quality 90. The result comes back through
            // cropCallback, which hands the mapped rectangle to the presenter.
            cropImageView.cropAndSaveImage(Bitmap.CompressFormat.JPEG, 90, cropCallback);

            ReportManager.beaconReport.createEvent("click_scene_cut_finish_button").report();
        }

        @Override
        public void onClickCancelBtn() {
            presenter.cancelCrop();
        }
    };

    private BitmapPrepareCropCallback cropCallback = new BitmapPrepareCropCallback() {
        @Override
        public void onBitmapCropped(float currentAngle, boolean isFlipX, int cropOffsetX, int cropOffsetY,
                int imageWidth, int imageHeight) {
            int sourceWidth = cropImageView.getSourceImageWidth();
            int sourceHeight = cropImageView.getSourceImageHeight();

            LogUtil.i(TAG, "before transform, angle: " + currentAngle
                + " isFlipX: " + isFlipX + " offsetX: " + cropOffsetX + " offsetY: " + cropOffsetY + " cropWidth: " + imageWidth + " cropHeight: "
                + imageHeight + " sourceWidth:" + sourceWidth + " sourceHeight: " + sourceHeight);

            // Map the crop rectangle from the rotated/flipped view space back to the source image space.
            float transformAngle = CropTransformUtil.toPositiveRotation(currentAngle);
            // Offsets are computed in the source image's frame, so both X and Y take the full crop
            // rectangle plus the source size; the view's rotated and flipped frame is no longer
            // valid here.
            int transformOffsetX = CropTransformUtil.transformOffsetX(transformAngle, isFlipX,
                cropOffsetX, cropOffsetY, imageWidth, imageHeight, sourceWidth, sourceHeight);
            int transformOffsetY = CropTransformUtil.transformOffsetY(transformAngle, isFlipX,
                cropOffsetX, cropOffsetY, imageWidth, imageHeight, sourceWidth, sourceHeight);
            // After a 90 or 270 degree rotation, the width and height of the crop are swapped
            // relative to the source, so the width depends on the angle as well as both sides.
            int transformCropWidth = CropTransformUtil.transformCropWidth(transformAngle, imageWidth, imageHeight);
            int transformCropHeight = CropTransformUtil.transformCropHeight(transformAngle, imageWidth, imageHeight);

            presenter.ensureCrop(transformAngle, isFlipX, transformOffsetX, transformOffsetY,
                transformCropWidth, transformCropHeight, sourceWidth, sourceHeight);
        }

        @Override
        public void onCropFailure(@NonNull Throwable t) {
            // Only the user is told about the failure here; the presenter is not notified.
            LogUtil.i(TAG, "onCropFailed : " + t.toString());
            ToastUtil.show(R.string.scene_crop_failed);
        }
    };

    /**
     * This is static and holds the view weakly so that a pending post does not keep the view, and
     * through it the activity, alive after the screen is closed.
     */
    private static class RestoreCropRunnable implements Runnable {
        private WeakReference<GestureCropImageView> viewRef;
        private CropConfig cropConfig;

        RestoreCropRunnable(@NonNull GestureCropImageView view, @NonNull CropConfig cropConfig) {
            viewRef = new WeakReference<>(view);
            this.cropConfig = cropConfig;
        }

        @Override
        public void run() {
            GestureCropImageView view = viewRef.get();
            // If the view has been collected before the runnable runs, the restore is dropped
            // silently.
            if (view != null) {
                CropRevertUtil.revertTransform(view, view.getImageState(), cropConfig);
            }
        }
    }
}
