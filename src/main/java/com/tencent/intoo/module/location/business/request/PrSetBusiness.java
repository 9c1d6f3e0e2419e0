package com.tencent.intoo.module.location.business.request;

import com.tencent.intoo.common.business.BusinessRequest;

import solbedex.PrSetReq;

/**
 * The identity comes from jceRequest.uiUid, so uiUid must be set before this constructor runs.
 */
public class PrSetBusiness extends BusinessRequest<PrSetReq> {
    private static final String command = stripPrefix("yp.asset.pr_set");

    public PrSetBusiness(PrSetReq jceRequest) {
        super(command, String.valueOf(jceRequest.uiUid));
        this.jceRequest = jceRequest;
    }
}
