package com.tencent.intoo.module.webactivity.handler

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import com.tencent.component.utils.LogUtil
import java.util.concurrent.ConcurrentHashMap

class JsHandlers : LifecycleObserver {
    private val handlers = ConcurrentHashMap<String, IJsHandler>()

    /**
     * Handlers are keyed by name, so adding another handler with the same name replaces the
     * earlier one and returns it.
     */
    fun add(handler: IJsHandler) = handlers.put(handler.name, handler)

    fun has(name: String) = handlers.containsKey(name)

    @Suppress("UNCHECKED_CAST")
    fun <T : IJsHandler> get(name: String) = handlers[name] as? T

    fun performActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.d("JsHandlers", "JsHandlers onActivityResult, requestCode=$requestCode, resultCode=$resultCode")
        // Every handler receives every result, so each must check for its own requestCode.
        handlers.forEach {
            it.value.onActivityResult(requestCode, resultCode, data)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        LogUtil.d("JsHandlers", "JsHandlers destroy, current handler size = ${handlers.size}")
        handlers.forEach {
            it.value.onDestroy()
        }
    }
}
