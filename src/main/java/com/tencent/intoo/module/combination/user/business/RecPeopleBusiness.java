/*
 * Both request methods build the same RecPeopleRequest from the passback and a source code picked
 * from the page name. They differ only in how the callback is held: weakly through
 * sendWeakRequest, strongly through sendRequest.
 */
package com.tencent.intoo.module.combination.user.business;

import com.tencent.intoo.common.business.BusinessBase;
import com.tencent.intoo.common.business.ICallBack;

import java.lang.ref.WeakReference;

import ralvolia.EmRecUserReqSource;

/**
 * Loads recommended users (a GetFeedsRsp) a page at a time; the page the list is shown on is sent as the source.
 */
public class RecPeopleBusiness extends BusinessBase {

    /**
     * passback continues from a previous response (null for the first page). The callback is held
     * only weakly, so the caller keeps it alive until the response comes.
     */
    public void requestRecommendUsers(byte[] passback, String fromPage,
                                      WeakReference<? extends ICallBack> callback) {
        RecPeopleRequest request = new RecPeopleRequest(passback, sourceOf(fromPage));
        // The request itself is wrapped in a new weak reference as well, and nothing else here
        // holds it.
        sendWeakRequest(new WeakReference<>(request), callback);
    }

    /** The same, the callback held until the response comes (the sign-in list's is held by nothing else). */
    public void requestRecPeople(byte[] passback, String fromPage, ICallBack callback) {
        sendRequest(new RecPeopleRequest(passback, sourceOf(fromPage)), callback);
    }

    /**
     * Maps the page name to a source code. Any name other than the two listed, null included,
     * becomes the recommend source; e.g. "login_page" gives the start source.
     */
    private static int sourceOf(String fromPage) {
        if ("other_personal_page".equals(fromPage)) {
            return EmRecUserReqSource._EM_REC_USER_REQ_SOURCE_PROFILE;
        }
        if ("login_page".equals(fromPage)) {
            return EmRecUserReqSource._EM_REC_USER_REQ_SOURCE_START;
        }
        return EmRecUserReqSource._EM_REC_USER_REQ_SOURCE_REC;
    }
}
