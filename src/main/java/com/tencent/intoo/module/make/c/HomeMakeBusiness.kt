package com.tencent.intoo.module.make.c

import com.tencent.intoo.common.business.BusinessBase
import com.tencent.intoo.common.business.BusinessRequest
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import selberel.GetTemplateListReq
import selberel.GetTemplateListRsp

class HomeMakeBusiness : BusinessBase() {

    /**
     * 模版列表 走track info后台
     * */
    fun requestHomeTemplateList(passback: ByteArray? , observer: ICallBack<GetTemplateListRsp>) {
        // Request runs as the current login uid; the command string is passed through stripPrefix
        // before use.
        val request = BusinessRequest<GetTemplateListRsp>(BusinessRequest.stripPrefix(
                "yp.track_info.template_list"), AppContextHolder.getUid())
        request.jceRequest = GetTemplateListReq().also {
            // A null passback requests the first page; a passback from an earlier response
            // requests the following page.
            it.binPassback = passback
        }
        sendRequest(request, observer)
    }
}
