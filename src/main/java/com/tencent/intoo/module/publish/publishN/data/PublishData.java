/*
 * Mutable bean the publish page fills and the publish chain reads. Many members are aliases:
 * several getters and setters reach the same field, so a write through one name is seen through
 * all the others (task, split and encode task id; topic, hashtag and topic list; save local, save
 * album and extra step). Defaults spare readers some null checks: type 1, an empty task id, an
 * empty asset list, watermark on, mid "0", and empty track, kg and karaoke mids. setMid and
 * setPicturePaths each write two fields, so the order of calls decides what the second field ends
 * up holding.
 */
package com.tencent.intoo.module.publish.publishN.data;

import java.util.ArrayList;

import ralbetra.MaterialInfo;
import soldafen.HashtagAssyItem;
import solbedex.AssetItem;
import solbedex.CategoryInfo;
import talvivan.KgPassThroughBgmInfo;

/**
 * What the publish page hands a publish task: the kind (1 video, 2 photos), the compose task of a
 * video (its output file and cover), the photos, and the local-save, watermark and K song sync
 * choices. Callers name it PublishData, PublishData2 and the task's compose/media/cover/publish
 * info.
 */
public class PublishData {
    /**
     * Starts at 1, so a PublishData whose type was never set is read as a video by getPublishType
     * and getType alike.
     */
    private int publishType = 1;
    /**
     * Empty rather than null, so getTaskId, getEncodeTaskId and getSplitTaskId return an empty id
     * before any setter runs.
     */
    private String taskId = "";
    private String videoPath;
    private String coverPath;
    private long videoDuration;
    /**
     * The upload job reads this list; setPhotoList, setPhotos and setPicturePaths all write it.
     */
    private ArrayList<String> photoList;
    private ArrayList<String> picturePaths;
    /**
     * Starts as an empty list so the asset count is zero before setAssetList; setAssetList stores
     * whatever it is given.
     */
    private ArrayList<Object> assetList = new ArrayList<>();
    private boolean saveLocal;
    /**
     * On by default; only setWatermark turns it off, and isNeedAddWater and getWatermark both read
     * it.
     */
    private boolean addWaterMark = true;
    private boolean syncToKaraoke;
    private KgPassThroughBgmInfo kgPassThroughBgmInfo;

