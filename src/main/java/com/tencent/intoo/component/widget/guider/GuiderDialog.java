package com.tencent.intoo.component.widget.guider;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.utils.NavigationBarUtil;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;
import com.tencent.karaoke.ui.dialog.ImmersionDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Full-screen guide overlay that points at a target view. Guides are shown one at a time from a
 * static queue, and each guide id is shown at most once per user.
 */
public class GuiderDialog extends ImmersionDialog {

    private static final String TAG = "GuiderDialog";
    private static final int giftDialogStyle = R.style.gift_dialog;

    @NonNull
    private GuideItem[] guides;
    private GuiderDialogDismissListener dismissListener;
    private GuiderDialogShowListener showListener;
    private GuiderDialogClickListener clickListener;
    private boolean immersive = false;
    private boolean queueAdvanced = false;

    private static final int newerGuiderStyle = R.style.dialog_newer_guider_style;

    /**
     * Each target view that is not yet laid out adds one to pendingLayoutCount. The guide starts
     * when the last of them reports a layout. With an empty array the dialog is dismissed at once.
     */
    private GuiderDialog(Context context, @NonNull GuideItem[] guides) {
        super(context, giftDialogStyle);
        this.guides = guides;
        pendingLayoutCount.set(0);
        // if size > 0, add listener
        // GlobalLayoutListener will only call back once
        if (this.guides != null && this.guides.length > 0) {
            GuideItem[] guideItems = this.guides;
            for (GuideItem item : guideItems) {
                if (item.getTargetView() != null) {
                    waitForLayout(item.getTargetView());
                }
            }
        } else {
            LogUtil.e(TAG, "onCreate: window is null");
            dismiss();
        }
    }

    public static void markShowed(int where) {
        LogUtil.i(TAG, "setShowed where = " + where);
        // Writing false means "already shown", because shouldShow reads the same key with a
        // default of true.
        MMKVManager.Companion.getInstance().getMMKV().putBoolean(buildPreferenceKey(where), false);
    }

    private static boolean DEBUG = false;

    public static boolean shouldShow(int where) {
        LogUtil.i(TAG, "check where = " + where);
        // Screens with density 1 or lower never get guides. This check runs before DEBUG, so it
        // applies there too.
        if (ScreenInfo.getDensity() <= 1) {
            return false;
        }
        if (DEBUG) {
            return true;
        }
        return MMKVManager.Companion.getInstance().getMMKV().getBoolean(buildPreferenceKey(where), true);
    }

    /**
     * The key is per user and per guide. For example, where 100 gives suffix "_10200". Items that
     * share an id, like the three 110 decal variants, share one shown flag.
     */
    public static String buildPreferenceKey(int where) {
        return "GUIDER_SHARE_PERFERENCE_KEY_" + AppContextHolder.getUid() + "_" + (where + 10100);
    }

    public void setDismissListener(GuiderDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setShowListener(GuiderDialogShowListener showListener) {
        this.showListener = showListener;
    }

    public void setClickListener(GuiderDialogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate");

        // The same resource ids (guider_background_view, guider_root_view, guider_refer_view) are
        // looked up later with findViewById.
        GuiderConstraintLayout constraintLayout = new GuiderConstraintLayout(getContext());
        setContentView(constraintLayout);

        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            // Dimming is turned off because the root layout's background color draws the mask.
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.width = ScreenInfo.getScreenWidth();
            params.height = ScreenInfo.getScreenHeight();
            params.windowAnimations = R.style.guider_dialog_anim;
            window.setAttributes(params);
            window.setNavigationBarColor(0);
        } else {
            LogUtil.e(TAG, "onCreate: window is null");
            dismiss();
            return;
        }

        // The mask, its shape settings and the background color are the same views for every item,
        // so the last item's values win.
        for (GuideItem item : guides) {

            GuideBackgroundView backgroundMask = findViewById(R.id.guider_background_view);
            backgroundMask.setShapeMode(item.shapeMode);
            backgroundMask.setOvalPadding(item.ovalPadding);

            ImageView imageView = new ImageView(getContext());
            constraintLayout.addView(imageView, item.layoutParams);
            constraintLayout.setBackgroundColor(item.color);
            item.setImageView(imageView);
            imageView.setImageResource(item.imageRes);
            imageView.setVisibility(View.INVISIBLE);
            // The guide image must also be laid out before initGuideParams measures positions.
            waitForLayout(imageView);

            // The click handler is attached only if a listener is already set here.
            // showFirstPending sets listeners before show().
            if (clickListener != null) {
                imageView.setOnClickListener(v -> handleGuideClick(item, v));
            }
        }
    }

