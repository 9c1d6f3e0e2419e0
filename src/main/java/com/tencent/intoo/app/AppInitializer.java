package com.tencent.intoo.app;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.bumptech.glide.request.target.ViewTarget;
import com.tencent.base.AppContext;
import com.tencent.component.cache.database.table.DbTableManager;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.ToastUtils;
import com.tencent.intoo.BuildFlags;
import com.tencent.intoo.R;
import com.tencent.intoo.app.config.wns.IntooWnsConfig;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.app.startup.AsyncInitializer;
import com.tencent.intoo.app.initializer.FrescoHelper;
import com.tencent.intoo.app.initializer.ImageHelper;
import com.tencent.intoo.app.initializer.LogBridge;
import com.tencent.intoo.app.initializer.ServiceInitializer;
import com.tencent.intoo.component.lifecycle.AppLifeCycleManager;
import com.tencent.intoo.component.refresh.RefreshUtilsKt;
import com.tencent.intoo.component.wrap.init.ProgramInitListner;
import com.tencent.intoo.component.wrap.init.ProgramInitProxy;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.component.wrap.sdk.AppConfig;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.AppStateHelper;
import com.tencent.intoo.component.wrap.sdk.ChannelSdkInitializer;
import com.tencent.intoo.component.wrap.sdk.CrashReportInitializer;
import com.tencent.intoo.component.wrap.sdk.DataWrapListener;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.component.wrap.sdk.PrimarySdkInitializer;
import com.tencent.intoo.component.wrap.sdk.SdkFactory;
import com.tencent.intoo.intooauth.loginmanager.LoginInitializer;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.StartAppReporter;
import com.tencent.intoo.intooauth.loginmanager.ui.AuthActivity;
import com.tencent.intoo.intoopush.NotificationChannelUtil;
import com.tencent.intoo.intoopush.intent.IntentHandleActivity;
import com.tencent.intoo.intoopush.thirdparty.ThirdPartyPushInitializer;
import com.tencent.intoo.module.combination.startup.DelayedInit;
import com.tencent.intoo.module.splash.SplashInitializer;
import com.tencent.intoo.module.upgrade.UpgradeManager;
import com.tencent.intoo.story.kit.EffectContext;
import com.tencent.karaoke.common.network.wns.WnsClientManager;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.wns.config.WnsServerConfig;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Application 的初始化
 *
 * @see AppStateHelper#isMainProcess(Context)
 */

public class AppInitializer {
    public static Context mContext;
    public static Application mApplication;
    public static boolean isMainProcess = true;
    public static long appStartTime;
    private static volatile boolean mainInitDone = false;
    private static volatile boolean liteInitDone = false;
    private static volatile boolean asyncInitDone = false;


    /**
     * Entry from Application.onCreate. Stores the context and application first, because every
     * later initializer reads these static fields.
     */
    public static void init(Context context, Application app) {
        mContext = context;
        mApplication = app;
        isMainProcess = AppStateHelper.isMainProcess(mContext);
        AppContext.init(mContext);
        AppContext.setDebug(false);
        // Secondary processes get only logging and the server host; the full startup chain runs
        // only in the main process.
        if (isMainProcess) {
            initMainProcess();
        } else initNonMainProcess();
    }

