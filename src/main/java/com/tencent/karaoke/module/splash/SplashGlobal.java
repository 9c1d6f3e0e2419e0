package com.tencent.karaoke.module.splash;

import android.os.Handler;
import android.os.Looper;

import com.tencent.component.thread.ThreadPool;
import com.tencent.component.thread.ThreadExecutor;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.Singleton;
import com.tencent.karaoke.common.network.SenderManager;
import com.tencent.karaoke.module.splash.business.SplashAdKaraBusiness;
import com.tencent.karaoke.module.splash.cache.NewSplashCacheService;

public class SplashGlobal {

    private static String TAG = "SplashGlobal";

    /**
     * Bound to the main looper when the class loads, so posted tasks always run on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static SenderManager senderManager;

    /**
     * Created lazily on the first getBusiness call, after which every caller shares one instance.
     */
    private static Singleton<SplashAdKaraBusiness,Void> businessHolder = new Singleton<SplashAdKaraBusiness, Void>() {
        @Override
        protected SplashAdKaraBusiness create(Void aVoid) {
            return new SplashAdKaraBusiness();
        }
    };

    /**
     * Same lazy shared pattern as businessHolder, for the cache service.
     */
    private static Singleton<NewSplashCacheService,Void> adStateHolder = new Singleton<NewSplashCacheService, Void>() {
        @Override
        protected NewSplashCacheService create(Void aVoid) {
            return new NewSplashCacheService();
        }
    };

    public static SplashAdKaraBusiness getBusiness(){
        return businessHolder.get(null);
    }

    public static Handler getMainHandler(){
        return mainHandler;
    }

    /**
     * Returns null when setSenderManager was never called; only DEBUG builds throw instead of just
     * logging, so callers in release must handle null.
     */
    public static SenderManager getSenderManager(){
        if(senderManager == null){
            LogUtil.i(TAG,"getSenderManager , need call setSenderManager first");
            // The exception text says wrong thread, but the check only tests for a missing sender
            // manager.
            if(SplashEnv.DEBUG){
                throw new RuntimeException("getSenderManager, wrong thread");
            }
        }
        return senderManager;
    }

    public static ThreadPool getThreadPool(){
        return ThreadExecutor.getInstance();
    }

    public static NewSplashCacheService getAdState(){
        return adStateHolder.get(null);
    }

    /**
     * Plain static field with no volatile, so a value set on one thread may not be seen at once by
     * others.
     */
    public static void setSenderManager(SenderManager senderManager){
        SplashGlobal.senderManager = senderManager;
    }

}
