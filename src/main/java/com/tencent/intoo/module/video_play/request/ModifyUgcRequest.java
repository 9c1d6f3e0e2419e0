package com.tencent.intoo.module.video_play.request;

import com.tencent.intoo.common.business.BusinessRequest;

import norlarex.ModifyUgcReq;

/**
 * Request for the "modify_ugc" command; the caller builds the ModifyUgcReq payload, which is held
 * unchanged in req.
 */
public class ModifyUgcRequest extends BusinessRequest<ModifyUgcReq> {

    private final static String CMD_MODIFY_UGC= stripPrefix("yp.ugc.modify_ugc");

    public ModifyUgcRequest(ModifyUgcReq req, String uge) {
        super(CMD_MODIFY_UGC, uge);
        this.jceRequest = req;
    }
}
