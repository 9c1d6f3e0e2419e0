/*
 * Builds one topic recommendation request. The constructor fills a GetRecommendTopicReq with the
 * picked assets, the pass back and the entrance, and stores it as the request body under the uid
 * as a string.
 */
package com.tencent.intoo.template.common.recommend;

import com.tencent.intoo.common.business.BusinessRequest;

import java.util.ArrayList;

import eltaza.GetRecommendTopicReq;
import eltaza.PassBack;
import solbedex.AssetItem;

/**
 * The effects (topics) recommended to the picked photos and videos ({@code yp.recommend.topic}), a
 * page at a time by the previous answer's pass back.
 */
public class TopicRecommendRequest extends BusinessRequest<GetRecommendTopicReq> {
    private static final String CMD = "yp.recommend.topic";

    public TopicRecommendRequest(long uid, ArrayList<AssetItem> selectedPhotoList, PassBack passBack, String entrance) {
        super(BusinessRequest.stripPrefix(CMD), String.valueOf(uid));
        GetRecommendTopicReq req = new GetRecommendTopicReq();
        req.vctAssetItem = selectedPhotoList;
        req.stPassBack = passBack;
        req.strFrom = entrance;
        // The filled struct becomes the request's jceRequest; the asset list and the pass back are
        // assigned by reference, not copied.
        this.jceRequest = req;
    }
}
