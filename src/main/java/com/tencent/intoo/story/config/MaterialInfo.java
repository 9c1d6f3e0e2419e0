/*
 * Describes one picture or video of the edit as it passes from the gallery into the timeline and
 * back. The constructor sets the used part to the whole file, sets materialId to the path and
 * gives a fresh random uniqueId. copy builds a new instance from the given values, keeps this
 * one's sourceStart, offset, rotation and materialId, and takes the uniqueId it is given, or a
 * fresh one for null. getTimeRange writes the id and used part into one string. Several getters
 * return one field under two names.
 */
package com.tencent.intoo.story.config;

import com.tencent.intoo.story.kit.FilterEntry;

import java.util.Map;
import java.util.UUID;

/**
 * 一个素材（图片或视频）：路径，视频的起止时间和时长（毫秒），音量，裁剪，人脸框，尺寸，预处理旋转
 */
public class MaterialInfo {
    /**
     * isVideo and isImage compare against these codes, so any other value is neither.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    private int type;
    private String path;
    private long duration;
    private long startTime;
    private long endTime;
    /**
     * Starts at 100 unless set; copy overrides it with its argument.
     */
    private int volume = 100;
    private CropConfig cropConfig;
    /**
     * getTextMap returns this same map.
     */
    private Map<String, String> metas;
    private float[][] faceRects;
    private int width;
    private int height;
    /**
     * Only copy writes it, carrying over this instance's value; otherwise it is 0.
     */
    private int prePrcessedRotation;
    /**
     * Starts as the path and is carried unchanged into copies.
     */
    private String materialId;
    /**
     * Random for each new instance, so two materials with the same path still differ.
     */
    private String uniqueId = UUID.randomUUID().toString();
    /**
     * Set by setOffsetTime; copy carries over this instance's value.
     */
    private long offsetTime;
    private long sourceStart;
    private long sourceEnd;
    /**
     * Null until set; copy takes its argument.
     */
    private FilterEntry filterEntry;
    private String extraData;

    public MaterialInfo(int type, String path, long duration, int width, int height) {
        this.type = type;
        this.path = path;
        this.duration = duration;
        // The used part starts as the whole file: a 5000 ms video covers 0 to 5000.
        this.endTime = duration;
        this.width = width;
        this.height = height;
        // A material's id defaults to its path.
        this.materialId = path;
    }

    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }

    public boolean isImage() {
        return type == TYPE_IMAGE;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    /** The start of the used part of the material, in ms. */
    public long startTimeMs() {
        // The same value as getStartTime and getStartMs.
        return startTime;
    }

    /** The resources' name for {@link #getStartTime()}: where the used part starts in the file. */
    public long getStartMs() {
        return startTime;
    }

    /** The resources' name for {@link #getEndTime()}: where the used part ends (0 or less: unset). */
    public long getEndMs() {
        return endTime;
    }

    public String uniqueId() {
        return uniqueId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        // Only stores the value; nothing here checks it against startTime or duration.
        this.endTime = endTime;
    }

    public void setDuration(long duration) {
        // endTime stays where it was; it does not follow a new duration.
        this.duration = duration;
    }

    /** The editor's own id of this material; a copy made by the editor gets a new one. */
    public String getUniqueId() {
        return uniqueId;
    }

    /** Where the used part starts inside its transform section's play, in ms (a trim moves it). */
    public long getOffsetTime() {
        return offsetTime;
    }

    public void setOffsetTime(long offsetTime) {
        this.offsetTime = offsetTime;
    }

    /** The part of the source the gallery handed over (a video's chosen segment), in ms. */
    public long getSourceStart() {
        return sourceStart;
    }

    public void setSourceStart(long sourceStart) {
        this.sourceStart = sourceStart;
    }

    public long getSourceEnd() {
        return sourceEnd;
    }

    public void setSourceEnd(long sourceEnd) {
        this.sourceEnd = sourceEnd;
    }

    /** The filter of this scene; null: the scene uses the recommended one. */
    public FilterEntry getFilterEntry() {
        return filterEntry;
    }

    public void setFilterEntry(FilterEntry filterEntry) {
        this.filterEntry = filterEntry;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    /**
     * The material's id and its used part as the gallery gets it back with the media
     * ({@code EditMediaFileData}'s edit info): "uniqueId|startTime|endTime".
     */
    public String getTimeRange() {
        // With uniqueId "a1", startTime 1000 and endTime 4000 this gives "a1|1000|4000".
        return uniqueId + TIME_RANGE_SEPARATOR + startTime + TIME_RANGE_SEPARATOR + endTime;
    }

    /**
     * One shared separator, so the string's writer and readers agree on it.
     */
    public static final String TIME_RANGE_SEPARATOR = "|";

    /**
     * A new material with the given values and this one's source part, offset, rotation and id of
     * the material; a null uniqueId gives the copy an id of its own.
     */
    public MaterialInfo copy(int type, String path, long duration, long startTime, long endTime, long sourceEnd,
                             int volume, CropConfig cropConfig, FilterEntry filterEntry, Map<String, String> metas,
                             float[][] faceRects, int width, int height, String extraData, String uniqueId) {
        // The constructor gives the copy materialId = path and a fresh uniqueId; both may be
        // overwritten below.
        MaterialInfo info = new MaterialInfo(type, path, duration, width, height);
        info.startTime = startTime;
        info.endTime = endTime;
        // There is no sourceStart parameter, so it comes from this instance, while sourceEnd comes
        // from the argument.
        info.sourceStart = sourceStart;
        info.sourceEnd = sourceEnd;
        info.offsetTime = offsetTime;
        info.volume = volume;
        info.cropConfig = cropConfig;
        info.filterEntry = filterEntry;
        // The maps and arrays passed in are stored by reference, not duplicated.
        info.metas = metas;
        info.faceRects = faceRects;
        // Rotation and materialId come from this instance, so a copy with a new path keeps the old
        // materialId.
        info.prePrcessedRotation = prePrcessedRotation;
        info.materialId = materialId;
        info.extraData = extraData;
        // A non-null argument sets the id, e.g. this one's getUniqueId() to keep its identity;
        // null leaves the fresh random id.
        if (uniqueId != null) {
            info.uniqueId = uniqueId;
        }
        return info;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public CropConfig getCropConfig() {
        return cropConfig;
    }

    public void setCropConfig(CropConfig cropConfig) {
        this.cropConfig = cropConfig;
    }

    public Map<String, String> getMetas() {
        return metas;
    }

    /** The material's words (its metas: place, time...), by key, as a decal pattern's keys name them. */
    public Map<String, String> getTextMap() {
        return metas;
    }

    public float[][] getFaceRects() {
        return faceRects;
    }

    /**
     * The same array as getFaceRects.
     */
    public float[][] getFaceRect() {
        return faceRects;
    }

    public void setFaceRects(float[][] faceRects) {
        this.faceRects = faceRects;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPrePrcessedRotation() {
        return prePrcessedRotation;
    }

    public String getMaterialId() {
        return materialId;
    }

    @Override
    public String toString() {
        // Gives, for example, MaterialInfo(video /a.mp4, 5000ms); any type other than video prints
        // as image.
        return "MaterialInfo(" + (isVideo() ? "video " : "image ") + path + ", " + duration + "ms)";
    }
}
