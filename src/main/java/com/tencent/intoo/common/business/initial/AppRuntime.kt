/*
 * One object for the whole process. The getters forward to NetworkEngineHolder and
 * WnsClientManager, and getInstance returns the object itself.
 */
package com.tencent.intoo.common.business.initial

import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.common.network.NetworkEngine
import com.tencent.karaoke.common.network.SenderListener
import com.tencent.karaoke.common.network.SenderManager
import com.tencent.karaoke.common.network.wns.WnsClientManager
import com.tencent.wns.client.WnsClient

/**
 * The process's network runtime: the one engine, sender and WNS client.
 */
object AppRuntime {

    @JvmStatic
    fun getNetworkEngine(): NetworkEngine = NetworkEngineHolder.networkEngine

    @JvmStatic
    fun getSenderManager(): SenderManager = NetworkEngineHolder.senderManager

    @JvmStatic
    fun getWnsClient(): WnsClient = WnsClientManager.getInstance().wnsClient

    /** The form callers that hold the runtime as an instance use. */
    @JvmStatic
    fun getInstance(): AppRuntime = this

    fun sendRequest(request: NetworkConstants, listener: SenderListener): Boolean = getSenderManager().sendData(request, listener)
}
