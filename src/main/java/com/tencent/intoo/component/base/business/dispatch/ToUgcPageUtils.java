package com.tencent.intoo.component.base.business.dispatch;

import kotlin.Metadata;

import norlarex.UgcBasic;
import norlarex.UgcItem;
import norlarex.UgcMask;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0010\t\n\0\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006J\u0010\u0010\u0003\u001a\u00020\u00042\b\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a8\u0006\t", d2 = {"Lcom/tencent/intoo/component/base/business/dispatch/ToUgcPageUtils;", "", "()V", "isLongPhotoFeed", "", "ugcMask", "", "ugcItem", "Lproto_ugc/UgcItem;", "component_base_release"})
public final class ToUgcPageUtils {
    public static final ToUgcPageUtils instance = new ToUgcPageUtils();

    private ToUgcPageUtils() {
    }

    public final boolean isLongPhotoFeed(UgcItem ugcItem) {
        UgcBasic ugcBasic;
        long ugcMask;
        if (ugcItem == null || (ugcBasic = ugcItem.stBasic) == null) {
            ugcMask = 0;
        } else {
            ugcMask = ugcBasic.lUgcMask;
        }
        return hasUgcMask(ugcMask);
    }

    public final boolean hasUgcMask(long ugcMask) {
        // bit flag marking a long photo feed
        long longPhotoMask = UgcMask._UGC_MASK_LONG_PHOTO;
        return (ugcMask & longPhotoMask) == longPhotoMask;
    }
}
