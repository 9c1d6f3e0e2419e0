package com.tencent.karaoke.ui.loading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.UiThread;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.ui.base.R;
import com.tencent.karaoke.ui.dialog.ImmersionDialog;

/**
 * 加载框===>美化版加载框，该加载框 可以显示有进度的加载框
 * 使用方法:
 * final ILoadingDialog dialog = new ILoadingDialog.LoadingDialogBuilder(mContext)
 * .setDialogType(3)
 * .setMessageRes(R.string.loading)
 * .setCancelable(false)
 * .createAndShow();
 * dialog.setProgress(percent);
 * dialog.dismiss();
 */
public class ILoadingDialog extends ImmersionDialog {
    private static final String TAG = "ILoadingDialog";

    private LinearLayout mainContainer;

    private FrameLayout bottomContainer;
    private Button neutralButton;

    TextView messageView;

    ILoadingView loadingView;

    private LoadingDialogConfig config;

    /**
     * Marker for dialog types 1 to 4. It places no constraint on the value.
     */
    @interface DialogType {
    }

    private ILoadingDialog(Context context, LoadingDialogConfig loadingConfig) {
        super(context, loadingConfig.mTheme == 0 ? R.style.common_dialog : loadingConfig.mTheme);
        this.config = loadingConfig;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Type 1 uses the simple layout, 2 the dialog, 3 the progress and 4 the dialog-progress
        // layout. Any other value keeps the simple layout.
        int layoutRes = R.layout.i_layout_loading_simple;
        switch (config.dialogType) {
            case 1:
                layoutRes = R.layout.i_layout_loading_simple;
                break;
            case 2:
                layoutRes = R.layout.i_layout_loading_dialog;
                break;
            case 3:
                layoutRes = R.layout.i_layout_loading_progress;
                break;
            case 4:
                layoutRes = R.layout.i_layout_loading_dialog_progress;
                break;
        }
        setContentView(layoutRes);
        initView();
        initEvent();
        apply();
    }

