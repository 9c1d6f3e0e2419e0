// Stand-in server handler (the app's count server is not served): "count.ugc" counts a play
// (uOpType 0) or a share (uOpType 1) of a stored video by uOpCount and answers with its share id.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import priritro.OperationType;
import priritro.UgcReportReq;
import priritro.UgcReportRsp;

final class CountCommands {

    private CountCommands() {
    }

    static void register(StandInServer server) {
        server.register("count.ugc", CountCommands::countUgc);
    }

    private static JceStruct countUgc(StandInServer.Call call) throws StandInServer.BizError {
        UgcReportReq req = (UgcReportReq) call.request;
        String shareId = req == null || req.stUgcInfo == null ? null : req.stUgcInfo.sShareId;
        synchronized (call.store) {
            for (StandInStore.Video v : call.store.videos) {
                if (v.ugcId.equals(shareId)) {
                    if (req.uOpType == OperationType._E_OP_FX) {
                        v.shareCount += req.uOpCount;
                    } else {
                        v.playCount += req.uOpCount;
                    }
                    return new UgcReportRsp(shareId);
                }
            }
        }
        throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such video: " + shareId);
    }
}
