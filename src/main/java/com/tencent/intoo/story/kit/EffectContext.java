package com.tencent.intoo.story.kit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;

import com.velnera.mixlayout.ETYT;

public class EffectContext {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    public static void init(@NonNull Context context) {
        // Only the application context is kept, so this static field never holds an Activity.
        appContext = context.getApplicationContext();

        ETYT.Companion.getInstance().init(10, 10485760);
    }

    public static Context getContext() {
        // Returns null until init has run.
        return appContext;
    }

    public static void doCleanJob() {
    }
}
