package com.tencent.intoo.component.utils.download.effect;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13})
public final class EffectResultTypeSwitchMap {
    // Indexed by ResultType ordinal. Slots left at 0 belong to constants with no case, so a switch
    // on this table falls to its default branch.
    public static final int[] $SwitchMap$com$tencent$intoo$component$utils$download$effect$EffectPackageCacheManager$UpdatingJob$ResultType = new int[EffectPackageCacheManager.UpdatingJob.ResultType.values().length];

    static {
        // The case labels 1 to 3 are fixed here. Reordering the enum changes only the ordinals
        // used as indexes, not these labels.
        $SwitchMap$com$tencent$intoo$component$utils$download$effect$EffectPackageCacheManager$UpdatingJob$ResultType[EffectPackageCacheManager.UpdatingJob.ResultType.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$component$utils$download$effect$EffectPackageCacheManager$UpdatingJob$ResultType[EffectPackageCacheManager.UpdatingJob.ResultType.FAIL.ordinal()] = 2;
        $SwitchMap$com$tencent$intoo$component$utils$download$effect$EffectPackageCacheManager$UpdatingJob$ResultType[EffectPackageCacheManager.UpdatingJob.ResultType.CANCEL.ordinal()] = 3;
    }
}
