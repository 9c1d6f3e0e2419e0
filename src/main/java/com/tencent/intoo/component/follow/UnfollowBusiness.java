/*
 * Builds a CancelFollowReq and sends it under the command string, also passing selfUid as text;
 * the outcome arrives on the listener.
 */
package com.tencent.intoo.component.follow;

import com.tencent.intoo.common.business.SimpleBusiness;

import belrino.CancelFollowReq;

/**
 * Sends the relation server's cancel-follow request.
 */
public class UnfollowBusiness {

    /**
     * The target comes before self in the parameters, while the request fields are filled as uUid
     * = self and uFollowedUid = target.
     */
    public void requestUnfollow(SimpleBusiness.OnWnsListener listener, long targetUid, long selfUid) {
        CancelFollowReq req = new CancelFollowReq();
        req.uUid = selfUid;
        req.uFollowedUid = targetUid;
        new SimpleBusiness().sendRequest("yp.relation.cancelfollow", req, String.valueOf(selfUid), listener);
    }
}
