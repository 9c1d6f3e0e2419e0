package com.tencent.intoo.template.common.recommend;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.BusinessBase;
import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.common.business.ICallBack;
import com.tencent.intoo.common.business.BusinessResponse;
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo;
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;

import java.util.ArrayList;
import java.util.List;

import solbedex.AssetItem;

import eltaza.GetRecommendTopicRsp;
import eltaza.GetRecommendTrackRsp;
import eltaza.PassBack;
import eltaza.RecommendTopicItem;
import eltaza.RecommendTrackItem;

import talvivan.EffectTopicInfo;
import talvivan.KgPassThroughBgmInfo;
import talvivan.TrackBaseInfo;

/**
 * Sends the recommendation requests for the current user's tracks and effects and maps each reply
 * into tab items.
 */
public class TemplateBusiness extends BusinessBase {

    private long uid;

    public TemplateBusiness() {
        // The uid is read once at construction, so a later login change is not picked up by this
        // instance.
        uid = LoginManager2.Companion.getLoginManager().getCurrentUid();
    }

    public void requestRecommendTracks(ArrayList<AssetItem> selectedPhotoList, Long topicId, KgPassThroughBgmInfo kgBgmInfo,
                                       final PassBack passBack, final IBusinessCallback<List<MusicTabItemInfo>> callBack,
                                       String entrance) {

        // Pass the PassBack from the previous reply to get the next page, as rsp.stPassBack is
        // handed back to the caller for that purpose.
        TrackRecommendRequest request = new TrackRecommendRequest(uid,
                selectedPhotoList, topicId, kgBgmInfo, passBack, entrance);
        sendRequest(request, new ICallBack<GetRecommendTrackRsp>() {
            @Override
            public void onSuccess(BusinessResponse<GetRecommendTrackRsp> response) {
                LogUtil.i("TemplateBusiness", "get recommend music success !");
                GetRecommendTrackRsp rsp = response.getData();
                // When the data is null, neither onSuccess nor onError is called, so the caller
                // receives no callback at all.
                if (rsp != null) {
                    List<RecommendTrackItem> trackLists = rsp.vctRecommendTrackInfo;
                    List<MusicTabItemInfo> infoList = new ArrayList<>();

                    // A null track list also skips onSuccess, but an empty list still reports
                    // success with an empty result.
                    if (trackLists != null) {
                        for (RecommendTrackItem singleInfo : trackLists) {
                            TrackBaseInfo trackBaseInfo = singleInfo.stTrackBaseInfo;
                            // Items without base info are dropped, so the result can be shorter
                            // than the server list.
                            if (trackBaseInfo != null) {
                                infoList.add(new MusicTabItemInfo(trackBaseInfo, singleInfo.stRecTrace));
                            }
                        }

                        boolean hasMore = rsp.cHasMore > 0;
                        PassBack currentPassBack = rsp.stPassBack;
                        callBack.onSuccess(infoList, hasMore, currentPassBack, rsp.vctHashtagList);
                    }

                    LogUtil.i("TemplateBusiness", "trackRsp: " +
                            "hasMore-> " + rsp.cHasMore +
                            ", vctRecommendTrackInfo size-> " + (rsp.vctRecommendTrackInfo == null ?
                            -1 : rsp.vctRecommendTrackInfo.size()));
                }
            }

            @Override
            public void onError(BusinessResponse<GetRecommendTrackRsp> response) {
                LogUtil.e("TemplateBusiness", "get recommend music failed");
                callBack.onError(response.getMessage());
            }
        });
    }

    public void requestRecommendEffects(ArrayList<AssetItem> selectedPhotoList, final PassBack passBack,
                                        final IBusinessCallback<List<EffectTabItemInfo>> callBack, String entrance) {
        TopicRecommendRequest recommendRequest = new TopicRecommendRequest(uid, selectedPhotoList, passBack, entrance);
        sendRequest(recommendRequest, new ICallBack<GetRecommendTopicRsp>() {
            @Override
            public void onSuccess(BusinessResponse<GetRecommendTopicRsp> response) {
                LogUtil.i("TemplateBusiness", "get recommend effect success !");
                GetRecommendTopicRsp rsp = response.getData();
                if (rsp != null) {
                    List<RecommendTopicItem> effectLists = rsp.vctRecommendTopic;
                    List<EffectTabItemInfo> infoList = new ArrayList<>();
                    // As with tracks, a null topic list produces no callback, and items without
                    // topic info are skipped.
                    if (effectLists != null) {
                        for (RecommendTopicItem singleInfo : effectLists) {
                            EffectTopicInfo effectTopicInfo = singleInfo.stTopicInfo;
                            if (effectTopicInfo != null) {
                                infoList.add(new EffectTabItemInfo(effectTopicInfo));
                            }
                        }

                        boolean hasMore = rsp.cHasMore > 0;
                        PassBack currentPassBack = rsp.stPassBack;
                        callBack.onSuccess(infoList, hasMore, currentPassBack);
                    }
                }
            }

            @Override
            public void onError(BusinessResponse<GetRecommendTopicRsp> response) {
                LogUtil.e("TemplateBusiness", "get recommend music failed");
                callBack.onError(response.getMessage());
            }
        });
    }
}
