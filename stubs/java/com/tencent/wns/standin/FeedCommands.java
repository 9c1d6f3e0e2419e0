// Stand-in for the app's feed server, which is not served: answers the feed commands from
// StandInStore's videos. "feed.get_recommend" lists every video, newest first; "feed.get_follow_feed"
// lists the videos of the users the sender follows. Each feed is a SingleFeed whose map holds the
// encoded cells (0 CellComm, 1 CellFeederInfo, 2 CellUgcInfo); the passback is the next offset.
// The feed's topic tab: "hashtag.rec_list" lists the seeded topics with their videos,
// "hashtag.my_list" the topics the sender has posted in, "hashtag.ugc_list" a topic's videos (every
// topic's when the id is 0), newest first. A feed's video carries its like, comment and share counts,
// whether the sender likes it, and the followed users who like it. "play_url.video" gives a video's
// play URL (a picture work's: one a picture), its file handed out over the music library's loopback
// HTTP server, as the app's downloader fetches only HTTP.
// Each list holds only the videos whose mask lets the sender see them (UserPageCommands.visible).
package com.tencent.wns.standin;

import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ralvolia.CellComm;
import ralvolia.CellFeederInfo;
import ralvolia.CellUgcInfo;
import ralvolia.CommonCount;
import ralvolia.EnumFeedUiType;
import ralvolia.GetFeedsReq;
import ralvolia.GetFeedsRsp;
import ralvolia.SingleFeed;
import dorlador.HashtagItem;
import evvavex.PlayUrlInfo;
import evvavex.VideoPlayUrlReq;
import evvavex.VideoPlayUrlRsp;
import renvolin.NicknameInfo;
import renvolin.UserInfo;
import soldafen.HashtagAssyItem;
import soldafen.HashtagRecListItem;
import soldafen.HashtagUgcListItem;
import soldafen.MyHashtagListItem;
import torrelin.GetRecHashtagListReq;
import torrelin.GetRecHashtagListRsp;
import torrelin.HashtagUgcListReq;
import torrelin.HashtagUgcListRsp;
import torrelin.MyHashtagListReq;
import torrelin.MyHashtagListRsp;
import talvivan.TrackAllInfo;
import talvivan.TrackBaseInfo;

final class FeedCommands {

    private FeedCommands() {
    }

    static void register(StandInServer server) {
        server.register("feed.get_recommend", call -> feeds(call, false));
        server.register("feed.get_follow_feed", call -> feeds(call, true));
        server.register("hashtag.rec_list", FeedCommands::recHashtags);
        server.register("hashtag.my_list", FeedCommands::myHashtags);
        server.register("hashtag.ugc_list", FeedCommands::hashtagUgcs);
        server.register("play_url.video", FeedCommands::playUrl);
    }

    private static JceStruct recHashtags(StandInServer.Call call) throws StandInServer.BizError {
        GetRecHashtagListReq req = (GetRecHashtagListReq) call.request;
        List<StandInStore.Topic> topics = topics(call.store, 0);
        int from = StandInServer.offset(req == null ? null : req.vctPassback);
        int to = Math.min(topics.size(), from + StandInServer.PAGE_SIZE);
        GetRecHashtagListRsp rsp = new GetRecHashtagListRsp();
        rsp.vctRecHashtagList = new ArrayList<>();
        for (int i = from; i < to; i++) {
            StandInStore.Topic t = topics.get(i);
            List<StandInStore.Video> videos = topicVideos(call.store, t.id, call.hostUid);
            HashtagAssyItem assy = new HashtagAssyItem();
            assy.stHashtagItem = hashtag(t);
            assy.uHashtagCnt = videos.size();
            HashtagRecListItem item = new HashtagRecListItem();
            item.stHashtagAssyItem = assy;
            item.vctUgcList = new ArrayList<>();
            for (StandInStore.Video v : videos) {
                item.vctUgcList.add(UserPageCommands.item(v));
            }
            rsp.vctRecHashtagList.add(item);
        }
        rsp.bHasMore = to < topics.size();
        rsp.vctPassback = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return rsp;
    }

