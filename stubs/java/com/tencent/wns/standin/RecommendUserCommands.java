// Stand-in server handler for the recommend-users strip (not served): "feed.get_recommend_user",
// the users the asker does not follow yet, from StandInStore's users a page at a time, as one feed
// whose cell 4 holds them; neither the asker nor the user the request names is offered.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ralvolia.CellRecUserInfo;
import ralvolia.GetFeedsReq;
import ralvolia.GetFeedsRsp;
import ralvolia.RecUser;
import ralvolia.SingleFeed;
import renvolin.UserInfo;

final class RecommendUserCommands {

    private RecommendUserCommands() {
    }

    static void register(StandInServer server) {
        server.register("feed.get_recommend_user", RecommendUserCommands::getRecommendUser);
    }

    private static JceStruct getRecommendUser(StandInServer.Call call) throws StandInServer.BizError {
        GetFeedsReq req = (GetFeedsReq) call.request;
        // the user the request names (the page's owner, or the asker himself) is not offered, nor the asker
        long named = req != null ? req.uiUid : 0;
        List<Long> following = call.store.followingOf(call.hostUid);
        List<StandInStore.User> all = new ArrayList<>();
        synchronized (call.store) {
            for (StandInStore.User u : call.store.users.values()) {
                if (u.uid != call.hostUid && u.uid != named && !following.contains(u.uid)) {
                    all.add(u);
                }
            }
        }
        int from = StandInServer.offset(req == null ? null : req.binFeedsPassback);
        int to = Math.min(all.size(), from + StandInServer.PAGE_SIZE);
        CellRecUserInfo cell = new CellRecUserInfo();
        cell.vctUsers = new ArrayList<>();
        for (int i = from; i < to; i++) {
            StandInStore.User u = all.get(i);
            UserInfo info = new UserInfo();
            info.strNick = u.nick;
            info.cGender = (byte) u.gender;
            info.strPortraitUrl = u.portrait;
            RecUser rec = new RecUser(u.uid, info);
            rec.cRelationFlag = 0;
            cell.vctUsers.add(rec);
        }
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding("utf8");
        cell.writeTo(os);
        SingleFeed feed = new SingleFeed();
        feed.mapFeedInfo = new HashMap<>();
        feed.mapFeedInfo.put(4, os.toByteArray());
        GetFeedsRsp rsp = new GetFeedsRsp();
        rsp.vctFeeds = new ArrayList<>();
        rsp.vctFeeds.add(feed);
        rsp.cHasMore = (byte) (to < all.size() ? 1 : 0);
        rsp.binFeedsPassback = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        return rsp;
    }
}
