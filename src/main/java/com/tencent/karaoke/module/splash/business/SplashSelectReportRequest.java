package com.tencent.karaoke.module.splash.business;

import com.tencent.karaoke.module.splash.SplashEnv;

import java.util.ArrayList;
import java.util.Map;

import privovan.SplashMaterial;
import privovan.WebAppAdSplashSelectReportReq;

import com.tencent.karaoke.module.splash.request.CallbackRequest;

public class SplashSelectReportRequest extends CallbackRequest {


    /**
     * @param splashStateMap 广告 ID 和 展示状态 (0-可以展示，1-封禁)
     */
    public SplashSelectReportRequest(ArrayList<SplashMaterial> materialList, int reportType, Map<Integer, Integer> splashStateMap, int callbackType, int splashId) {
        // The uid comes from SplashEnv, not a parameter; the prefix is cut to give
        // "kboss.splash_select_report".
        super("yp.kboss.splash_select_report".substring(3), String.valueOf(SplashEnv.uid));
        jceRequest = new WebAppAdSplashSelectReportReq(SplashEnv.uid, materialList, reportType, splashStateMap, callbackType, splashId);
    }
}