    private void initView() {
        mainContainer = (LinearLayout) findViewById(R.id.common_loading_main_container);
        bottomContainer = (FrameLayout) findViewById(R.id.common_loading_bottom_container);
        neutralButton = (Button) findViewById(R.id.common_loading_bottom_neutral_button);

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (config.fixedWidth) {
            width = config.mWidth;
            height = 0;
        } else if (this.config.dialogType == 2) {
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            width = (int) (wm.getDefaultDisplay().getWidth() * 0.7f);
            height = 0;
        }
        final LinearLayout.LayoutParams llLp =
                new LinearLayout.LayoutParams(width, height, 1.0f);
        mainContainer.setLayoutParams(llLp);
        if (config.alignStart) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) findViewById(R.id.common_loading_message).getLayoutParams();
            lp.gravity = Gravity.LEFT;
        }
        // The cast requires an ILoadingView at this id. Layouts without one leave loadingView
        // null.
        loadingView = (ILoadingView) findViewById(R.id.common_loading_view);
        // This timer starts from onCreate, not from the moment the window appears.
        if (loadingView != null)
            loadingView.postDelayed(this::startLoadingAnimation, 100);
    }

    private void startLoadingAnimation() {
        loadingView.start();
    }

    private void apply() {
        setupMessage();
        prepareButtons();
        setOnCancelListener(config.mOnCancelListener);
        setCancelable(this.config.mCancelable);
        setCanceledOnTouchOutside(this.config.mCanceledOnTouchOutside);
        setOnDismissListener(config.dismissListener);
    }

    private void setupMessage() {
        messageView = (TextView) findViewById(R.id.common_loading_message);
        if (config.mMessage != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(config.mMessage);
        }
        // The sub and notify messages are shown only for type 3. Type 4 never shows them.
        if (config.dialogType == 3) {
            if (config.subMessage != null) {
                TextView subMessageView = (TextView) findViewById(R.id.common_loading_sub_message);
                subMessageView.setText(config.subMessage);
                subMessageView.setVisibility(View.VISIBLE);
            }
            if (config.notifyMessage != null) {
                TextView notifyMessageView = (TextView) findViewById(R.id.common_loading_notify);
                notifyMessageView.setText(config.notifyMessage);
                notifyMessageView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 当操作完成后，伴随着动画的结束，显示提示消息
     *
     * @param message 操作成功的提示语 如 操作成功
     */
    public void finishWithMessage(String message) {
        // With no loading view this does nothing, not even set the message.
        if (loadingView != null) {
            messageView.setText(message);
            messageView.setVisibility(View.VISIBLE);
            loadingView.startPathAnimation(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The dialog may already be gone when the finish animation ends, so it is
                    // dismissed only if still showing.
                    if (isShowing()) {
                        dismiss();
                    }
                }
            });
        }
    }


    private void prepareButtons() {
        setupNeutralButton();
    }

    private void setupNeutralButton() {
        neutralButton = (Button) findViewById(R.id.common_loading_bottom_neutral_button);
        if (neutralButton == null) return;

        if (config.mNeutralButtonText != null) { //有中间的 button
            neutralButton.setText(config.mNeutralButtonText);
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (config.mNeutralButtonListener != null) {
                        config.mNeutralButtonListener.onClick(ILoadingDialog.this, DialogInterface.BUTTON_NEUTRAL);
                    }
                    ILoadingDialog.this.dismiss();
                }
            });
        } else {
            if (bottomContainer != null) {
                bottomContainer.setVisibility(View.GONE);
            }
        }
    }

    @UiThread
    public void setProgress(int progress) {
        // Only the two progress types have a progress view.
        if (this.config.dialogType != 4
                && this.config.dialogType != 3) {
            return;
        }
        // A missing or differently typed progress view makes these calls throw. Anything thrown
        // here is swallowed.
        try {
            DonutProgress p = findViewById(R.id.common_loading_progress);
            p.setProgress(progress);
        } catch (Throwable e) {
        }
    }

    public void setMessage(CharSequence text) {
        // messageView is set in onCreate, so this needs the dialog to have been created first.
        messageView.setText(text);
    }

    /**
     * Options collected by LoadingDialogBuilder. The dialog shares this same instance and reads it
     * in onCreate.
     */
    private static class LoadingDialogConfig {
        private Context mContext;
        private CharSequence mMessage;
        private CharSequence subMessage;
        private CharSequence notifyMessage;
        private CharSequence mNeutralButtonText;
        private DialogInterface.OnClickListener mNeutralButtonListener;
        @DialogType
        private int dialogType = 1;
        private int mWidth;
        private int mTheme;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = false;
        private boolean fixedWidth;// 用来制定显示的宽度为固定的宽度, width 用来指定 Dialog 的设定宽度
        private boolean alignStart;//是否居左显示
        private boolean applyWindowStyle;

        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnCancelListener mOnCancelListener;
    }

    /** The builder under the name some callers give it. */
    public static class Builder extends LoadingDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }

    public static class LoadingDialogBuilder {
        private LoadingDialogConfig config;

        public LoadingDialogBuilder(Context context) {
            config = new LoadingDialogConfig();
            config.mContext = context;

        }

        /** The dialog's text, as callers that name the builder Builder set it. */
        public ILoadingDialog.LoadingDialogBuilder setTitle(CharSequence text) {
            return setMessage(text);
        }

        public ILoadingDialog build() {
            return create();
        }

        public ILoadingDialog create() {
            return new ILoadingDialog(config.mContext, config);
        }

        public ILoadingDialog createDialog() {
            return new ILoadingDialog(config.mContext, config);
        }

        /**
         * show() runs onCreate, which builds the views from the config.
         */
        public ILoadingDialog createAndShow() {
            final ILoadingDialog dialog = createDialog();
            dialog.show();
            if (config.applyWindowStyle) {
                applyWindowFlags(dialog.getWindow());
            }
            return dialog;
        }

        public ILoadingDialog.LoadingDialogBuilder setCancelable(boolean cancelable) {
            config.mCancelable = cancelable;
            return this;
        }

        public ILoadingDialog.LoadingDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            config.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * With a null context this logs and returns null, not the builder. The context becomes
         * null once any dialog built from this builder stops, because onStop clears the shared
         * config.
         */
        public ILoadingDialog.LoadingDialogBuilder setMessageRes(int res) {
            if (config.mContext == null) {
                LogUtil.d(TAG, "setMessage context null");
                return null;
            }
            return setMessage(config.mContext.getText(res));
        }

        public ILoadingDialog.LoadingDialogBuilder setMessage(CharSequence text) {
            config.mMessage = text;
            return this;
        }

        public ILoadingDialog.LoadingDialogBuilder setNotifyRes(int res) {
            if (config.mContext == null) {
                LogUtil.d(TAG, "setMessage context null");
                return null;
            }
            return setNotify(config.mContext.getText(res));
        }

        public ILoadingDialog.LoadingDialogBuilder setNotify(CharSequence text) {
            config.notifyMessage = text;
            return this;
        }

        /**
         * Only 1 to 4 pick distinct layouts. setProgress acts only for 3 and 4.
         */
        public ILoadingDialog.LoadingDialogBuilder setDialogType(@DialogType int type) {
            config.dialogType = type;
            return this;
        }

        public ILoadingDialog.LoadingDialogBuilder setNeutralButtonRes(int res, final DialogInterface.OnClickListener listener) {
            if (config.mContext == null) {
                LogUtil.d(TAG, "setNeutralButton context null");
                return null;
            }
            return setNeutralButton(config.mContext.getText(res), listener);
        }

        /**
         * OnClickListener here is DialogInterface.OnClickListener, inherited through Dialog.
         */
        public ILoadingDialog.LoadingDialogBuilder setNeutralButton(CharSequence text, final OnClickListener listener) {
            config.mNeutralButtonText = text;
            config.mNeutralButtonListener = listener;
            return this;
        }


        public ILoadingDialog.LoadingDialogBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.config.dismissListener = listener;
            return this;
        }

        @SuppressLint("ObsoleteSdkInt")
        public static void applyWindowFlags(Window window) {
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops the context so the shared config does not keep it after the dialog stops.
        if (config != null)
            config.mContext = null;
    }

    private void initEvent() {
    }
}
