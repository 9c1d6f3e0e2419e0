package com.tencent.karaoke.ui.loading;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.common.ui.R;
import com.tencent.karaoke.ui.dialog.ImmersionDialog;
import com.tencent.karaoke.ui.widget.RabbitRunningView;

/**
 * Instances come only from Builder, because the constructor is private.
 */
public class RabbitLoadingDialog extends ImmersionDialog {
    TextView messageView;
    TextView progressView;

    private Button neutralButton;

    private DialogParams params;

    private RabbitRunningView rabbitView;

    /**
     * Builder never sets mTheme, mProgress, the listeners or the neutral text. Those fields keep
     * their defaults.
     */
    private static class DialogParams {
        private Context mContext;
        private int mProgress = 0;

        private CharSequence mMessage;

        private DialogInterface.OnCancelListener mOnCancelListener;

        private CharSequence mNeutralButtonText;
        private DialogInterface.OnClickListener mNeutralButtonListener;

        private boolean mCancelable = false;
        private boolean mCanceledOnTouchOutside = false;

        private DialogInterface.OnDismissListener dismissListener;

        private int mTheme;
    }

    public static class Builder {
        private DialogParams params = new DialogParams();

        public Builder(Context context) {
            params.mContext = context;
        }

        public RabbitLoadingDialog create() {
            return new RabbitLoadingDialog(params.mContext, params);
        }

        public Builder setCancelable6(boolean mCancelable) {
            params.mCancelable = mCancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside6(boolean mCanceledOnTouchOutside) {
            params.mCanceledOnTouchOutside = mCanceledOnTouchOutside;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            params.mMessage = message;
            return this;
        }
    }

    private RabbitLoadingDialog(Context context, DialogParams params) {
        // A theme of 0 falls back to rabbit_dialog.
        super(context, params.mTheme == 0 ? R.style.rabbit_dialog : params.mTheme);
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_layout_rabbit_loading);
        // The views must be looked up before apply(), which binds params into them.
        initView();
        initEvent();
        apply();
    }

    private void initView() {
        progressView = findViewById(R.id.common_loading_sub_message);
        neutralButton = findViewById(R.id.common_loading_bottom_neutral_button);
        rabbitView = findViewById(R.id.running_rabbit);
        setFullScreen();
        // The rabbit starts 100 ms after the dialog is shown, not in onCreate.
        setOnShowListener(this::onShown);
    }

    private void onShown(DialogInterface di) {
        if (rabbitView != null) {
            rabbitView.postDelayed(this::startRabbitAnimation, 100);
        }
    }

    private void startRabbitAnimation() {
        rabbitView.startRunning();
    }

    private void setFullScreen() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }


    private void initEvent() {
    }


    /**
     * For example, 42 becomes "42%".
     */
    private String formatProgress(int progress) {
        return progress + "%";
    }

    private void apply() {
        bindMessage();
        bindButtons();
        setOnCancelListener(params.mOnCancelListener);
        setCancelable(params.mCancelable);
        setCanceledOnTouchOutside(params.mCanceledOnTouchOutside);

        setOnDismissListener(params.dismissListener);
    }

    /**
     * With no message, the view keeps the visibility set in the layout. The progress line is
     * always shown and starts at "0%".
     */
    private void bindMessage() {
        messageView = findViewById(R.id.common_loading_message);
        if (params.mMessage != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(params.mMessage);
        }

        progressView.setVisibility(View.VISIBLE);
        progressView.setText(formatProgress(params.mProgress));
    }

    private void bindButtons() {
        bindNeutralButton();
    }

    private void bindNeutralButton() {
        // A null or empty text hides the button.
        if (TextUtils.isEmpty(params.mNeutralButtonText)) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setText(params.mNeutralButtonText);
            neutralButton.setOnClickListener(this::onNeutralClick);
        }
    }

    /**
     * The listener runs before the dialog dismisses itself.
     */
    private void onNeutralClick(View base) {
        if (params.mNeutralButtonListener != null) {
            params.mNeutralButtonListener.onClick(this, DialogInterface.BUTTON_NEUTRAL);
        }
        dismiss();
    }

    /**
     * The value is not stored. Before onCreate has found the view, the call does nothing.
     */
    public void setProgress(int progress) {
        if (progressView != null) {
            progressView.setText(formatProgress(progress));
        }
    }

    /**
     * The value is not stored, so a call before onCreate is lost. Use Builder.setMessage for the
     * initial text.
     */
    public void setMessage(CharSequence message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // This params object is the one the Builder holds. A later create() from the same Builder
        // would pass a null context.
        if (params != null) {
            params.mContext = null;
        }
    }

    /**
     * The rabbit is stopped before the window goes. Any error from super.dismiss is logged and
     * swallowed, not rethrown.
     */
    @Override
    public void dismiss() {
        if (rabbitView != null) {
            rabbitView.stopRunning();
        }
        try {
            super.dismiss();
        } catch (Throwable e) {
            LogUtil.e("RabbitLoadingDialog", "dismiss error:" + e.getMessage());
        }
    }

    /** A loading dialog with its tips, cancelable or not (the publish page's form). */
    public static RabbitLoadingDialog createDialog(Context context, CharSequence tips, boolean cancelable) {
        return new Builder(context).setMessage(tips).setCancelable6(cancelable).create();
    }

    public void resetTips(CharSequence tips) {
        params.mMessage = tips;
        setMessage(tips);
    }
}
