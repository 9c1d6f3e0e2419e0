// Stand-in server handler for a work's detail (not served): "ugc.get_detail", the work a share id
// names, answered from StandInStore's videos (a video's share id is its ugc id here), with its
// author, his relation to the sender, and its like, comment and share counts.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import norlarex.GetUgcDetailReq;
import norlarex.GetUgcDetailRsp;
import renvolin.UserInfo;

final class UgcDetailCommands {

    private UgcDetailCommands() {
    }

    static void register(StandInServer server) {
        server.register("ugc.get_detail", UgcDetailCommands::getDetail);
    }

    private static JceStruct getDetail(StandInServer.Call call) throws StandInServer.BizError {
        GetUgcDetailReq req = (GetUgcDetailReq) call.request;
        synchronized (call.store) {
            for (StandInStore.Video v : call.store.videos) {
                if (v.ugcId != null && v.ugcId.equals(req.strShareId)) {
                    GetUgcDetailRsp rsp = new GetUgcDetailRsp(UserPageCommands.item(v));
                    rsp.bHasLike = call.store.likes(v.ugcId, call.hostUid);
                    rsp.stCount = new norlarex.CommonCount();
                    rsp.stCount.uLike = call.store.likersOf(v.ugcId).size();
                    rsp.stCount.uComment = call.store.commentCount(v.ugcId);
                    rsp.stCount.uShare = v.shareCount;
                    rsp.stUgcItem.stCommonCount = rsp.stCount;
                    // the author, as the page's head shows him, and whether the sender follows him
                    StandInStore.User author = call.store.user(v.uid);
                    rsp.stUserInfo = new UserInfo();
                    if (author != null) {
                        rsp.stUserInfo.strNick = author.nick;
                        rsp.stUserInfo.strPortraitUrl = author.portrait;
                        rsp.stUserInfo.strIntooID = author.intooId;
                    }
                    rsp.cRelationFlag = (byte) (call.store.follows(call.hostUid, v.uid) ? 1 : 0);
                    return rsp;
                }
            }
        }
        throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such work: " + req.strShareId);
    }
}
