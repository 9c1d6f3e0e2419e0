package com.tencent.intoo.module.main.manufacture.ui.gallery.compass;

import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.main.R;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\b\n\u0000\n\u0002\u0010\b\n\u0000\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0002"}, d2 = {"COVER_RADIUS", "", "module_main_release"})
public final class CompassCoverRadiusKt {
    private static final int COVER_RADIUS = (int) AppContextHolder.getResources().getDimension(R.dimen.i_common_radius);
    
    public static final int getCoverRadius() {
        return COVER_RADIUS;
    }
}
