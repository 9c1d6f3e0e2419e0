/*
 * Holds the strings a report about an edit hand-off carries: the music id, type, file and download
 * time, the effect, template and material ids, and free-form extra, material, media and effect
 * info. Every field starts as an empty string and has a plain getter and setter, so a report read
 * before anything is set gets empty values rather than null. Callers fill and read the object; it
 * does no checking, copying or formatting of its own.
 */
package com.tencent.intoo.toproduction.report;

/**
 * What a ready-data flow used (track, effect, template, materials), read by its manager's reports.
 */
public class ToEditReportParam {
    /**
     * Empty by default; a setter given null stores null, so only the defaults are sure to be
     * non-null.
     */
    private String musicId = "";
    private String effectId = "";
    private String musicType = "";
    private String musicFile = "";
    private String downloadTime = "";
    private String templateId = "";
    private String materialId = "";
    private String extraParams = "";
    private String materialInfo = "";
    private String mediaInfo = "";
    private String effectInfo = "";

    public String getMusicId() { return musicId; }

    public void setMusicId(String musicId) { this.musicId = musicId; }

    public String getEffectId() { return effectId; }

    public void setEffectId(String effectId) { this.effectId = effectId; }

    public String getMusicType() { return musicType; }

    public void setMusicType(String musicType) { this.musicType = musicType; }

    public String getMusicFile() { return musicFile; }

    public void setMusicFile(String musicFile) { this.musicFile = musicFile; }

    public String getDownloadTime() { return downloadTime; }

    public void setDownloadTime(String downloadTime) { this.downloadTime = downloadTime; }

    public String getTemplateId() { return templateId; }

    public void setTemplateId(String templateId) { this.templateId = templateId; }

    public String getMaterialId() { return materialId; }

    public void setMaterialId(String materialId) { this.materialId = materialId; }

    public String getExtraParams() { return extraParams; }

    public void setExtraParams(String extraParams) { this.extraParams = extraParams; }

    public String getMaterialInfo() { return materialInfo; }

    public void setMaterialInfo(String materialInfo) { this.materialInfo = materialInfo; }

    public String getMediaInfo() { return mediaInfo; }

    public void setMediaInfo(String mediaInfo) { this.mediaInfo = mediaInfo; }

    public String getEffectInfo() { return effectInfo; }

    public void setEffectInfo(String effectInfo) { this.effectInfo = effectInfo; }

    /**
     * Returns the same field as getMusicType, under the shorter accessor name.
     */
    public String musicType() { return musicType; }
}
