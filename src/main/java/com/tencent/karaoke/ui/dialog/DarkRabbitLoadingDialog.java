package com.tencent.karaoke.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.ui.base.R;
import com.tencent.karaoke.ui.widget.DarkRabbitRunningView;

import java.lang.ref.WeakReference;

/**
 * Loading dialog with a running rabbit view and an optional neutral button. It is built only
 * through LoadingBuilder, and the dialog and the builder share one LoadingConfig instance.
 */
public class DarkRabbitLoadingDialog extends ImmersionDialog {

    private LinearLayout mainContainer;

    private FrameLayout bottomContainer;
    private Button neutralButton;
    private TextView messageView;
    private DarkRabbitRunningView runningView;

    private LoadingConfig config;

    private DarkRabbitLoadingDialog(Context context, LoadingConfig loadingConfig) {
        // A theme of 0 means none was chosen, so the common dialog style is used.
        super(context, loadingConfig.mTheme == 0 ? R.style.common_dialog : loadingConfig.mTheme);
        this.config = loadingConfig;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.i_layout_dark_rabbit_loading);
        initView();
        apply();
    }

    private void initView() {
        mainContainer = findViewById(R.id.common_loading_main_container);
        bottomContainer = findViewById(R.id.common_loading_bottom_container);
        neutralButton = findViewById(R.id.common_loading_bottom_neutral_button);
        messageView = findViewById(R.id.common_loading_message);

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // A fixed width takes config.mWidth. The height of 0 pairs with the weight of 1 so the
        // parent LinearLayout assigns that dimension.
        if (config.fixedWidth) {
            width = config.mWidth;
            height = 0;
        }
        final LinearLayout.LayoutParams llLp =
                new LinearLayout.LayoutParams(width, height, 1.0f);
        mainContainer.setLayoutParams(llLp);
        if (config.alignStart) {
            // The message view's parent must be a FrameLayout or this cast throws. The params are
            // changed in place before the first layout, so no setLayoutParams call is needed.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) findViewById(R.id.common_loading_message).getLayoutParams();
            lp.gravity = Gravity.LEFT;
        }
        runningView = findViewById(R.id.running_rabbit);
        // The rabbit starts only once the window is actually shown, not when the dialog is
        // created.
        setOnShowListener(this::onDialogShown);
    }

    private void onDialogShown(DialogInterface dialogInterface) {
        if (runningView != null) {
            // Posting through the view runs the start on the UI thread, 100 ms after show.
            runningView.postDelayed(this::startRabbitAnimation, 100);
        }
    }

    private void startRabbitAnimation() {
        runningView.startRunning();
    }

    private void apply() {
        prepareButtons();
        // Only a weak reference is kept here. Once release() clears the config's strong reference,
        // the listener can be collected, and a later cancel then only logs.
        mOnCancelListenerRef = new WeakReference<>(config.mOnCancelListener);
        // CancelCallback holds the dialog weakly and forwards to dispatchCancel.
        setOnCancelListener(new CancelCallback(this));
        setCancelable(config.mCancelable);
        setCanceledOnTouchOutside(config.mCanceledOnTouchOutside);
        setOnDismissListener(config.dismissListener);
    }

    /**
     * Options collected by LoadingBuilder. The dialog reads them in onCreate, so builder calls
     * made after create() but before the first show still take effect.
     */
    private static class LoadingConfig {
        private Context mContext;
        private CharSequence mNeutralButtonText;
        private DialogInterface.OnClickListener mNeutralButtonListener;

        private int mWidth;
        private int mTheme;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = false;
        private boolean fixedWidth;// 用来制定显示的宽度为固定的宽度, width 用来指定 Dialog 的设定宽度
        private boolean alignStart;//是否居左显示

        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnCancelListener mOnCancelListener;
    }

    public static class LoadingBuilder {
        private LoadingConfig config;

        public LoadingBuilder(Context context) {
            config = new LoadingConfig();
            config.mContext = context;
        }

        public DarkRabbitLoadingDialog create() {
            return new DarkRabbitLoadingDialog(config.mContext, config);
        }

        public LoadingBuilder setCancelable(boolean cancelable) {
            config.mCancelable = cancelable;
            return this;
        }

        public LoadingBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            config.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * OnClickListener here is DialogInterface.OnClickListener, inherited through Dialog.
         */
        public LoadingBuilder setNeutralButton(CharSequence text, final OnClickListener listener) {
            config.mNeutralButtonText = text;
            config.mNeutralButtonListener = listener;
            return this;
        }


        public LoadingBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.config.mOnCancelListener = listener;
            return this;
        }

    }

    private WeakReference<DialogInterface.OnCancelListener> mOnCancelListenerRef = null;

    /**
     * Static, so it holds no implicit reference to the dialog, only the weak one. If the dialog
     * has been collected, a cancel is just logged.
     */
    private static class CancelCallback implements DialogInterface.OnCancelListener {
        private WeakReference<DarkRabbitLoadingDialog> mDialogRef = null;

        public CancelCallback(DarkRabbitLoadingDialog dialog) {
            mDialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            if (mDialogRef == null || mDialogRef.get() == null) {
                LogUtil.i("DarkRabbitLoadingDialog", "mDialogRef is null or mDialogRef is By GC.");
            } else {
                mDialogRef.get().dispatchCancel(dialog);
            }
        }
    }

    /**
     * Forwards the cancel to the caller's listener. A null or collected listener is logged and
     * otherwise ignored.
     */
    private void dispatchCancel(DialogInterface dialog) {
        if (mOnCancelListenerRef == null || mOnCancelListenerRef.get() == null) {
            LogUtil.i("DarkRabbitLoadingDialog", "mOnCancelListenerRef is null or mOnCancelListenerRef is By GC.");
        } else {
            mOnCancelListenerRef.get().onCancel(dialog);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the context so the shared config does not keep it after the dialog stops.
        if (config != null)
            config.mContext = null;
    }

    private void prepareButtons() {
        setupNeutralButton();
    }

    private void setupNeutralButton() {
        neutralButton = (Button) findViewById(R.id.common_loading_bottom_neutral_button);
        if (neutralButton == null) return;

        // A null text hides the whole bottom container. Any non-null text, even an empty one,
        // shows the button.
        if (config.mNeutralButtonText != null) { //有中间的 button
            neutralButton.setText(config.mNeutralButtonText);
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs first, then the dialog dismisses whether or not a
                    // listener was set.
                    if (config.mNeutralButtonListener != null) {
                        config.mNeutralButtonListener.onClick(DarkRabbitLoadingDialog.this, DialogInterface.BUTTON_NEUTRAL);
                    }
                    DarkRabbitLoadingDialog.this.dismiss();
                }
            });
        } else {
            if (bottomContainer != null) {
                bottomContainer.setVisibility(View.GONE);
            }
        }
    }


    public void setMessage(CharSequence text) {
        // messageView is found only in onCreate, so calling this before the dialog is created only
        // logs.
        if (messageView != null) {
            messageView.setText(text);
        } else {
            LogUtil.i("DarkRabbitLoadingDialog", "mMessageTextView is null.");
        }
    }

    /**
     * Clears every caller-supplied reference. After this, cancel only logs and the neutral button
     * only dismisses.
     */
    public void release() {
        if (config != null) {
            config.mContext = null;
            config.mOnCancelListener = null;
            config.mNeutralButtonListener = null;
        }
        mOnCancelListenerRef = null;
    }

    @Override
    public void dismiss() {
        // The animation is stopped before dismissing, even if the dismiss below then fails.
        if (runningView != null) {
            runningView.stopRunning();
        }
        // Any Throwable from the platform dismiss is logged and swallowed, so callers never see
        // it.
        try {
            super.dismiss();
        } catch (Throwable e) {
            LogUtil.e("DarkRabbitLoadingDialog", "dismiss error:" + e.getMessage());
        }
    }
}