    private void handleGuideClick(GuideItem item, View v) {
        notifyClick(item.id);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Any touch that reaches the dialog closes it, unless dismiss() refuses because an
        // animation is running.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void dismiss() {
        LogUtil.i(TAG, "dismiss");
        // Taps are ignored while an animation runs and for 500 ms after it ends; see the delayed
        // decrements below.
        if (runningAnimations > 0) {
            LogUtil.d(TAG, "animation running can not dismiss");
            return;
        }
        // The dismiss listener is called once, with the first guide's id, and is cleared so
        // repeated dismiss calls do not report again.
        if (dismissListener != null && guides != null && guides.length > 0) {
            dismissListener.onDismiss(guides[0].id);
            dismissListener = null;
        }
        super.dismiss();
        // This advances the static queue. The head entry stays in pendingGuides while its dialog
        // is visible.
        advanceQueue();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        advanceQueue();
    }

    private void advanceQueue() {
        if (queueAdvanced) {
            return;
        }
        queueAdvanced = true;
        showNextPending(getContext(), immersive);
    }

    @Override
    public void onBackPressed() {
        LogUtil.i(TAG, "onBackPressed");
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        if (immersive) {
            // Immersive mode is applied after super.show() so that it acts on the window being
            // shown.
            NavigationBarUtil.setImmersiveMode(getWindow());
        }
    }

    private volatile AtomicInteger pendingLayoutCount = new AtomicInteger(0);

    ///////////////////////  layout process  /////////////////////////

