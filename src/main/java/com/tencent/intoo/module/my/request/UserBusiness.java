package com.tencent.intoo.module.my.request;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.BusinessBase;
import com.tencent.intoo.common.business.BusinessRequest;
import com.tencent.intoo.common.business.BusinessResponse;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.common.business.ICallBack;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.List;

import renvolin.GetProfileReq;
import renvolin.GetProfileRsp;

import belrino.GetFollowerReq;
import belrino.GetFollowerRsp;
import belrino.GetFollowingReq;
import belrino.GetFollowingRsp;
import belrino.RelationUserInfo;

import norlarex.GetUgcListReq;
import norlarex.GetUgcListRsp;
import norlarex.UgcItem;

/**
 * 里面的所有方法都是要接受uid参数的
 */
public class UserBusiness extends BusinessBase {
    /**
     * Callbacks are kept in fields because only weak references go to sendWeakRequest; without
     * these fields they could be collected before a response comes. A new call of the same kind
     * replaces the field, so the earlier callback may be lost.
     */
    private ICallBack<GetProfileRsp> profileCallback;
    private ICallBack<GetUgcListRsp> ugcCallback;
    private ICallBack<GetFollowingRsp> followingCallback;
    private ICallBack<GetFollowerRsp> followerCallback;
    /**
     * Read once when the object is built, so a later account change is not picked up here.
     */
    private long currentUid = AppContextHolder.getLongUid();

    /**
     * The request is sent as currentUid, while uid is the profile to fetch.
     */
    public void getProfile(long uid, final IBusinessCallback<GetProfileRsp> callback) {
        BusinessRequest<GetProfileReq> request = new BusinessRequest<>(BusinessRequest.stripPrefix("yp.profile.get"), String.valueOf(currentUid));
        // The second argument is a fixed number passed as it stands.
        request.jceRequest = new GetProfileReq(uid, 9223372036854775775L);
        // The request is held only weakly here, so whether it stays alive before sending depends
        // on sendWeakRequest.
        WeakReference<BusinessRequest<GetProfileReq>> weakRequest = new WeakReference<>(request);

        profileCallback = new ICallBack<GetProfileRsp>() {
            @Override
            public void onSuccess(BusinessResponse<GetProfileRsp> response) {
                // A null callback quietly drops the result.
                if (callback == null) {
                    return;
                }
                GetProfileRsp rsp = response.getData();
                // A success with no data is reported to the caller as an error.
                if (rsp != null) {
                    callback.onSuccess(rsp);
                } else {
                    callback.onError(response.getMessage());
                }
            }

            @Override
            public void onError(BusinessResponse<GetProfileRsp> response) {
                LogUtil.e("UserBusiness", "getprofileReq error:" + response.getMessage());
                if (callback == null) {
                    return;
                }
                callback.onError(response.getMessage());
            }
        };
        WeakReference<ICallBack<GetProfileRsp>> weakCallback = new WeakReference<>(profileCallback);
        sendWeakRequest(weakRequest, weakCallback);
    }

    /**
     * passback continues paging from a previous response.
     */
    public void getUgcList(final IBusinessCallback<List<UgcItem>> callback, long uid, byte[] passback) {
        WeakReference<BusinessRequest<GetUgcListReq>> weakRequest = new WeakReference<>(
                new UgcListReq(new GetUgcListReq(uid, 0L, passback), currentUid)
        );
        ugcCallback = new ICallBack<GetUgcListRsp>() {
            @Override
            public void onSuccess(BusinessResponse<GetUgcListRsp> response) {
                if (callback == null) {
                    return;
                }
                GetUgcListRsp rsp = response.getData();
                if (rsp != null) {
                    // Forwards the items together with the total, the has-more flag and the
                    // passback for the next page.
                    callback.onSuccess(rsp.vctUgcItem, rsp.uTotal, rsp.bHasMore, rsp.vctPassback);
                } else {
                    callback.onError(response.getMessage());
                }
            }

            @Override
            public void onError(BusinessResponse<GetUgcListRsp> response) {
                LogUtil.e("UserBusiness", "getUgcList error:" + response.getMessage());
                if (callback == null) {
                    return;
                }
                callback.onError(response.getMessage());
            }
        };
        WeakReference<ICallBack<GetUgcListRsp>> weakCallback = new WeakReference<>(ugcCallback);
        sendWeakRequest(weakRequest, weakCallback);
    }

    /**
     * passback is the string cursor from the last page, used to page through the results.
     */
    public void getFollowing(final IBusinessCallback<List<RelationUserInfo>> callback, long uid, String passback) {
        WeakReference<BusinessRequest<GetUgcListReq>> weakRequest = new WeakReference<>(
                new FollowingListReq(new GetFollowingReq(uid, passback), currentUid)
        );
        followingCallback = new ICallBack<GetFollowingRsp>() {
            @Override
            public void onSuccess(BusinessResponse<GetFollowingRsp> response) {
                if (callback == null) {
                    return;
                }
                GetFollowingRsp rsp = response.getData();
                if (rsp != null) {
                    // Passes on the users, the has-more flag and the next cursor.
                    callback.onSuccess(rsp.vctUserList, rsp.bHasMore, rsp.strPassback);
                } else {
                    callback.onError(response.getMessage());
                }
            }

            @Override
            public void onError(BusinessResponse<GetFollowingRsp> response) {
                LogUtil.e("UserBusiness", "get following list error:" + response.getMessage());
                if (callback == null) {
                    return;
                }
                callback.onError(response.getMessage());
            }
        };
        WeakReference<ICallBack<GetFollowingRsp>> weakCallback = new WeakReference<>(followingCallback);
        sendWeakRequest(weakRequest, weakCallback);
    }

    /**
     * Follows the same pattern as getFollowing, with follower types.
     */
    public void getFollowers(final IBusinessCallback<List<RelationUserInfo>> callback, long uid, String passback) {
        WeakReference<BusinessRequest<GetUgcListReq>> weakRequest = new WeakReference<>(
                new FollowerListReq(new GetFollowerReq(uid, passback), currentUid)
        );
        followerCallback = new ICallBack<GetFollowerRsp>() {
            @Override
            public void onSuccess(BusinessResponse<GetFollowerRsp> response) {
                if (callback == null) {
                    return;
                }
                GetFollowerRsp rsp = response.getData();
                if (rsp != null) {
                    callback.onSuccess(rsp.vctUserList, rsp.bHasMore, rsp.strPassback);
                } else {
                    callback.onError(response.getMessage());
                }
            }

            @Override
            public void onError(BusinessResponse<GetFollowerRsp> response) {
                // The log text here is the same as in the following-list handler.
                LogUtil.e("UserBusiness", "get following list error:" + response.getMessage());
                if (callback == null) {
                    return;
                }
                callback.onError(response.getMessage());
            }
        };
        WeakReference<ICallBack<GetFollowerRsp>> weakCallback = new WeakReference<>(followerCallback);
        sendWeakRequest(weakRequest, weakCallback);
    }
}
