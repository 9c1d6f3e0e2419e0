package com.tencent.intoo.component.wrap.logupload;

import kotlin.Metadata;

import norlarex.UgcItem;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u000e\n\0\n\u0002\u0010\u000b\n\u0002\u0018\u0002\n\u0002\b\u0002\"\u0017\u0010\0\u001a\u00020\u0001*\u0004\u0018\u00010\u00028F\u00a2\u0006\u0006\u001a\u0004\b\0\u0010\u0003\u00a8\u0006\u0004", d2 = {"isDynamicCover", "", "Lproto_ugc/UgcItem;", "(Lproto_ugc/UgcItem;)Z", "component_wrap_release"})
public final class DynamicCoverKt {
    public static final boolean isDynamicCover(UgcItem ugcItem) {
        if (ugcItem == null) return false;
        String strDynamicCover = ugcItem.strDynamicCover;
        return strDynamicCover != null && strDynamicCover.length() > 0;
    }
}
