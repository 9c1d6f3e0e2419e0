// Stand-in server handler for a work's detail (not served): "ugc.get_detail", the work a share id
// names, answered from StandInStore's videos (a video's share id is its ugc id here).
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import norlarex.GetUgcDetailReq;
import norlarex.GetUgcDetailRsp;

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
                    rsp.stUgcItem.stCommonCount.uLike = rsp.stCount.uLike;
                    return rsp;
                }
            }
        }
        throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such work: " + req.strShareId);
    }
}
