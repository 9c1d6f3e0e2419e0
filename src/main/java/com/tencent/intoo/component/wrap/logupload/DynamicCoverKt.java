package com.tencent.intoo.component.wrap.logupload;

import norlarex.UgcItem;

public final class DynamicCoverKt {
    public static final boolean isDynamicCover(UgcItem $receiver) {
        if ($receiver == null) return false;
        String strDynamicCover = $receiver.strDynamicCover;
        return strDynamicCover != null && strDynamicCover.length() > 0;
    }
}
