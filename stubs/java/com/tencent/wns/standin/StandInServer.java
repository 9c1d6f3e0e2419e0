// Stand-in for the app's servers and the WNS access layer in front of them, which are not served.
// In process: it decodes each request packet the app encodes (com.qq.jce.wup.UniPacket holding the
// request struct under its command), answers it from StandInStore and encodes the response struct
// the same way. Each command has a handler; the screens' parts register theirs with register().
package com.tencent.wns.standin;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import belrino.FollowReq;
import belrino.FollowResult;
import belrino.FollowRsp;
import belrino.GetFollowerReq;
import belrino.GetFollowerRsp;
import belrino.GetFollowingReq;
import belrino.GetFollowingRsp;
import belrino.RelationResult;
import belrino.RelationUserInfo;
import renvolin.GetProfileReq;
import renvolin.GetProfileRsp;
import renvolin.UpdateProfileReq;
import renvolin.UserCountInfo;
import renvolin.UserInfo;

public class StandInServer {

    /** wnsCode when no handler knows the command. */
    public static final int WNS_CODE_NO_SUCH_COMMAND = -5;
    /** bizCode for a request the server refuses (unknown user, bad argument). */
    public static final int BIZ_CODE_BAD_REQUEST = -10030;
    public static final int FOLLOW_LIMIT = 2000;
    public static final int PAGE_SIZE = 20;

    /** One request as a handler sees it. */
    public static class Call {
        public final String cmd;
        public final long hostUid;
        public final JceStruct request;
        public final StandInStore store;

        Call(String cmd, long hostUid, JceStruct request, StandInStore store) {
            this.cmd = cmd;
            this.hostUid = hostUid;
            this.request = request;
            this.store = store;
        }
    }

    /** Builds the response struct of one command, or null when the command has no body to return. */
    public interface Handler {
        JceStruct handle(Call call) throws BizError;
    }

    /** A refusal: its code and message reach the app as the server's bizCode and "msg". */
    public static class BizError extends Exception {
        public final int code;

        public BizError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Told of each request that a handler answered without a refusal. */
    public interface Observer {
        void handled(Call call, JceStruct rsp);
    }

    private static volatile StandInServer instance;

    private final StandInStore store;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Observer> observers = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static StandInServer getInstance() {
        if (instance == null) {
            synchronized (StandInServer.class) {
                if (instance == null) {
                    StandInStore store = new StandInStore();
                    store.load(StandInStore.defaultSeedFile());
                    instance = new StandInServer(store);
                }
            }
        }
        return instance;
    }

    public StandInServer(StandInStore store) {
        this.store = store;
        FeedCommands.register(this);
        UgcDetailCommands.register(this);
        ShareCommands.register(this);
        register("profile.get", this::getProfile);
        register("profile.update", this::updateProfile);
        register("relation.follow", this::follow);
        register("relation.getfollower", this::getFollower);
        register("relation.getfollowing", this::getFollowing);
        UserPageCommands.register(this);
        MakeTabCommands.register(this);
        TemplateCommands.register(this);
        RecommendUserCommands.register(this);
        RedDotCommands.register(this);
        CommentCommands.register(this);
        LikeCommands.register(this);
        VideoListCommands.register(this);
        MessageCommands.register(this);
        CountCommands.register(this);
        SearchCommands.register(this);
        MusicLibraryCommands.register(this);
        UploadCommands.register(this);
        TopicCommands.register(this);
        JobFlowCommands.register(this);
        TemplatePanelCommands.register(this);
        LocationCommands.register(this);
        PublishCommands.register(this);
        PublishUploadCommands.register(this);
        RecTopicCommands.register(this);
        PushCommands.register(this);
    }

    public void observe(Observer observer) {
        observers.add(observer);
    }

    public StandInStore getStore() {
        return store;
    }

    /** cmd is the command as the app names it, without "yp." or "kg.". */
    public void register(String cmd, Handler handler) {
        handlers.put(cmd, handler);
    }

    /** Answers one request: command on the wire ("kg." or the app's "yp." + cmd), sender uid, encoded packet. */
    public Reply transfer(String command, String uid, byte[] data) {
        String cmd = command.startsWith("kg.") || command.startsWith("yp.") ? command.substring(3) : command;
        Handler handler = handlers.get(cmd);
        if (handler == null) {
            return new Reply(WNS_CODE_NO_SUCH_COMMAND, "no such command: " + command, null);
        }
        String key = cmd.equals("proxy.cgi") ? "cgi" : cmd;
        UniPacket in = new UniPacket();
        in.setEncodeName("utf8");
        UniPacket out = new UniPacket();
        out.setEncodeName("utf8");
        int bizCode = 0;
        try {
            in.decode(data);
            JceStruct req = in.containsKey(key) ? (JceStruct) in.get(key) : null;
            Call call = new Call(cmd, parseUid(uid), req, store);
            JceStruct rsp = handler.handle(call);
            for (Observer observer : observers) {
                observer.handled(call, rsp);
            }
            if (rsp != null) {
                out.put(key, rsp);
            }
        } catch (BizError e) {
            bizCode = e.code;
            out.put("msg", e.getMessage());
        } catch (RuntimeException e) {
            bizCode = BIZ_CODE_BAD_REQUEST;
            out.put("msg", "bad request: " + e);
        }
        return new Reply(bizCode, null, out.encode());
    }

