package com.tencent.intoo.component.base.business.event

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.BroadcastReceiver
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

/**
 * 注册单一动作的广播接收器，并在生命周期销毁时自动取消注册
 */
class IntooLifecycleEvent: LifecycleObserver {
    private var receiver: BroadcastReceiver? = null

    companion object
    {
        private val TAG = IntooLifecycleEvent::class.simpleName
    }

    /**
     * Only one receiver is kept; a second call replaces the reference, so the earlier receiver is
     * no longer unregistered here.
     */
    fun register(event: String, action: (intent: Intent) -> Unit) {
        val receiver =
            IntooEventOneActionReceiver(event, action)
        this.receiver = receiver
        receiver.register()
    }

    /**
     * The field is not cleared, so calling again repeats the unregister on the same receiver.
     */
    fun unregister() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(AppContextHolder.getContext()).unregisterReceiver(
                receiver!!
            )
        }
    }

    /**
     * Runs only if this object was added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogUtil.d(TAG, "自动取消注册LocalBroadcastManager")
        unregister()
    }
}
