package com.tencent.intoo.module.musiclibrary.cache

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.content.ContextWrapper
import com.tencent.intoo.common.bus.EventBus

/**
 * Chooses the owner for EventBus subscriptions from the context chain, falling back to this
 * object.
 */
class FavStateSyncBus(context: Context) {

    private val lifecycleOwner = findLifecycleOwner(context)

    fun hasLifecycle(): Boolean {
        return lifecycleOwner != null
    }

    companion object {
        private const val KEY = "event_music_fav_data_sync"

        fun post(value: FavSyncData) {
            EventBus.post(KEY, value)
        }
    }

    fun observe(listener: (FavSyncData?) -> Unit) {
        listener.let {
            if (lifecycleOwner != null) {
                EventBus.observe(lifecycleOwner, KEY, listener)
            } else {
                // Without a lifecycle owner the subscription is keyed on this instance and stays
                // until removeObserver is called.
                EventBus.observeForever(this, KEY, listener)
            }

        }
    }

    /**
     * Unregisters only the subscription keyed on this object, not one made under a lifecycle
     * owner.
     */
    fun removeObserver() {
        EventBus.removeObserver(this, KEY)
    }

    private fun findLifecycleOwner(context: Context?): LifecycleOwner? {
        context ?: return null
        // The walk stops at the first context that is not a ContextWrapper, since only wrappers
        // expose baseContext.
        if (context !is ContextWrapper) {
            return null
        }
        return if (context is LifecycleOwner) {
            context
        } else {
            findLifecycleOwner(context.baseContext)
        }
    }

}
