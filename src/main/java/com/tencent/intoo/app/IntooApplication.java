package com.tencent.intoo.app;

import android.app.Application;

/**
 * Application entry point; all startup work is delegated to AppInitializer.
 */
public class IntooApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.init(getApplicationContext(), this);
    }
}
