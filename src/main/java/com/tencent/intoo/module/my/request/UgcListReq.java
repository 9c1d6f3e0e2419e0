package com.tencent.intoo.module.my.request;

import com.tencent.intoo.common.business.BusinessRequest;

import norlarex.GetUgcListReq;

/**
 * Request for a user's ugc list, sent as the given uid.
 */
public class UgcListReq extends BusinessRequest<GetUgcListReq> {
    private static final String command = stripPrefix("yp.ugc.get_list");

    /**
     * The uid is the sender; the target user is set inside req.
     */
    public UgcListReq(GetUgcListReq req, long uid) {
        super(command, String.valueOf(uid));
        this.jceRequest = req;
    }
}
