/*
 * Builds the request for the shared location data blocks. The command string is worked out once,
 * when the class loads, and every request reuses it. Each request carries the caller's
 * GetCommDataReq, and passes that request's uUid to the base class as a string.
 */
package com.tencent.intoo.module.location.business;

import com.tencent.intoo.common.business.BusinessRequest;

import calvavio.GetCommDataReq;

/**
 * Request for the shared data blocks the city picker lists (data type 0: the domestic city JSON,
 * type 1: the overseas rows). The command is "yp.comm_data.get", answered by the stand-in server.
 */
public class CommDataRequest extends BusinessRequest<GetCommDataReq> {
    private static final String command = stripPrefix("yp.comm_data.get");

    public CommDataRequest(GetCommDataReq jceRequest) {
        // The GetCommDataReq is stored on the inherited jceRequest field after the base
        // constructor has run.
        super(command, String.valueOf(jceRequest.uUid));
        this.jceRequest = jceRequest;
    }
}
