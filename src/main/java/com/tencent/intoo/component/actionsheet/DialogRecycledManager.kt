package com.tencent.intoo.component.actionsheet

import android.arch.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList

class DialogRecycledManager {
    private val mObservers = CopyOnWriteArrayList<LifeObserver>()

    companion object {
        val Instance: DialogRecycledManager by lazy {
            DialogRecycledManager()
        }
    }

    fun addObserver(observer: LifeObserver, lifeCycler: LifecycleOwner) {
        // Registers each observer at most once, so a second call with the same observer adds no
        // second lifecycle callback.
        if (!mObservers.contains(observer)) {
            mObservers.add(observer)
            lifeCycler.lifecycle.addObserver(object : IDialogLifeCycleObserver {
                override fun onDestroy() {
                    observer.onDestroy()
                    // Drops the entry once the owner is destroyed, so the list does not hold
                    // observers past their lifecycle.
                    removeObserver(observer)
                }
            })
        }
    }

    private fun removeObserver(observer: LifeObserver) {
        mObservers.remove(observer)
    }
}
