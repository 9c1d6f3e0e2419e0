// Stand-in server handlers for the video page's lists (the app's server is not served), from
// StandInStore's videos: "recommend.ugc" lists every video, the clicked one (mapExt
// "ext_key_click_ugcid") first and then the others newest first; "track_detail.ugc_list" lists the
// videos on one track, newest first. Both page with the next offset as the passback. (The user's
// and the topic's lists are "ugc.get_list" and "hashtag.ugc_list".)
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import dorroto.RecommendUgcInfo;
import dralalia.GetTrackUgcListReq;
import dralalia.GetTrackUgcListRsp;
import eltaza.GetRecommendUgcReq;
import eltaza.GetRecommendUgcRsp;
import renvolin.NicknameInfo;
import soldafen.TrackDetailUgcItem;

final class VideoListCommands {

    private VideoListCommands() {
    }

    static void register(StandInServer server) {
        server.register("recommend.ugc", VideoListCommands::recommend);
        server.register("track_detail.ugc_list", VideoListCommands::trackUgcs);
    }

    private static List<StandInStore.Video> newestFirst(StandInStore store, String trackMid) {
        List<StandInStore.Video> out = new ArrayList<>();
        synchronized (store) {
            for (StandInStore.Video v : store.videos) {
                if (trackMid == null || trackMid.equals(v.trackMid)) {
                    out.add(v);
                }
            }
        }
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    private static JceStruct recommend(StandInServer.Call call) throws StandInServer.BizError {
        GetRecommendUgcReq req = (GetRecommendUgcReq) call.request;
        List<StandInStore.Video> videos = newestFirst(call.store, null);
        String clicked = req.mapExt == null ? null : req.mapExt.get("ext_key_click_ugcid");
        StandInStore.Video first = clicked == null ? null : call.store.video(clicked);
        if (first != null) {
            videos.remove(first);
            videos.add(0, first);
        }
        int from = StandInServer.offset(req.vctPassback);
        int to = Math.min(videos.size(), from + StandInServer.PAGE_SIZE);
        GetRecommendUgcRsp rsp = new GetRecommendUgcRsp();
        rsp.vctUgcInfo = new ArrayList<>();
        for (int i = from; i < to; i++) {
            RecommendUgcInfo info = new RecommendUgcInfo();
            info.stUgcItem = UserPageCommands.item(videos.get(i));
            rsp.vctUgcInfo.add(info);
        }
        rsp.cHasMore = (byte) (to < videos.size() ? 1 : 0);
        rsp.vctPassback = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return rsp;
    }

    private static JceStruct trackUgcs(StandInServer.Call call) throws StandInServer.BizError {
        GetTrackUgcListReq req = (GetTrackUgcListReq) call.request;
        List<StandInStore.Video> videos = newestFirst(call.store, req.strTrackMid);
        int from = StandInServer.offset(req.vctPassback);
        int to = Math.min(videos.size(), from + StandInServer.PAGE_SIZE);
        GetTrackUgcListRsp rsp = new GetTrackUgcListRsp();
        rsp.uWorksCount = videos.size();
        rsp.vctTrackDetailUgcList = new ArrayList<>();
        for (int i = from; i < to; i++) {
            StandInStore.Video v = videos.get(i);
            TrackDetailUgcItem item = new TrackDetailUgcItem();
            item.stUgcItem = UserPageCommands.item(v);
            NicknameInfo nick = new NicknameInfo();
            StandInStore.User u = call.store.user(v.uid);
            if (u != null) {
                nick.sNick = u.nick;
                nick.strPortraitUrl = u.portrait;
            }
            item.stNickInfo = nick;
            item.bIsFollowing = call.store.follows(call.hostUid, v.uid);
            rsp.vctTrackDetailUgcList.add(item);
        }
        rsp.bHasMore = to < videos.size();
        rsp.vctPassback = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return rsp;
    }
}
