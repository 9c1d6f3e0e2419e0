package com.tencent.karaoke.module.splash;

import android.content.Context;

public class SplashEnv{

    /**
     * Fields are static and unsynchronized; set them before other threads read them.
     */
    public static boolean DEBUG;
    public static long uid;
    public static Context context;

    /**
     * DEBUG is not set here and keeps its own value.
     */
    public static void init(long uid, Context context){
        SplashEnv.uid = uid;
        SplashEnv.context = context;
    }


}
