package com.tencent.intoo.module.group.a;

import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.BusinessBase;
import com.tencent.intoo.common.business.BusinessRequest;
import com.tencent.intoo.common.business.BusinessResponse;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.common.business.ICallBack;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import torrelin.GetFeedsReq;
import torrelin.GetFeedsRsp;
import torrelin.GetHashtagDetailReq;
import torrelin.GetHashtagDetailRsp;
import torrelin.HashtagUgcListReq;
import torrelin.HashtagUgcListRsp;

import soldafen.HashtagUgcListItem;

/**
 * 话题数据请求
 */
public class TopicBusiness extends BusinessBase {

    /**
     * Captured once at construction from AppContextHolder, as a string.
     */
    private String uid;
    private ICallBack<GetHashtagDetailRsp> detailCallback;
    private ICallBack<HashtagUgcListRsp> ugcCallback;
    /**
     * Each callback is held in a field because sendWeakRequest only gets a weak reference; a new
     * call of the same kind replaces the earlier one.
     */
    private ICallBack<GetFeedsRsp> feedsCallback;

    public TopicBusiness() {
        super();
        uid = AppContextHolder.getUid();
    }

    public void getTopicUgcList(int sorted, byte[] passBack, Long topicId,
                                final IBusinessCallback<ArrayList<HashtagUgcListItem>> callback) {
        BusinessRequest<HashtagUgcListReq> request =
                new BusinessRequest<>(BusinessRequest.stripPrefix("yp.hashtag.ugc_list"),
                        uid);
        // topicId is a boxed Long; passing null fails when the request constructor needs a
        // primitive.
        HashtagUgcListReq ugcListReq = new HashtagUgcListReq(topicId, sorted, passBack);
        request.jceRequest = ugcListReq;
        WeakReference<BusinessRequest<HashtagUgcListReq>> reqRef = new WeakReference<>(request);

        ugcCallback = new ICallBack<HashtagUgcListRsp>() {
            @Override
            public void onSuccess(BusinessResponse<HashtagUgcListRsp> response) {
                HashtagUgcListRsp data = response.getData();
                if (data != null) {
                    LogUtil.i("TopicBusiness", "get topic fall data success " + data);
                    // Forwards the list, hashtag count, has-more flag and the passback for paging.
                    callback.onSuccess(data.vctHashtagUgcList, data.uHashtagCnt, data.bHasMore, data.vctPassback);
                } else {
                    LogUtil.i("TopicBusiness", "get topic fall data fail data is null");
                    callback.onError(response.getMessage());
                }
            }

            @Override
            public void onError(BusinessResponse<HashtagUgcListRsp> response) {
                LogUtil.i("TopicBusiness", "get topic fall data error " + response.getMessage());
                callback.onError(response.getMessage());
            }
        };

        sendWeakRequest(reqRef, new WeakReference<ICallBack>(ugcCallback));
    }

    public void getTopicFeeds(int sortType, byte[] passBack, long hashtagId,
                              final IBusinessCallback<GetFeedsRsp> callback) {

        BusinessRequest<GetFeedsReq> request =
                new BusinessRequest<>(BusinessRequest.stripPrefix("yp.hashtag.feeds"),
                        String.valueOf(uid));

        // Long.valueOf throws NumberFormatException if uid is null or not numeric.
        GetFeedsReq getFeedsReq = new GetFeedsReq(Long.valueOf(uid), sortType, passBack, hashtagId);
        request.jceRequest = getFeedsReq;
        LogUtil.i("TopicBusiness", "request.req " + request);
        feedsCallback = new ICallBack<GetFeedsRsp>() {

            @Override
            public void onSuccess(BusinessResponse<GetFeedsRsp> response) {
                // The caller may pass null; responses are then only logged.
                if (callback == null) {
                    LogUtil.i("TopicBusiness", "ignore , callback is null");
                    return;
                }
                if (response == null || response.getData() == null) {
                    LogUtil.i("TopicBusiness", "notify response data is null");
                    // Null response or missing data both become the error "empty data".
                    callback.onError("empty data");
                    return;
                }
                LogUtil.i("TopicBusiness", " get topic feed data success " + response.getData());
                callback.onSuccess(response.getData());
            }

            @Override
            public void onError(BusinessResponse<GetFeedsRsp> response) {
                if (callback == null) {
                    LogUtil.i("TopicBusiness", "ignore , callback is null");
                    return;
                }
                if (response == null) {
                    LogUtil.i("TopicBusiness", "notify response data is null");
                    callback.onError("empty data");
                    return;
                }
                LogUtil.i("TopicBusiness", " get topic feed data error " + response.getMessage());
                // An empty or null server message is replaced so the caller always gets non-empty
                // text.
                callback.onError(TextUtils.isEmpty(response.getMessage()) ?
                        "no error msg" : response.getMessage());
            }
        };

        sendWeakRequest(new WeakReference<>(request), new WeakReference<ICallBack>(feedsCallback));
    }

    public void getHashtagDetail(long topicId, final IBusinessCallback<GetHashtagDetailRsp> callback) {
        BusinessRequest<GetHashtagDetailReq> request =
                new BusinessRequest<>(BusinessRequest.stripPrefix("yp.hashtag.detail_single"),
                        uid);
        // Requests the detail of a single hashtag.
        GetHashtagDetailReq ugcListReq = new GetHashtagDetailReq(topicId);
        request.jceRequest = ugcListReq;

        detailCallback = new ICallBack<GetHashtagDetailRsp>() {

            @Override
            public void onSuccess(BusinessResponse<GetHashtagDetailRsp> response) {
                if (callback == null) {
                    LogUtil.i("TopicBusiness", "ignore , callback is null");
                    return;
                }
                // Same null handling as the feeds request: missing data becomes "empty data".
                if (response == null || response.getData() == null) {
                    LogUtil.i("TopicBusiness", "notify response data is null");
                    callback.onError("empty data");
                    return;
                }
                LogUtil.i("TopicBusiness", " get topic feed data success " + response.getData());
                callback.onSuccess(response.getData());
            }

            @Override
            public void onError(BusinessResponse<GetHashtagDetailRsp> response) {
                if (callback == null) {
                    LogUtil.i("TopicBusiness", "ignore , callback is null");
                    return;
                }
                if (response == null) {
                    LogUtil.i("TopicBusiness", "notify response data is null");
                    callback.onError("empty data");
                    return;
                }
                LogUtil.i("TopicBusiness", " get topic feed data error " + response.getMessage());
                callback.onError(TextUtils.isEmpty(response.getMessage()) ?
                        "no error msg" : response.getMessage());
            }
        };

        sendWeakRequest(new WeakReference<>(request), new WeakReference<ICallBack>(detailCallback));
    }
}
