package com.tencent.intoo.component.wrap.logupload;

import kotlin.Metadata;

import norlarex.UgcBasic;
import norlarex.UgcItem;
import norlarex.UgcMask;
import talvivan.EnumBgmType;

@Metadata(mv = {1, 1, 13}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006J\u0010\u0010\u0007\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006J\u000e\u0010\b\u001a\u00020\u00042\u0006\u0010\t\u001a\u00020\n\u00a8\u0006\u000b", d2 = {"Lcom/tencent/intoo/component/wrap/util/ReportUtils;", "", "()V", "getReportCoverType", "", "ugcItem", "Lproto_ugc/UgcItem;", "getReportUgcType", "switchBGMTypeToMusicAppFrom", "bgmType", "", "component_wrap_release"})
public final class ReportUtils {
    public static final ReportUtils INSTANCE = new ReportUtils();

    private ReportUtils() {
    }

    public final String getReportUgcType(UgcItem ugcItem) {
        if (ugcItem != null) {
            UgcBasic stBasic = ugcItem.stBasic;
            if (stBasic != null && (stBasic.lUgcMask & UgcMask._UGC_MASK_LONG_PHOTO) == UgcMask._UGC_MASK_LONG_PHOTO) {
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
            case EnumBgmType._QQMUSIC_BGM:
                return "qq_music";
            case EnumBgmType._KG_ACCOMPANY_BGM:
                return "ksong_banzou";
            case EnumBgmType._KG_UGC_BGM:
                return "ksong_ugc";
            default:
                return "qq_music";
        }
    }
}
