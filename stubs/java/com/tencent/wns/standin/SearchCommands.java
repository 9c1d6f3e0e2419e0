// Stand-in server handler for user search (the app's search server is not served): "search.user"
// finds the stored users whose nickname holds the key (case aside), in uid order, a page at a
// time; the hit's nickname comes back with the key marked <em>…</em>. An empty key finds nobody.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import melvetor.SearchUserReq;
import melvetor.SearchUserRsp;
import belrino.RelationResult;
import soldafen.SearchUserBaseInfo;
import soldafen.SearchUserInfo;

final class SearchCommands {

    private SearchCommands() {
    }

    static void register(StandInServer server) {
        server.register("search.user", SearchCommands::searchUser);
    }

    private static JceStruct searchUser(StandInServer.Call call) throws StandInServer.BizError {
        SearchUserReq req = (SearchUserReq) call.request;
        String key = req == null || req.strSearchKey == null ? "" : req.strSearchKey.trim().toLowerCase(Locale.ROOT);
        List<StandInStore.User> found = new ArrayList<>();
        synchronized (call.store) {
            for (StandInStore.User u : call.store.users.values()) {
                if (!key.isEmpty() && u.nick != null && u.nick.toLowerCase(Locale.ROOT).contains(key)) {
                    found.add(u);
                }
            }
        }
        int from = StandInServer.offset(req == null ? null : req.vctPassback);
        int to = Math.min(found.size(), from + StandInServer.PAGE_SIZE);
        SearchUserRsp rsp = new SearchUserRsp();
        rsp.strSearchID = req == null ? "" : req.strSearchID;
        rsp.vctUsers = new ArrayList<>();
        for (int i = from; i < to; i++) {
            StandInStore.User u = found.get(i);
            SearchUserBaseInfo base = new SearchUserBaseInfo();
            base.uUID = u.uid;
            base.strNick = u.nick;
            base.strPortraitURL = u.portrait;
            base.uTimestamp = u.timestamp;
            SearchUserInfo info = new SearchUserInfo();
            info.stBase = base;
            int at = u.nick.toLowerCase(Locale.ROOT).indexOf(key);
            info.strHighlightNick = u.nick.substring(0, at) + "<em>" + u.nick.substring(at, at + key.length())
                    + "</em>" + u.nick.substring(at + key.length());
            int flag = RelationResult._RELATION_NONE;
            if (call.store.follows(call.hostUid, u.uid)) flag |= RelationResult._RELATION_FOLLOWING;
            if (call.store.follows(u.uid, call.hostUid)) flag |= RelationResult._RELATION_FOLLOWER;
            info.relationFlag = (byte) flag;
            info.uFollowerCnt = call.store.followersOf(u.uid).size();
            info.uProdCnt = call.store.videoCount(u.uid);
            rsp.vctUsers.add(info);
        }
        rsp.bHasMore = to < found.size();
        rsp.vctPassback = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return rsp;
    }
}
