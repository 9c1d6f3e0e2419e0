package com.tencent.intoo.common.bus

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

object EventBus {
    /**
     * Forever observers grouped by the binder and key they were registered with. Guarded only
     * through the two synchronized methods below.
     */
    private val foreverObserverMap = mutableMapOf<Any, MutableList<Observer<*>>>()

    //自动随Activity的状态生命周期变化改变
    @JvmStatic
    fun <T> observe(owner: LifecycleOwner, key: String, listener: (T?) -> Unit) {
        // The channel is typed Any so one key can carry any payload. The cast to T is unchecked,
        // so a wrong type fails only where the listener uses the value.
        LiveEventBus.get()
            .with(key, Any::class.java)
            .observe(owner,
                Observer<Any> {
                    @Suppress("UNCHECKED_CAST")
                    listener(it as T?)
                }
            )
    }

    //自动随Activity的状态生命周期变化改变
    @JvmStatic
    fun observe(owner: LifecycleOwner, key: String, listener: () -> Unit) {
        LiveEventBus.get()
            .with(key, Any::class.java)
            .observe(owner,
                Observer<Any> {
                    listener()
                }
            )
    }

    //所有运行状态下都生效
    @JvmStatic
    fun <T> observeForever(binder: Any, key: String, listener: (T?) -> Unit) {
        observeForever(binder, key, Observer<Any> {
            @Suppress("UNCHECKED_CAST")
            listener(it as T?)
        })
    }

    @JvmStatic
    fun <T> observeForever(binding: Any, key: String, observer: Observer<T>) {
        @Suppress("UNCHECKED_CAST")
        LiveEventBus.get().with(key, Any::class.java).observeForever(observer as Observer<Any>)
        // Recorded after registering so removeObserver can find it by binder and key.
        addObserverForever(Pair(binding, key), observer)
    }

    @JvmStatic
    @Synchronized
    fun removeObserver(binder: Any, key: String) {
        // Drops and unregisters the observers recorded for binder on key; those on other keys stay.
        foreverObserverMap.remove(Pair(binder, key))?.forEach { observer ->
            @Suppress("UNCHECKED_CAST")
            LiveEventBus.get().with(key).removeObserver(observer as Observer<Any>)
        }
    }

    @JvmStatic
    fun post(key: String, value: Any? = null) {
        LiveEventBus.get()
            .with(key)
            .post(value)
    }

    @Synchronized
    private fun addObserverForever(binding: Any, observer: Observer<*>) {
        val list = foreverObserverMap[binding]
        if (list == null) {
            foreverObserverMap[binding] = mutableListOf(observer)
        } else {
            list.add(observer)
        }
    }
}
