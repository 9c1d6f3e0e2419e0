package com.tencent.intoo.component.widget.btn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * Two-state button that scales one label out and the other in while a background view slides
 * across. Default text sizes are read from AppContext when the class loads, so AppContext must be
 * ready first.
 */
public class CommonBtn extends RelativeLayout {

    private final static float defaultStartTextSize = AppContext.getResources().getDimension(com.tencent.intoo.component.main.R.dimen.t12);
    private final static float defaultEndTextSize = AppContext.getResources().getDimension(com.tencent.intoo.component.main.R.dimen.t14);
    /**
     * Bound to the main looper, so queued toggles always run on the UI thread.
     */
    static Handler mHandler = new Handler(Looper.getMainLooper());
    // Content view.
    private View contentView;

    // Background;
    private GradientDrawable startBackground;

    private GradientDrawable endBackground;

    // Text size
    protected float startTextSize, endTextSize;

    // 按钮背景View，切换动画时在这个View上平移
    private View bgView;

    // 起始状态文案
    private TextView startText;

    // 结束状态文案
    private TextView endText;

    // 目前按钮是否处于起始状态
    private boolean isStartState = true;

    private OnClickListener clickListener;

    private ValueAnimator stateAnimator;

    /**
     * Toggle requests that arrived while an animation was running.
     */
    private List<DeferredToggle> pendingToggles = new LinkedList<>();

    public CommonBtn(Context context) {
        this(context, null);
    }

    public CommonBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contentView = LayoutInflater.from(getContext()).inflate(com.tencent.intoo.component.main.R.layout.common_btn, this, true);

        // The background colours default to i_c_black when the attributes are not set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.tencent.intoo.component.main.R.styleable.CommonBtn, defStyleAttr, 0);
        int startBackgroundColor;
        Drawable startDrawableLeft;
        String startText;
        int endBackgroundColour;
        Drawable endDrawableLeft;
        String endText;
        try {
            int i_c_black = AppContext.getResources().getColor(com.tencent.intoo.component.main.R.color.i_c_black);
            startBackgroundColor = typedArray.getColor(
                    com.tencent.intoo.component.main.R.styleable.CommonBtn_start_background,
                    i_c_black);
            startDrawableLeft = typedArray.getDrawable(com.tencent.intoo.component.main.R.styleable.CommonBtn_start_drawableLeft);
            startText = typedArray.getString(com.tencent.intoo.component.main.R.styleable.CommonBtn_start_text);
            endBackgroundColour = typedArray.getColor(
                    com.tencent.intoo.component.main.R.styleable.CommonBtn_end_background,
                    i_c_black);
            endDrawableLeft = typedArray.getDrawable(com.tencent.intoo.component.main.R.styleable.CommonBtn_end_drawableLeft);
            endText = typedArray.getString(com.tencent.intoo.component.main.R.styleable.CommonBtn_end_text);
            startTextSize = typedArray.getDimension(com.tencent.intoo.component.main.R.styleable.CommonBtn_start_text_size, defaultStartTextSize);
            endTextSize = typedArray.getDimension(com.tencent.intoo.component.main.R.styleable.CommonBtn_end_text_size, defaultEndTextSize);
        } finally {
            // The array is recycled in finally, so it is released even if an attribute read
            // throws.
            typedArray.recycle();
        }

        startBackground = new GradientDrawable();
        startBackground.setColor(startBackgroundColor);
        startBackground.setCornerRadius(ScreenInfo.dpToPx(getContext(), 3.0f));

        endBackground = new GradientDrawable();
        endBackground.setColor(endBackgroundColour);
        endBackground.setCornerRadius(ScreenInfo.dpToPx(getContext(), 3.0f));

        this.startText = (TextView) findViewById(com.tencent.intoo.component.main.R.id.tv_start);
        this.endText = (TextView) findViewById(com.tencent.intoo.component.main.R.id.tv_end);
        bgView = findViewById(com.tencent.intoo.component.main.R.id.bg);


