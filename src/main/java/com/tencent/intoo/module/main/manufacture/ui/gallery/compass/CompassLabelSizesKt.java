package com.tencent.intoo.module.main.manufacture.ui.gallery.compass;

import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;
import com.tencent.intoo.module.main.R;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\u0010\n\u0000\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0000\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0004\u001a\u00020\u0005X\u0082T\u00a2\u0006\u0002\n\u0000\u00a8\u0006\u0006"}, d2 = {"COVER_RADIUS", "", "COVER_SIZE", "LABEL_GRID_COLUMN_COUNT", "TAG", "", "module_main_release"})
public final class CompassLabelSizesKt {
    private static final int COVER_SIZE;
    private static final int COVER_RADIUS;

    static {
        float availableWidth = ScreenInfo.getScreenWidth()
                - AppContextHolder.getResources().getDimension(R.dimen.label_directory_grid_margin)
                * 3;
        float sideMargin = AppContextHolder.getResources().getDimension(R.dimen.label_directory_side_margin);
        COVER_SIZE = (int) ((availableWidth - sideMargin * 2
                - AppContextHolder.getResources().getDimension(R.dimen.label_directory_item_margin)
                * 2) / 6);
        COVER_RADIUS = (int) AppContextHolder.getResources().getDimension(R.dimen.i_common_radius);
    }
    
    public static final int getCoverSize() {
        return COVER_SIZE;
    }
    
    public static final int getCoverRadius() {
        return COVER_RADIUS;
    }
}
