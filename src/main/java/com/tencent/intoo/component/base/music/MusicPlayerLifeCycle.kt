package com.tencent.intoo.component.base.music

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.tencent.component.utils.LogUtil

/**
 * Ties playback to the host lifecycle: resume starts, pause pauses, destroy stops then releases.
 */
class MusicPlayerLifeCycle(private val playerManager: MusicPlayerManager) : LifecycleObserver {

    companion object {
        private const val TAG = "MusicPlayerLifeCycle"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        LogUtil.i(TAG, "MusicPlayerLifeCycle onResume")
        playerManager.start()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        LogUtil.i(TAG, "MusicPlayerLifeCycle onPause")
        playerManager.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtil.i(TAG, "MusicPlayerLifeCycle onDestroy")
        playerManager.stop()
        // Release also unregisters this observer, so no later events reach the released player.
        playerManager.release()
    }

}
