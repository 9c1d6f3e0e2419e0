package com.tencent.intoo.story.config;

/**
 * 滤镜配置：滤镜名，lut 文件，强度 [0, 100]
 */
public class FilterConfig {
    private String filterName;
    private String lutFile;
    private int intensity;

    public FilterConfig(String filterName, String lutFile, int intensity) {
        this.filterName = filterName;
        this.lutFile = lutFile;
        this.intensity = intensity;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getLutFile() {
        return lutFile;
    }

    public void setLutFile(String lutFile) {
        this.lutFile = lutFile;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    /** 有 lut 且强度大于 0 时才需要过滤镜 */
    public boolean isNeedFilterProcess() {
        return lutFile != null && !lutFile.isEmpty() && intensity > 0;
    }
}