    /**
     * Order matters: initCoreServices must run before initCore so AppContextHolder and the
     * login-backed data listener exist before the SDKs that read them start.
     */
    private static void initMainProcess() {
        StartAppReporter.INSTANCE.mark("total_time", StartAppReporter.EventState.START);
        StartAppReporter.INSTANCE.mark("flow_application", StartAppReporter.EventState.START);
        appStartTime = System.currentTimeMillis();
        initCoreServices();
        // The listener lets ProgramInitProxy re-trigger startup later; initCore is guarded by
        // flags, so a repeat call after line 137 does nothing.
        ProgramInitProxy.INSTANCE.setInitListner(new ProgramInitListner() {
            @Override
            public void startInitMain() {
                initCore();
            }

            @Override
            public void startInitDelay() {
                // Delay in milliseconds, so 200 means 0.2 s after the request.
                DelayedInit.postDelayedInit(200);
            }

            @Override
            public void startInitPlan() {
                // The planned init waits 3000 ms, i.e. 3 s.
                DelayedInit.postPlanInit(3000);
            }
        });
        initCore();
        // The reflection below targets framework internals present from API 28 (P) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            disableHiddenApiWarning();
        }
        StartAppReporter.INSTANCE.mark("flow_application", StartAppReporter.EventState.END);
    }

    private static void initNonMainProcess() {
        LogBridge.configure(new IntooWnsConfig().isRdmTest(), false);
        WnsServerConfig.setServerHost("config.host.example");
    }

    private static void initCore() {
        initFirst();
        startAsyncInit();
    }

    /**
     * Runs at most once per process; the mainInitDone flag turns later calls into no-ops.
     */
    public static void initCoreServices() {
        // The check and the set are separate steps, so two threads entering at the same moment
        // could both pass; callers run this from the main thread.
        if (mainInitDone)
            return;
        mainInitDone = true;
        AppContextHolder.context = mContext;
        AppContextHolder.application = mApplication;
        AppContextHolder.appConfig = new AppConfig(mContext);
        // Each getter reads LoginManager2 at call time, so callers always see the current login
        // rather than a snapshot from startup.
        AppContextHolder.dataWrapListener = new DataWrapListener() {

            @Override
            public String getUid() {
                return LoginManager2.Companion.getLoginManager().getUid();
            }

            @Override
            public long getLongUid() {
                return LoginManager2.Companion.getLoginManager().getCurrentUid();
            }

            @Override
            public String getOpenId() {
                return LoginManager2.Companion.getLoginManager().getOpenId();
            }

            @Override
            public String getLoginType() {
                return LoginManager2.Companion.getLoginManager().getLoginType();
            }

            @Override
            public byte[] getOpenKey() {
                return LoginManager2.Companion.getLoginManager().getOpenKey();
            }
        };

        DelayedInit.setApplication(mApplication);
        AppLifeCycleManager.INSTANCE.init(mApplication);
        // These activities are left out of lifecycle tracking.
        AppLifeCycleManager.INSTANCE.addExcludedActivity(IntentHandleActivity.class.getName());
        AppLifeCycleManager.INSTANCE.addExcludedActivity(AuthActivity.class.getName());
        PortalSetup.init(mApplication);
        // 初始化推送通道
        new NotificationChannelUtil().createNotificationChannels();
        RefreshUtilsKt.init();
    }

    /**
     * Synchronous, once-only init on the calling thread; everything here finishes before the async
     * thread starts in initCore.
     */
    public static void initFirst() {
        if (liteInitDone)
            return;
        liteInitDone = true;
        IntooWnsConfig conf = new IntooWnsConfig();

        // Logging is configured first so later steps can log.
        LogBridge.configure(conf.isRdmTest(), true);

        LogUtil.i("ProgramInit", "appinit initLite");
        // MMKV gets its context before any SDK initializer that may read stored values.
        MMKVManager.Companion.getInstance().initContext(mContext);
        // 初始化AppStateHelper
        AppStateHelper.setQua(conf.getAppQua());
        ServiceInitializer.init(mApplication, conf);
        PrimarySdkInitializer.INSTANCE.init(mApplication);
        ThirdPartyPushInitializer.init(mApplication);
        ViewTarget.setTagId(R.id.glide_custom_view_target_tag);

        LogUtil.i("ProgramInit", "appinit initFirst");
        // Time since appStartTime, set in initMainProcess; if this is reached without that,
        // appStartTime is 0 and the number shown is the raw wall clock.
        LogUtil.i("ProgramInit", "appinit initFirst cost:" + (System
                .currentTimeMillis() - appStartTime));
        ToastUtils.setToastProxy(AppInitializer::showToast);
        SplashInitializer.INSTANCE.initGlobal();
        EffectContext.init(mApplication);
        FrescoHelper.initialize(mApplication);
        ImageHelper.init(mApplication);
    }

    private static void showToast(CharSequence message) {
        ToastUtil.showCharSequenceToast(message);
    }


    /**
     * The guard only skips once the background thread has set asyncInitDone; two quick calls
     * before that both start threads, and runAsyncInit re-checks the flag.
     */
    public static void startAsyncInit() {
        if (asyncInitDone)
            return;
        new Thread(() -> runAsyncInit()).start();
        LogUtil.i("ProgramInit", "appinit initAsyncThread");
    }

    // 异步初始化
    private static void runAsyncInit() {
        if (asyncInitDone)
            return;
        asyncInitDone = true;
        LogUtil.i("ProgramInit", "appinit initAsyncThread start cost:" + (System
                .currentTimeMillis() - appStartTime));
        LogUtil.d("ProgramInit", "initAsyncThread()...start");

        // Reads the uid on the background thread; if no one is logged in, the value passed is
        // whatever getCurrentUid returns for that case.
        SplashInitializer.INSTANCE.initContext(LoginManager2.Companion.getLoginManager().getCurrentUid(), mContext);

        // Crash reporting starts before the remaining SDKs so that crashes during their init can
        // be captured.
        initCrashReport(mApplication);

        IntooWnsConfig conf = new IntooWnsConfig();
        // 初始化SdkFactory
        SdkFactory.INSTANCE.init(mApplication, conf.getVersionName());
        // The database tables are always opened under the fixed key "1", not the user id.
        DbTableManager.getInstance().init(Long.toString(1));
        ChannelSdkInitializer.INSTANCE.init(mApplication, conf.getVersionName(), conf.getChannelId(), conf.isRdmTest());
        // ReportManager 初始化
        ReportManager.INSTANCE.init(mContext, isMainProcess, conf.isRdmTest(), conf.getChannelId(), conf
                .getVersionName());

        LoginInitializer.Companion.initialize(isMainProcess);
        AsyncInitializer.init2(mApplication, conf);

        LogUtil.d("ProgramInit", "initAsyncThread()...end");

        initCodeCover();
        UpgradeManager.INSTANCE.init(mApplication);
        LogUtil.i("ProgramInit", "appinit initAsyncThread end cost:" + (System
                .currentTimeMillis() - appStartTime));
    }

    /**
     * The crash reporter is tagged with the uid that is current at startup.
     */
    private static void initCrashReport(Application context) {
        CrashReportInitializer.init(context.getApplicationContext(), LoginManager2.Companion
                .getLoginManager().getUid());
        // 设置wns刷新的逻辑
        CrashReportInitializer.setRefreshListener(AppInitializer::requestNetworkRefresh);
    }

    /**
     * The userId argument is ignored; the call always refreshes the shared WNS client.
     */
    private static void requestNetworkRefresh(String userId) {
        WnsClientManager.getInstance().getWnsClient().refresh(false, true);
    }

    private static void initCodeCover() {
        com.tencent.intoo.component.base.business.cover.CodeCoverDebug.init(mContext, "null", BuildFlags.BUILD_ID, "null", "2.9.7.89");
    }

    /**
     * Sets ActivityThread.mHiddenApiWarningShown through reflection so the framework treats the
     * warning as already shown. Every failure is swallowed, so on a platform where the members are
     * missing this does nothing.
     */
    private static void disableHiddenApiWarning() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            Class clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = clazz.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
        }
        try {
            Class clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
            LogUtil.i("ProgramInit", "trying to fix the api problems dialog");
        } catch (Exception e) {
        }
    }
}
