/*
 * Keeps one shared registry of intent handlers by key, which IntentLauncher reads anew on every
 * launch.
 */
package com.tencent.intoo.intooauth.loginmanager

import com.tencent.intoo.intoopush.intent.utils.IntentHandler
import java.util.concurrent.ConcurrentHashMap

/**
 * The login module's registry of intent handlers, each under its key: the intents that wait for
 * sign-in are handed to them.
 */
class LoginModule private constructor() {
    /**
     * A concurrent map, so a launch can walk the values while another thread registers;
     * registering under an existing key replaces its handler.
     */
    private val handlers = ConcurrentHashMap<String, IntentHandler>()

    fun register(key: String, handler: IntentHandler) {
        handlers[key] = handler
    }

    fun getHandlers(): Collection<IntentHandler> = handlers.values

    companion object {
        private val instance = LoginModule()

        fun getInstance(): LoginModule = instance
    }
}
