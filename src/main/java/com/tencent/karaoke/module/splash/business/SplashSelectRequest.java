package com.tencent.karaoke.module.splash.business;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import privovan.SplashMaterial;
import privovan.WebAppAdSplashSelectReq;

import com.tencent.karaoke.module.splash.request.CallbackRequest;

public class SplashSelectRequest extends CallbackRequest {

    /**
     * showFlag is inverted on the wire: true sends 0 (show the splash ad), false sends 1 (the
     * response need not show one).
     */
    public SplashSelectRequest(long uid, ArrayList<SplashMaterial> materialList, SplashAdKaraBusiness.IOnGetNewSplashListener listener, boolean showFlag) {
        super("yp.kboss.splash_select".substring(3),String.valueOf(uid));
        // The listener is held only weakly, so the caller must keep it alive until the response.
        mOnGetNewSplashListenerWef = new WeakReference<>(listener);
        // Timeout value given to the base request, matching the controller's 500 ms timer.
        timeout = 500;
        WebAppAdSplashSelectReq req = new WebAppAdSplashSelectReq((int) uid, materialList, !showFlag ? 1 : 0);
        this.showFlag = !showFlag ? 1 : 0;
        jceRequest = req;
    }

    WeakReference<SplashAdKaraBusiness.IOnGetNewSplashListener> mOnGetNewSplashListenerWef;
    long createTime = System.currentTimeMillis();
    int showFlag;//0 展示开屏广告 1，应答不需要展示开屏广告
}
