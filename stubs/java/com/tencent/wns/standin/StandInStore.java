// Stand-in for the app's servers, which are not served: the in-memory data the stand-in server
// answers from. The seed file (stubs/standin-seed.json, or the file named by the system property
// "standin.seed") fills it at start, read once here; the handlers take their own parts of it
// (seedPart). The app's writes change it.
package com.tencent.wns.standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInStore {

    public static class User {
        public long uid;
        public String nick = "";
        public int gender;
        public String portrait = "";
        public String background = "";
        public String sig = "";
        public String intooId = "";
        public String age = "";
        public String constellation = "";
        public String phone = "";
        public long timestamp;
        public renvolin.AddrInfo addr;
        public renvolin.BirthInfo birth;
        /** The sign-in that owns this user: "anon:id", "wx:code" or "qq:openId". */
        public String account;
    }

    public static class Track {
        public String mid;
        public String name;
        public String singer;
        public String audio;
        public String cover;
        /** The track's beat points (ms into the audio), or none. */
        public java.util.List<Long> beats;
    }

    public static class Template {
        public long id;
        public String name;
        public long classId;
        public String className;
        public String cover;
        public String pack;
        /** The template's sample video, its type (0 fixed, 1 custom), picture size and asset range. */
        public String video;
        public int type;
        public long width;
        public long height;
        public long minAssets;
        public long maxAssets;
        /** Each fixed slot's length in ms. */
        public long[] partDurations;
    }

    public static class Topic {
        public long id;
        public String name;
        public String desc;
        public String cover;
    }

    public static class Video {
        public String ugcId;
        public long uid;
        public String trackMid;
        public long topicId;
        public String desc;
        public String video;
        public String cover;
        public long time;
        /** UgcMask bits (private, friends only, ...). */
        public long mask;
        /** Plays and shares counted through "count.ugc". */
        public long playCount;
        public long shareCount;
        /** A picture work's picture sizes ("w*h, w*h"), one a picture; its pictures are "video". */
        public String photoMeta;
    }

    public static class StoredComment {
        public String id;
        public String topicId;
        /** The first-level comment a reply belongs to; empty for a first-level comment. */
        public String l1Id = "";
        public long uid;
        /** Whom the comment answers: the video's author, or the replied-to writer. */
        public long pUid;
        public String content;
        /** 1 first-level comment, 2 reply. */
        public int type = 1;
        public boolean answerL2;
        public long time;
    }

    /** The seed file's shape. */
    static class Seed {
        List<User> users = new ArrayList<>();
        List<long[]> follows = new ArrayList<>();
        List<Track> tracks = new ArrayList<>();
        List<Template> templates = new ArrayList<>();
        List<Topic> topics = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    /** uid to the uids it follows, in follow order. */
    public final Map<Long, LinkedHashSet<Long>> following = new LinkedHashMap<>();
    public final List<Track> tracks = new ArrayList<>();
    public final List<Template> templates = new ArrayList<>();
    public final List<Topic> topics = new ArrayList<>();
    public final List<Video> videos = new ArrayList<>();
    /** Comments in the order they were written. */
    public final List<StoredComment> comments = new ArrayList<>();
    /** share id to the uids that like it, in like order; a user likes a video once. */
    public final Map<String, LinkedHashSet<Long>> likes = new LinkedHashMap<>();
    private long nextUid = 10000;
    private long nextCommentId = 1;
    /** The seed file as read, and the folder its media paths are relative to. */
    private JsonObject seedRoot = new JsonObject();
    private File seedBase;

    public static File defaultSeedFile() {
        return new File(System.getProperty("standin.seed", "stubs/standin-seed.json"));
    }

    /** Fills the store from a seed file; a missing file leaves it empty. */
    public synchronized void load(File seedFile) {
        if (seedFile == null || !seedFile.isFile()) {
            return;
        }
        Seed seed;
        try (Reader r = new InputStreamReader(new FileInputStream(seedFile), StandardCharsets.UTF_8)) {
            seedRoot = new Gson().fromJson(r, JsonObject.class);
            seed = new Gson().fromJson(seedRoot, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("bad seed file " + seedFile, e);
        }
        File base = seedFile.getAbsoluteFile().getParentFile();
        seedBase = base;
        for (User u : seed.users) {
            u.portrait = local(base, u.portrait);
            u.background = local(base, u.background);
            putUser(u);
        }
        for (long[] f : seed.follows) {
            follow(f[0], f[1]);
        }
        for (Track t : seed.tracks) {
            t.audio = local(base, t.audio);
            t.cover = local(base, t.cover);
            tracks.add(t);
        }
        for (Template t : seed.templates) {
            t.cover = local(base, t.cover);
            t.pack = local(base, t.pack);
            t.video = local(base, t.video);
            templates.add(t);
        }
        for (Topic t : seed.topics) {
            t.cover = local(base, t.cover);
            topics.add(t);
        }
        for (Video v : seed.videos) {
            v.video = local(base, v.video);
            v.cover = local(base, v.cover);
            videos.add(v);
        }
    }

    /** A top-level key of the seed file read as the given type; null when the seed has none. */
    synchronized <T> T seedPart(String key, Class<T> type) {
        return seedRoot.has(key) ? new Gson().fromJson(seedRoot.get(key), type) : null;
    }

    /** A media path of the seed file as a local file URL. */
    synchronized String seedMedia(String path) {
        return local(seedBase, path);
    }

    /** Media paths in the seed are relative to it; they come back as local file URLs. */
    private static String local(File base, String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path == null ? "" : path;
        }
        return new File(base, path).toURI().toString();
    }

    public synchronized void putUser(User u) {
        users.put(u.uid, u);
        nextUid = Math.max(nextUid, u.uid + 1);
    }

    public synchronized User user(long uid) {
        return users.get(uid);
    }

    /** The user owning a sign-in, made on its first sign-in. */
    public synchronized User userForAccount(String account, String nick) {
        for (User u : users.values()) {
            if (account.equals(u.account)) {
                return u;
            }
        }
        User u = new User();
        u.uid = nextUid++;
        u.account = account;
        u.nick = nick;
        u.timestamp = System.currentTimeMillis() / 1000;
        users.put(u.uid, u);
        return u;
    }

    public synchronized boolean follow(long uid, long target) {
        return following.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(target);
    }

    public synchronized List<Long> followingOf(long uid) {
        Set<Long> s = following.get(uid);
        return s == null ? new ArrayList<>() : new ArrayList<>(s);
    }

    public synchronized List<Long> followersOf(long uid) {
        List<Long> out = new ArrayList<>();
        for (Map.Entry<Long, LinkedHashSet<Long>> e : following.entrySet()) {
            if (e.getValue().contains(uid)) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    public synchronized boolean follows(long uid, long target) {
        Set<Long> s = following.get(uid);
        return s != null && s.contains(target);
    }

    public synchronized int videoCount(long uid) {
        int n = 0;
        for (Video v : videos) {
            if (v.uid == uid) {
                n++;
            }
        }
        return n;
    }

    /** Stores a new comment under a fresh id and returns it. */
    public synchronized StoredComment addComment(StoredComment c) {
        c.id = "c" + (nextCommentId++);
        comments.add(c);
        return c;
    }

    /** The comments on a video, replies included. */
    public synchronized int commentCount(String shareId) {
        int n = 0;
        for (StoredComment c : comments) {
            if (shareId.equals(c.topicId)) {
                n++;
            }
        }
        return n;
    }

    /** Stores a like; false when the user already likes the video. */
    public synchronized boolean like(String shareId, long uid) {
        return likes.computeIfAbsent(shareId, k -> new LinkedHashSet<>()).add(uid);
    }

    public synchronized boolean unlike(String shareId, long uid) {
        Set<Long> s = likes.get(shareId);
        return s != null && s.remove(uid);
    }

    /** The users who like a video, the latest first. */
    public synchronized List<Long> likersOf(String shareId) {
        List<Long> out = new ArrayList<>();
        Set<Long> s = likes.get(shareId);
        if (s != null) {
            out.addAll(s);
        }
        java.util.Collections.reverse(out);
        return out;
    }

    public synchronized boolean likes(String shareId, long uid) {
        Set<Long> s = likes.get(shareId);
        return s != null && s.contains(uid);
    }

    public synchronized Video video(String shareId) {
        for (Video v : videos) {
            if (v.ugcId.equals(shareId)) {
                return v;
            }
        }
        return null;
    }
}
