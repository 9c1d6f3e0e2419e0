// Stand-in server handlers for likes (the app's server is not served), over StandInStore.likes:
// "like.add" / "like.cancel" like or unlike a video for the sender (a user likes a video once),
// "like.batch_add_user_like" likes every video of the listed users, "like.get_ugc_like_list" and
// "message.getlikedetail" page through a video's likers, the latest first (the passback is the
// next offset; a like message's share id is its video's share id here).
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import quaverio.AddLikeReq;
import quaverio.BatchAddUserLikeReq;
import quaverio.CancelLikeReq;
import quaverio.GetUGCLikeListReq;
import quaverio.GetUGCLikeListRsp;
import quaverio.LikeUserItem;
import renvodex.GetLikeMsgDetailReq;
import renvodex.GetLikeMsgDetailRsp;
import soldafen.MsgUserInfo;

final class LikeCommands {

    private LikeCommands() {
    }

    static void register(StandInServer server) {
        server.register("like.add", call -> like(call, ((AddLikeReq) call.request).strShareID, true));
        server.register("like.cancel", call -> like(call, ((CancelLikeReq) call.request).strShareID, false));
        server.register("like.batch_add_user_like", LikeCommands::batchLike);
        server.register("like.get_ugc_like_list", LikeCommands::likers);
        server.register("message.getlikedetail", LikeCommands::likers);
    }

    private static StandInStore.Video video(StandInStore store, String shareId) throws StandInServer.BizError {
        StandInStore.Video v = store.video(shareId);
        if (v == null) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such video: " + shareId);
        }
        return v;
    }

    private static void requireUser(StandInStore store, long uid) throws StandInServer.BizError {
        if (store.user(uid) == null) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such user: " + uid);
        }
    }

    private static JceStruct like(StandInServer.Call call, String shareId, boolean add) throws StandInServer.BizError {
        requireUser(call.store, call.hostUid);
        StandInStore.Video v = video(call.store, shareId);
        if (add) {
            call.store.like(v.ugcId, call.hostUid);
        } else {
            call.store.unlike(v.ugcId, call.hostUid);
        }
        return null;
    }

    private static JceStruct batchLike(StandInServer.Call call) throws StandInServer.BizError {
        BatchAddUserLikeReq req = (BatchAddUserLikeReq) call.request;
        long uid = req.uUid != 0 ? req.uUid : call.hostUid;
        requireUser(call.store, uid);
        if (req.vctUidList != null) {
            synchronized (call.store) {
                for (StandInStore.Video v : call.store.videos) {
                    if (req.vctUidList.contains(v.uid)) {
                        call.store.like(v.ugcId, uid);
                    }
                }
            }
        }
        return null;
    }

    /** A page of a video's likers, the latest first: the like list, or a like message's detail. */
    private static JceStruct likers(StandInServer.Call call) throws StandInServer.BizError {
        boolean message = call.request instanceof GetLikeMsgDetailReq;
        String shareId = message ? ((GetLikeMsgDetailReq) call.request).strMsgShareID : ((GetUGCLikeListReq) call.request).strShareID;
        byte[] passback = message ? ((GetLikeMsgDetailReq) call.request).vctPassback : ((GetUGCLikeListReq) call.request).vctPassback;
        List<Long> likers = call.store.likersOf(video(call.store, shareId).ugcId);
        int from = StandInServer.offset(passback);
        int to = Math.min(likers.size(), from + StandInServer.PAGE_SIZE);
        ArrayList<LikeUserItem> items = new ArrayList<>();
        ArrayList<MsgUserInfo> users = new ArrayList<>();
        for (int i = from; i < to; i++) {
            long uid = likers.get(i);
            StandInStore.User u = call.store.user(uid);
            String nick = u == null ? "" : u.nick;
            String portrait = u == null ? "" : u.portrait;
            byte flag = (byte) (call.store.follows(call.hostUid, uid) ? 1 : 0);
            if (message) {
                MsgUserInfo info = new MsgUserInfo();
                info.uUID = uid;
                info.strNick = nick;
                info.strPortraitURL = portrait;
                info.relationFlag = flag;
                users.add(info);
            } else {
                items.add(new LikeUserItem(uid, nick, portrait, flag));
            }
        }
        byte[] next = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return message ? new GetLikeMsgDetailRsp(users, next, to < likers.size())
                : new GetUGCLikeListRsp(items, next, to < likers.size());
    }
}
