package com.tencent.intoo.module.publish.publishN.data;

import java.util.ArrayList;

import talvivan.KgPassThroughBgmInfo;

/**
 * What the publish page hands a publish task: the kind (1 video, 2 photos), the compose task of a
 * video (its output file and cover), the photos, and the local-save, watermark and K song sync
 * choices. Callers name it PublishData, PublishData2 and the task's compose/media/cover/publish
 * info.
 */
public class PublishData {
    private int publishType = 1;
    private String taskId = "";
    private String splitTaskId = "";
    private String videoPath;
    private String coverPath;
    private long videoDuration;
    private ArrayList<String> photoList;
    private ArrayList<String> picturePaths;
    private ArrayList<Object> assetList = new ArrayList<>();
    private boolean saveLocal;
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

    /** The compose task (ComposeManager) that makes the video. */
    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getEncodeTaskId() {
        return taskId;
    }

    /** The picture compose task that makes the photos. */
    public String getSplitTaskId() {
        return splitTaskId;
    }

    public void setSplitTaskId(String splitTaskId) {
        this.splitTaskId = splitTaskId;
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

    public boolean isNeedSaveLocal() {
        return saveLocal;
    }

    public void setSaveLocal(boolean saveLocal) {
        this.saveLocal = saveLocal;
    }

    public boolean isNeedAddWater() {
        return addWaterMark;
    }

    public void setNeedAddWater(boolean addWaterMark) {
        this.addWaterMark = addWaterMark;
    }

    public boolean isSyncToKaraoke() {
        return syncToKaraoke;
    }

    public void setSyncToKaraoke(boolean syncToKaraoke) {
        this.syncToKaraoke = syncToKaraoke;
    }

    public KgPassThroughBgmInfo getKgPassThroughBgmInfo() {
        return kgPassThroughBgmInfo;
    }

    public void setKgPassThroughBgmInfo(KgPassThroughBgmInfo kgPassThroughBgmInfo) {
        this.kgPassThroughBgmInfo = kgPassThroughBgmInfo;
    }
}
