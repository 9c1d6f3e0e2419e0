// Stand-in server handlers for the message centre (the app's server is not served). Messages are
// made from what the server's other commands do, seen through StandInServer.observe: a follow of a
// user, a like of a user's video ("like.add"; the likes of one video make one message, whose share
// id is the video's) and a comment on a user's video or a reply to a user's comment ("comment.add")
// become that user's messages. "message.getlist" pages through them newest first (the passback is
// the next offset) with the time the user last read them and the count of comments newer than it,
// and its first page marks them read; "message.getcommentlist" pages the comment messages alone;
// "message.del" removes one of the sender's messages.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import belrino.FollowReq;
import belrino.FollowResult;
import belrino.FollowRsp;
import garvator.AddCommentCliRsp;
import quaverio.AddLikeReq;
import renvodex.GetCommentListReq;
import renvodex.GetCommentListRsp;
import renvodex.MessageDelReq;
import renvodex.MessageGetListReq;
import renvodex.MessageGetListRsp;
import soldafen.CommentType;
import soldafen.ExtendInfoClient;
import soldafen.MsgClient;
import soldafen.MsgCommentInfo;
import soldafen.MsgNewCommentInfo;
import soldafen.MsgType;
import soldafen.MsgUgcInfo;
import soldafen.MsgUserInfo;

final class MessageCommands implements StandInServer.Observer {

    private static final class Msg {
        String id;
        int type;
        long from;
        long time;
        String shareId = "";
        String commentId = "";
        String l1Id = "";
        String content = "";
        final LinkedHashSet<Long> likers = new LinkedHashSet<>();
    }

    /** Per uid: its messages, oldest first; the time its messages were last read. */
    private final Map<Long, List<Msg>> inbox = new HashMap<>();
    private final Map<Long, Long> readTime = new HashMap<>();
    private final StandInStore store;
    private long nextId = 1;
    private long lastTime;

    private MessageCommands(StandInStore store) {
        this.store = store;
    }

    static void register(StandInServer server) {
        MessageCommands commands = new MessageCommands(server.getStore());
        server.observe(commands);
        server.register("message.getlist", commands::getList);
        server.register("message.getcommentlist", commands::getCommentList);
        server.register("message.del", commands::delete);
    }

    // ---- messages made from the other commands ---------------------------------------------------

    @Override
    public synchronized void handled(StandInServer.Call call, JceStruct rsp) {
        switch (call.cmd) {
            case "relation.follow": {
                FollowReq req = (FollowReq) call.request;
                long uid = req.uUid != 0 ? req.uUid : call.hostUid;
                for (Map.Entry<Long, Integer> e : ((FollowRsp) rsp).mapFollowResult.entrySet()) {
                    if (e.getValue() == FollowResult._FOLLOWRESULT_SUCCESS) {
                        inboxOf(e.getKey()).removeIf(m -> m.type == MsgType._MsgTypeFollow && m.from == uid);
                        add(e.getKey(), MsgType._MsgTypeFollow, uid);
                    }
                }
                break;
            }
            case "like.add": {
                StandInStore.Video v = video(((AddLikeReq) call.request).strShareID);
                if (v == null || v.uid == call.hostUid) {
                    break;
                }
                List<Msg> box = inboxOf(v.uid);
                Msg m = null;
                for (Msg old : box) {
                    if (old.type == MsgType._MsgTypeLike && old.id.equals(v.ugcId)) {
                        m = old;
                    }
                }
                if (m == null) {
                    m = add(v.uid, MsgType._MsgTypeLike, call.hostUid);
                    m.id = v.ugcId;
                    m.shareId = v.ugcId;
                } else {
                    box.remove(m);
                    box.add(m);
                    m.from = call.hostUid;
                    m.time = now();
                }
                m.likers.remove(call.hostUid);
                m.likers.add(call.hostUid);
                break;
            }
            case "comment.add": {
                String id = ((AddCommentCliRsp) rsp).strCommentId;
                StandInStore.StoredComment c = comment(id);
                StandInStore.Video v = c == null ? null : video(c.topicId);
                if (c == null) {
                    break;
                }
                long to = c.pUid != 0 ? c.pUid : v != null ? v.uid : 0;
                if (to == 0 || to == c.uid) {
                    break;
                }
                Msg m = add(to, c.type == CommentType._L2_COMMENT ? MsgType._MsgTypeReply : MsgType._MsgTypeComment, c.uid);
                m.shareId = c.topicId;
                m.commentId = c.id;
                m.l1Id = c.l1Id;
                m.content = c.content;
                break;
            }
            default:
                break;
        }
    }

