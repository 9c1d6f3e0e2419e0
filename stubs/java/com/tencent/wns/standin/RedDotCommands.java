// Stand-in server handler for the home screen's red dots (not served): "reddot.get" answers the
// kinds the request asks for in its bit mask (1 upgrade, 2 new feeds, 4 new messages). New feeds
// are the videos posted by the people the sender follows since the sender's last feed count; new
// messages are the followers gained since the last message count. The upgrade offered is the seed
// file's "upgrade" entry, when it has one.
package com.tencent.wns.standin;

import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

import norretia.GetRedDotReq;
import norretia.GetRedDotRsp;
import norretia.UpgradeInfo;

final class RedDotCommands {

    static final long TYPE_FEED = 2L;
    static final long TYPE_MSG = 4L;
    static final long TYPE_UPGRADE = 1L;

    /** The seed file's "upgrade" entry: the version on offer and its package. */
    static class Offer {
        int type;
        String version;
        long size;
        String md5;
        String url;
        String title;
        String content;
        String ok;
        String cancel;
    }

    private final Offer offer;

    /** Per uid: the time up to which new feeds were counted, and the follower count last seen. */
    private final Map<Long, Long> feedSeenTime = new HashMap<>();
    private final Map<Long, Integer> followersSeen = new HashMap<>();

    private RedDotCommands(Offer offer) {
        this.offer = offer;
    }

    static void register(StandInServer server) {
        RedDotCommands commands = new RedDotCommands(server.getStore().seedPart("upgrade", Offer.class));
        server.register("reddot.get", commands::getRedDot);
    }

    private synchronized JceStruct getRedDot(StandInServer.Call call) throws StandInServer.BizError {
        GetRedDotReq req = (GetRedDotReq) call.request;
        StandInStore.User user = call.store.user(call.hostUid);
        if (req == null || user == null) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such user: " + call.hostUid);
        }
        GetRedDotRsp rsp = new GetRedDotRsp();
        rsp.mapRedDots = new HashMap<>();
        if ((req.lRedDotTypes & TYPE_UPGRADE) != 0 && offer != null) {
            rsp.stUpgradeInfo = new UpgradeInfo(offer.type, offer.version, offer.size, offer.md5, offer.url,
                    offer.title, offer.content, offer.ok, offer.cancel);
        }
        if ((req.lRedDotTypes & TYPE_FEED) != 0) {
            long since = feedSeenTime.getOrDefault(call.hostUid, user.timestamp);
            long latest = since;
            long count = 0;
            synchronized (call.store) {
                for (StandInStore.Video v : call.store.videos) {
                    if (v.time > since && call.store.follows(call.hostUid, v.uid)) {
                        count++;
                        latest = Math.max(latest, v.time);
                    }
                }
            }
            feedSeenTime.put(call.hostUid, latest);
            rsp.mapRedDots.put(TYPE_FEED, count);
        }
        if ((req.lRedDotTypes & TYPE_MSG) != 0) {
            int followers = call.store.followersOf(call.hostUid).size();
            int seen = followersSeen.getOrDefault(call.hostUid, followers);
            followersSeen.put(call.hostUid, followers);
            rsp.mapRedDots.put(TYPE_MSG, (long) Math.max(0, followers - seen));
        }
        return rsp;
    }
}
