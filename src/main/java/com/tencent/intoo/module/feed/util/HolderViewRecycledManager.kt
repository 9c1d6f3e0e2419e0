package com.tencent.intoo.module.feed.util

import android.arch.lifecycle.LifecycleOwner
import com.tencent.intoo.analyse.service.IAnalyseLifeCycleObserver
import java.util.concurrent.CopyOnWriteArrayList

class HolderViewRecycledManager {

    /**
     * Copy-on-write lets removal happen during destroy callbacks without disturbing iteration.
     */
    private val observers = CopyOnWriteArrayList<LifeObserver>()

    fun addObserver(observer: LifeObserver, lifeCycler: LifecycleOwner) {
        // An observer already held is skipped, so its destroy hook is registered only once.
        if (!observers.contains(observer)) {
            observers.add(observer)
            // When this owner is destroyed the observer is notified and dropped, so the list holds
            // no destroyed observers.
            lifeCycler.lifecycle.addObserver(object : IAnalyseLifeCycleObserver {
                override fun onDestroy() {
                    observer.onDestroy()
                    removeObserver(observer)
                }
            })
        }
    }

    private fun removeObserver(observer: LifeObserver) {
        observers.remove(observer)
    }

    companion object {
        val Instance by lazy { HolderViewRecycledManager() }
    }
}
