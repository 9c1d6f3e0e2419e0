package com.tencent.intoo.picture

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

/**
 * When the host lifecycle is destroyed, sends a broadcast asking the music library to close.
 */
internal class LifecycleListener : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clearMusicLibraryCache() {
        AppContextHolder
                .context
                .sendBroadcast(Intent("intoo_BROADCAST_CLOSE_MUSICLIB_ACTION"))
    }
}
