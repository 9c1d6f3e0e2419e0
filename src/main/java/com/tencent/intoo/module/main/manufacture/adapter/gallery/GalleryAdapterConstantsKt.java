package com.tencent.intoo.module.main.manufacture.adapter.gallery;

import com.tencent.intoo.component.utils.DensityUtil;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\u000e\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u000e\n\u0000\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0002\u001a\u00020\u0003X\u0082T\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0004"}, d2 = {"SIDE_MARGIN", "", "TAG", "", "module_main_release"})
public final class GalleryAdapterConstantsKt {
    private static final int SIDE_MARGIN = DensityUtil.dp2px(0.5F);
    
    public static final int getSideMargin() {
        return SIDE_MARGIN;
    }
}
