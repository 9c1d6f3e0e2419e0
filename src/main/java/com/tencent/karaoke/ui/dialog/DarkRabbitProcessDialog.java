package com.tencent.karaoke.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.ui.base.R;

/**
 * Progress dialog that plays a frame animation set as the background of the jump_rabbit view.
 */
public class DarkRabbitProcessDialog extends ImmersionDialog {

    private LinearLayout mainContainer;

    private TextView messageView;
    private ImageView jumpRabbitView;
    private AnimationDrawable animation;

    private ProcessConfig config;

    private DarkRabbitProcessDialog(Context context, ProcessConfig loadingConfig) {
        super(context, loadingConfig.mTheme == 0 ? R.style.common_dialog : loadingConfig.mTheme);
        this.config = loadingConfig;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.i_layout_dark_rabbit_process);
        initView();
        apply();
    }

    private void initView() {
        mainContainer = findViewById(R.id.common_loading_main_container);

        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (config.fixedWidth) {
            width = config.mWidth;
            height = 0;
        }
        final LinearLayout.LayoutParams llLp =
                new LinearLayout.LayoutParams(width, height, 1.0f);
        mainContainer.setLayoutParams(llLp);
        if (config.alignStart) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) findViewById(R.id.common_loading_message).getLayoutParams();
            lp.gravity = Gravity.LEFT;
        }
        jumpRabbitView = findViewById(R.id.jump_rabbit);
        // The background must be an AnimationDrawable or this cast throws. A missing background
        // leaves animation null, which show, onStop and dismiss all check.
        animation = (AnimationDrawable) jumpRabbitView.getBackground();
    }

    private void apply() {
        setupMessage();
        setOnCancelListener(config.mOnCancelListener);
        setCancelable(config.mCancelable);
        setCanceledOnTouchOutside(config.mCanceledOnTouchOutside);
        setOnDismissListener(config.dismissListener);
    }

    private void setupMessage() {
        messageView = (TextView) findViewById(R.id.common_loading_message);
        // A null message leaves the message view with whatever visibility the layout gives it.
        if (config.mMessage != null) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(config.mMessage);
        }
    }

    @Override
    public void show() {
        super.show();
        // onStop and dismiss set animation to null and nothing sets it again, so showing the same
        // dialog a second time plays no animation.
        if (animation != null) {
            animation.start();
        }
    }

    @Override
    protected void onStop() {
        // Stops the frame animation and drops it along with the config's context.
        super.onStop();
        if (animation != null) {
            animation.stop();
            animation = null;
        }
        if (config != null)
            config.mContext = null;
    }

    @Override
    public void dismiss() {
        if (animation != null) {
            animation.stop();
            animation = null;
        }
        try {
            super.dismiss();
        } catch (Throwable e) {
            LogUtil.e("DarkRabbitLoadingDialog", "dismiss error:" + e.getMessage());
        }
    }

    /**
     * Options collected by ProcessBuilder and read in onCreate. The dialog and the builder share
     * this same instance.
     */
    private static class ProcessConfig {
        private Context mContext;
        private CharSequence mMessage;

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

    public static class ProcessBuilder {
        private ProcessConfig config;

        public ProcessBuilder(Context context) {
            config = new ProcessConfig();
            config.mContext = context;
        }

        public DarkRabbitProcessDialog create() {
            return new DarkRabbitProcessDialog(config.mContext, config);
        }

        /**
         * show() runs onCreate, so the views are set up by the time this returns.
         */
        public DarkRabbitProcessDialog createAndShow() {
            final DarkRabbitProcessDialog dialog = create();
            dialog.show();
            if (config.applyWindowStyle) {
                applyWindowFlags(dialog.getWindow());
            }
            return dialog;
        }

        public ProcessBuilder setCancelable(boolean cancelable) {
            config.mCancelable = cancelable;
            return this;
        }

        public ProcessBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            config.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public ProcessBuilder setMessage(CharSequence text) {
            config.mMessage = text;
            return this;
        }


        public ProcessBuilder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.config.dismissListener = listener;
            return this;
        }

        @SuppressLint("ObsoleteSdkInt")
        public static void applyWindowFlags(Window window) {
        }
    }
}