    /** The server's answer: a WNS error (with its message and no body) or the command's code and packet. */
    public static final class Reply {
        public final int code;
        public final String message;
        public final byte[] body;

        Reply(int code, String message, byte[] body) {
            this.code = code;
            this.message = message;
            this.body = body;
        }
    }

    private static long parseUid(String uid) {
        try {
            return Long.parseLong(uid);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- sign-in: each account gets one user, made on its first sign-in --------------------------

    public String loginAnonymous(String anonymousId) {
        if (anonymousId == null || anonymousId.isEmpty()) {
            return null;
        }
        return String.valueOf(store.userForAccount("anon:" + anonymousId, "").uid);
    }

    /**
     * WeChat trades its code for the account (openid) it gave it to, whose nickname names a new
     * user; a code WeChat did not give stands for an account of its own, with no name.
     */
    public String loginWeChat(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        String[] account = WXAPIFactory.exchangeCode(code);
        if (account == null) {
            return String.valueOf(store.userForAccount("wx:" + code, "").uid);
        }
        return String.valueOf(store.userForAccount("wx:" + account[0], account[1]).uid);
    }

    /** QQ's user info for the openid and token names a new user. */
    public String loginQQ(String openId, String token) {
        if (openId == null || openId.isEmpty() || token == null || token.isEmpty()) {
            return null;
        }
        String nick = Tencent.nickname(openId, token);
        return String.valueOf(store.userForAccount("qq:" + openId, nick == null ? "" : nick).uid);
    }

    // ---- profile ----------------------------------------------------------------------------------

    private StandInStore.User requireUser(long uid) throws BizError {
        StandInStore.User u = store.user(uid);
        if (u == null) {
            throw new BizError(BIZ_CODE_BAD_REQUEST, "no such user: " + uid);
        }
        return u;
    }

    private JceStruct getProfile(Call call) throws BizError {
        GetProfileReq req = (GetProfileReq) call.request;
        long uid = req.uiUid != 0 ? req.uiUid : call.hostUid;
        StandInStore.User u = requireUser(uid);
        GetProfileRsp rsp = new GetProfileRsp();
        rsp.uiUid = uid;
        UserInfo info = new UserInfo();
        info.strNick = u.nick;
        info.cGender = (byte) u.gender;
        info.strPortraitUrl = u.portrait;
        info.strBackgroundUrl = u.background;
        info.sig = u.sig;
        info.strIntooID = u.intooId;
        info.strAge = u.age;
        info.strConstellation = u.constellation;
        info.strPhoneNum = u.phone;
        info.uiTimestamp = u.timestamp;
        info.stAddrInfo = u.addr != null ? u.addr : new renvolin.AddrInfo();
        info.stBirthInfo = u.birth != null ? u.birth : new renvolin.BirthInfo();
        rsp.stUserInfo = info;
        UserCountInfo count = new UserCountInfo();
        count.strFollowCount = String.valueOf(store.followingOf(uid).size());
        count.strFansCount = String.valueOf(store.followersOf(uid).size());
        count.iTotal = store.videoCount(uid);
        rsp.stUserCountInfo = count;
        rsp.relationFlag = relationFlag(call.hostUid, uid);
        return rsp;
    }

    /** Writes the fields the request carries (non-empty strings, a set gender, and what the mask names: ProfileEditCommands) to the sender's profile. */
    private JceStruct updateProfile(Call call) throws BizError {
        UpdateProfileReq req = (UpdateProfileReq) call.request;
        StandInStore.User u = requireUser(call.hostUid);
        UserInfo info = req.stUserInfo;
        if (info == null) {
            throw new BizError(BIZ_CODE_BAD_REQUEST, "no profile given");
        }
        synchronized (store) {
            if (!info.strNick.isEmpty()) u.nick = info.strNick;
            if (info.cGender != 0) u.gender = info.cGender;
            if (!info.strPortraitUrl.isEmpty()) u.portrait = info.strPortraitUrl;
            if (!info.strBackgroundUrl.isEmpty()) u.background = info.strBackgroundUrl;
            if (!info.sig.isEmpty()) u.sig = info.sig;
            if (!info.strAge.isEmpty()) u.age = info.strAge;
            if (!info.strConstellation.isEmpty()) u.constellation = info.strConstellation;
            ProfileEditCommands.update(u, req.mask, info);
            u.timestamp = System.currentTimeMillis() / 1000;
        }
        return null;
    }

    // ---- relation ---------------------------------------------------------------------------------

    /** RelationResult bits of the user as the viewer sees them. */
    private byte relationFlag(long viewer, long uid) {
        int flag = RelationResult._RELATION_NONE;
        if (store.follows(viewer, uid)) flag |= RelationResult._RELATION_FOLLOWING;
        if (store.follows(uid, viewer)) flag |= RelationResult._RELATION_FOLLOWER;
        return (byte) flag;
    }

    private JceStruct follow(Call call) throws BizError {
        FollowReq req = (FollowReq) call.request;
        long uid = req.uUid != 0 ? req.uUid : call.hostUid;
        requireUser(uid);
        if (req.vctFollowList == null || req.vctFollowList.isEmpty()) {
            throw new BizError(BIZ_CODE_BAD_REQUEST, "nobody to follow");
        }
        for (Long target : req.vctFollowList) {
            requireUser(target);
            if (target == uid) {
                throw new BizError(BIZ_CODE_BAD_REQUEST, "cannot follow oneself");
            }
        }
        FollowRsp rsp = new FollowRsp();
        rsp.mapFollowResult = new HashMap<>();
        for (Long target : req.vctFollowList) {
            if (store.follows(uid, target) || store.followingOf(uid).size() < FOLLOW_LIMIT) {
                store.follow(uid, target);
                rsp.mapFollowResult.put(target, FollowResult._FOLLOWRESULT_SUCCESS);
            } else {
                rsp.mapFollowResult.put(target, FollowResult._FOLLOWRESULT_LIMIT);
            }
        }
        rsp.uMaxCount = FOLLOW_LIMIT;
        rsp.uLeftCount = FOLLOW_LIMIT - store.followingOf(uid).size();
        return rsp;
    }

    private JceStruct getFollowing(Call call) throws BizError {
        GetFollowingReq req = (GetFollowingReq) call.request;
        long uid = req.uUid != 0 ? req.uUid : call.hostUid;
        requireUser(uid);
        GetFollowingRsp rsp = new GetFollowingRsp();
        rsp.uUid = uid;
        int from = offset(req.strPassback);
        List<Long> all = store.followingOf(uid);
        rsp.vctUserList = page(all, from, call.hostUid);
        rsp.bHasMore = from + PAGE_SIZE < all.size();
        rsp.strPassback = String.valueOf(Math.min(all.size(), from + PAGE_SIZE));
        return rsp;
    }

    private JceStruct getFollower(Call call) throws BizError {
        GetFollowerReq req = (GetFollowerReq) call.request;
        long uid = req.uUid != 0 ? req.uUid : call.hostUid;
        requireUser(uid);
        GetFollowerRsp rsp = new GetFollowerRsp();
        rsp.uUid = uid;
        int from = offset(req.strPassback);
        List<Long> all = store.followersOf(uid);
        rsp.vctUserList = page(all, from, call.hostUid);
        rsp.bHasMore = from + PAGE_SIZE < all.size();
        rsp.strPassback = String.valueOf(Math.min(all.size(), from + PAGE_SIZE));
        return rsp;
    }

    /** The page offset a passback carries (the text of a number); an empty one is the first page. */
    static int offset(byte[] passback) throws BizError {
        return offset(passback == null ? null : new String(passback, StandardCharsets.UTF_8));
    }

    private static int offset(String passback) throws BizError {
        if (passback == null || passback.isEmpty()) {
            return 0;
        }
        try {
            return Math.max(0, Integer.parseInt(passback));
        } catch (NumberFormatException e) {
            throw new BizError(BIZ_CODE_BAD_REQUEST, "bad passback");
        }
    }

    private ArrayList<RelationUserInfo> page(List<Long> uids, int from, long viewer) {
        ArrayList<RelationUserInfo> out = new ArrayList<>();
        for (int i = from; i < uids.size() && i < from + PAGE_SIZE; i++) {
            StandInStore.User u = store.user(uids.get(i));
            RelationUserInfo info = new RelationUserInfo();
            info.uUid = u.uid;
            info.strNickname = u.nick;
            info.strPortraitURL = u.portrait;
            info.uHeadTimestamp = u.timestamp;
            info.flag = relationFlag(viewer, u.uid);
            info.bIsNew = false;
            out.add(info);
        }
        return out;
    }
}
