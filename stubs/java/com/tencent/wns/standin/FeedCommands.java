// Stand-in for the app's feed server, which is not served: answers the feed commands from
// StandInStore's videos. "feed.get_recommend" lists every video, newest first; "feed.get_follow_feed"
// lists the videos of the users the sender follows. Each feed is a SingleFeed whose map holds the
// encoded cells (0 CellComm, 1 CellFeederInfo, 2 CellUgcInfo); the passback is the next offset.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import norlarex.TrackInfo;
import norlarex.UgcBasic;
import norlarex.UgcItem;
import ralvolia.CellComm;
import ralvolia.CellFeederInfo;
import ralvolia.CellUgcInfo;
import ralvolia.CommonCount;
import ralvolia.GetFeedsReq;
import ralvolia.GetFeedsRsp;
import ralvolia.SingleFeed;
import renvolin.UserInfo;
import talvivan.TrackAllInfo;
import talvivan.TrackBaseInfo;

final class FeedCommands {

    private FeedCommands() {
    }

    static void register(StandInServer server) {
        server.register("feed.get_recommend", call -> feeds(call, false));
        server.register("feed.get_follow_feed", call -> feeds(call, true));
    }

    private static JceStruct feeds(StandInServer.Call call, boolean followOnly) throws StandInServer.BizError {
        GetFeedsReq req = (GetFeedsReq) call.request;
        long uid = req != null && req.uiUid != 0 ? req.uiUid : call.hostUid;
        StandInStore store = call.store;
        if (store.user(uid) == null) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such user: " + uid);
        }
        List<StandInStore.Video> list = new ArrayList<>();
        List<Long> followed = store.followingOf(uid);
        synchronized (store) {
            for (StandInStore.Video v : store.videos) {
                if (!followOnly || followed.contains(v.uid)) {
                    list.add(v);
                }
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        int from = offset(req == null ? null : req.binFeedsPassback);
        int to = Math.min(list.size(), from + StandInServer.PAGE_SIZE);
        ArrayList<SingleFeed> feeds = new ArrayList<>();
        for (int i = from; i < to; i++) {
            feeds.add(feed(store, uid, list.get(i)));
        }
        GetFeedsRsp rsp = new GetFeedsRsp();
        rsp.vctFeeds = feeds;
        rsp.cHasMore = (byte) (to < list.size() ? 1 : 0);
        rsp.binFeedsPassback = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return rsp;
    }

    private static int offset(byte[] passback) throws StandInServer.BizError {
        if (passback == null || passback.length == 0) {
            return 0;
        }
        try {
            return Math.max(0, Integer.parseInt(new String(passback, StandardCharsets.UTF_8)));
        } catch (NumberFormatException e) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "bad passback");
        }
    }

    private static SingleFeed feed(StandInStore store, long hostUid, StandInStore.Video v) {
        CellComm comm = new CellComm();
        comm.strFeedId = v.ugcId;
        comm.emFeedUiType = 0;
        comm.lFeedCtime = v.time;

        CellFeederInfo feeder = new CellFeederInfo();
        feeder.uiUid = v.uid;
        StandInStore.User u = store.user(v.uid);
        UserInfo info = new UserInfo();
        if (u != null) {
            info.strNick = u.nick;
            info.strPortraitUrl = u.portrait;
        }
        feeder.stUserInfo = info;
        feeder.cRelationFlag = (byte) (store.follows(hostUid, v.uid) ? 1 : 0);

        UgcBasic basic = new UgcBasic();
        basic.strUgcId = v.ugcId;
        basic.uUid = v.uid;
        basic.strUgcDesc = v.desc;
        basic.uPostTime = v.time;
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.strTrackMid = v.trackMid == null ? "" : v.trackMid;
        basic.stTrack = trackInfo;
        UgcItem item = new UgcItem();
        item.stBasic = basic;
        item.strShareId = v.ugcId;
        item.strShareDesc = v.desc;
        item.strCover = v.cover;

        CellUgcInfo ugc = new CellUgcInfo();
        ugc.stUgcInfo = item;
        ugc.stCount = new CommonCount();
        for (StandInStore.Track t : store.tracks) {
            if (t.mid.equals(v.trackMid)) {
                TrackBaseInfo base = new TrackBaseInfo();
                base.strTrackMid = t.mid;
                base.strTrackName = t.name;
                base.strSingerName = t.singer;
                base.strTrackCoverUrl = t.cover;
                TrackAllInfo track = new TrackAllInfo();
                track.stTrackBaseInfo = base;
                ugc.stTrack = track;
            }
        }

        Map<Integer, byte[]> map = new HashMap<>();
        map.put(0, encode(comm));
        map.put(1, encode(feeder));
        map.put(2, encode(ugc));
        return new SingleFeed(map);
    }

    private static byte[] encode(JceStruct s) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("utf8");
        s.writeTo(os);
        return os.toByteArray();
    }
}
