// Stand-in server handlers for the publish screens (not served): "hashtag.list" lists the stored
// topics for the hot-tag picker, in seed order, with the count of videos each holds, a page at a
// time with the next offset as the passback.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import soldafen.HashtagAssyItem;
import torrelin.HashtagListReq;
import torrelin.HashtagListRsp;

public final class PublishCommands {
    private PublishCommands() {
    }

    static void register(StandInServer server) {
        server.register("hashtag.list", PublishCommands::hashtagList);
    }

    private static JceStruct hashtagList(StandInServer.Call call) throws StandInServer.BizError {
        HashtagListReq req = (HashtagListReq) call.request;
        List<StandInStore.Topic> topics;
        synchronized (call.store) {
            topics = new ArrayList<>(call.store.topics);
        }
        int from = StandInServer.offset(req == null ? null : req.vctPassback);
        int to = Math.min(topics.size(), from + StandInServer.PAGE_SIZE);
        HashtagListRsp rsp = new HashtagListRsp();
        rsp.vctHashtagAssyItems = new ArrayList<>();
        for (int i = from; i < to; i++) {
            StandInStore.Topic t = topics.get(i);
            HashtagAssyItem assy = new HashtagAssyItem();
            assy.stHashtagItem = FeedCommands.hashtag(t);
            assy.uHashtagCnt = FeedCommands.topicVideos(call.store, t.id, call.hostUid).size();
            rsp.vctHashtagAssyItems.add(assy);
        }
        rsp.bHasMore = to < topics.size();
        rsp.vctPassback = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return rsp;
    }
}