    public int getPublishType() {
        return publishType;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    /** The kind again, as the post-upload reads it: 1 a video. */
    public int getType() {
        return publishType;
    }

    /**
     * The compose task the page was handed ("TaskId"): the engine's (ComposeManager) for a video,
     * the picture compose's (PictureComposeManager) for photos.
     */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * The same id read under the encoder's name.
     */
    public String getEncodeTaskId() {
        return taskId;
    }

    /** The picture compose task that makes the photos: the page's compose task. */
    public String getSplitTaskId() {
        return taskId;
    }

    /**
     * Writes the same field as setTaskId, so the later of the two calls decides the id that every
     * task id getter returns.
     */
    public void setSplitTaskId(String splitTaskId) {
        this.taskId = splitTaskId;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    /**
     * Alias of setCoverPath, writing the same field.
     */
    public void setCover(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public ArrayList<String> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(ArrayList<String> photoList) {
        this.photoList = photoList;
    }

    /** The composed photos' files; they are what the photo chain uploads and saves. */
    public void setPicturePaths(ArrayList<String> picturePaths) {
        this.picturePaths = picturePaths;
        // Both fields get the same list object, so the composed pictures also become the photo
        // list the uploader reads. A later setPhotoList or setPhotos replaces only the photo list;
        // getPhotoArrays still returns this list.
        this.photoList = picturePaths;
    }

    /** The gallery items the video is made of (the post-upload counts them). */
    public ArrayList<Object> getAssetList() {
        return assetList;
    }

    public void setAssetList(ArrayList<Object> assetList) {
        this.assetList = assetList;
    }

    public boolean isSaveLocal() {
        return saveLocal;
    }

    /**
     * Same flag as isSaveLocal, isSaveAlbum and hasExtraStep.
     */
    public boolean isNeedSaveLocal() {
        return saveLocal;
    }

    public void setSaveLocal(boolean saveLocal) {
        this.saveLocal = saveLocal;
    }

    public boolean isNeedAddWater() {
        return addWaterMark;
    }

    public boolean isSyncToKaraoke() {
        return syncToKaraoke;
    }

    public KgPassThroughBgmInfo getKgPassThroughBgmInfo() {
        return kgPassThroughBgmInfo;
    }

    public void setKgPassThroughBgmInfo(KgPassThroughBgmInfo kgPassThroughBgmInfo) {
        this.kgPassThroughBgmInfo = kgPassThroughBgmInfo;
    }

    // what the publish page reads and sets besides (NPublishPresenter)
    private String sourceFrom = "";
    /**
     * Starts at "0", and setMid keeps it there for null or empty input, so it is never null or
     * empty.
     */
    private String mid = "0";
    private String effectId;
    private String singerMid;
    private String kgMid = "";
    private String trackMid = "";
    private String ksongMid = "";
    private int bgmType;
    private long musicStart;
    private HashtagAssyItem topicItem;
    private ArrayList<CategoryInfo> categoryInfoList;
    private ArrayList<AssetItem> assetItems;
    private ArrayList<MaterialInfo> materials;
    private int privilegeMask;
    private boolean secret;
    private long photoTotalSize;

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    /** The track's mid the maker hands on ("mId"), as a number in text; getTrackMid() is the same mid as given. */
    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        // Example: setMid(null) leaves mid "0" and trackMid ""; setMid("") gives mid "0" and
        // trackMid ""; setMid("123") sets both to "123". A later setTrackMid changes only
        // trackMid.
        this.mid = mid == null || mid.isEmpty() ? "0" : mid;
        this.trackMid = mid == null ? "" : mid;
    }

    public String getEffectId() {
        return effectId;
    }

    public void setEffectId(String effectId) {
        this.effectId = effectId;
    }

    public String getSingerMid() {
        return singerMid;
    }

    public void setSingerMid(String singerMid) {
        this.singerMid = singerMid;
    }

    /** The singers the recommended topics are asked for. */
    public String getRecTopicPath() {
        return singerMid;
    }

    public String getKgMid() {
        return kgMid;
    }

    public void setKgMid(String kgMid) {
        this.kgMid = kgMid;
    }

    public String getTrackMid() {
        return trackMid;
    }

    public void setTrackMid(String trackMid) {
        // Null is stored as "", matching the initial value, so getTrackMid never returns null.
        this.trackMid = trackMid == null ? "" : trackMid;
    }

    public String getKsongMid() {
        return ksongMid;
    }

    public int getBgmType() {
        return bgmType;
    }

    public void setBgmType(int bgmType) {
        this.bgmType = bgmType;
    }

    public long getMusicStart() {
        return musicStart;
    }

    public void setMusicStart(long musicStart) {
        this.musicStart = musicStart;
    }

    /** The topic the work is made for (from the topic page), also read as its hashtag item. */
    public HashtagAssyItem getTopicItem() {
        return topicItem;
    }

    public void setTopicItem(HashtagAssyItem topicItem) {
        this.topicItem = topicItem;
    }

    /**
     * getHashtagItem and getTopicList return the same single item as getTopicItem, not a list.
     */
    public HashtagAssyItem getHashtagItem() {
        return topicItem;
    }

    public HashtagAssyItem getTopicList() {
        return topicItem;
    }

    public ArrayList<CategoryInfo> getCategoryInfoList() {
        return categoryInfoList;
    }

    public void setCategoryInfoList(ArrayList<CategoryInfo> categoryInfoList) {
        this.categoryInfoList = categoryInfoList;
    }

    public ArrayList<AssetItem> getAssetItems() {
        return assetItems;
    }

    public ArrayList<MaterialInfo> getMaterials() {
        return materials;
    }

    public void setMaterials(ArrayList<MaterialInfo> materials) {
        this.materials = materials;
    }

    /** The privilege mask: 0 public, 16 friends, 2 private. */
    public int getPrivilege() {
        return privilegeMask;
    }

    /**
     * setPrivilege, getPrivilege and getPrivilegeMask share the one field; the value is stored as
     * given.
     */
    public void setPrivilege(int privilegeMask) {
        this.privilegeMask = privilegeMask;
    }

    public int getPrivilegeMask() {
        return privilegeMask;
    }

    /**
     * Kept apart from the privilege mask; neither setter changes the other field.
     */
    public boolean isSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    // the photos are the photo list; the composed pictures are the photo arrays
    public ArrayList<String> getPhotos() {
        // Same list as getPhotoList.
        return photoList;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photoList = photos;
    }

    public ArrayList<String> getPhotoArrays() {
        return picturePaths;
    }

    /**
     * getPhotoSize, getTotalPhotoSize, setPhotoSize and setPhotoTotalSize all reach the one total.
     */
    public long getPhotoSize() {
        return photoTotalSize;
    }

    public void setPhotoSize(long photoSize) {
        this.photoTotalSize = photoSize;
    }

    public long getTotalPhotoSize() {
        return photoTotalSize;
    }

    public void setPhotoTotalSize(long photoTotalSize) {
        this.photoTotalSize = photoTotalSize;
    }

    // the K song choices under the page's names
    public KgPassThroughBgmInfo getKaraokeBgmInfo() {
        return kgPassThroughBgmInfo;
    }

    /**
     * Same field as setKgPassThroughBgmInfo; getKaraokeStruct and getKgPassThroughBgmInfo return
     * it too.
     */
    public void setKaraokeBgmInfo(KgPassThroughBgmInfo info) {
        this.kgPassThroughBgmInfo = info;
    }

    public KgPassThroughBgmInfo getKaraokeStruct() {
        return kgPassThroughBgmInfo;
    }

    public boolean isShareKsong() {
        return syncToKaraoke;
    }

    // save to the album is the local save, which is the chain's extra step
    public boolean isSaveAlbum() {
        return saveLocal;
    }

    public boolean hasExtraStep() {
        return saveLocal;
    }

    /**
     * Same flag that isNeedAddWater reads.
     */
    public boolean getWatermark() {
        return addWaterMark;
    }

    public void setWatermark(boolean watermark) {
        this.addWaterMark = watermark;
    }
}
