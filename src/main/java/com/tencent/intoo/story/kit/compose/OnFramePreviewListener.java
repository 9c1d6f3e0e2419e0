package com.tencent.intoo.story.kit.compose;

import android.graphics.Bitmap;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0000\n\u0002\u0010\u0002\n\u0000\n\u0002\u0010\t\n\u0000\n\u0002\u0018\u0002\n\u0000\bf\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H&¨\u0006\b"}, d2 = {"Lcom/tencent/intoo/story/kit/compose/OnFramePreviewListener;", "", "onFramePreview", "", "timestampMs", "", "bitmap", "Landroid/graphics/Bitmap;", "intoo_story_release"})
public interface OnFramePreviewListener {
    void onFramePreview(long timestampMs, Bitmap bitmap);
}
