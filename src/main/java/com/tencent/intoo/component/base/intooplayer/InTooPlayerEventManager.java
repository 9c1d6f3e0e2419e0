package com.tencent.intoo.component.base.intooplayer;

import com.tencent.component.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * player event(pause/start) manager
 */
public class InTooPlayerEventManager {
    private static final String TAG = "InTooPlayerEventManager";
    // 订阅播放器事件的观察者
    private CopyOnWriteArrayList<WeakReference<IInTooPlayerEventObserver>> observers;
    // 单例实现
    private static volatile InTooPlayerEventManager instance;
    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private InTooPlayerEventManager() {
        observers = new CopyOnWriteArrayList<>();
    }
    /**
     * Double-checked locking. The volatile field makes other threads see a fully built instance.
     */
    public static InTooPlayerEventManager getInstance(){
        if (instance == null) {
            synchronized (InTooPlayerEventManager.class) {
                if (instance == null) {
                    instance = new InTooPlayerEventManager();
                }
            }
        }
        return instance;
    }

    public void addEventObserver(IInTooPlayerEventObserver observer) {
        WeakReference ref = new WeakReference(observer);
        // Observers are held weakly, so a collected observer stops receiving events without a
        // remove call. Its entry stays in the list.
        synchronized (observers) {
            for (WeakReference<IInTooPlayerEventObserver> item : observers) {
                // Identity check. Adding the same observer twice keeps a single entry.
                if (item.get() == observer) {
                    // ignore duplicate
                    return;
                }
            }
            LogUtil.i(TAG, "addEventObserver: " + ref);
            observers.add(ref);
        }
    }

    public void removeEventObserver(IInTooPlayerEventObserver observer) {
        synchronized (observers) {
            for (int i = 0; i < observers.size(); i++) {
                WeakReference ref = observers.get(i);
                IInTooPlayerEventObserver item = (IInTooPlayerEventObserver) ref.get();
                if (item == observer) {
                    LogUtil.i(TAG, "removeEventObserver: " + ref);
                    observers.remove(ref);
                }
            }
        }
    }

    public void notifyEventObservers(EInTooPlayerEvent playerEvent) {
        synchronized (observers) {
            // Iterates a snapshot of the list. Callbacks run on the caller's thread while the
            // observers lock is held.
            for (WeakReference<IInTooPlayerEventObserver> ref : observers) {
                LogUtil.i(TAG, "notifyInTooPlayerEvent: " + ref);
                IInTooPlayerEventObserver observer = ref.get();
                // Skips entries whose observer was already collected.
                if (observer != null) {
                    observer.notifyPlayerEvent(playerEvent);
                }
            }
        }
    }

    public enum EInTooPlayerEvent {EVENT_PAUSE, EVENT_START}
}
