package com.tencent.intoo.module.video_play.business;

import com.tencent.intoo.common.business.BusinessBase;
import com.tencent.intoo.common.business.SimpleBusiness;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.module.video_play.request.ModifyUgcRequest;

import norlarex.ModifyUgcReq;

public class ModifyUgcBusiness extends BusinessBase {
    /**
     * Sends one ModifyUgcReq for the given share id with a fixed modify type. The outcome is
     * reported only through listener.
     */
    public void modifyUgc(String strShareId, SimpleBusiness.OnWnsListener listener) {
        ModifyUgcReq modifyUgcReq = new ModifyUgcReq();
        modifyUgcReq.strShareId = strShareId;
        modifyUgcReq.uModifyType = 32L;
        // The uid is read from the login manager at call time, so the request carries whoever is
        // logged in when modifyUgc runs.
        String uid = String.valueOf(LoginManager2.Companion.getLoginManager().getCurrentUid());
        ModifyUgcRequest modifyUgcRequest = new ModifyUgcRequest(modifyUgcReq, uid);
        SimpleBusiness simpleBusiness = new SimpleBusiness();
        simpleBusiness.sendRequest(modifyUgcRequest, listener);
    }
}