    private static JceStruct myHashtags(StandInServer.Call call) throws StandInServer.BizError {
        MyHashtagListReq req = (MyHashtagListReq) call.request;
        if (call.store.user(call.hostUid) == null) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such user: " + call.hostUid);
        }
        List<StandInStore.Topic> topics = topics(call.store, call.hostUid);
        int from = StandInServer.offset(req == null ? null : req.vctPassback);
        int to = Math.min(topics.size(), from + StandInServer.PAGE_SIZE);
        MyHashtagListRsp rsp = new MyHashtagListRsp();
        rsp.vctHashtagList = new ArrayList<>();
        for (int i = from; i < to; i++) {
            StandInStore.Topic t = topics.get(i);
            MyHashtagListItem item = new MyHashtagListItem();
            item.stHashtagBaseItem = hashtag(t);
            for (StandInStore.Video v : topicVideos(call.store, t.id, call.hostUid)) {
                if (v.uid == call.hostUid) {
                    item.strLastUgcCover = v.cover;
                    break;
                }
            }
            rsp.vctHashtagList.add(item);
        }
        rsp.bHasMore = to < topics.size();
        rsp.vctPassback = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return rsp;
    }

    private static JceStruct playUrl(StandInServer.Call call) throws StandInServer.BizError {
        VideoPlayUrlReq req = (VideoPlayUrlReq) call.request;
        String shareId = req == null ? null : req.sShareID;
        synchronized (call.store) {
            for (StandInStore.Video v : call.store.videos) {
                if (v.ugcId.equals(shareId)) {
                    VideoPlayUrlRsp rsp = new VideoPlayUrlRsp();
                    rsp.sShareID = shareId;
                    rsp.sPhotoMeta = v.photoMeta;
                    rsp.vctPlayUrls = new ArrayList<>();
                    // the video, or a picture work's pictures in order, over the media server
                    String video = v.video == null ? "" : v.video;
                    String[] files = v.photoMeta == null ? new String[] {video} : video.split(",");
                    for (int i = 0; i < files.length; i++) {
                        String name = files[i].substring(files[i].lastIndexOf('/') + 1);
                        PlayUrlInfo info = new PlayUrlInfo();
                        info.sDownloadUrl = MusicLibraryCommands.served(shareId + "/" + i + "/" + name, files[i]);
                        rsp.vctPlayUrls.add(info);
                    }
                    return rsp;
                }
            }
        }
        throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such video: " + shareId);
    }

    private static JceStruct hashtagUgcs(StandInServer.Call call) throws StandInServer.BizError {
        HashtagUgcListReq req = (HashtagUgcListReq) call.request;
        long id = req == null ? 0 : req.uHashtagId;
        List<StandInStore.Video> videos = topicVideos(call.store, id, call.hostUid);
        int from = StandInServer.offset(req == null ? null : req.vctPassback);
        int to = Math.min(videos.size(), from + StandInServer.PAGE_SIZE);
        HashtagUgcListRsp rsp = new HashtagUgcListRsp();
        rsp.uHashtagCnt = videos.size();
        rsp.vctHashtagUgcList = new ArrayList<>();
        for (int i = from; i < to; i++) {
            StandInStore.Video v = videos.get(i);
            HashtagUgcListItem item = new HashtagUgcListItem();
            item.stUgcItem = UserPageCommands.item(v);
            NicknameInfo nick = new NicknameInfo();
            StandInStore.User u = call.store.user(v.uid);
            if (u != null) {
                nick.sNick = u.nick;
                nick.strPortraitUrl = u.portrait;
                nick.strIntooID = u.intooId;
            }
            item.stNickInfo = nick;
            item.bIsFollowing = call.store.follows(call.hostUid, v.uid);
            rsp.vctHashtagUgcList.add(item);
        }
        rsp.bHasMore = to < videos.size();
        rsp.vctPassback = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return rsp;
    }

    /** The seeded topics; with a uid, only those that user has posted in. */
    private static List<StandInStore.Topic> topics(StandInStore store, long uid) {
        List<StandInStore.Topic> out = new ArrayList<>();
        synchronized (store) {
            for (StandInStore.Topic t : store.topics) {
                boolean keep = uid == 0;
                for (StandInStore.Video v : store.videos) {
                    keep |= v.topicId == t.id && v.uid == uid;
                }
                if (keep) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    /** A topic's videos that the viewer may see, newest first; id 0 stands for every topic. */
    static List<StandInStore.Video> topicVideos(StandInStore store, long topicId, long viewer) {
        List<StandInStore.Video> out = new ArrayList<>();
        synchronized (store) {
            for (StandInStore.Video v : store.videos) {
                if ((topicId == 0 ? v.topicId != 0 : v.topicId == topicId) && UserPageCommands.visible(store, viewer, v)) {
                    out.add(v);
                }
            }
        }
        out.sort((a, b) -> Long.compare(b.time, a.time));
        return out;
    }

    static HashtagItem hashtag(StandInStore.Topic t) {
        HashtagItem item = new HashtagItem();
        item.uHashtagId = t.id;
        item.strHashtagName = t.name == null ? "" : t.name;
        item.strHashtagDesc = t.desc == null ? "" : t.desc;
        item.strIconUrl = t.cover == null ? "" : t.cover;
        return item;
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
                if ((!followOnly || followed.contains(v.uid)) && UserPageCommands.visible(store, uid, v)) {
                    list.add(v);
                }
            }
        }
        list.sort((a, b) -> Long.compare(b.time, a.time));
        int from = StandInServer.offset(req == null ? null : req.binFeedsPassback);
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

    static SingleFeed feed(StandInStore store, long hostUid, StandInStore.Video v) {
        CellComm comm = new CellComm();
        comm.strFeedId = v.ugcId;
        comm.emFeedUiType = EnumFeedUiType._EmCardLikeUgc;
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

        CellUgcInfo ugc = new CellUgcInfo();
        ugc.stUgcInfo = UserPageCommands.item(v);
        ugc.stCount = new CommonCount();
        ugc.stCount.uLike = store.likersOf(v.ugcId).size();
        ugc.stCount.uComment = store.commentCount(v.ugcId);
        ugc.stCount.uShare = v.shareCount;
        ugc.bHasLike = store.likes(v.ugcId, hostUid);
        // the followed users who like it
        ugc.vctFriendLikeList = new ArrayList<>();
        for (long liker : store.likersOf(v.ugcId)) {
            StandInStore.User friend = store.user(liker);
            if (friend != null && store.follows(hostUid, liker)) {
                UserInfo f = new UserInfo();
                f.strNick = friend.nick;
                f.strPortraitUrl = friend.portrait;
                ugc.vctFriendLikeList.add(f);
            }
        }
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

        // the video's topic, as the cell's topic list
        ugc.vctHashtags = new ArrayList<>();
        synchronized (store) {
            for (StandInStore.Topic t : store.topics) {
                if (t.id == v.topicId) {
                    ugc.vctHashtags.add(hashtag(t));
                }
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
