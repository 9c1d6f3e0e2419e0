package com.tencent.intoo.toproduction;

import kotlin.Metadata;

// Maps LaunchTarget ordinals to the case numbers used by switches over it.
@Metadata(mv = {1, 1, 13})
public final class ProductionLaunchTargetSwitchMap {
    // Sized by LaunchTarget's value count. Any target not mapped below keeps 0, so switches take
    // their default branch. Cases 1 to 3 must match those switches.
    public static final int[] $SwitchMap$com$tencent$intoo$toproduction$ToProductionManager$LaunchTarget = new int[ToProductionManager.LaunchTarget.values().length];

    static {
        $SwitchMap$com$tencent$intoo$toproduction$ToProductionManager$LaunchTarget[ToProductionManager.LaunchTarget.Picture.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$toproduction$ToProductionManager$LaunchTarget[ToProductionManager.LaunchTarget.FreeMode.ordinal()] = 2;
        $SwitchMap$com$tencent$intoo$toproduction$ToProductionManager$LaunchTarget[ToProductionManager.LaunchTarget.Template.ordinal()] = 3;
    }
}
