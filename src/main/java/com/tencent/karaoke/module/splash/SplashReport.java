package com.tencent.karaoke.module.splash;

import com.tencent.karaoke.common.database.entity.splash.NewSplashCacheData;

public class SplashReport {

    // No-op proxy used until a real one is set
    private static ReportProxy defaultProxy = new ReportProxy() {
        @Override
        public void reportMM(int action) {
        }

        @Override
        public void reportAdExpo(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {

        }

        @Override
        public void reportClickAd(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {

        }

        @Override
        public void reportAdShowEnd(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {

        }

        @Override
        public void reportPassTextExpo(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {

        }

        @Override
        public void reportClickPasstext(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {

        }

        @Override
        public void reportSpaAdClickSkip(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {

        }

        @Override
        public void reportSpaAdExpo(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {

        }
    };

    /**
     * Starts as the no-op proxy, so every report call is safe before setReportProxy runs; volatile
     * makes a new proxy visible to other threads at once.
     */
    private static volatile ReportProxy proxy = defaultProxy;

    /**
     * Passing null here makes every later report call throw a NullPointerException, since the
     * calls below never check proxy.
     */
    public static void setReportProxy(ReportProxy proxy) {
        SplashReport.proxy = proxy;
    }

    /**
     * Each static method forwards straight to whichever proxy is current at call time, with no
     * queuing of earlier events.
     */
    public static void reportMM(int action) {
        proxy.reportMM(action);
    }

    public static void reportAdExpo(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {
        proxy.reportAdExpo(newSplashCacheData, extra);
    }

    public static void reportClickAd(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {
        proxy.reportClickAd(newSplashCacheData, extra);
    }

    public static void reportAdShowEnd(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {
        proxy.reportAdShowEnd(newSplashCacheData, extra);
    }

    public static void reportPassTextExpo(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {
        proxy.reportPassTextExpo(newSplashCacheData, extra);
    }

    public static void reportClickPasstext(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {
        proxy.reportClickPasstext(newSplashCacheData, extra);
    }

    public static void reportSpaAdClickSkip(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {
        proxy.reportSpaAdClickSkip(newSplashCacheData, extra);
    }

    public static void reportSpaAdExpo(NewSplashCacheData newSplashCacheData, SplashReportExtra extra) {
        proxy.reportSpaAdExpo(newSplashCacheData, extra);
    }

    /**
     * Implementations receive every splash event; the default one drops them all.
     */
    public interface ReportProxy {
        void reportMM(int action);

        void reportAdExpo(NewSplashCacheData newSplashCacheData, SplashReportExtra extra);

        void reportClickAd(NewSplashCacheData newSplashCacheData, SplashReportExtra extra);

        void reportAdShowEnd(NewSplashCacheData newSplashCacheData, SplashReportExtra extra);

        void reportPassTextExpo(NewSplashCacheData newSplashCacheData, SplashReportExtra extra);

        void reportClickPasstext(NewSplashCacheData newSplashCacheData, SplashReportExtra extra);

        void reportSpaAdClickSkip(NewSplashCacheData newSplashCacheData, SplashReportExtra extra);

        void reportSpaAdExpo(NewSplashCacheData newSplashCacheData, SplashReportExtra extra);
    }
}
