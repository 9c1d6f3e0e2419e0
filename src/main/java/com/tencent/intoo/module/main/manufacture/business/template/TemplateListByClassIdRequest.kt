package com.tencent.intoo.module.main.manufacture.business.template

import com.tencent.intoo.common.business.BusinessRequest
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import selberel.GetTemplateListByClassIdReq
import selberel.GetTemplateListByClassIdRsp

/**
 * The type argument is the response type, unlike the class list request, which uses its request
 * type.
 */
class TemplateListByClassIdRequest(
    req: GetTemplateListByClassIdReq
) : BusinessRequest<GetTemplateListByClassIdRsp>(BusinessRequest.stripPrefix(CMD_GET_TEMPLATE_BY_CLASS_ID), LoginManager.instance().uid) {

    init {
        // Assigns the body to the base class field; the command and uid are fixed by the
        // superclass call.
        this.jceRequest = req
    }

    companion object {
        private const val CMD_GET_TEMPLATE_BY_CLASS_ID = "yp.track_info.get_template_by_class"
    }
}
