package com.tencent.intoo.analyse.scanner;

import kotlin.Metadata;

// Ordinal lookup tables used by switches over the scanner enums.
@Metadata(mv = {1, 1, 13})
public final class ScanEnumSwitchMaps {
    // Each table maps an enum ordinal to a 1-based case label, so a switch keeps its cases if the
    // enum's constants are reordered. An ordinal that has no entry stays 0 and falls to the
    // default branch.
    public static final int[] $SwitchMap$com$tencent$intoo$analyse$scanner$ScanState = new int[ScanState.values().length];
    public static final int[] $SwitchMap$com$tencent$intoo$analyse$scanner$ScanState$;
    public static final int[] $SwitchMap$com$tencent$intoo$analyse$scanner$ScanTarget;
    public static final int[] $SwitchMap$com$tencent$intoo$analyse$scanner$ScanMemory;
    public static final int[] $SwitchMap$com$tencent$intoo$analyse$scanner$ScanMemory$;
    public static final int[] $SwitchMap$com$tencent$intoo$analyse$scanner$ScanTarget$;

    static {
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanState[ScanState.NOT_START.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanState[ScanState.STARTED.ordinal()] = 2;
        // This second ScanState table covers only INTERRUPT, FINISHED and ERROR, so NOT_START and
        // STARTED read 0 here and reach the default branch.
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanState$ = new int[ScanState.values().length];
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanState$[ScanState.INTERRUPT.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanState$[ScanState.FINISHED.ordinal()] = 2;
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanState$[ScanState.ERROR.ordinal()] = 3;
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanTarget = new int[ScanTarget.values().length];
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanTarget[ScanTarget.IMAGE.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanTarget[ScanTarget.VIDEO.ordinal()] = 2;
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanMemory = new int[ScanMemory.values().length];
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanMemory[ScanMemory.INTERNAL.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanMemory[ScanMemory.EXTERNAL.ordinal()] = 2;
        // This table repeats the ScanMemory labels of the table above, with INTERNAL as 1 and
        // EXTERNAL as 2. Each switch reads its own array, so the two must not be merged without
        // moving the switches too.
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanMemory$ = new int[ScanMemory.values().length];
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanMemory$[ScanMemory.INTERNAL.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanMemory$[ScanMemory.EXTERNAL.ordinal()] = 2;
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanTarget$ = new int[ScanTarget.values().length];
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanTarget$[ScanTarget.IMAGE.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$analyse$scanner$ScanTarget$[ScanTarget.VIDEO.ordinal()] = 2;
    }
}
