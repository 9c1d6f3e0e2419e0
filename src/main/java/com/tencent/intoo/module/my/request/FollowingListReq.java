package com.tencent.intoo.module.my.request;

import com.tencent.intoo.common.business.BusinessRequest;

import belrino.GetFollowingReq;

import norlarex.GetUgcListReq;

/**
 * Following-list request, sent as the given uid.
 */
public class FollowingListReq extends BusinessRequest<GetUgcListReq> {
    private static final String command = stripPrefix("yp.relation.getfollowing");

    /**
     * The uid is the sender; whose followings are listed is set inside req.
     */
    public FollowingListReq(GetFollowingReq req, long uid) {
        super(command, String.valueOf(uid));
        this.jceRequest = req;
    }
}
