/*
 * Holds report values as strings that each start empty, so a getter returns an empty string until
 * its setter is called. Setters store whatever they get, null included. Some values have only a
 * setter in this class and some only a getter.
 */
package com.tencent.intoo.toproduction.report;

/**
 * The parameters of the generate-video success and failure reports ([ProductionReporter]).
 */
public class EditorReportParam {
    /**
     * Where the work came from and the album entry point.
     */
    private String sourceFrom = "";
    private String albumEnterFrom = "";
    /**
     * The music used, as id, name and type, all kept as text.
     */
    private String musicId = "";
    private String musicName = "";
    private String musicType = "";
    /**
     * Theme id and name.
     */
    private String themeId = "";
    private String themeName = "";
    /**
     * The task's id, which this class only reads.
     */
    private String taskId = "";
    /**
     * Material, media and effect descriptions, each held as a single string.
     */
    private String materialInfo = "";
    private String mediaInfo = "";
    private String effectInfo = "";
    /**
     * Template and material ids.
     */
    private String templateId = "";
    private String materialId = "";
    /**
     * Any further parameters, packed into one string.
     */
    private String extraParams = "";
    /**
     * The error message of a failed generation.
     */
    private String errorMsg = "";
    /**
     * Details of a failed download: url, key, error message and code, exception message and HTTP
     * code. All are text, so numeric codes must be turned into strings before they are set.
     */
    private String downloadUrl = "";
    private String downloadKey = "";
    private String downloadErrorMsg = "";
    private String downloadErrorCode = "";
    private String downloadExceptionMsg = "";
    private String downloadHttpCode = "";
    /**
     * Status code and message, also kept as text.
     */
    private String statusCode = "";
    private String statusMessage = "";
    /**
     * The exception message of a failure.
     */
    private String exceptionMsg = "";
    /**
     * Local, client and server IP addresses.
     */
    private String localIp = "";
    private String clientIp = "";
    private String serverIp = "";

    /**
     * No null check here: passing null replaces the empty default, and the getters then return
     * null.
     */
    public void setSourceFrom(String sourceFrom) { this.sourceFrom = sourceFrom; }

    public String getAlbumEnterFrom() { return albumEnterFrom; }

    public String getMusicId() { return musicId; }

    public void setMusicId(String musicId) { this.musicId = musicId; }

    public String getMusicName() { return musicName; }

    public void setMusicName(String musicName) { this.musicName = musicName; }

    public String getMusicType() { return musicType; }

    public void setMusicType(String musicType) { this.musicType = musicType; }

    public String getThemeId() { return themeId; }

    public void setThemeId(String themeId) { this.themeId = themeId; }

    public String getThemeName() { return themeName; }

    public void setThemeName(String themeName) { this.themeName = themeName; }

    public String getTaskId() { return taskId; }

    public void setMaterialInfo(String materialInfo) { this.materialInfo = materialInfo; }

    public void setMediaInfo(String mediaInfo) { this.mediaInfo = mediaInfo; }

    public void setEffectInfo(String effectInfo) { this.effectInfo = effectInfo; }

    public void setTemplateId(String templateId) { this.templateId = templateId; }

    public void setMaterialId(String materialId) { this.materialId = materialId; }

    public void setExtraParams(String extraParams) { this.extraParams = extraParams; }

    public void setErrorMsg(String errorMsg) { this.errorMsg = errorMsg; }

    public String getDownloadUrl() { return downloadUrl; }

    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }

    public void setDownloadKey(String downloadKey) { this.downloadKey = downloadKey; }

    public void setDownloadErrorMsg(String downloadErrorMsg) { this.downloadErrorMsg = downloadErrorMsg; }

    public void setDownloadErrorCode(String downloadErrorCode) { this.downloadErrorCode = downloadErrorCode; }

    public void setDownloadExceptionMsg(String downloadExceptionMsg) { this.downloadExceptionMsg = downloadExceptionMsg; }

    public String getDownloadHttpCode() { return downloadHttpCode; }

    public void setStatusCode(String statusCode) { this.statusCode = statusCode; }

    public void setStatusMessage(String statusMessage) { this.statusMessage = statusMessage; }

    public String getExceptionMsg() { return exceptionMsg; }

    public void setLocalIp(String localIp) { this.localIp = localIp; }

    public String getClientIp() { return clientIp; }

    public String getServerIp() { return serverIp; }
}
