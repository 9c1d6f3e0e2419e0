package com.tencent.intoo.component.follow;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.thread.ThreadUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Process-wide registry of follow-state listeners. It holds only weak references, so each caller
 * must keep its own strong reference for updates to arrive.
 */
public class FollowManager {

    private CopyOnWriteArrayList<WeakReference<FollowBtn.OnDataChangeListener>> globalListeners;
    /**
     * Keyed by target uid. An entry is dropped once its list becomes empty.
     */
    private Map<Long, CopyOnWriteArrayList<WeakReference<FollowBtn.OnDataChangeListener>>> uidListeners;

    private final String TAG = "FollowDataManager";

    private FollowManager() {
        globalListeners = new CopyOnWriteArrayList<>();
        uidListeners = new HashMap<>();
    }

    private static class SingletonHolder {
        /**
         * The holder class creates the instance on the first getInstance() call; class
         * initialization makes that thread-safe.
         */
        private static final FollowManager INSTANCE = new FollowManager();
    }

    public static FollowManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 注册一个全局的监听器
     */
    public void addGlobalListener(FollowBtn.OnDataChangeListener listener) {
        // There is no duplicate check, so a listener added twice is notified twice.
        globalListeners.add(new WeakReference<>(listener));
    }

    public synchronized void removeListener(FollowBtn.OnDataChangeListener listener, long uid) {
        // A null listener or non-positive uid is ignored, which covers FollowBtn's first follow()
        // call.
        if (listener == null || uid <= 0) {
            return;
        }
        CopyOnWriteArrayList<WeakReference<FollowBtn.OnDataChangeListener>> copyOnWriteArrayList = uidListeners.get(uid);
        if (copyOnWriteArrayList != null) {
            for (WeakReference<FollowBtn.OnDataChangeListener> weakReference : copyOnWriteArrayList) {
                // Matches by identity and removes only the first match.
                if (weakReference.get() != null && weakReference.get() == listener) {
                    copyOnWriteArrayList.remove(weakReference);
                    // Empty lists are dropped so the map size counts only uids with listeners;
                    // addListener reads that size to decide on cleanup.
                    if (copyOnWriteArrayList.size() == 0) {
                        uidListeners.remove(uid);
                    }
                    LogUtil.i(TAG, "removeDataChangeListener sGlobalRelationShip size: " + uidListeners.size() + ", cur copyOnWriteArrayList size: " + copyOnWriteArrayList.size());
                    return;
                }
            }
        }
    }

    public synchronized void addListener(FollowBtn.OnDataChangeListener listener, long uid) {
        CopyOnWriteArrayList<WeakReference<FollowBtn.OnDataChangeListener>> copyOnWriteArrayList = uidListeners.get(uid);
        if (copyOnWriteArrayList != null) {
            for (WeakReference<FollowBtn.OnDataChangeListener> weakReference : copyOnWriteArrayList) {
                // The listener is already registered for this uid, so no second entry is added.
                // Cleared references never match.
                if (weakReference.get() != null && weakReference.get() == listener) {
                    return;
                }
            }
        }
        if (copyOnWriteArrayList == null) {
            copyOnWriteArrayList = new CopyOnWriteArrayList<>();
        }
        copyOnWriteArrayList.add(new WeakReference<>(listener));
        // put also stores a list created just above.
        uidListeners.put(uid, copyOnWriteArrayList);
        // 监听的uid过多时在后台清理已失效的引用
        if (uidListeners.size() > 200) {
            // Above 200 tracked uids, cleared references are swept on a background thread.
            ThreadUtil.runInBackground(this::cleanCacheInBackground);
        }
    }

    private void cleanCacheInBackground() {
        cleanCacheList();
    }

    public CopyOnWriteArrayList<WeakReference<FollowBtn.OnDataChangeListener>> getGlobalListeners() {
        return globalListeners;
    }

    public void notifyDataChange(long uid, byte followFlag) {
        CopyOnWriteArrayList<WeakReference<FollowBtn.OnDataChangeListener>> globalCopyOnWriteArrayList = FollowManager.getInstance().getGlobalListeners();
        CopyOnWriteArrayList<WeakReference<FollowBtn.OnDataChangeListener>> uidCopyOnWriteArrayList;
        synchronized (this) {
            uidCopyOnWriteArrayList = uidListeners.get(uid);
        }
        // Global listeners get every uid and are called first; per-uid listeners get only their
        // own uid.
        dispatchDataChange(globalCopyOnWriteArrayList, uid, followFlag);
        dispatchDataChange(uidCopyOnWriteArrayList, uid, followFlag);
        // Every notification schedules a background sweep of cleared references.
        ThreadUtil.runInBackground(this::cleanCacheAfterNotify);
    }

    private void cleanCacheAfterNotify() {
        cleanCacheList();
    }

    private static void dispatchDataChange(CopyOnWriteArrayList<WeakReference<FollowBtn.OnDataChangeListener>> listeners,
                                           long uid, byte followFlag) {
        if (listeners == null) {
            return;
        }
        // CopyOnWriteArrayList iterates a snapshot, so removing cleared entries inside the loop
        // skips nothing.
        for (WeakReference<FollowBtn.OnDataChangeListener> listener : listeners) {
            if (listener != null) {
                FollowBtn.OnDataChangeListener onDataChangeListener = listener.get();
                if (onDataChangeListener != null) {
                    onDataChangeListener.onDataChange(uid, followFlag);
                } else {
                    listeners.remove(listener);
                }
            }
        }
    }

    private synchronized void cleanCacheList() {
        LogUtil.i(TAG, "start cleanCacheList " + " copyOnWriteArrayList: " +
                globalListeners.size() + "  sGlobalRelationShip size: " + uidListeners.size());
        for (WeakReference<FollowBtn.OnDataChangeListener> listener : globalListeners) {
            if (listener.get() == null) {
                globalListeners.remove(listener);
            }
        }
        // Map entries must be removed through the iterator while iterating.
        Iterator<Map.Entry<Long, CopyOnWriteArrayList<WeakReference<FollowBtn.OnDataChangeListener>>>> iterator = uidListeners.entrySet().iterator();
        while (iterator.hasNext()) {
            CopyOnWriteArrayList<WeakReference<FollowBtn.OnDataChangeListener>> copyOnWriteArrayList =  iterator.next().getValue();
            for (WeakReference<FollowBtn.OnDataChangeListener> weakReference : copyOnWriteArrayList) {
                if (weakReference.get() == null) {
                    copyOnWriteArrayList.remove(weakReference);
                }
            }
            if (copyOnWriteArrayList.size() == 0) {
                iterator.remove();
            }
        }
        LogUtil.i(TAG, "end cleanCacheList " + " copyOnWriteArrayList: " +
                globalListeners.size() + "  sGlobalRelationShip size: " + uidListeners.size());
    }


}
