// Stand-in for the push side of the app's servers (not served). A device registers a signed-in
// user for pushes (the WNS library's push registration, which the native shadow hands here);
// when another user follows that user ("relation.follow", seen through StandInServer.observe),
// the server sends the followed user's devices a push packet: a UniPacket of strings (date, uid,
// nickname, title, content, url, text_id) whose url opens the follower's page.
package com.tencent.wns.standin;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import belrino.FollowReq;
import belrino.FollowResult;
import belrino.FollowRsp;

final class PushCommands implements StandInServer.Observer {

    /** Per uid: the device its pushes go to (one device here: this process). */
    private static final Map<Long, Consumer<byte[]>> DEVICES = new ConcurrentHashMap<>();

    private final StandInStore store;

    private PushCommands(StandInStore store) {
        this.store = store;
    }

    static void register(StandInServer server) {
        server.observe(new PushCommands(server.getStore()));
    }

    /** A device registers uid for pushes; a uid has one device, the latest to register. */
    static void connect(long uid, Consumer<byte[]> device) {
        DEVICES.put(uid, device);
    }

    /** The user is no longer registered on any device. */
    static void disconnect(long uid) {
        DEVICES.remove(uid);
    }

    @Override
    public void handled(StandInServer.Call call, JceStruct rsp) {
        if (!"relation.follow".equals(call.cmd)) {
            return;
        }
        FollowReq req = (FollowReq) call.request;
        long from = req.uUid != 0 ? req.uUid : call.hostUid;
        StandInStore.User follower = store.user(from);
        for (Map.Entry<Long, Integer> e : ((FollowRsp) rsp).mapFollowResult.entrySet()) {
            Consumer<byte[]> device = DEVICES.get(e.getKey());
            if (device != null && follower != null && e.getValue() == FollowResult._FOLLOWRESULT_SUCCESS) {
                device.accept(packet(e.getKey(), "新粉丝", follower.nick + " 关注了你",
                        "intoo://intoo.com/profile?action=profile&uid=" + from));
            }
        }
    }

    private byte[] packet(long to, String title, String content, String url) {
        UniPacket out = new UniPacket();
        out.setEncodeName("utf8");
        out.put("date", String.valueOf(System.currentTimeMillis() / 1000));
        out.put("uid", String.valueOf(to));
        out.put("nickname", store.user(to) == null ? "" : store.user(to).nick);
        out.put("title", title);
        out.put("content", content);
        out.put("url", url);
        out.put("text_id", "follow");
        return out.encode();
    }
}
