package com.tencent.karaoke.module.splash.business;

import com.tencent.component.utils.LogUtil;

import java.lang.ref.WeakReference;

/**
 * Forwards events to a listener held only weakly. Once the listener is collected, events are
 * logged and dropped.
 */
public class GlobalAdListenerWeakWrapper implements IGlobalAdListener {
    private WeakReference<IGlobalAdListener> listenerRef;

    /**
     * A null listener is rejected at construction.
     */
    public GlobalAdListenerWeakWrapper(IGlobalAdListener lis){
        if(lis == null) {
            throw new RuntimeException("lis cannot be null.");
        }
        listenerRef = new WeakReference<>(lis);
    }

    /**
     * Finishes with no jump URL.
     */
    public void notifyFinish() {
        LogUtil.i("GlobalAdListenerWeakWrapper", "onSplashFinish");
        onSplashFinish(null);
    }


    @Override
    public void onSplashShow() {
        if(listenerRef != null) {
            IGlobalAdListener listener = listenerRef.get();
            if(listener != null) {
                listener.onSplashShow();
            }else{
                LogUtil.w("GlobalAdListenerWeakWrapper", "globalAdListener is null.");
            }
        }else{
            LogUtil.w("GlobalAdListenerWeakWrapper", "mOuterListenerWeakRef is null.");
        }
    }

    @Override
    public void onSplashClose() {
        if(listenerRef != null) {
            IGlobalAdListener listener = listenerRef.get();
            if(listener != null) {
                listener.onSplashClose();
            }else{
                LogUtil.w("GlobalAdListenerWeakWrapper", "globalAdListener is null.");
            }
        }else{
            LogUtil.w("GlobalAdListenerWeakWrapper", "mOuterListenerWeakRef is null.");
        }
    }

    @Override
    public void onSplashFinish(String dumpUrl) {
        LogUtil.i("GlobalAdListenerWeakWrapper", "onSplashFinish, dumpUrl: " + dumpUrl);
        if(listenerRef != null) {
            IGlobalAdListener listener = listenerRef.get();
            if(listener != null) {
                listener.onSplashFinish(dumpUrl);
            }else{
                LogUtil.w("GlobalAdListenerWeakWrapper", "globalAdListener is null.");
            }
        }else{
            LogUtil.w("GlobalAdListenerWeakWrapper", "mOuterListenerWeakRef is null.");
        }
    }
}
