package com.tencent.component.thirdpartypush;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

public class Global {
    private static boolean broadcastMode;
    private static Context appContext;
    private static GlobalListener listener = new DefaultGlobalListener();
    private static String pushAction;

    public static void init(@NonNull Context context, GlobalListener lis, boolean isNeedAlive) {
        init(context, lis, isNeedAlive, true);
    }

    /**
     * The listener is replaced only when a non-null one is passed, so a null keeps the earlier
     * listener or the default. The application context is stored before injection because
     * LibInjector reads it through getContext().
     */
    public static void init(@NonNull Context context, GlobalListener lis, boolean isNeedAlive, boolean needInject) {
        appContext = context.getApplicationContext();
        listener = lis == null ? listener : lis;
        if (needInject) {
            LibInjector.inject(Global.getContext(), isNeedAlive);
        }
    }

    /**
     * Throws if init has not run; every other part of the library depends on this.
     */
    public static Context getContext() {
        if (appContext == null) {
            throw new RuntimeException("Global's Context is NULL, have you call 'Global.init(this)' in your Application ?");
        }

        return appContext;
    }

    /**
     * The action is built once and cached, for example "third.party.push.to.com.example.app", so
     * it is unique to each package.
     */
    public static String getPushAction() {
        if (TextUtils.isEmpty(pushAction)) {
            pushAction = "third.party.push.to." + getContext().getPackageName();
        }
        return pushAction;
    }

    public static GlobalListener getListener() {
        return listener;
    }

    /**
     * Nothing shown sets this flag, so it stays false and PushSender starts the service.
     */
    public static boolean isBroadcastMode() {
        return broadcastMode;
    }

    public interface GlobalListener {
        void onPrintLog(int level, String tag, String msg, Throwable tr);
    }

    /**
     * Level values are bit flags (1, 2, 4, 8, 16). Any other value, such as 3, is dropped without
     * logging.
     */
    public static class DefaultGlobalListener implements GlobalListener {

        @Override
        public void onPrintLog(int level, String tag, String msg, Throwable tr) {
            switch (level) {
                case 1:
                    Log.v("TPush:" + tag, msg, tr);
                    break;
                case 2:
                    Log.d("TPush:" + tag, msg, tr);
                    break;
                case 4:
                    Log.i("TPush:" + tag, msg, tr);
                    break;
                case 8:
                    Log.w("TPush:" + tag, msg, tr);
                    break;
                case 16:
                    Log.e("TPush:" + tag, msg, tr);
                    break;
            }
        }
    }

}
