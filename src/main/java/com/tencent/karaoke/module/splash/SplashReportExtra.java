package com.tencent.karaoke.module.splash;

public class SplashReportExtra {
    /**
     * Starts at 0 unless the caller sets it before reporting.
     */
    public int state = 0;
}
