package com.tencent.intoo.picture;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13})
public final class PanelSwitchMapAlt {
    public static final int[] $SwitchMap$com$tencent$intoo$picture$PictureEditorContract$Panel = new int[PictureEditorContract.Panel.values().length];
    // Left unassigned here so the static block can fill it after the first array.
    public static final int[] $SwitchMap$com$tencent$intoo$picture$PictureEditorContract$Panel$;

    static {
        $SwitchMap$com$tencent$intoo$picture$PictureEditorContract$Panel[PictureEditorContract.Panel.MUSIC.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$picture$PictureEditorContract$Panel[PictureEditorContract.Panel.FILTER.ordinal()] = 2;
        // Holds the same mapping as the first array: MUSIC to 1, FILTER to 2. Other panels stay 0.
        $SwitchMap$com$tencent$intoo$picture$PictureEditorContract$Panel$ = new int[PictureEditorContract.Panel.values().length];
        $SwitchMap$com$tencent$intoo$picture$PictureEditorContract$Panel$[PictureEditorContract.Panel.MUSIC.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$picture$PictureEditorContract$Panel$[PictureEditorContract.Panel.FILTER.ordinal()] = 2;
    }
}
