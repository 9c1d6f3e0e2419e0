/*
 * Wraps a GetRedDotReq as the business request under a fixed command and exposes it as a
 * JceStruct. The observer is stored per request, so a reply can be routed back to whoever sent it.
 */
package com.tencent.intoo.module.reddot

import com.qq.taf.jce.JceStruct
import com.tencent.intoo.common.business.BusinessRequest
import norretia.GetRedDotReq
import norretia.GetRedDotRsp

/**
 * The red-dot query; carries the observer that asked for this one request, if any.
 */
class RedDotRequest(req: GetRedDotReq, uid: String) : BusinessRequest<GetRedDotRsp>(CMD, uid) {

    private var observer: IRedDotObserver? = null

    val jceStruct: JceStruct
        get() = jceRequest

    init {
        jceRequest = req
    }

    fun setObserver(observer: IRedDotObserver?) {
        this.observer = observer
    }

    fun getObserver(): IRedDotObserver? = observer

    companion object {
        private val CMD = stripPrefix("yp.reddot.get")
    }
}
