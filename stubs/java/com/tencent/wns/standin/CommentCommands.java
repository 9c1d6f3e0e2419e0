// Stand-in server handlers for a work's comments (not served): "comment.get_list" (first-level
// comments of a topic newest first, each with its replies, or the replies under one first-level
// comment), "comment.add" and "comment.del", answered from StandInStore's comments. A topic id is
// a work's share id.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import garvator.AddCommentCliReq;
import garvator.AddCommentCliRsp;
import garvator.BatchGetCommentCliItem;
import garvator.CommentPassback;
import garvator.DelCommentCliReq;
import garvator.GetCommentListCliReq;
import garvator.GetCommentListCliRsp;
import garvator.GetSingleCommentCliReq;
import garvator.GetSingleCommentCliRsp;
import renvolin.UserInfo;
import soldafen.Comment;
import soldafen.CommentBasic;
import soldafen.CommentType;

final class CommentCommands {

    /** The error a single-comment answer carries when the comment is gone. */
    static final int COMMENT_DELETED = -12395;
    private static final int REPLIES_SHOWN = 5;

    private CommentCommands() {
    }

    static void register(StandInServer server) {
        server.register("comment.get_list", CommentCommands::getList);
        server.register("comment.add", CommentCommands::add);
        server.register("comment.del", CommentCommands::del);
    }

    private static JceStruct getList(StandInServer.Call call) throws StandInServer.BizError {
        GetCommentListCliReq req = (GetCommentListCliReq) call.request;
        GetCommentListCliRsp rsp = new GetCommentListCliRsp();
        synchronized (call.store) {
            if (req.eGetType == 2) {
                // Replies under one first-level comment, after the one named in the passback.
                String last = "";
                if (req.vctPassback != null && req.vctPassback.length > 0) {
                    CommentPassback p = new CommentPassback();
                    p.readFrom(new JceInputStream(req.vctPassback));
                    last = p.strLast == null ? "" : p.strLast;
                }
                List<StandInStore.StoredComment> replies = replies(call.store, req.strL1CommentId);
                int from = 0;
                for (int i = 0; i < replies.size(); i++) {
                    if (replies.get(i).id.equals(last)) {
                        from = i + 1;
                    }
                }
                int to = Math.min(replies.size(), from + StandInServer.PAGE_SIZE);
                rsp.vctComment = new ArrayList<>();
                for (StandInStore.StoredComment c : replies.subList(from, to)) {
                    rsp.vctComment.add(comment(call.store, c, 0));
                }
                rsp.cHasMore = (byte) (to < replies.size() ? 1 : 0);
                rsp.iTotal = replies.size();
                return rsp;
            }
            List<StandInStore.StoredComment> top = new ArrayList<>();
            int total = 0;
            for (int i = call.store.comments.size() - 1; i >= 0; i--) {
                StandInStore.StoredComment c = call.store.comments.get(i);
                if (c.topicId != null && c.topicId.equals(req.strTopicId)) {
                    total++;
                    if (c.type == CommentType._L1_COMMENT) {
                        top.add(c);
                    }
                }
            }
            int from = StandInServer.offset(req.vctPassback);
            int to = Math.min(top.size(), from + StandInServer.PAGE_SIZE);
            rsp.vctComment = new ArrayList<>();
            for (StandInStore.StoredComment c : top.subList(Math.min(from, to), to)) {
                rsp.vctComment.add(comment(call.store, c, REPLIES_SHOWN));
            }
            rsp.cHasMore = (byte) (to < top.size() ? 1 : 0);
            rsp.iTotal = total;
            rsp.vctPassback = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
            if (req.mapSingleReq != null) {
                rsp.mapSingleRsp = new HashMap<>();
                for (Map.Entry<String, GetSingleCommentCliReq> e : req.mapSingleReq.entrySet()) {
                    StandInStore.StoredComment c = find(call.store, e.getValue().strCommentId);
                    if (c == null) {
                        rsp.mapSingleRsp.put(e.getKey(), new BatchGetCommentCliItem(COMMENT_DELETED, "comment deleted"));
                    } else {
                        GetSingleCommentCliRsp single = new GetSingleCommentCliRsp();
                        single.stComment = comment(call.store, c, e.getValue().iGetSubCommentNum);
                        rsp.mapSingleRsp.put(e.getKey(), new BatchGetCommentCliItem(0, "", single));
                    }
                }
            }
        }
        return rsp;
    }

