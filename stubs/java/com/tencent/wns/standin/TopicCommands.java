// Stand-in for the topic page's server, which is not served: answers from StandInStore's topics
// and videos. "hashtag.detail_single" gives one topic's detail (its name, description, cover and
// count of videos; no tab list, so the page shows its default tabs); "hashtag.feeds" gives the
// topic's videos as feeds (the cells FeedCommands builds), newest first, or by plays for the hot
// sort; the passback is the next offset.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import ralvolia.SingleFeed;
import soldafen.EmDetailSortType;
import soldafen.HashtagAssyItem;
import torrelin.GetFeedsReq;
import torrelin.GetFeedsRsp;
import torrelin.GetHashtagDetailReq;
import torrelin.GetHashtagDetailRsp;

final class TopicCommands {

    private TopicCommands() {
    }

    static void register(StandInServer server) {
        server.register("hashtag.detail_single", TopicCommands::detail);
        server.register("hashtag.feeds", TopicCommands::feeds);
    }

    private static StandInStore.Topic topic(StandInStore store, long id) throws StandInServer.BizError {
        synchronized (store) {
            for (StandInStore.Topic t : store.topics) {
                if (t.id == id) {
                    return t;
                }
            }
        }
        throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such topic: " + id);
    }

    private static JceStruct detail(StandInServer.Call call) throws StandInServer.BizError {
        GetHashtagDetailReq req = (GetHashtagDetailReq) call.request;
        StandInStore.Topic t = topic(call.store, req == null ? 0 : req.uHashtagId);
        HashtagAssyItem assy = new HashtagAssyItem();
        assy.stHashtagItem = FeedCommands.hashtag(t);
        assy.uHashtagCnt = FeedCommands.topicVideos(call.store, t.id, call.hostUid).size();
        GetHashtagDetailRsp rsp = new GetHashtagDetailRsp();
        rsp.stHashtagDetail = assy;
        return rsp;
    }

    private static JceStruct feeds(StandInServer.Call call) throws StandInServer.BizError {
        GetFeedsReq req = (GetFeedsReq) call.request;
        StandInStore.Topic t = topic(call.store, req == null ? 0 : req.uHashtagId);
        List<StandInStore.Video> videos = FeedCommands.topicVideos(call.store, t.id, call.hostUid);
        if (req != null && req.eType == EmDetailSortType._DETAIL_SORT_BY_HOT) {
            videos.sort((a, b) -> Long.compare(b.playCount, a.playCount));
        }
        int from = StandInServer.offset(req == null ? null : req.vctPassback);
        int to = Math.min(videos.size(), from + StandInServer.PAGE_SIZE);
        ArrayList<SingleFeed> feeds = new ArrayList<>();
        for (int i = from; i < to; i++) {
            feeds.add(FeedCommands.feed(call.store, call.hostUid, videos.get(i)));
        }
        GetFeedsRsp rsp = new GetFeedsRsp();
        rsp.vctFeeds = feeds;
        rsp.bHasMore = to < videos.size();
        rsp.vctPassback = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return rsp;
    }
}
