package com.tencent.karaoke.module.splash.business;

import java.util.ArrayList;

import privovan.SplashMaterial;
import privovan.WebAppAdSplashPreLoadReq;

import com.tencent.karaoke.module.splash.request.CallbackRequest;

public class SplashPreLoadRequest extends CallbackRequest {

    public SplashPreLoadRequest(long uid, ArrayList<SplashMaterial> materialList) {
        // The first three characters are dropped, so the command sent is "kboss.splashadpreload".
        super("yp.kboss.splashadpreload".substring(3), String.valueOf(uid));
        // The uid is narrowed to int for the request, so values beyond int range wrap.
        jceRequest = new WebAppAdSplashPreLoadReq((int) uid, materialList);
    }
}
