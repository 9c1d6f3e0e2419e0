/*
 * Builds one music recommendation request. The constructor fills a GetRecommendTrackReq with the
 * picked assets, a topic id, the KgPassThroughBgmInfo, the pass back and the entrance, then keeps
 * it as jceRequest under the uid.
 */
package com.tencent.intoo.template.common.recommend;

import com.tencent.intoo.common.business.BusinessRequest;

import java.util.ArrayList;

import eltaza.GetRecommendTrackReq;
import eltaza.PassBack;
import solbedex.AssetItem;
import talvivan.KgPassThroughBgmInfo;

/**
 * The music recommended to the picked photos and videos ({@code yp.recommend.track}), a page at a
 * time by the previous answer's pass back; a topic's id goes as the template id.
 */
public class TrackRecommendRequest extends BusinessRequest<GetRecommendTrackReq> {
    private static final String CMD = "yp.recommend.track";

    public TrackRecommendRequest(long uid, ArrayList<AssetItem> selectedPhotoList, Long topicId,
                                 KgPassThroughBgmInfo kgBgmInfo, PassBack passBack, String entrance) {
        super(BusinessRequest.stripPrefix(CMD), String.valueOf(uid));
        GetRecommendTrackReq req = new GetRecommendTrackReq();
        req.vctAssetItem = selectedPhotoList;
        // A missing topic is sent as template id 0. The boxed Long is unboxed only when it is not
        // null, so a null topic can't throw here.
        req.uTemplateId = topicId == null ? 0L : topicId;
        req.stKgInfo = kgBgmInfo;
        req.stPassBack = passBack;
        req.strFrom = entrance;
        this.jceRequest = req;
    }
}
