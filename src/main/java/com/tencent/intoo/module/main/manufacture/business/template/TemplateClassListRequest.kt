package com.tencent.intoo.module.main.manufacture.business.template

import com.tencent.intoo.common.business.BusinessRequest
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import selberel.GetTemplateClassListReq

/**
 * Request for the template class list, sent under the stripped command name and the current login
 * uid.
 */
class TemplateClassListRequest(
    req: GetTemplateClassListReq
) : BusinessRequest<GetTemplateClassListReq>(BusinessRequest.stripPrefix(CMD_GET_TEMPLATE_CLASS_LIST), LoginManager.instance().uid) {

    init {
        // The base class carries the request body in its own field, so it is set after
        // construction.
        this.jceRequest = req
    }

    companion object {
        private const val CMD_GET_TEMPLATE_CLASS_LIST = "yp.track_info.template_class_list"
    }
}