    private List<Msg> inboxOf(long uid) {
        return inbox.computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private Msg add(long to, int type, long from) {
        Msg m = new Msg();
        m.id = "m" + (nextId++);
        m.type = type;
        m.from = from;
        m.time = now();
        inboxOf(to).add(m);
        return m;
    }

    /** Milliseconds, each later than the one before, so that newest first is a strict order. */
    private long now() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    private StandInStore.Video video(String shareId) {
        synchronized (store) {
            for (StandInStore.Video v : store.videos) {
                if (v.ugcId != null && v.ugcId.equals(shareId)) {
                    return v;
                }
            }
        }
        return null;
    }

    private StandInStore.StoredComment comment(String id) {
        synchronized (store) {
            for (StandInStore.StoredComment c : store.comments) {
                if (c.id.equals(id)) {
                    return c;
                }
            }
        }
        return null;
    }

    // ---- the commands ---------------------------------------------------------------------------

    private synchronized JceStruct getList(StandInServer.Call call) {
        MessageGetListReq req = (MessageGetListReq) call.request;
        List<Msg> all = newestFirst(call.hostUid, false);
        int offset = offset(req.vctPassback);
        long read = readTime.getOrDefault(call.hostUid, 0L);
        MessageGetListRsp rsp = new MessageGetListRsp();
        if (offset == 0) {
            byte[] top = req.mapExtent == null ? null : req.mapExtent.get("TopMsgShareID");
            String topId = top == null ? null : new String(top, StandardCharsets.UTF_8);
            for (Msg m : all) {
                if (m.id.equals(topId)) {
                    all.remove(m);
                    all.add(0, m);
                    break;
                }
            }
            MsgNewCommentInfo info = new MsgNewCommentInfo();
            for (Msg m : all) {
                if (isComment(m) && m.time > read) {
                    if (info.iNewCommentCnt++ == 0) {
                        info.uNewestUID = m.from;
                        info.strNewestURL = user(m.from).strPortraitURL;
                    }
                }
            }
            rsp.stNewCmtInfo = info;
            readTime.put(call.hostUid, now());
        }
        rsp.uLastTimestamp = read;
        rsp.vctMessage = new ArrayList<>();
        int end = Math.min(all.size(), offset + StandInServer.PAGE_SIZE);
        for (int i = offset; i < end; i++) {
            rsp.vctMessage.add(client(call.hostUid, all.get(i)));
        }
        rsp.bHasMore = end < all.size();
        rsp.vctPassback = rsp.bHasMore ? String.valueOf(end).getBytes(StandardCharsets.UTF_8) : null;
        return rsp;
    }

    private synchronized JceStruct getCommentList(StandInServer.Call call) {
        GetCommentListReq req = (GetCommentListReq) call.request;
        List<Msg> all = newestFirst(call.hostUid, true);
        int offset = offset(req.vctPassback);
        GetCommentListRsp rsp = new GetCommentListRsp();
        rsp.vctMsgCmts = new ArrayList<>();
        int end = Math.min(all.size(), offset + StandInServer.PAGE_SIZE);
        for (int i = offset; i < end; i++) {
            rsp.vctMsgCmts.add(client(call.hostUid, all.get(i)));
        }
        rsp.bHasMore = end < all.size();
        rsp.vctPassback = rsp.bHasMore ? String.valueOf(end).getBytes(StandardCharsets.UTF_8) : null;
        return rsp;
    }

    private synchronized JceStruct delete(StandInServer.Call call) throws StandInServer.BizError {
        String id = ((MessageDelReq) call.request).strMsgShareID;
        if (!inboxOf(call.hostUid).removeIf(m -> m.id.equals(id))) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such message: " + id);
        }
        return null;
    }

    private List<Msg> newestFirst(long uid, boolean commentsOnly) {
        List<Msg> out = new ArrayList<>();
        for (Msg m : inboxOf(uid)) {
            if (!commentsOnly || isComment(m)) {
                out.add(0, m);
            }
        }
        return out;
    }

    private static boolean isComment(Msg m) {
        return m.type == MsgType._MsgTypeComment || m.type == MsgType._MsgTypeReply;
    }

    private static int offset(byte[] passback) {
        try {
            return passback == null || passback.length == 0 ? 0 : Integer.parseInt(new String(passback, StandardCharsets.UTF_8));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private MsgUserInfo user(long uid) {
        StandInStore.User u = store.user(uid);
        MsgUserInfo info = new MsgUserInfo();
        info.uUID = uid;
        if (u != null) {
            info.strNick = u.nick;
            info.strPortraitURL = u.portrait;
            info.uTimestamp = u.timestamp;
        }
        return info;
    }

    private MsgClient client(long to, Msg m) {
        MsgClient c = new MsgClient();
        c.uMsgType = m.type;
        c.strMsgShareID = m.id;
        c.uHostUID = to;
        c.stOpUser = user(m.from);
        c.stOpUser.relationFlag = (byte) (store.follows(to, m.from) ? 1 : 0);
        c.uTimestamp = m.time;
        c.strContent = m.content;
        c.stExtInfo = new ExtendInfoClient();
        c.stExtInfo.vctUsers = new ArrayList<>();
        if (m.likers.size() > 1) {
            for (long uid : m.likers) {
                c.stExtInfo.vctUsers.add(0, user(uid));
            }
        }
        if (!m.shareId.isEmpty()) {
            StandInStore.Video v = video(m.shareId);
            c.stUgc = new MsgUgcInfo();
            c.stUgc.strShareID = v == null ? "" : v.ugcId;
            c.stUgc.strCoverURL = v == null ? "" : v.cover;
            c.stUgc.uUgcStatus = v == null ? 1 : 0;
            c.stUgc.stUser = v == null ? null : user(v.uid);
        }
        if (!m.commentId.isEmpty()) {
            c.stComment = new MsgCommentInfo();
            c.stComment.strCommentID = m.commentId;
            c.stComment.strL1CommentID = m.l1Id;
            c.stComment.uCommentStatus = comment(m.commentId) == null ? 1 : 0;
        }
        return c;
    }
}
