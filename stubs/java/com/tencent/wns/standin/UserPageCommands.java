// Stand-in server handlers for the user page (not served): "ugc.get_list", a user's works,
// newest first, answered from StandInStore's videos a page at a time (others see only what each
// video's mask lets them: no private ones, friends-only ones to mutual followers); "relation.cancelfollow",
// the profile's follow button taking a follow back.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import belrino.CancelFollowReq;
import norlarex.CommonCount;
import norlarex.GetUgcListReq;
import norlarex.GetUgcListRsp;
import norlarex.TrackInfo;
import norlarex.UgcBasic;
import norlarex.UgcItem;
import norlarex.UgcMask;
import norlarex.VideoInfo;

final class UserPageCommands {

    private UserPageCommands() {
    }

    static void register(StandInServer server) {
        server.register("ugc.get_list", UserPageCommands::getUgcList);
        server.register("relation.cancelfollow", UserPageCommands::cancelFollow);
    }

    private static JceStruct getUgcList(StandInServer.Call call) throws StandInServer.BizError {
        GetUgcListReq req = (GetUgcListReq) call.request;
        long uid = req.uUid != 0 ? req.uUid : call.hostUid;
        if (call.store.user(uid) == null) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such user: " + uid);
        }
        List<StandInStore.Video> all = new ArrayList<>();
        synchronized (call.store) {
            for (StandInStore.Video v : call.store.videos) {
                if (v.uid == uid && visible(call.store, call.hostUid, v)) {
                    all.add(v);
                }
            }
        }
        all.sort((a, b) -> Long.compare(b.time, a.time));
        int from = StandInServer.offset(req.vctPassback);
        int to = Math.min(all.size(), from + StandInServer.PAGE_SIZE);
        GetUgcListRsp rsp = new GetUgcListRsp();
        rsp.vctUgcItem = new ArrayList<>();
        for (int i = from; i < to; i++) {
            rsp.vctUgcItem.add(item(all.get(i)));
        }
        rsp.uTotal = all.size();
        rsp.bHasMore = to < all.size();
        rsp.vctPassback = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return rsp;
    }

    private static JceStruct cancelFollow(StandInServer.Call call) throws StandInServer.BizError {
        CancelFollowReq req = (CancelFollowReq) call.request;
        long uid = req.uUid != 0 ? req.uUid : call.hostUid;
        if (call.store.user(uid) == null || call.store.user(req.uFollowedUid) == null) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such user");
        }
        synchronized (call.store) {
            java.util.Set<Long> following = call.store.following.get(uid);
            if (following != null) {
                following.remove(req.uFollowedUid);
            }
        }
        return null;
    }

    /** The author sees all his own videos; others no private one, and a friends-only one when the two follow each other. */
    static boolean visible(StandInStore store, long viewer, StandInStore.Video v) {
        if (v.uid == viewer) {
            return true;
        }
        if ((v.mask & UgcMask._UGC_MASK_PRIVATE) != 0) {
            return false;
        }
        return (v.mask & UgcMask._UGC_MASK_FRIEND_SEE) == 0 || store.follows(viewer, v.uid) && store.follows(v.uid, viewer);
    }

    /** A work as the lists and the video page read it: its name (the text it was posted with), and a picture work's first picture size and count of pictures. */
    static UgcItem item(StandInStore.Video v) {
        UgcBasic basic = new UgcBasic();
        basic.strUgcId = v.ugcId;
        basic.uUid = v.uid;
        basic.strUgcName = v.desc;
        basic.strUgcDesc = v.desc;
        basic.uPostTime = v.time;
        basic.lUgcMask = v.mask;
        basic.stTrack = new TrackInfo(v.trackMid == null ? "" : v.trackMid);
        if (v.photoMeta != null) {
            String[] size = v.photoMeta.split(",")[0].trim().split("\\*");
            basic.stVideo = new VideoInfo();
            basic.stVideo.uWidth = Long.parseLong(size[0]);
            basic.stVideo.uHeight = Long.parseLong(size[1]);
            basic.iMaterialNum = v.video == null ? 0 : v.video.split(",").length;
        }
        UgcItem item = new UgcItem();
        item.stBasic = basic;
        item.strShareId = v.ugcId;
        item.strShareDesc = v.desc;
        item.strCover = v.cover;
        item.stCommonCount = new CommonCount();
        return item;
    }
}
