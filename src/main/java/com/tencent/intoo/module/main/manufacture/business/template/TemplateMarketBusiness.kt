package com.tencent.intoo.module.main.manufacture.business.template

import com.tencent.intoo.common.business.BusinessBase
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import selberel.GetTemplateClassListReq
import selberel.GetTemplateClassListRsp
import selberel.GetTemplateListByClassIdReq
import selberel.GetTemplateListByClassIdRsp

class TemplateMarketBusiness : BusinessBase() {

    fun getTemplateClassList(observer: ICallBack<GetTemplateClassListRsp>) {
        // Reads currentUid for the request body, while the request object takes uid from
        // LoginManager separately.
        val uid = LoginManager.instance().currentUid
        val req = GetTemplateClassListReq(uid)
        val request = TemplateClassListRequest(req)
        sendRequest(request, observer)
    }

    /**
     * A null binPassback is passed through as is; otherwise it is the paging token from an earlier
     * response.
     */
    fun getTemplateListByClassId(uClassId: Long, binPassback: ByteArray?, observer: ICallBack<GetTemplateListByClassIdRsp>) {
        val req = GetTemplateListByClassIdReq(uClassId, binPassback)
        val request = TemplateListByClassIdRequest(req)
        sendRequest(request, observer)
    }
}
