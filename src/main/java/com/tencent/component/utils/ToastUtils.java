package com.tencent.component.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.tencent.component.annotation.Public;

@Deprecated
public class ToastUtils {
    private static ToastProxy proxy;
    /**
     * One toast is cached per context passed to get; it is built on the application context so it
     * never holds an Activity.
     */
    private static LazyCache<Toast, Context> toastCache = new LazyCache() {
        @Override
        protected Object create(Object param) {
            return this.createToast((Context) param);
        }

        protected Toast createToast(Context context) {
            if (context == null) {
                return null;
            } else {
                Context appContext = context.getApplicationContext();
                // Empty text and a short duration; displayToast sets the real text, duration and
                // gravity before each show.
                return appContext == null ? null : Toast.makeText(appContext, null, Toast.LENGTH_SHORT);
            }
        }
    };
    private static LazyCache<Handler, Void> handlerCache = new LazyCache() {
        @Override
        protected Object create(Object param) {
            return this.createHandler((Void) param);
        }

        protected Handler createHandler(Void unused) {
            // Bound to the main looper so posted runnables run on the UI thread whichever thread
            // first asks for the handler.
            return new Handler(Looper.getMainLooper());
        }
    };

    public ToastUtils() {
    }

    public static void setToastProxy(ToastUtils.ToastProxy toastProxy) {
        proxy = toastProxy;
    }

    @Public
    public static void showResToast(Context context, int resId) {
        showResToastAt(context, resId, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    @Public
    public static void showToast2(Context context, CharSequence text) {
        showToastAt(Toast.LENGTH_SHORT, context, text, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public static void showResToastAt(final Context context, int resId, int gravity) {
        // A resId of 0 yields null text, which showToastAt then ignores.
        final CharSequence text = resId == 0 ? null : getStringRes(context, resId);
        showToastAt(Toast.LENGTH_SHORT, context, text, gravity);
    }

    /**
     * Null or empty text shows nothing. A registered proxy takes over entirely, so gravity,
     * duration and the visibility check are skipped.
     */
    public static void showToastAt(final int duration, final Context context, final CharSequence text, final int gravity) {
        if (text != null && text.length() != 0) {
            if (proxy != null) {
                proxy.showToast(text);
            } else {
                // A null context passes this check and then fails on getApplicationContext below.
                if (!canShowToast(context)) {
                    return;
                }

                final Context appContext = context.getApplicationContext();
                if (appContext == null) {
                    return;
                }

                if (isMainThread()) {
                    displayToast(appContext, text, gravity, duration);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.displayToast(appContext, text, gravity, duration);
                        }
                    });
                }
            }

        }
    }

    private static void displayToast(Context context, CharSequence text, int gravity, int duration) {
        try {
            // The cache is keyed by the application context, so the same Toast is reused and a new
            // message replaces the old one.
            Toast toast = toastCache.get(context);
            if (toast == null) {
                return;
            }

            toast.setText(text);
            toast.setDuration(duration);
            toast.setGravity(gravity, toast.getXOffset(), toast.getYOffset());
            toast.show();
        } catch (Throwable ignored) {
        }

    }

    /**
     * Only a context that is its own application context and also an Activity is checked for
     * visibility; every other context is allowed.
     */
    private static boolean canShowToast(Context context) {
        if (context == null) {
            return true;
        } else if (context != context.getApplicationContext()) {
            return true;
        } else if (context instanceof Activity) {
            return isActivityVisible((Activity) context);
        } else {
            return true;
        }
    }

    private static boolean isActivityVisible(Activity activity) {
        if (activity == null) {
            return false;
        } else if (activity.isFinishing()) {
            return false;
        } else {
            Window window = activity.getWindow();
            if (window == null) {
                return false;
            } else {
                View decorView = window.getDecorView();
                return decorView != null && decorView.getVisibility() == View.VISIBLE;
            }
        }
    }

    private static String getStringRes(Context context, int resId) {
        return context.getString(resId);
    }

    private static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            // Only reached off the main thread; get(null) always returns the same main-looper
            // handler.
            handlerCache.get(null).post(runnable);
        }

    }

    private static boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        return mainLooper != null && mainLooper.getThread() == Thread.currentThread();
    }

    public interface ToastProxy {
        void showToast(CharSequence text);
    }
}
