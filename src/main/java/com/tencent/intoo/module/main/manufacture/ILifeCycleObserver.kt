/*
 * Ties each of the six lifecycle events to its own method through annotations. An implementation
 * added as an observer to an Activity's lifecycle gets each call at that event, from create to
 * destroy. None of the methods has a body, so every implementation must provide all six.
 */
package com.tencent.intoo.module.main.manufacture

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

/**
 * A page part that follows its Activity's lifecycle once added to it as an observer.
 */
interface ILifeCycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate()

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart()

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()
}
