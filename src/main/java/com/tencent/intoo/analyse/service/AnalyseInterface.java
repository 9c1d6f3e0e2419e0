package com.tencent.intoo.analyse.service;

import android.support.annotation.UiThread;

@kotlin.Metadata(mv = {1, 1, 13}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0003\bf\u0018\u00002\u00020\u0001J\b\u0010\u0002\u001a\u00020\u0003H\u0017J\b\u0010\u0004\u001a\u00020\u0003H\u0017J\b\u0010\u0005\u001a\u00020\u0003H\u0017J\b\u0010\u0006\u001a\u00020\u0003H'J\b\u0010\u0007\u001a\u00020\u0003H'J\u0018\u0010\b\u001a\u00020\u00032\u0006\u0010\t\u001a\u00020\n2\u0006\u0010\u000b\u001a\u00020\fH'J\b\u0010\r\u001a\u00020\u0003H\u0017J\b\u0010\u000e\u001a\u00020\u0003H\u0017\u00a8\u0006\u000f", d2 = {"Lcom/tencent/intoo/analyse/service/AnalyseInterface;",
        "", "onFaceFtClusterFinished", "", "onIdle", "onLabelFail", "onLabelProcessing", "onLabelSuccess",
        "onScanFinished", "state", "Lcom/tencent/intoo/analyse/service/IState;", "hasDiff", "", "onStartFaceCluster",
        "onStartLabeling", "component_base_release"})
public abstract interface AnalyseInterface {
    @UiThread
    public abstract void onFaceFtClusterFinished();

    @UiThread
    public default void onIdle() {
    }

    @UiThread
    public default void onLabelFail() {
    }

    @UiThread
    public abstract void onLabelProcessing();

    @UiThread
    public abstract void onLabelSuccess();

    @UiThread
    public abstract void onScanFinished(IState state, boolean hasDiff);

    @UiThread
    public default void onStartFaceCluster() {
    }

    @UiThread
    public default void onStartLabeling() {
    }

    @kotlin.Metadata(mv = {1, 1, 13})
    public final class DefaultImpls {
        @UiThread
        public static void onFaceFtClusterFinished2(AnalyseInterface analyseInterface) {
        }

        @UiThread
        public static void onIdle2(AnalyseInterface analyseInterface) {
        }

        @UiThread
        public static void onLabelFail2(AnalyseInterface analyseInterface) {
        }

        @UiThread
        public static void onStartFaceCluster2(AnalyseInterface analyseInterface) {
        }
    }
}
