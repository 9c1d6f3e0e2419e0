package com.tencent.intoo.analyse.service;

import com.tencent.intoo.analyse.service.turbo.LabelType;

// Ordinal lookup table used by switches over LabelType.
@kotlin.Metadata(mv = {1, 1, 13})
public final class LabelTypeSwitchMap {
    // Case labels are 1 for Turbo and 2 for Linear. Any other LabelType constant reads 0 and falls
    // to the default branch.
    public static final int[] $SwitchMap$com$tencent$intoo$analyse$service$turbo$LabelType = new int[LabelType.values().length];

    static {
        $SwitchMap$com$tencent$intoo$analyse$service$turbo$LabelType[LabelType.Turbo.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$analyse$service$turbo$LabelType[LabelType.Linear.ordinal()] = 2;
    }
}
