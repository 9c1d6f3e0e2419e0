package com.tencent.intoo.module.main.manufacture.ui.gallery.compass;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13})
public final class TabEnumSwitchMap {
    // Four tables from TabEnum ordinal to case number, each numbering only the constants its own
    // switch handles; every other ordinal reads 0.
    public static final int[] $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum = new int[TabEnum.values().length];
    public static final int[] $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$;
    public static final int[] $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$$;
    public static final int[] $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$$$;

    static {
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum[TabEnum.System.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum[TabEnum.Video.ordinal()] = 2;
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum[TabEnum.Label.ordinal()] = 3;
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum[TabEnum.Face.ordinal()] = 4;
        // The second table covers only System and Label, so Video and Face read 0.
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$ = new int[TabEnum.values().length];
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$[TabEnum.System.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$[TabEnum.Label.ordinal()] = 2;
        // The third table orders System, Video, Face, Label. Face and Label get different numbers
        // than in the first table, so the tables are not interchangeable.
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$$ = new int[TabEnum.values().length];
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$$[TabEnum.System.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$$[TabEnum.Video.ordinal()] = 2;
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$$[TabEnum.Face.ordinal()] = 3;
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$$[TabEnum.Label.ordinal()] = 4;
        // The fourth table leaves out Video, so Video reads 0 here.
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$$$ = new int[TabEnum.values().length];
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$$$[TabEnum.System.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$$$[TabEnum.Label.ordinal()] = 2;
        $SwitchMap$com$tencent$intoo$module$main$manufacture$ui$gallery$compass$TabEnum$$$[TabEnum.Face.ordinal()] = 3;
    }
}
