// Stand-in server handler for the music library (not served): the ten "track_hall.*" commands and
// "track_info.track_get" (a track's file URL for the download: the seeded audio, handed out over a
// small HTTP server on this machine's loopback, as the app's downloader fetches only HTTP). Song sheets, the hot tab's heads
// and the categories come from the seed file's "trackHall" key; the tracks are StandInStore's.
// Search and the smart box match track names and singers; favourites are kept per user. No karaoke
// or QQ Music account is linked here, so their lists are empty. "track_detail.get" gives one track's
// detail for its page, with the sender's favourite flag (no QQ Music song id: uTrackID stays 0).
package com.tencent.wns.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qq.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import dralalia.GetTrackInfoReq;
import dralalia.GetTrackInfoRsp;
import selberel.TrackInfoReq;
import selberel.TrackInfoRsp;
import talvivan.TrackAllInfo;
import talvivan.TrackBaseInfo;
import talvivan.TrackExtInfo;
import talvivan.TrackUrlInfo;
import welrelor.GetRecTrackListReq;
import welrelor.GetRecTrackListRsp;
import welrelor.KGUgcListGetRsp;
import welrelor.ListPassback;
import welrelor.QQMusicILikeGetRsp;
import welrelor.RecommendTrackListReq;
import welrelor.RecommendTrackListRsp;
import welrelor.SearchReq;
import welrelor.SearchRsp;
import welrelor.SmartBoxReq;
import welrelor.SmartBoxRsp;
import welrelor.TRACK_FAVORITES_REQ_SET_TYPE;
import welrelor.TrackFavoritesGetReq;
import welrelor.TrackFavoritesGetRsp;
import welrelor.TrackFavoritesSetReq;
import welrelor.TrackFavoritesSetRsp;
import welrelor.TrackTabBodyReq;
import welrelor.TrackTabBodyRsp;
import welrelor.TrackTabHeadItem;
import welrelor.TrackTabHeadReq;
import welrelor.TrackTabHeadRsp;
import welrelor.TrackUserAction;
import welrelor.emSearchType;

final class MusicLibraryCommands {

    /** A song sheet: a named list of the store's tracks. */
    static class Sheet {
        long id;
        String name;
        String cover;
        List<String> tracks = new ArrayList<>();
    }

    /** A category: the sheets recommended for it. */
    static class Category {
        int id;
        String name;
        List<Long> sheets = new ArrayList<>();
    }

    static class TrackHall {
        List<Sheet> sheets = new ArrayList<>();
        List<Long> hot = new ArrayList<>();
        List<Category> categories = new ArrayList<>();
    }

    private final TrackHall hall;
    /** uid to its favourite track mids, in the order they were set. */
    private final Map<Long, LinkedHashSet<String>> favorites = new HashMap<>();

    private MusicLibraryCommands(TrackHall hall) {
        this.hall = hall;
    }

    static void register(StandInServer server) {
        MusicLibraryCommands c = new MusicLibraryCommands(load(server.getStore()));
        server.register("track_hall.tracktab_head", c::tabHead);
        server.register("track_hall.tracktab_body", c::tabBody);
        server.register("track_hall.get_rec_tracklist", c::categorySheets);
        server.register("track_hall.rectrack_list", c::recommend);
        server.register("track_hall.search", c::search);
        server.register("track_hall.smart_box", c::smartBox);
        server.register("track_hall.favorites_get", c::getFavorites);
        server.register("track_hall.favorites_set", c::setFavorite);
        server.register("track_hall.get_kge_ugclist", call -> {
            KGUgcListGetRsp rsp = new KGUgcListGetRsp();
            rsp.vctTrackList = new ArrayList<>();
            return rsp;
        });
        server.register("track_hall.qqmusic_ilike_get", call -> {
            QQMusicILikeGetRsp rsp = new QQMusicILikeGetRsp();
            rsp.vctTrackList = new ArrayList<>();
            rsp.vctUserAction = new ArrayList<>();
            return rsp;
        });
        server.register("track_info.track_get", c::trackGet);
        server.register("track_detail.get", c::trackDetail);
    }

    /** The seed's "trackHall" part, the sheets' covers as local file URLs. */
    private static TrackHall load(StandInStore store) {
        TrackHall hall = store.seedPart("trackHall", TrackHall.class);
        if (hall == null) {
            return new TrackHall();
        }
        for (Sheet s : hall.sheets) {
            if (s.cover != null && !s.cover.isEmpty()) {
                s.cover = store.seedMedia(s.cover);
            }
        }
        return hall;
    }

    private Sheet sheet(long id) {
        for (Sheet s : hall.sheets) {
            if (s.id == id) {
                return s;
            }
        }
        return null;
    }

