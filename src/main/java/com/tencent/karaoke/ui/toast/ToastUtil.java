package com.tencent.karaoke.ui.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.ui.res.R;

import java.lang.reflect.Field;

/**
 * Reuses one Toast and two cached views for every message. All updates are serialized on mLock.
 */
public class ToastUtil {
    private static final Object mLock = new Object();
    /**
     * Created at class load, so this handler binds to the looper of the loading thread. That
     * thread must have a Looper.
     */
    private static Handler mHandler = new Handler();

    /**
     * -1 means nothing has been shown yet, so the first call always passes the 2000 ms gap check.
     */
    private static Long lastShowTime = -1l;
    private static Runnable cancelTask = () -> cancelToast();

    private static View commonToastView;
    private static Toast toast;
    private static View iconToastView;

    private static void cancelToast() {
        if (toast != null) {
            LogUtil.i("IconToast", "toast.cancel()");
            toast.cancel();
        }
    }

    public static void showIconToast(int resourceId, String message) {
        showToast(resourceId, message, Toast.LENGTH_SHORT);
    }

    private static void showToast(int resourceId, String message, int duration) {
        // Empty messages and a missing context are dropped without logging.
        if (TextUtils.isEmpty(message) || AppContext.getContext() == null) {
            return;
        }
        synchronized (mLock) {
            try {
                if (toast == null) {
                    toast = new Toast(AppContext.getContext());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    // Only the first Toast created is hooked.
                    hookToastHandler(toast);
                }
                // Any resourceId of 0 or above selects the icon layout. A value of -1 selects the
                // plain layout.
                if (resourceId > -1) {
                    iconToastView = iconToastView == null ?
                            LayoutInflater
                                    .from(AppContext.getContext())
                                    .inflate(R.layout.i_layout_common_icon_toast, null)
                            : iconToastView;
                    toast.setView(iconToastView);
                    ImageView iconView = (ImageView) iconToastView.findViewById(R.id.image_toast);
                    iconView.setVisibility(View.VISIBLE);
                    iconView.setImageResource(resourceId);
                } else {
                    commonToastView = commonToastView == null ?
                            LayoutInflater
                                    .from(AppContext.getContext())
                                    .inflate(R.layout.i_layout_common_toast, null)
                            : commonToastView;
                    toast.setView(commonToastView);
                }
                // Both layouts need a text_toast view. Otherwise the exception is caught below and
                // only logged.
                TextView messageView = (TextView) toast.getView().findViewById(R.id.text_toast);

                messageView.setText(message);
                toast.setDuration(duration);
                // Example: with a toast shown at t=0, a call at t=1500 only changes the text and
                // view of the shared toast. A call at t=2100 shows it again.
                if (System.currentTimeMillis() - lastShowTime > 2000) {
                    toast.show();
                    lastShowTime = System.currentTimeMillis();
                    // Cancels 2000 ms after showing, whatever duration was requested.
                    mHandler.postDelayed(cancelTask, 2000);
                }
            } catch (Throwable e) {
                // Any failure is logged and the toast is not shown.
                LogUtil.e("IconToast", e.getMessage());
            }
        }
    }

    public static void showErrorToast(String message) {
        showToast(R.drawable.i_pubilc_fail_normal, message, Toast.LENGTH_SHORT);
    }

    public static void showCommonToast(String message) {
        showIconToast(-1, message);
    }

    public static void showCharSequenceToast(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        showIconToast(-1, message.toString());
    }

    public static void show(String message) {
        showCommonToast(message);
    }

    /** The editors' name for the plain message toast. */
    public static void showMessage(String message) {
        showCommonToast(message);
    }

    /**
     * The context must be non-null here. An unknown messageId throws Resources.NotFoundException.
     */
    public static void show(int messageId) {
        Context context = AppContext.getContext();
        String message = context.getResources().getString(messageId);
        showCommonToast(message);
    }

    /**
     * Shows message if it is non-empty, otherwise message2. Shows nothing if both are empty.
     */
    public static void showFirstNonEmptyToast(CharSequence message, CharSequence message2) {
        if (!TextUtils.isEmpty(message)) {
            showCommonToast(message.toString());
        } else if (!TextUtils.isEmpty(message2)) {
            showCommonToast(message2.toString());
        }
    }

    /*
    On SDK 25 the toast's internal handler is wrapped so that exceptions
    thrown while dispatching its messages are swallowed. */
    private static Field toastTnField;
    private static Field tnHandlerField;

    static {
        try {
            // If either lookup fails, the fields keep whatever was set and hookToastHandler fails
            // inside its catch.
            toastTnField = Toast.class.getDeclaredField("mTN");
            toastTnField.setAccessible(true);
            tnHandlerField = toastTnField.getType().getDeclaredField("mHandler");
            tnHandlerField.setAccessible(true);
        } catch (Throwable ignored) {
        }
    }

    private static void hookToastHandler(Toast toast) {
        // Any reflection failure below leaves the original handler in place.
        if (Build.VERSION.SDK_INT != 25) return;
        try {
            final Object tn = toastTnField.get(toast);
            final Handler h = (Handler) tnHandlerField.get(tn);
            tnHandlerField.set(tn, new ToastHandlerWrapper(h));
        } catch (Throwable ignored) {
        }
    }

    /**
     * Built without a Looper argument, so it binds to the looper of the thread that first creates
     * the toast. Only Exception is swallowed; Errors still propagate.
     */
    public static class ToastHandlerWrapper extends Handler {

        private Handler target;

        public ToastHandlerWrapper(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs the original handler's logic directly rather than posting to it.
            target.handleMessage(msg);
        }
    }



    public static void showText(String message) {
        show(message);
    }
}
