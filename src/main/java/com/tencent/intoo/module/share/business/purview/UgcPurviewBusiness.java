/*
 * Both public methods build the same ModifyUgcReq and send it for the signed-in user. Only the
 * modify type the caller passes separates a visibility change from a sync mark, and the reply goes
 * straight to the caller's listener.
 */
package com.tencent.intoo.module.share.business.purview;

import com.tencent.intoo.common.business.BusinessBase;
import com.tencent.intoo.common.business.SimpleBusiness;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.module.video_play.request.ModifyUgcRequest;

import norlarex.ModifyUgcReq;

/**
 * Changes who may see a work (public, friends, private) or marks it for syncing, with one
 * ModifyUgcReq whose modify type is the EmUgcModifyType value the caller passes.
 */
public class UgcPurviewBusiness extends BusinessBase {

    public void setPurview(String strShareId, int modifyType, SimpleBusiness.OnWnsListener listener) {
        modify(strShareId, modifyType, listener);
    }

    public void syncToKg(String strShareId, int modifyType, SimpleBusiness.OnWnsListener listener) {
        modify(strShareId, modifyType, listener);
    }

    private void modify(String strShareId, int modifyType, SimpleBusiness.OnWnsListener listener) {
        ModifyUgcReq modifyUgcReq = new ModifyUgcReq();
        modifyUgcReq.strShareId = strShareId;
        modifyUgcReq.uModifyType = modifyType;
        // The uid is read at each call, so the request carries whoever is signed in when it is
        // sent.
        String uid = String.valueOf(LoginManager2.Companion.getLoginManager().getCurrentUid());
        new SimpleBusiness().sendRequest(new ModifyUgcRequest(modifyUgcReq, uid), listener);
    }
}