    private static TrackTabHeadItem head(Sheet s) {
        TrackTabHeadItem item = new TrackTabHeadItem();
        item.uHeadId = s.id;
        item.strHeadName = s.name;
        item.strHeadCover = s.cover == null ? "" : s.cover;
        item.lTracklistId = s.id;
        return item;
    }

    private static TrackBaseInfo base(StandInStore.Track t) {
        TrackBaseInfo base = new TrackBaseInfo();
        base.strTrackMid = t.mid;
        base.strMediaMid = t.mid;
        base.strTrackName = t.name;
        base.strSingerName = t.singer;
        base.strTrackCoverUrl = t.cover;
        return base;
    }

    private static StandInStore.Track track(StandInStore store, String mid) {
        for (StandInStore.Track t : store.tracks) {
            if (t.mid.equals(mid)) {
                return t;
            }
        }
        return null;
    }

    private synchronized boolean isFavorite(long uid, String mid) {
        LinkedHashSet<String> set = favorites.get(uid);
        return set != null && set.contains(mid);
    }

    /** One page of tracks with the sender's favourite flags, and the passback of the next page. */
    private void page(StandInServer.Call call, List<StandInStore.Track> all, byte[] passback,
                      List<TrackBaseInfo> items, List<TrackUserAction> actions, ListPassback next, boolean[] hasMore) {
        int from = Math.min(offset(passback), all.size());
        int to = Math.min(all.size(), from + StandInServer.PAGE_SIZE);
        for (StandInStore.Track t : all.subList(from, to)) {
            items.add(base(t));
            TrackUserAction action = new TrackUserAction();
            action.bCollection = isFavorite(call.hostUid, t.mid);
            actions.add(action);
        }
        next.vctData = String.valueOf(to).getBytes(StandardCharsets.UTF_8);
        hasMore[0] = to < all.size();
    }

    private JceStruct tabHead(StandInServer.Call call) {
        TrackTabHeadReq req = (TrackTabHeadReq) call.request;
        List<TrackTabHeadItem> heads = new ArrayList<>();
        for (long id : hall.hot) {
            Sheet s = sheet(id);
            if (s != null) {
                heads.add(head(s));
            }
        }
        int from = Math.min(offset(req.passback == null ? null : req.passback.vctData), heads.size());
        int to = Math.min(heads.size(), from + StandInServer.PAGE_SIZE);
        TrackTabHeadRsp rsp = new TrackTabHeadRsp();
        rsp.vctHeadItems = new ArrayList<>(heads.subList(from, to));
        rsp.bHasMore = to < heads.size();
        rsp.passback = new ListPassback(String.valueOf(to).getBytes(StandardCharsets.UTF_8));
        return rsp;
    }

