package com.tencent.intoo.module.main.manufacture.business

import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.module.main.manufacture.business.template.TemplateMarketBusiness
import com.tencent.karaoke.common.network.Response

import selberel.GetTemplateClassListRsp
import selberel.GetTemplateListByClassIdRsp

class TemplateRepository(private var memoryCache: TemplateStateMemoryCache?) {
    private val templateMarketBusiness = TemplateMarketBusiness()

    fun getTemplateClassList(observer: ICallBack<GetTemplateClassListRsp>) {
        templateMarketBusiness.getTemplateClassList(observer)
    }

    /**
     * When a cached state exists, uClassId and passback are ignored and the cached list answers
     * the first request.
     */
    fun getTemplateListByClassId(uClassId: Long,
                                 passback: ByteArray?,
                                 observer: ICallBack<GetTemplateListByClassIdRsp>) {
        // the cached state is served once, then dropped
        memoryCache?.apply {
            // Cleared before building the response so a later call, including a reentrant one from
            // onSuccess, goes to the network.
            memoryCache = null
            val response = Response().apply {
                // Copies the cached list so the response does not share the cache's list instance.
                setJceResponse(GetTemplateListByClassIdRsp(ArrayList(templateList())).apply {
                    bHasMore = hasMore()
                    binPassback = nextPassback()
                })
            }
            // Delivered synchronously on the caller's thread with code 0, unlike the network path.
            observer.onSuccess(BusinessResponse(0, null, response))
            return
        }

        templateMarketBusiness.getTemplateListByClassId(uClassId, passback, observer)
    }
}
