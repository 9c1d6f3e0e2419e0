/*
 * Empty default hooks for the page events that BootManager forwards to every action, so an action
 * overrides only the ones it needs. Being a LifecycleObserver lets the same object also observe
 * the page's lifecycle.
 */
package com.tencent.intoo.module.main.boot

import android.arch.lifecycle.LifecycleObserver

/**
 * The page events a boot action hears while the boot sequence runs on its page. The action is
 * also registered as an observer of the page's lifecycle when the manager is attached.
 */
interface BootLifecycle : LifecycleObserver {

    fun onPageShow(isBackToFront: Boolean) {
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }
}