    private void waitForLayout(final View view) {
        // A view counts as laid out if it has any nonzero screen position or size. A view at 0,0
        // with zero size is still waited for.
        if (isLaidOut(view)) {
            return;
        }
        pendingLayoutCount.incrementAndGet();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so each view decrements the counter only once.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (pendingLayoutCount.decrementAndGet() <= 0) {
                    scheduleGuideStart();
                }
            }
        });
    }

    private boolean isLaidOut(View view) {
        if (view == null) {
            return false;
        }

        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return (loc[0] > 0 || loc[1] > 0 || view.getHeight() > 0 || view.getWidth() > 0);
    }

    private void scheduleGuideStart() {
        // The show listener fires once, when all waited views have laid out, and is then cleared.
        int id = guides != null && guides.length > 0 ? guides[0].id : 0;
        if (showListener != null) {
            showListener.onShow(id, this);
            showListener = null;
        }
        // The delay is 700 ms for id 47 and 100 ms for every other id.
        ThreadUtil.postToMainDelayed(() -> initGuideParams(), id == 47 ? 700 : 100);
    }

    private void initGuideParams() {
        LogUtil.d(TAG, "initGuideParam: ");
        int counter = 0;
        for (GuideItem param : guides) {

            ImageView guideView = param.getImageView();
            // A missing image view stops all remaining items, and the dialog stays without a guide
            // image.
            if (guideView == null) {
                LogUtil.e(TAG, "initGuideParam guideView is Null");
                return;
            }
            ConstraintLayout constraintLayout = findViewById(R.id.guider_root_view);
            layoutReferView(constraintLayout, param.getTargetView(), param);

            guideView.setVisibility(View.VISIBLE);
            if (param.animRes != -1) {
                Animation anim = AnimationUtils.loadAnimation(getContext(), param.animRes);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        runningAnimations++;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The 500 ms delay keeps dismiss() blocked for a short time after the
                        // animation ends.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> {
                            runningAnimations--;
                        }, 500);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                guideView.startAnimation(anim);
            }
            if (param.highlightStyle != -1) {
                playScaleAnimation(param);
            }
            counter++;
        }

        // This is reached only with an empty guides array, because any null image view returns
        // earlier.
        if (counter <= 0) {
            dismiss();
        }
    }

    private int runningAnimations = 0;

    private void playScaleAnimation(GuideItem param) {
        float pivotX = 0, pivotY = 0;
        View referView = param.getTargetView();
        if (referView != null) {
            ConstraintLayout constraintLayout = findViewById(R.id.guider_root_view);
            int[] referViewLocation = new int[2], rootViewLocation = new int[2];
            referView.getLocationOnScreen(referViewLocation);
            constraintLayout.getLocationOnScreen(rootViewLocation);
            // The pivot is the target's center in root coordinates. For example, a target at
            // screen x=50 with width 100, and the root at x=0, gives pivotX 100. With no target
            // the pivot stays at 0,0.
            pivotX = referViewLocation[0] - rootViewLocation[0] + referView.getWidth() / 2.0f;
            pivotY = referViewLocation[1] - rootViewLocation[1] + referView.getHeight() / 2.0f;
        }

        GuideBackgroundView backgroundMask = findViewById(R.id.guider_background_view);
        // The mask shrinks from 6x to normal size while fading in over 300 ms, so it appears to
        // close in on the target.
        ScaleAnimation scaleAnimation = new ScaleAnimation(6.0f, 1.0f, 6.0f, 1.0f, pivotX, pivotY);
        scaleAnimation.setDuration(300);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animationSet.setDuration(300);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                runningAnimations++;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    runningAnimations--;
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        backgroundMask.startAnimation(animationSet);
    }

    private void layoutReferView(ConstraintLayout constraintLayout, View referView, GuideItem params) {
        if (referView == null) {
            // With no target, a zero-size anchor sits at the center of the root, and guides
            // constrained to REFER cluster there.
            ConstraintLayout.LayoutParams referViewParams = new ConstraintLayout.LayoutParams(0, 0);
            referViewParams.leftMargin = constraintLayout.getWidth() / 2;
            referViewParams.topMargin = constraintLayout.getHeight() / 2;
            referViewParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            referViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            View refer = constraintLayout.findViewById(R.id.guider_refer_view);
            refer.setLayoutParams(referViewParams);
        } else {
            int gap = params.padding;
            int[] guideViewLocation = new int[2], rootViewLocation = new int[2];
            referView.getLocationOnScreen(guideViewLocation);
            constraintLayout.getLocationOnScreen(rootViewLocation);
            // The anchor is the target grown by padding on each side. For example, a 100x40 target
            // at screen (50,200), root at (0,24) and padding 20 give a 140x80 anchor with margins
            // left 30 and top 156.
            ConstraintLayout.LayoutParams referViewParams = new ConstraintLayout.LayoutParams(referView.getWidth() + 2 * gap, referView.getHeight() + 2 * gap);
            referViewParams.leftMargin = guideViewLocation[0] - rootViewLocation[0] - gap;
            referViewParams.topMargin = guideViewLocation[1] - rootViewLocation[1] - gap;
            referViewParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            referViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            View refer = constraintLayout.findViewById(R.id.guider_refer_view);
            refer.setLayoutParams(referViewParams);
            if (clickListener != null) {
                refer.setOnClickListener(v -> onReferClicked(params, v));
            }
        }
    }

    private void onReferClicked(GuideItem params, View v) {
        notifyClick(params.id);
    }

    private void notifyClick(int id) {
        try {
            if (clickListener != null) {
                // The dialog is dismissed before the callback so the callback can enqueue or show
                // something else. The listener is cleared, so only the first click is reported,
                // and exceptions from it are swallowed.
                dismiss();
                clickListener.onClick(id, this);
                clickListener = null;
            }
        } catch (Throwable ignore) {
        }
    }

    /////////////////////////  static  ////////////////////////////
    public static boolean enqueueGuide(Context context, GuideItem guide, boolean immersive, WeakReference<GuiderDialogDismissListener> dismissListener) {
        // Single-guide shortcut; it passes no show or click listener.
        return enqueueGuides(context, new GuideItem[]{guide}, immersive, dismissListener, null, null);
    }

    private static boolean enqueueGuides(Context context, GuideItem[] guides, boolean immersive,
                                         WeakReference<GuiderDialogDismissListener> dismissListener,
                                         WeakReference<GuiderDialogShowListener> showListener,
                                         WeakReference<GuiderDialogClickListener> clickListener) {

        if (context == null || guides == null || guides.length < 1) {
            LogUtil.e(TAG, "context is null or param is null");
            return false;
        }
        synchronized (mLock) {
            // Only the first item's id decides whether the whole entry is queued.
            if (!shouldShow(guides[0].id)) {
                return false;
            }

            // When the queue reaches 10 entries, all pending entries are dropped before the new
            // one is added.
            if (pendingGuides.size() >= 10) {
                pendingGuides.clear();
            }
            LogUtil.d(TAG, "initGuideDialog sGuideList.size() = " + pendingGuides.size());

            pendingGuides.add(new GuideEntry(guides, dismissListener, showListener, clickListener));

            // A display is started only when the queue was empty. Later entries are shown one by
            // one as each dialog is dismissed. A true result means queued, not shown.
            if (pendingGuides.size() == 1) {
                ThreadUtil.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showFirstPending(context, immersive);
                    }
                });
            }
            return true;
        }
    }

    private static void showFirstPending(Context context, boolean immersive) {
        synchronized (mLock) {
            if (pendingGuides.size() > 0) {
                GuideEntry guide = pendingGuides.get(0);
                View referView = guide.guides[0].getTargetView();
                int guideId = guide.guides[0].id;
                // Entries that were already shown, or whose target has been collected or detached,
                // are skipped. The KITKAT check guards isAttachedToWindow, which needs API 19.
                if (!shouldShow(guideId)
                        || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || referView == null || !referView.isAttachedToWindow()) {
                    LogUtil.i(TAG, "showFirstDialog  dialog next");
                    showNextPending(context, immersive);
                } else {
                    LogUtil.i(TAG, "showFirstDialog  dialog show");
                    // The guide is marked as shown before the dialog appears, so it never repeats
                    // even if dismissed at once.
                    GuiderDialog.markShowed(guideId);
                    GuiderDialog dialog = new GuiderDialog(context, guide.guides);
                    // Listeners are held weakly until now, and any of them may already be null.
                    dialog.setDismissListener(guide.dismissListenerRef == null ? null : guide.dismissListenerRef.get());
                    dialog.setShowListener(guide.showListenerRef == null ? null : guide.showListenerRef.get());
                    dialog.setClickListener(guide.clickListenerRef == null ? null : guide.clickListenerRef.get());
                    dialog.setImmersive(immersive);
                    dialog.show();
                }
            }
        }
    }

    private static void showNextPending(Context context, boolean immersive) {
        synchronized (mLock) {
            if (pendingGuides.size() > 0) {
                // This removes the entry that just finished, then tries the next one. Skipped
                // entries recurse through here, which is valid because the lock is reentrant.
                pendingGuides.remove(0);
                showFirstPending(context, immersive);
            }
        }
    }

    private static final Object mLock = new Object();
    private static class GuideEntry {
        GuideItem[] guides;
        WeakReference<GuiderDialogDismissListener> dismissListenerRef;
        WeakReference<GuiderDialogShowListener> showListenerRef;
        WeakReference<GuiderDialogClickListener> clickListenerRef;

        GuideEntry(GuideItem[] guides, WeakReference<GuiderDialogDismissListener> dismissListenerRef, WeakReference<GuiderDialogShowListener> showListenerRef, WeakReference<GuiderDialogClickListener> clickListenerRef) {
            this.guides = guides;
            this.dismissListenerRef = dismissListenerRef;
            this.showListenerRef = showListenerRef;
            this.clickListenerRef = clickListenerRef;
        }
    }
    private static ArrayList<GuideEntry> pendingGuides = new ArrayList<>();

    /////////////////////////////////////////////////

    public interface GuiderDialogDismissListener {
        void onDismiss(int guiderId);
    }

    public interface GuiderDialogShowListener {
        void onShow(int guiderId, GuiderDialog dialog);
    }

    public interface GuiderDialogClickListener {
        /**
         * 通知触发点击事件。
         */
        void onClick(int guiderId, GuiderDialog dialog);
    }

    /**
     * Guide settings use a fluent builder. Views are held weakly so static config items do not
     * keep screens alive.
     */
    public static class GuideItem {
        private int id;
        private WeakReference<View> targetViewRef = null;
        private WeakReference<ImageView> imageViewRef;
        private int imageRes;
        /**
         * This is ARGB black at alpha 0xB3.
         */
        private int color = 0xB3000000;
        private ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        /**
         * A value of -1 means no entry animation. For highlightStyle, -1 means no scale-in of the
         * mask.
         */
        private int animRes = -1;
        private int highlightStyle = 1;
        private int padding = 0;
        private int shapeMode = 0;
        private int ovalPadding = 2;

        GuideItem(int id) {
            this.id = id;
        }

        private GuideItem setImageRes(int res) {
            this.imageRes = res;
            return this;
        }

        /**
         * GuideConfigs items are shared static instances, so this replaces the target for every
         * user of that item.
         */
        public GuideItem setTargetView(View targetView) {
            this.targetViewRef = new WeakReference<>(targetView);
            return this;
        }

        private View getTargetView() {
            return targetViewRef != null ? targetViewRef.get() : null;
        }

        private void setImageView(ImageView view) {
            this.imageViewRef = new WeakReference<>(view);
        }

        private ImageView getImageView() {
            return imageViewRef != null ? imageViewRef.get() : null;
        }

        public int getId() {
            return id;
        }

        private GuideItem setAnimRes(int res) {
            this.animRes = res;
            return this;
        }

        private GuideItem setLeftTo(TargetView view) {
            layoutParams.leftToLeft = view.id;
            return this;
        }

        private GuideItem setRightTo(TargetView view) {
            layoutParams.rightToRight = view.id;
            return this;
        }

        private GuideItem setTopTo(TargetView view) {
            // The image's top goes to the anchor's bottom, which places the image below the
            // target.
            layoutParams.topToBottom = view.id;
            return this;
        }

        private GuideItem setBottomTo(TargetView view) {
            // The image's bottom goes to the anchor's top, which places the image above the
            // target.
            layoutParams.bottomToTop = view.id;
            return this;
        }

        private GuideItem setTopMargin(int margin) {
            layoutParams.topMargin = margin;
            return this;
        }

        private GuideItem setBottomMargin(int margin) {
            layoutParams.bottomMargin = margin;
            return this;
        }

        public GuideItem setPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public GuideItem setShapeMode(int shapeMode) {
            this.shapeMode = shapeMode;
            return this;
        }

        public GuideItem setOvalPadding(int padding) {
            this.ovalPadding = padding;
            return this;
        }
    }

    public enum TargetView {
        REFER(R.id.guider_refer_view),
        PARENT(R.id.guider_root_view);

        int id;

        TargetView(int id) {
            this.id = id;
        }
    }

    /**
     * Layout params inside these items are created once and reused on every display.
     */
    public static class GuideConfigs {

        public static GuideItem videoShotGuide = new GuideItem(100)
                .setImageRes(R.drawable.guider_video_shot)
                .setLeftTo(TargetView.REFER)
                .setRightTo(TargetView.REFER)
                .setBottomTo(TargetView.REFER)
                .setAnimRes(R.anim.guide_scene_tran_anim);

        public static GuideItem templateSceneGuide = new GuideItem(101)
                .setImageRes(R.drawable.template_scene_guide)
                .setLeftTo(TargetView.REFER)
                .setRightTo(TargetView.REFER)
                .setBottomTo(TargetView.REFER)
                .setAnimRes(R.anim.guide_scene_tran_anim);

        public static GuideItem decalsGuideFull = new GuideItem(110)
                .setImageRes(R.drawable.guider_template_decals)
                .setLeftTo(TargetView.REFER)
                .setRightTo(TargetView.REFER)
                .setTopTo(TargetView.REFER)
                .setTopMargin(8)
                .setPadding(20)
                .setAnimRes(R.anim.guide_scene_tran_anim_up);

        public static GuideItem decalsGuideNoRight = new GuideItem(110)
                .setImageRes(R.drawable.guider_template_decals)
                .setLeftTo(TargetView.REFER)
                .setTopTo(TargetView.REFER)
                .setTopMargin(8)
                .setPadding(20)
                .setAnimRes(R.anim.guide_scene_tran_anim_up);

        public static GuideItem decalsGuideNoLeft = new GuideItem(110)
                .setImageRes(R.drawable.guider_template_decals)
                .setRightTo(TargetView.REFER)
                .setTopTo(TargetView.REFER)
                .setTopMargin(8)
                .setPadding(20)
                .setAnimRes(R.anim.guide_scene_tran_anim_up);

        public static GuideItem manufactureGuide = new GuideItem(200)
                .setImageRes(R.drawable.guide_main_manufacture)
                .setLeftTo(TargetView.REFER)
                .setRightTo(TargetView.REFER)
                .setBottomTo(TargetView.REFER)
                .setBottomMargin(ScreenInfo.dp21)
                .setAnimRes(R.anim.guide_scene_tran_anim_up)
                .setShapeMode(1)
                .setOvalPadding(ScreenInfo.dp5);
    }

}
