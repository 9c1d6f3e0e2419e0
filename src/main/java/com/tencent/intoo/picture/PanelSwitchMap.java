package com.tencent.intoo.picture;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13})
public final class PanelSwitchMap {
    // Maps Panel ordinal to a case number. MUSIC is 1, FILTER is 2, and any other panel is 0.
    public static final int[] $SwitchMap$com$tencent$intoo$picture$PictureEditorContract$Panel = new int[PictureEditorContract.Panel.values().length];

    static {
        $SwitchMap$com$tencent$intoo$picture$PictureEditorContract$Panel[PictureEditorContract.Panel.MUSIC.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$picture$PictureEditorContract$Panel[PictureEditorContract.Panel.FILTER.ordinal()] = 2;
    }
}
