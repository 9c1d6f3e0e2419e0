package com.tencent.intoo.common.business

import com.qq.taf.jce.JceStruct

abstract class ManagerBase {

    private val business = BusinessBase()

    var mUid: String? = null

    /**
     * Any value of zero or below keeps the request's own timeout.
     */
    var mTimeOut = -1

    protected fun <Request : JceStruct, Response : JceStruct> sendData(
        cmd: String,
        request: Request,
        callback: IBusinessCallback<Response>
    ): BusinessRequest<Request> {
        val pRequest = BusinessRequest<Request>(BusinessRequest.stripPrefix(cmd), mUid)
        pRequest.jceRequest = request
        if (mTimeOut > 0) {
            pRequest.setTimeout(mTimeOut)
        }
        business.sendRequest(pRequest, object : ICallBack<Response> {
            override fun onSuccess(rsp: BusinessResponse<Response>?) {
                val result = rsp?.data
                // A success without a body goes to onError, so callback.onSuccess never receives
                // null.
                if (result == null || rsp == null) {
                    onError(rsp)
                    return
                }
                callback.onSuccess(result)
            }

            override fun onError(rsp: BusinessResponse<Response>?) {
                // Falls back to the built-in text when either the response or its message is null.
                val message = rsp?.message?: "网络不可用, 请检查网络设置"
                callback.onError(message, rsp)
            }
        })
        return pRequest
    }

}
