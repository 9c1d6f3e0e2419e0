package com.tencent.intoo.component.wrap.logupload;

import norlarex.UgcBasic;
import norlarex.UgcItem;

public final class ReportUtils {
    public static final ReportUtils INSTANCE = new ReportUtils();

    private ReportUtils() {
    }

    public final String getReportUgcType(UgcItem ugcItem) {
        if (ugcItem != null) {
            UgcBasic stBasic = ugcItem.stBasic;
            if (stBasic != null && (stBasic.lUgcMask & 128) == 128) {
                return "long_photo";
            }
        }
        return "mv";
    }

    public final String getReportCoverType(UgcItem ugcItem) {
        return DynamicCoverKt.isDynamicCover(ugcItem) ? "dynamic" : "static";
    }

    public final String switchBGMTypeToMusicAppFrom(int bgmType) {
        switch (bgmType) {
            case 0:
                return "qq_music";
            case 1:
                return "ksong_banzou";
            case 2:
                return "ksong_ugc";
            default:
                return "qq_music";
        }
    }
}