    private static JceStruct add(StandInServer.Call call) throws StandInServer.BizError {
        AddCommentCliReq req = (AddCommentCliReq) call.request;
        CommentBasic b = req.stBasic;
        if (b == null || b.strContent == null || b.strContent.trim().isEmpty() || b.strTopicId == null || b.strTopicId.isEmpty()) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "empty comment");
        }
        StandInStore.StoredComment c = new StandInStore.StoredComment();
        c.topicId = b.strTopicId;
        c.type = b.eType;
        c.l1Id = b.eType == CommentType._L2_COMMENT && b.strL1CommentId != null ? b.strL1CommentId : "";
        if (c.type == CommentType._L2_COMMENT && find(call.store, c.l1Id) == null) {
            throw new StandInServer.BizError(COMMENT_DELETED, "comment deleted");
        }
        c.uid = call.hostUid;
        c.pUid = b.uPUid;
        c.content = b.strContent;
        c.answerL2 = b.bIsAnswerL2;
        c.time = System.currentTimeMillis() / 1000;
        call.store.addComment(c);
        AddCommentCliRsp rsp = new AddCommentCliRsp();
        rsp.strCommentId = c.id;
        return rsp;
    }

    private static JceStruct del(StandInServer.Call call) throws StandInServer.BizError {
        DelCommentCliReq req = (DelCommentCliReq) call.request;
        synchronized (call.store) {
            StandInStore.StoredComment c = find(call.store, req.strCommentId);
            if (c == null) {
                throw new StandInServer.BizError(COMMENT_DELETED, "comment deleted");
            }
            // The writer, or the author of the work commented on, may delete.
            long owner = 0;
            for (StandInStore.Video v : call.store.videos) {
                if (v.ugcId != null && v.ugcId.equals(c.topicId)) {
                    owner = v.uid;
                }
            }
            if (c.uid != call.hostUid && owner != call.hostUid) {
                throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "not allowed");
            }
            call.store.comments.remove(c);
            if (c.type == CommentType._L1_COMMENT) {
                call.store.comments.removeAll(replies(call.store, c.id));
            }
        }
        return null;
    }

    private static StandInStore.StoredComment find(StandInStore store, String id) {
        for (StandInStore.StoredComment c : store.comments) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The replies under a first-level comment, newest first. */
    private static List<StandInStore.StoredComment> replies(StandInStore store, String l1Id) {
        List<StandInStore.StoredComment> out = new ArrayList<>();
        for (int i = store.comments.size() - 1; i >= 0; i--) {
            StandInStore.StoredComment c = store.comments.get(i);
            if (c.type == CommentType._L2_COMMENT && c.l1Id.equals(l1Id)) {
                out.add(c);
            }
        }
        return out;
    }

    private static Comment comment(StandInStore store, StandInStore.StoredComment c, int replies) {
        Comment out = new Comment();
        CommentBasic b = new CommentBasic();
        b.strTopicId = c.topicId;
        b.strCommentId = c.id;
        b.strL1CommentId = c.l1Id;
        b.uUid = c.uid;
        b.uPUid = c.pUid;
        b.uTime = c.time;
        b.strContent = c.content;
        b.eType = c.type;
        b.bIsAnswerL2 = c.answerL2;
        out.stBasic = b;
        out.stUser = user(store, c.uid);
        out.stPUser = user(store, c.pUid);
        for (StandInStore.Video v : store.videos) {
            if (v.ugcId != null && v.ugcId.equals(c.topicId)) {
                out.bIsAuthor = v.uid == c.uid;
            }
        }
        if (c.type == CommentType._L1_COMMENT) {
            List<StandInStore.StoredComment> sub = replies(store, c.id);
            out.iSubCommentCnt = sub.size();
            out.vctSubCommentRemote = new ArrayList<>();
            for (StandInStore.StoredComment r : sub.subList(0, Math.min(replies, sub.size()))) {
                out.vctSubCommentRemote.add(comment(store, r, 0));
            }
        }
        return out;
    }

    private static UserInfo user(StandInStore store, long uid) {
        UserInfo info = new UserInfo();
        StandInStore.User u = store.user(uid);
        if (u != null) {
            info.strNick = u.nick;
            info.strPortraitUrl = u.portrait;
        }
        return info;
    }
}
