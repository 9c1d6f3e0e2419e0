/*
 * register stores the agent and config at start. create then hands the network engine that agent,
 * or a fallback while none is registered.
 */
package com.tencent.intoo.common.business.initial

import com.tencent.karaoke.common.network.BaseSwitchEnvironmentAgent
import com.tencent.karaoke.common.network.WnsConfig
import com.tencent.karaoke.common.network.wns.WnsEnvironmentAgent
import java.util.ArrayList

/**
 * Holds the environment agent and WNS config the app registers at start; the network engine takes
 * its environment agent from here.
 */
object FilterConfig {

    private var agent: WnsEnvironmentAgent? = null
    var config: WnsConfig? = null
        private set

    fun register(agent: WnsEnvironmentAgent, config: WnsConfig) {
        this.agent = agent
        this.config = config
    }

    /** The registered agent; with none registered, one that stays in the work environment. */
    fun create(): BaseSwitchEnvironmentAgent = agent ?: object : WnsEnvironmentAgent() {
        // The fallback's init does nothing. While nothing is registered, each create call builds a
        // new fallback whose only environment is workEnvironmentConfig.
        override fun init() {}

        override fun getEnvironments(): ArrayList<EnvironmentConfig> = arrayListOf(workEnvironmentConfig)
    }

}
