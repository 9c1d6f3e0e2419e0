package com.tencent.intoo.module.group.a;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.BusinessBase;
import com.tencent.intoo.common.business.BusinessRequest;
import com.tencent.intoo.common.business.BusinessResponse;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.common.business.ICallBack;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import soldafen.TrackDetailUgcItem;

import dralalia.GetTrackInfoReq;
import dralalia.GetTrackInfoRsp;
import dralalia.GetTrackUgcListReq;
import dralalia.GetTrackUgcListRsp;

/**
 * Issues track detail requests; each call replaces the stored callback of its kind, so only the
 * latest request's callback stays strongly held.
 */
public class MusicDetailBusiness extends BusinessBase {

    private ICallBack<GetTrackInfoRsp> infoCallback;
    private ICallBack<GetTrackUgcListRsp> ugcListCallback;
    /**
     * Captured once at construction; a later login change is not picked up by this instance.
     */
    private long uid;

    public MusicDetailBusiness() {
        uid = LoginManager2.Companion.getLoginManager().getCurrentUid();
    }

    public void getTrackInfo(String trackId, int type,
                             final IBusinessCallback<GetTrackInfoRsp> callback) {
        BusinessRequest<GetTrackInfoReq> request =
                new BusinessRequest<>(BusinessRequest.stripPrefix("yp.track_detail.get"),
                        String.valueOf(uid));
        GetTrackInfoReq trackInfoReq = new GetTrackInfoReq(trackId, type);
        request.jceRequest = trackInfoReq;
        // The request is only weakly referenced here, as sendWeakRequest expects.
        WeakReference<BusinessRequest<GetTrackInfoReq>> reqRef = new WeakReference<>(request);

        // Kept in a field because only a weak reference is passed on; without this field the
        // callback could be collected before the response arrives.
        infoCallback = new ICallBack<GetTrackInfoRsp>() {
            @Override
            public void onSuccess(BusinessResponse<GetTrackInfoRsp> response) {
                GetTrackInfoRsp data = response.getData();
                if (data != null) {
                    // A success without data is reported to the caller as an error carrying the
                    // response message.
                    callback.onSuccess(data);
                } else {
                    callback.onError(response.getMessage());
                }
            }

            @Override
            public void onError(BusinessResponse<GetTrackInfoRsp> response) {
                LogUtil.e("MusicDetailBusiness", "getTrackInfo error:" + response.getMessage());
                callback.onError(response.getMessage());
            }
        };
        sendWeakRequest(reqRef, new WeakReference<>(infoCallback));
    }

    public void getTrackUgcList(String trackId, int sortType, byte[] passBack, long num,
                                final IBusinessCallback<ArrayList<TrackDetailUgcItem>> callback) {
        BusinessRequest<GetTrackUgcListReq> request =
                new BusinessRequest<>(BusinessRequest.stripPrefix("yp.track_detail.ugc_list"),
                        String.valueOf(uid));
        // num is narrowed to int, so values beyond the int range wrap.
        GetTrackUgcListReq trackUgcListReq = new GetTrackUgcListReq(trackId, passBack, (int)num, sortType);
        request.jceRequest = trackUgcListReq;
        WeakReference<BusinessRequest<GetTrackUgcListReq>> reqRef = new WeakReference<>(request);

        ugcListCallback = new ICallBack<GetTrackUgcListRsp>() {
            @Override
            public void onSuccess(BusinessResponse<GetTrackUgcListRsp> response) {
                GetTrackUgcListRsp data = response.getData();
                if (data != null) {
                    // Forwards the list, total works count, has-more flag and the passback to pass
                    // into the next page request.
                    callback.onSuccess(data.vctTrackDetailUgcList, data.uWorksCount, data.bHasMore, data.vctPassback);
                } else {
                    callback.onError(response.getMessage());
                }
            }

            @Override
            public void onError(BusinessResponse<GetTrackUgcListRsp> response) {
                LogUtil.e("MusicDetailBusiness", "getTrackUgcList error:" + response.getMessage());
                callback.onError(response.getMessage());
            }
        };
        sendWeakRequest(reqRef, new WeakReference<>(ugcListCallback));
    }
}
