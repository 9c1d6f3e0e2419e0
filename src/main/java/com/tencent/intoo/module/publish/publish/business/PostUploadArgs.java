/*
 * Mutable argument bag built with Builder and registered in a process-wide map under a random key,
 * so code that holds only the key can fetch the same object later. Builder sets the upload fields;
 * the plain setters afterwards adjust title, uid, mask, duration, hashtag, long photo and cover
 * size. Several getters are aliases of one field for callers that use other names, so both names
 * always read the same value.
 */
package com.tencent.intoo.module.publish.publish.business;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import ralbetra.HashtagInfo;
import ralbetra.LocationInfo;
import ralbetra.LongPhotoInfo;
import ralbetra.MaterialInfo;
import ralbetra.TrackInfo;

/**
 * What the post-upload (and the pre-upload) sends about a work: text, track, topic, privilege
 * mask, place, size, length, time, hashtag, materials, long photo; built by the publish page.
 * Each set of arguments is a session (its key), which the post-upload's action finds again.
 */
public class PostUploadArgs {
    /**
     * ConcurrentHashMap allows lookups and registrations from several threads. Entries are added
     * in the constructor and nothing in this class removes them, so a key stays valid for the life
     * of the process.
     */
    private static final Map<String, PostUploadArgs> SESSIONS = new ConcurrentHashMap<>();

    /**
     * A field initializer, so it is assigned before the constructor body registers the object
     * under it.
     */
    private final String sessionKey = UUID.randomUUID().toString();
    /**
     * title and uid start empty rather than null; the other object fields stay null until set.
     */
    private String title = "";
    private String uid = "";
    private TrackInfo trackInfo;
    private long topicId;
    private long mask;
    private LocationInfo locationInfo;
    private int width;
    private int height;
    private long duration;
    private long timestamp;
    private long bitRate;
    private long fileHeaderSize;
    private long mid;
    private HashtagInfo hashtag;
    private ArrayList<MaterialInfo> categoryInfo;
    private LongPhotoInfo longPhotoInfo;
    private ArrayList<String> fileIds;
    private int coverWidth;
    private int coverHeight;

    private PostUploadArgs() {
        // Registration happens at construction, so every Builder registers its object even if
        // build is never called.
        SESSIONS.put(sessionKey, this);
    }

    /** The arguments of a session, or null. */
    public static PostUploadArgs ofSession(String sessionKey) {
        // The null check comes first because ConcurrentHashMap.get throws NullPointerException on
        // a null key.
        return sessionKey == null ? null : SESSIONS.get(sessionKey);
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Calling setTitle after building overwrites the description set by setDesc.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Alias of getTitle; setDesc in the Builder writes the same field.
     */
    public String getUgcName() {
        return title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public TrackInfo getTrackInfo() {
        return trackInfo;
    }

    public long getTopicId() {
        return topicId;
    }

    public long getMask() {
        return mask;
    }

    /**
     * Alias of getMask.
     */
    public long getUgcMask() {
        return mask;
    }

    public void setMask(long mask) {
        this.mask = mask;
    }

    public LocationInfo getLocationInfo() {
        return locationInfo;
    }

    public int getWidth() {
        return width;
    }

    /**
     * getVideoWidth and getVideoHeight are aliases of width and height.
     */
    public int getVideoWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getVideoHeight() {
        return height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Alias of getDuration.
     */
    public long getUgcTime() {
        return duration;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getBitRate() {
        return bitRate;
    }

    public long getFileHeaderSize() {
        return fileHeaderSize;
    }

    public long getMid() {
        return mid;
    }

    public HashtagInfo getHashtag() {
        return hashtag;
    }

    public void setHashtagInfo(HashtagInfo hashtag) {
        this.hashtag = hashtag;
    }

    public ArrayList<MaterialInfo> getCategoryInfo() {
        return categoryInfo;
    }

    public LongPhotoInfo getLongPhotoInfo() {
        return longPhotoInfo;
    }

    public void setLongPhotoInfo(LongPhotoInfo longPhotoInfo) {
        this.longPhotoInfo = longPhotoInfo;
    }

    /**
     * getPhotoInfo and setPhotoInfo are aliases of the long photo accessors.
     */
    public LongPhotoInfo getPhotoInfo() {
        return longPhotoInfo;
    }

    public void setPhotoInfo(LongPhotoInfo longPhotoInfo) {
        this.longPhotoInfo = longPhotoInfo;
    }

    /**
     * Returns the list the Builder was given, not a copy, and null if none was set.
     */
    public ArrayList<String> getFileIds() {
        return fileIds;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    @Override
    public String toString() {
        // Prints title, mask, size, duration and topic only.
        return "PostUploadArgs(title=" + title + ", mask=" + mask + ", size=" + width + "x" + height
                + ", duration=" + duration + ", topic=" + topicId + ")";
    }

    /**
     * Each Builder owns exactly one PostUploadArgs, created along with it; setters write straight
     * into that object and return the Builder for chaining.
     */
    public static class Builder {
        private final PostUploadArgs args = new PostUploadArgs();

        public Builder setTime(long time) {
            args.timestamp = time;
            return this;
        }

        public Builder setCreateTime(long time) {
            // Same as setTime: both write timestamp.
            return setTime(time);
        }

        public Builder setLocation(LocationInfo location) {
            args.locationInfo = location;
            return this;
        }

        public Builder setDesc(String desc) {
            args.title = desc;
            return this;
        }

        public Builder setUid(String uid) {
            args.uid = uid;
            return this;
        }

        public Builder setFileIds(ArrayList<String> fileIds) {
            args.fileIds = fileIds;
            return this;
        }

        public Builder setWidth(int width) {
            args.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            args.height = height;
            return this;
        }

        public Builder setMid(long mid) {
            args.mid = mid;
            return this;
        }

        public Builder setDuration(long duration) {
            args.duration = duration;
            return this;
        }

        public Builder setMaterials(ArrayList<MaterialInfo> materials) {
            args.categoryInfo = materials;
            return this;
        }

        public Builder setMask(long mask) {
            args.mask = mask;
            return this;
        }

        public Builder setHashtagInfo(HashtagInfo hashtag) {
            args.hashtag = hashtag;
            return this;
        }

        public Builder setTrackInfo(TrackInfo trackInfo) {
            args.trackInfo = trackInfo;
            return this;
        }

        /**
         * Returns the same object every time, so setters called after build still change what
         * earlier callers hold.
         */
        public PostUploadArgs build() {
            return args;
        }
    }
}
