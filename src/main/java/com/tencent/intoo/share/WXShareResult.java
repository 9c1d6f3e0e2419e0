package com.tencent.intoo.share;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXShareResult {

    public interface IResultProxy {
        void onResult(BaseResp baseResp);
    }

    /**
     * volatile lets getResultProxy read without taking the lock.
     */
    private static volatile IResultProxy resultProxy;
    private static final IResultProxy defaultResultProxy = new IResultProxy() {
        @Override
        public void onResult(BaseResp baseResp) {

        }
    };


    public static void onResult(BaseResp baseResp) {
        getResultProxy().onResult(baseResp);
    }

    public static void setResultProxy(IResultProxy proxy) {
        synchronized (WXShareResult.class) {
            // Passing null restores the no-op default, so onResult never hits a null proxy.
            resultProxy = proxy;
        }
    }

    public static IResultProxy getResultProxy() {
        return resultProxy != null ? resultProxy : defaultResultProxy;
    }

}
