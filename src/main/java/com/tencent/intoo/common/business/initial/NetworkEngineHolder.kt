package com.tencent.intoo.common.business.initial

import com.tencent.karaoke.common.network.NetworkEngine
import com.tencent.karaoke.common.network.SenderManager
import com.tencent.karaoke.common.network.wns.WnsTransferAgent

class NetworkEngineHolder {

    companion object {

        val networkEngine: NetworkEngine = NetworkEngine(WnsTransferAgent(), FilterConfig.create())

        /**
         * Must stay below networkEngine: companion properties initialize in declaration order, or
         * this would receive null.
         */
        val senderManager: SenderManager = SenderManager(networkEngine)
    }
}
