package com.tencent.intoo.template.effect;

import com.tencent.intoo.compoent_wrap.DownloadState;

import kotlin.Metadata;

// Maps DownloadState ordinals to the case numbers used by switches over it.
@Metadata(mv = {1, 1, 13})
public final class EffectDownloadStateSwitchMap {
    // Sized by the enum's value count, so any ordinal not set below stays 0 and falls to the
    // switch's default branch.
    public static final int[] $SwitchMap$com$tencent$intoo$compoent_wrap$DownloadState = new int[DownloadState.values().length];

    static {
        $SwitchMap$com$tencent$intoo$compoent_wrap$DownloadState[DownloadState.Downloaded.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$compoent_wrap$DownloadState[DownloadState.UnDownload.ordinal()] = 2;
        $SwitchMap$com$tencent$intoo$compoent_wrap$DownloadState[DownloadState.Downloading.ordinal()] = 3;
    }
}
