package com.tencent.intoo.module.feed.player;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.main.common.LockScreenManager;
import com.tencent.intoo.module.feed.player.listener.VideoEventListener;

public final class FeedPlayerManager {
    private static boolean screenLocked;
    private static VideoEventListener videoEventListener;
    public static final FeedPlayerManager INSTANCE = new FeedPlayerManager();
    /**
     * One lock-screen watcher shared by the whole process, since every field here is static.
     */
    private static LockScreenManager lockScreenManager = new LockScreenManager();

    private FeedPlayerManager() {
    }

    public final void setVideoEventListener(VideoEventListener videoEventListener) {
        FeedPlayerManager.videoEventListener = videoEventListener;
    }

    public final VideoEventListener getVideoEventListener() {
        return videoEventListener;
    }

    public final boolean isScreenLocked() {
        return lockScreenManager.isScreenLocked();
    }

    /**
     * Calling this again registers the watcher again and replaces its lock-screen callback.
     */
    public final void registerScreenListener() {
        lockScreenManager.registerScreenListener();
        lockScreenManager.setOnLockScreenListener(new LockScreenManager.OnLockScreenListener() {
            public void onScreenLock(boolean lock) {
                LogUtil.i("FeedPlayerManager", "onScreenLock : " + lock);
                // The flag is written only by this callback, while isScreenLocked asks the watcher
                // directly.
                FeedPlayerManager.screenLocked = lock;
                // The listener is read on each event, so one set later still gets later lock
                // changes.
                VideoEventListener videoEventListener = FeedPlayerManager.INSTANCE.getVideoEventListener();
                if (videoEventListener != null) {
                    videoEventListener.onScreenLock(FeedPlayerManager.screenLocked);
                }
            }
        });
    }

    /**
     * The callback set in registerScreenListener is not cleared here; only the watcher is
     * unregistered.
     */
    public final void unregisterScreenListener() {
        lockScreenManager.unregisterScreenListener();
    }
}
