// Stand-in server handler for the publish page's recommended topics (not served):
// "recommend.hashtag" recommends the stored topics that hold videos made with the work's track,
// the most used first, a page at a time with the next offset as the passback.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dorroto.RecHashtagItem;
import eltaza.GetRecommendHashtagReq;
import eltaza.GetRecommendHashtagRsp;

public final class RecTopicCommands {
    private RecTopicCommands() {
    }

    static void register(StandInServer server) {
        server.register("recommend.hashtag", RecTopicCommands::recommendHashtag);
    }

    private static JceStruct recommendHashtag(StandInServer.Call call) throws StandInServer.BizError {
        GetRecommendHashtagReq req = (GetRecommendHashtagReq) call.request;
        String track = req == null || req.strTrackMid == null ? "" : req.strTrackMid;
        List<StandInStore.Topic> topics = new ArrayList<>();
        Map<Long, Integer> uses = new HashMap<>();
        synchronized (call.store) {
            for (StandInStore.Video v : call.store.videos) {
                if (!track.isEmpty() && track.equals(v.trackMid) && v.topicId != 0) {
                    uses.merge(v.topicId, 1, Integer::sum);
                }
            }
            for (StandInStore.Topic t : call.store.topics) {
                if (uses.containsKey(t.id)) {
                    topics.add(t);
                }
            }
        }
        topics.sort((a, b) -> uses.get(b.id) - uses.get(a.id));
        int from = StandInServer.offset(req == null ? null : req.vctPassBack);
        int to = Math.min(topics.size(), from + StandInServer.PAGE_SIZE);
        GetRecommendHashtagRsp rsp = new GetRecommendHashtagRsp();
        rsp.vctHashtagList = new ArrayList<>();
        for (int i = from; i < to; i++) {
            rsp.vctHashtagList.add(new RecHashtagItem(topics.get(i).id, topics.get(i).name));
        }
        rsp.bHasMore = to < topics.size();
        rsp.vctPassBack = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return rsp;
    }
}
