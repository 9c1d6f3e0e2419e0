package com.tencent.intoo.component.statesync

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.content.ContextWrapper
import com.tencent.intoo.common.bus.EventBus

/**
 * All instances share one event key, so every observer sees every posted LikeSyncData.
 */
class LikeDataStateSyncBus {

    private val lifecycleOwner: LifecycleOwner?

    companion object {
        fun post(value: LikeSyncData) {
            EventBus.post("event_like_data_sync", value)
        }
    }

    constructor(context: Context) {
        lifecycleOwner = getLifecycleOwner(context)
    }

    constructor(owner: LifecycleOwner) {
        this.lifecycleOwner = owner
    }

    fun hasLifecycle(): Boolean {
        return lifecycleOwner != null
    }

    /**
     * With a lifecycle owner, observation ends with that owner's lifecycle; without one, the
     * observer stays until removeObserver is called.
     */
    fun observe(listener: ((LikeSyncData?) -> Unit)) {
        if (lifecycleOwner != null) {
            EventBus.observe(lifecycleOwner, "event_like_data_sync", listener)
        } else {
            EventBus.observeForever(this, "event_like_data_sync", listener)
        }
    }

    fun removeObserver() {
        EventBus.removeObserver(this, "event_like_data_sync")
    }

    /**
     * Follows the baseContext chain until a LifecycleOwner is found; a context that is not a
     * ContextWrapper ends the search with null.
     */
    private fun getLifecycleOwner(context: Context?): LifecycleOwner? {
        return context?.run {
            if (this is ContextWrapper) {
                if (this is LifecycleOwner) {
                    return this
                }
                return getLifecycleOwner(this.baseContext)
            }
            return null
        }
    }

}
