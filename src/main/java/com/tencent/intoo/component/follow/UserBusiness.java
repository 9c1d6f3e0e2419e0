package com.tencent.intoo.component.follow;

import android.support.annotation.NonNull;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.BusinessBase;
import com.tencent.intoo.common.business.BusinessRequest;
import com.tencent.intoo.common.business.BusinessResponse;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.common.business.ICallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import renvolin.GetProfileReq;
import renvolin.GetProfileRsp;

import belrino.FollowReq;
import belrino.FollowRsp;

import norlarex.GetUgcListReq;

public class UserBusiness extends BusinessBase {
    /**
     * Only the latest callback of each kind is held strongly, because sendWeakRequest receives
     * weak references; an earlier one can be collected once it is replaced.
     */
    private ICallBack followCallback;
    private ICallBack profileCallback;

    /**
     * Fetches profile of an uid
     *
     * @param uid              The uid
     * @param viewerUid        The uid
     * @param profileCallback callback
     */
    public void requestProfile(long uid, long viewerUid, IBusinessCallback<GetProfileRsp> profileCallback) {
        BusinessRequest<GetProfileRsp> profileRequest;
        profileRequest = new BusinessRequest<>(BusinessRequest.stripPrefix("yp.profile.get"), String.valueOf(viewerUid));
        profileRequest.jceRequest = new GetProfileReq(uid, 9223372036854775775L);
        WeakReference<BusinessRequest<GetProfileRsp>> contextRequestReference = new WeakReference<>(profileRequest);

        this.profileCallback = new ICallBack<GetProfileRsp>() {
            @Override
            public void onSuccess(BusinessResponse<GetProfileRsp> businessResponse) {
                // Inside the anonymous class, profileCallback is the method parameter, which
                // shadows the field.
                if (profileCallback == null) {
                    return;
                }
                GetProfileRsp profileRsp = businessResponse.getData();
                // A null body is reported as an error carrying the response message.
                if (profileRsp != null) {
                    profileCallback.onSuccess(profileRsp);
                } else {
                    profileCallback.onError(businessResponse.getMessage());
                }
            }

            @Override
            public void onError(BusinessResponse<GetProfileRsp> businessResponse) {
                LogUtil.e("UserBusiness", "getprofileReq error:" + businessResponse.getMessage());
                if (profileCallback == null) {
                    return;
                }
                profileCallback.onError(businessResponse.getMessage());
            }
        };
        WeakReference<ICallBack> callbackWeakReference = new WeakReference<>(this.profileCallback);
        sendWeakRequest(contextRequestReference, callbackWeakReference);
    }

    public void requestFollow(IBusinessCallback<Object> followCallback, @NonNull ArrayList<Long> ids, long selfUid) {
        WeakReference<BusinessRequest<GetUgcListReq>> contextRequestReference = new WeakReference<>(new FollowBtn.FollowRequest(new FollowReq(selfUid, ids)));

        this.followCallback = new ICallBack<FollowRsp>() {
            @Override
            public void onSuccess(BusinessResponse<FollowRsp> businessResponse) {
                // followCallback here is the method parameter, which shadows the field.
                if (followCallback == null) {
                    return;
                }
                FollowRsp followRsp = businessResponse.getData();
                if (followRsp != null) {
                    // Argument order is the result map, the remaining count, then the maximum
                    // count; FollowBtn.onFollowResponse reads them as response[0], [1] and [2].
                    // extra is always null.
                    followCallback.onSuccess(null, followRsp.mapFollowResult, followRsp.uLeftCount, followRsp.uMaxCount);
                } else {
                    followCallback.onError(businessResponse.getMessage());
                }
            }

            @Override
            public void onError(BusinessResponse<FollowRsp> businessResponse) {
                LogUtil.e("UserBusiness", "follow error:" + businessResponse.getMessage());
                if (followCallback == null) {
                    return;
                }
                followCallback.onError(businessResponse.getMessage());
            }
        };
        WeakReference<ICallBack> callbackWeakReference = new WeakReference<>(this.followCallback);
        sendWeakRequest(contextRequestReference, callbackWeakReference);
    }
}
