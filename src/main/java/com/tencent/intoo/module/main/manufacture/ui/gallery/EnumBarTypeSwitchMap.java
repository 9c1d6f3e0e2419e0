package com.tencent.intoo.module.main.manufacture.ui.gallery;

import com.tencent.intoo.module.main.manufacture.ui.gallery.bar.EnumBarType;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13})
public final class EnumBarTypeSwitchMap {
    // Maps each EnumBarType ordinal to a case number 1 to 4; constants not listed stay 0. The size
    // comes from values(), so a new constant cannot overflow the table.
    public static final int[] $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$bar$EnumBarType = new int[EnumBarType.values().length];

    static {
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$bar$EnumBarType[EnumBarType.Gallery.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$bar$EnumBarType[EnumBarType.FixedTopic.ordinal()] = 2;
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$bar$EnumBarType[EnumBarType.CustomTopic.ordinal()] = 3;
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$bar$EnumBarType[EnumBarType.Pic.ordinal()] = 4;
    }
}
