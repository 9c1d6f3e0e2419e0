package com.tencent.intoo.component.utils.download.ugc;

import java.util.ArrayList;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&JQ\u0010\u0006\u001a\u00020\u00032\u0006\u0010\u0007\u001a\u00020\u00052\u0016\u0010\b\u001a\u0012\u0012\u0004\u0012\u00020\u00050\tj\b\u0012\u0004\u0012\u00020\u0005`\n2\u0016\u0010\u000b\u001a\u0012\u0012\u0004\u0012\u00020\f0\tj\b\u0012\u0004\u0012\u00020\f`\n2\n\b\u0002\u0010\r\u001a\u0004\u0018\u00010\u000eH&\u00a2\u0006\u0002\u0010\u000f\u00a8\u0006\u0010", d2 = {"Lcom/tencent/intoo/component/utils/download/ugc/ReelInfoCallback;", "", "onError", "", "errorMsg", "", "onSuccess", "shareId", "photoUrls", "Ljava/util/ArrayList;", "Lkotlin/collections/ArrayList;", "sizeList", "Lcom/tencent/intoo/component/utils/download/ugc/LongImageSize;", "isFromCache", "", "(Ljava/lang/String;Ljava/util/ArrayList;Ljava/util/ArrayList;Ljava/lang/Boolean;)V", "component_base_release"})
public interface ReelInfoCallback {
    void onError(String errorMsg);

    void onSuccess(String shareId, ArrayList<String> photoUrls, ArrayList<LongImageSize> sizeList, Boolean isFromCache);

    @Metadata(mv = {1, 1, 13})
    public final class ReelInfoCallbackDefaults {
        public static void onSuccessWithDefaults(ReelInfoCallback callback, String shareId, ArrayList photoUrls, ArrayList sizeList, Boolean isFromCache, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onSuccess");
            }
            callback.onSuccess(shareId, photoUrls, sizeList, (mask & 8) != 0 ? Boolean.valueOf(true) : isFromCache);
        }
    }
}