    private JceStruct tabBody(StandInServer.Call call) throws StandInServer.BizError {
        TrackTabBodyReq req = (TrackTabBodyReq) call.request;
        Sheet s = sheet(req.lTracklistId);
        if (s == null) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such song sheet: " + req.lTracklistId);
        }
        List<StandInStore.Track> all = new ArrayList<>();
        synchronized (call.store) {
            for (String mid : s.tracks) {
                StandInStore.Track t = track(call.store, mid);
                if (t != null) {
                    all.add(t);
                }
            }
        }
        TrackTabBodyRsp rsp = new TrackTabBodyRsp();
        rsp.vctBodyItems = new ArrayList<>();
        rsp.vctUserAction = new ArrayList<>();
        rsp.passback = new ListPassback();
        boolean[] hasMore = new boolean[1];
        page(call, all, req.passback == null ? null : req.passback.vctData, rsp.vctBodyItems, rsp.vctUserAction, rsp.passback, hasMore);
        rsp.bHasMore = hasMore[0];
        rsp.strTrackListName = s.name;
        rsp.strCover = s.cover == null ? "" : s.cover;
        return rsp;
    }

    private JceStruct categorySheets(StandInServer.Call call) {
        GetRecTrackListReq req = (GetRecTrackListReq) call.request;
        GetRecTrackListRsp rsp = new GetRecTrackListRsp();
        rsp.vctTrackList = new ArrayList<>();
        for (Category c : hall.categories) {
            if (c.id == req.iCategoryId) {
                rsp.strCategoryName = c.name;
                for (long id : c.sheets) {
                    Sheet s = sheet(id);
                    if (s != null) {
                        rsp.vctTrackList.add(head(s));
                    }
                }
            }
        }
        return rsp;
    }

    private JceStruct recommend(StandInServer.Call call) {
        RecommendTrackListReq req = (RecommendTrackListReq) call.request;
        List<StandInStore.Track> all;
        synchronized (call.store) {
            all = new ArrayList<>(call.store.tracks);
        }
        RecommendTrackListRsp rsp = new RecommendTrackListRsp();
        rsp.vctBodyItems = new ArrayList<>();
        rsp.vctUserAction = new ArrayList<>();
        rsp.passback = new ListPassback();
        boolean[] hasMore = new boolean[1];
        page(call, all, req.passback == null ? null : req.passback.vctData, rsp.vctBodyItems, rsp.vctUserAction, rsp.passback, hasMore);
        rsp.bHasMore = hasMore[0];
        return rsp;
    }

    private static boolean matches(StandInStore.Track t, String key) {
        String k = key.toLowerCase(Locale.ROOT);
        return (t.name != null && t.name.toLowerCase(Locale.ROOT).contains(k))
                || (t.singer != null && t.singer.toLowerCase(Locale.ROOT).contains(k));
    }

    private JceStruct search(StandInServer.Call call) {
        SearchReq req = (SearchReq) call.request;
        String key = req.strKey == null ? "" : req.strKey.trim();
        List<StandInStore.Track> found = new ArrayList<>();
        if (!key.isEmpty() && req.eSearchType != emSearchType._SEARCH_TYPE_TRACK_LIST) {
            synchronized (call.store) {
                for (StandInStore.Track t : call.store.tracks) {
                    if (matches(t, key)) {
                        found.add(t);
                    }
                }
            }
        }
        int per = req.uNumPerPage > 0 ? (int) req.uNumPerPage : StandInServer.PAGE_SIZE;
        int page = (int) Math.max(1, req.uCurPage);
        int from = Math.min(found.size(), (page - 1) * per);
        int to = Math.min(found.size(), from + per);
        SearchRsp rsp = new SearchRsp();
        rsp.vctBodyItems = new ArrayList<>();
        rsp.vctUserAction = new ArrayList<>();
        rsp.vctSonglistInfo = new ArrayList<>();
        for (StandInStore.Track t : found.subList(from, to)) {
            rsp.vctBodyItems.add(base(t));
            TrackUserAction action = new TrackUserAction();
            action.bCollection = isFavorite(call.hostUid, t.mid);
            rsp.vctUserAction.add(action);
        }
        rsp.uTotalNum = found.size();
        rsp.uCurPage = page;
        rsp.uCurNum = to - from;
        rsp.bHasMore = to < found.size();
        return rsp;
    }

    private JceStruct smartBox(StandInServer.Call call) {
        SmartBoxReq req = (SmartBoxReq) call.request;
        String key = req.strKey == null ? "" : req.strKey.trim();
        LinkedHashSet<String> hints = new LinkedHashSet<>();
        if (!key.isEmpty()) {
            synchronized (call.store) {
                for (StandInStore.Track t : call.store.tracks) {
                    if (matches(t, key)) {
                        hints.add(t.name);
                    }
                }
            }
        }
        SmartBoxRsp rsp = new SmartBoxRsp();
        rsp.vctHint = new ArrayList<>(hints);
        rsp.uTotalnum = hints.size();
        rsp.uCurNum = hints.size();
        rsp.uCurpage = 1;
        return rsp;
    }

    private JceStruct getFavorites(StandInServer.Call call) {
        TrackFavoritesGetReq req = (TrackFavoritesGetReq) call.request;
        long uid = req.uid != 0 ? req.uid : call.hostUid;
        List<StandInStore.Track> all = new ArrayList<>();
        synchronized (this) {
            LinkedHashSet<String> set = favorites.get(uid);
            if (set != null) {
                List<String> mids = new ArrayList<>(set);
                // Newest favourite first.
                for (int i = mids.size() - 1; i >= 0; i--) {
                    StandInStore.Track t = track(call.store, mids.get(i));
                    if (t != null) {
                        all.add(t);
                    }
                }
            }
        }
        TrackFavoritesGetRsp rsp = new TrackFavoritesGetRsp();
        rsp.vctBodyItems = new ArrayList<>();
        rsp.passback = new ListPassback();
        boolean[] hasMore = new boolean[1];
        page(call, all, req.passback == null ? null : req.passback.vctData, rsp.vctBodyItems, new ArrayList<>(), rsp.passback, hasMore);
        rsp.bHasMore = hasMore[0];
        return rsp;
    }

    /** eFavoritesType 0 adds the track to the sender's favourites, 1 takes it out. */
    private JceStruct setFavorite(StandInServer.Call call) throws StandInServer.BizError {
        TrackFavoritesSetReq req = (TrackFavoritesSetReq) call.request;
        long uid = req.uid != 0 ? req.uid : call.hostUid;
        if (req.strTrackMid == null || track(call.store, req.strTrackMid) == null) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such track: " + req.strTrackMid);
        }
        synchronized (this) {
            LinkedHashSet<String> set = favorites.get(uid);
            if (set == null) {
                set = new LinkedHashSet<>();
                favorites.put(uid, set);
            }
            if (req.eFavoritesType == TRACK_FAVORITES_REQ_SET_TYPE._TRACK_FAVORITES_REQ_TYPE_SET) {
                set.remove(req.strTrackMid);
                set.add(req.strTrackMid);
            } else {
                set.remove(req.strTrackMid);
            }
        }
        TrackFavoritesSetRsp rsp = new TrackFavoritesSetRsp();
        rsp.emErrorPrompt = "";
        return rsp;
    }

    private JceStruct trackDetail(StandInServer.Call call) throws StandInServer.BizError {
        GetTrackInfoReq req = (GetTrackInfoReq) call.request;
        StandInStore.Track t = req.strTrackMid == null ? null : track(call.store, req.strTrackMid);
        if (t == null) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "no such track: " + req.strTrackMid);
        }
        GetTrackInfoRsp rsp = new GetTrackInfoRsp();
        rsp.track_base_info = base(t);
        rsp.track_base_info.emBgmType = req.emBgmType;
        rsp.bHasCollect = isFavorite(call.hostUid, t.mid);
        return rsp;
    }

    private static HttpServer media;
    /** Track mid to the seeded audio's file URL, for the media server. */
    private static final Map<String, String> mediaFiles = new java.util.concurrent.ConcurrentHashMap<>();

    /** The HTTP URL of a track's seeded audio; the server answers 404 while the file is missing. */
    static synchronized String mediaUrl(String mid, String audio) throws java.io.IOException {
        mediaFiles.put(mid, audio == null ? "" : audio);
        if (media == null) {
            media = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            media.createContext("/track/", exchange -> {
                String wanted = exchange.getRequestURI().getPath().substring("/track/".length());
                String seeded = mediaFiles.get(wanted);
                File file = seeded == null || !seeded.startsWith("file:") ? null : new File(URI.create(seeded));
                if (file == null || !file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            media.start();
        }
        return "http://localhost:" + media.getAddress().getPort() + "/track/" + mid;
    }

    /** A file's URL on the media server under the key; no file, no URL. */
    static String served(String key, String file) throws StandInServer.BizError {
        if (file == null || file.isEmpty()) {
            return "";
        }
        try {
            return mediaUrl(key, file);
        } catch (java.io.IOException e) {
            throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "media server: " + e);
        }
    }

    /** Each asked track with its file URL (the seeded audio). */
    private JceStruct trackGet(StandInServer.Call call) throws StandInServer.BizError {
        TrackInfoReq req = (TrackInfoReq) call.request;
        TrackInfoRsp rsp = new TrackInfoRsp();
        rsp.mapTrackInfo = new LinkedHashMap<>();
        if (req.vctTrackMid != null) {
            synchronized (call.store) {
                for (String mid : req.vctTrackMid) {
                    StandInStore.Track t = track(call.store, mid);
                    if (t == null) {
                        continue;
                    }
                    TrackUrlInfo url = new TrackUrlInfo();
                    try {
                        url.strTrackUrl = mediaUrl(t.mid, t.audio);
                    } catch (java.io.IOException e) {
                        throw new StandInServer.BizError(StandInServer.BIZ_CODE_BAD_REQUEST, "media server: " + e);
                    }
                    TrackExtInfo ext = new TrackExtInfo();
                    ext.vctTrackUrl = new ArrayList<>();
                    ext.vctTrackUrl.add(url);
                    if (t.beats != null && !t.beats.isEmpty()) {
                        // the track's beat points: the list (V1) and the priority list the editors read (V2)
                        ext.strTrans = new Gson().toJson(t.beats);
                        ext.strNewTrans = beatPointsV2(t.beats);
                        // the beat data's version (the seed's is the first)
                        ext.mapTs = new java.util.HashMap<>();
                        ext.mapTs.put(0, 1L);
                    }
                    rsp.mapTrackInfo.put(mid, new TrackAllInfo(base(t), ext));
                }
            }
        }
        return rsp;
    }

    /** The beat points as the V2 text holds them: one list, keyed "0", cut by the T1 rule. */
    private static String beatPointsV2(java.util.List<Long> beats) {
        JsonObject list = new JsonObject();
        JsonObject dict = new JsonObject();
        dict.add("0", new Gson().toJsonTree(beats));
        list.add("beatPointDict", dict);
        list.addProperty("defaultBeatPointKey", "0");
        list.add("algorithmList", new Gson().toJsonTree(java.util.Collections.singletonList("T1")));
        list.addProperty("minInterval", 0);
        JsonObject config = new JsonObject();
        config.add("priorityBeatPointList", list);
        return config.toString();
    }

    private static int offset(byte[] passback) {
        if (passback == null || passback.length == 0) {
            return 0;
        }
        try {
            return Math.max(0, Integer.parseInt(new String(passback, StandardCharsets.UTF_8)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
