package com.tencent.intoo.module.my.request;

import com.tencent.intoo.common.business.BusinessRequest;

import belrino.GetFollowerReq;

import norlarex.GetUgcListReq;

/**
 * Follower-list request, sent as the given uid.
 */
public class FollowerListReq extends BusinessRequest<GetUgcListReq> {
    private static final String command = stripPrefix("yp.relation.getfollower");

    /**
     * The uid is the sender; whose followers are listed is set inside req.
     */
    public FollowerListReq(GetFollowerReq req, long uid) {
        super(command, String.valueOf(uid));
        this.jceRequest = req;
    }
}
