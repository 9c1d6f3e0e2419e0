package com.tencent.intoo.module.main.manufacture.ui.gallery.compass;

import android.util.Size;

import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;
import com.tencent.intoo.module.main.R;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\u0016\n\u0000\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0000\n\u0002\u0018\u0002\n\u0000\"\u000e\u0010\u0000\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0002\u001a\u00020\u0001X\u0082\u0004\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0003\u001a\u00020\u0001X\u0080T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0004\u001a\u00020\u0005X\u0082T\u00a2\u0006\u0002\n\u0000\"\u000e\u0010\u0006\u001a\u00020\u0007X\u0082\u0004\u00a2\u0006\u0002\n\u0000\u00a8\u0006\b"}, d2 = {"COVER_HEIGHT", "", "COVER_WIDTH", "FACE_GRID_COLUMN_COUNT", "TAG", "", "VIDEO_COVER_MAX_SIZE", "Landroid/util/Size;", "module_main_release"})
public final class CompassCoverSizesKt {
    private static final int COVER_WIDTH;
    private static final int COVER_HEIGHT;
    private static final Size VIDEO_COVER_MAX_SIZE;

    static {
        float screenWidth = ScreenInfo.getScreenWidth();
        float sideMargin = AppContextHolder.getResources().getDimension(R.dimen.label_directory_side_margin);
        // three columns between both side margins and item margins
        COVER_WIDTH = (int) ((screenWidth - sideMargin * 2
                - AppContextHolder.getResources().getDimension(R.dimen.label_directory_item_margin)
                * 2) / 3);
        COVER_HEIGHT = (int) (COVER_WIDTH * 1.33F);
        VIDEO_COVER_MAX_SIZE = new Size(300, 300);
    }
    
    public static final int getCoverWidth() {
        return COVER_WIDTH;
    }
    
    public static final int getCoverHeight() {
        return COVER_HEIGHT;
    }
    
    public static final Size getVideoCoverMaxSize() {
        return VIDEO_COVER_MAX_SIZE;
    }
}
