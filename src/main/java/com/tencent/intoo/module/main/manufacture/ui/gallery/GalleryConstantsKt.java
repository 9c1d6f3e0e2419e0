package com.tencent.intoo.module.main.manufacture.ui.gallery;

import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.main.R;
import com.tencent.karaoke.ui.config.GalleryConfig;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\b\n\u0000\n\u0002\u0010\b\n\u0000\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0002"}, d2 = {"SELECT_TRIG_SIZE", "", "module_main_release"})
public final class GalleryConstantsKt {
    private static final int SELECT_TRIG_SIZE = Math.max(GalleryConfig.Companion.getGridSize() / 2,
            (int) AppContextHolder.getResources().getDimension(R.dimen.select_icon_size));
    
    public static final int getSelectTrigSize() {
        return SELECT_TRIG_SIZE;
    }
}
