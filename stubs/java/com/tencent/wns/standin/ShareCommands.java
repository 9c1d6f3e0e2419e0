// Stand-in server handler for the share sheet's commands (not served): "ugc.modify_ugc", which
// deletes one of the caller's works or changes who may see it, on StandInStore's videos (a video's
// share id is its ugc id here). Only the work's author may change it.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.util.Iterator;

import norlarex.EmUgcModifyType;
import norlarex.ModifyUgcReq;
import norlarex.UgcMask;

final class ShareCommands {

    private ShareCommands() {
    }

    static void register(StandInServer server) {
        server.register("ugc.modify_ugc", ShareCommands::modifyUgc);
    }

    private static JceStruct modifyUgc(StandInServer.Call call) throws StandInServer.BizError {
        ModifyUgcReq req = (ModifyUgcReq) call.request;
        synchronized (call.store) {
            for (Iterator<StandInStore.Video> it = call.store.videos.iterator(); it.hasNext(); ) {
                StandInStore.Video v = it.next();
                if (v.ugcId == null || !v.ugcId.equals(req.strShareId)) {
                    continue;
                }
                if (v.uid != call.hostUid) {
                    throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "not your work: " + req.strShareId);
                }
                long type = req.uModifyType;
                if ((type & EmUgcModifyType._EM_MODIFY_TYPE_DEL) != 0) {
                    it.remove();
                    return null;
                }
                if ((type & EmUgcModifyType._EM_MODIFY_TYPE_SET_PRIVATE) != 0) {
                    v.mask = (v.mask | UgcMask._UGC_MASK_PRIVATE) & ~UgcMask._UGC_MASK_FRIEND_SEE;
                }
                if ((type & EmUgcModifyType._EM_MODIFY_TYPE_SET_FRIEND_SEE) != 0) {
                    v.mask = (v.mask | UgcMask._UGC_MASK_FRIEND_SEE) & ~UgcMask._UGC_MASK_PRIVATE;
                }
                if ((type & EmUgcModifyType._EM_MODIFY_TYPE_SET_PUBLIC) != 0) {
                    v.mask = v.mask & ~(UgcMask._UGC_MASK_PRIVATE | UgcMask._UGC_MASK_FRIEND_SEE);
                }
                if ((type & EmUgcModifyType._EM_MODITY_TYPE_UGC_MASK_SYNC_TO_KGE) != 0) {
                    v.mask = v.mask | UgcMask._UGC_MASK_HAS_SYNC_TO_KGE;
                }
                return null;
            }
        }
        throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such work: " + req.strShareId);
    }
}