        this.startText.setText(startText);
        this.endText.setText(endText);
        this.startText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.startTextSize);
        this.endText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.endTextSize);

        setStartContent(startDrawableLeft, startText);
        setEndContent(endDrawableLeft, endText);
        initView();

        // The width is cached on every layout so that frame updates need no measuring. Before the
        // first layout it is 0, and the background then does not move.
        addOnLayoutChangeListener(this::onLayoutChange);
    }

    private int width = 0;

    private void onLayoutChange(View v, int left, int top, int right, int bottom,
                                int oldLeft, int oldTop, int oldRight, int oldBottom) {
        width = getMeasuredWidth();
    }

    private void initView() {
        setState(isStartState);
    }

    private void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * The drawable gets bounds of its minimum size, because setCompoundDrawables does not size it.
     * A null drawable clears the left icon.
     */
    public void setStartContent(Drawable start, String text) {
        if (null != start) {
            start.setBounds(0, 0,
                    start.getMinimumWidth(),
                    start.getMinimumHeight());
        }
        startText.setCompoundDrawables(start, null, null, null);
        startText.setText(text);
    }

    public void setEndContent(Drawable end, String text) {
        if (null != end) {
            end.setBounds(0, 0,
                    end.getMinimumWidth(),
                    end.getMinimumHeight());
        }
        endText.setCompoundDrawables(end, null, null, null);
        endText.setText(text);
    }

    public void setEndTextSize(float size){
        endText.setTextSize(TypedValue.COMPLEX_UNIT_PX,size);
    }

    public void setEndTextColor(@ColorInt int color){
        endText.setTextColor(color);
    }

    public void setState(boolean isStartState) {
        applyState(isStartState);
    }

    /**
     * The caller's listener is kept and wrapped, so clicks can be dropped while an animation runs.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
        super.setOnClickListener(this::onInternalClick);
    }

    /**
     * Taps during a transition are swallowed, not delayed.
     */
    private void onInternalClick(View view) {
        if (isAnimating()) return;
        if (null != clickListener) clickListener.onClick(view);
    }

    boolean isAnimating() {
        return null != stateAnimator && stateAnimator.isStarted();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    // 平滑滑动到下一个状态
    public synchronized void animateToState(boolean toStartState) {

        if (isAnimating()) {
            pendingToggles.add(new DeferredToggle(toStartState));
            LogUtil.e("CommonBtn", "上个动画还没结束,延后执行");
            return;
        }

        // 传入的状态须与当前状态一致，否则忽略
        if (toStartState != isStartState) {
            LogUtil.e("CommonBtn", "什么鬼，状态一样");
            return;
        }

        // Here true means the button is leaving the start state for the end state.
        if (toStartState) {
            LogUtil.d("CommonBtn", "动画从开始到结束：开始");
            stateAnimator = ValueAnimator.ofFloat(0, 1);
            stateAnimator.setDuration(200);

            // The sliding view takes the target colour before it moves. contentView keeps the old
            // colour until applyState runs at the end.
            setViewBackground(bgView, endBackground);

            stateAnimator.addUpdateListener(this::updateToEndFrame);

            stateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // applyState is ignored while isAnimating() is true, so this call relies on
                    // the animator no longer counting as started inside onAnimationEnd.
                    applyState(false);
                    isStartState = false;
                    LogUtil.d("CommonBtn", "动画从开始到结束：结束");
                    // Posted rather than run here, so the next animation starts only after this
                    // end callback returns.
                    scheduleNextPending();
                }
            });


            stateAnimator.start();
        } else {
            LogUtil.d("CommonBtn", "动画从结束到开始：开始");
            stateAnimator = ValueAnimator.ofFloat(1, 0);
            stateAnimator.setDuration(200);

            setViewBackground(bgView, startBackground);

            stateAnimator.addUpdateListener(this::updateToStartFrame);

            stateAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    applyState(true);
                    isStartState = true;
                    LogUtil.d("CommonBtn", "动画从结束到开始：结束");
                    scheduleNextPending();
                }
            });

            stateAnimator.start();
        }
    }

    /**
     * Progress runs from 0 to 1. With a width of 300, the background moves from -300 to 0, sliding
     * in from the left.
     */
    private void updateToEndFrame(ValueAnimator valueAnimator) {
        float progress = (float) valueAnimator.getAnimatedValue();
        endText.setScaleX(progress);
        endText.setScaleY(progress);

        startText.setScaleX(1 - progress);
        startText.setScaleY(1 - progress);

        bgView.setTranslationX(width * (progress - 1));
    }

    /**
     * Progress runs from 1 to 0. With a width of 300, the background moves from 300 to 0, sliding
     * in from the right.
     */
    private void updateToStartFrame(ValueAnimator valueAnimator) {
        float progress = (float) valueAnimator.getAnimatedValue();
        endText.setScaleX(progress);
        endText.setScaleY(progress);

        startText.setScaleX(1 - progress);
        startText.setScaleY(1 - progress);

        bgView.setTranslationX(width * progress);
    }

    void scheduleNextPending() {
        LogUtil.d("CommonBtn", "notifyAnim");
        mHandler.post(this::runNextPending);
    }

    /**
     * The most recent request is taken from the end of the list. Older ones wait for later
     * animation ends.
     */
    private void runNextPending() {
        if (pendingToggles.size() > 0) {
            DeferredToggle pendingToggle = pendingToggles.remove(pendingToggles.size() - 1);
            pendingToggle.run();
            LogUtil.d("CommonBtn", "notifyAnim" + pendingToggle.targetState);
        }
    }

    /**
     * Sets the final look at once with no animation. While an animation runs it does nothing, so
     * setState is ignored rather than queued.
     */
    public void applyState(boolean toStartState) {
        if (isAnimating()) return;
        isStartState = toStartState;
        if (toStartState) {
            endText.setScaleX(0.0f);
            endText.setScaleY(0.0f);

            startText.setScaleX(1.0f);
            startText.setScaleY(1.0f);

            setViewBackground(contentView, startBackground);
            setViewBackground(bgView, startBackground);
        } else {
            endText.setScaleX(1.0f);
            endText.setScaleY(1.0f);

            startText.setScaleX(0.0f);
            startText.setScaleY(0.0f);

            setViewBackground(contentView, endBackground);
            setViewBackground(bgView, endBackground);
        }
    }

    /**
     * Replays a queued animateToState call.
     */
    class DeferredToggle implements Runnable {
        boolean targetState;

        DeferredToggle(boolean targetState) {
            this.targetState = targetState;
        }

        @Override
        public void run() {
            animateToState(targetState);
        }
    }
}
