package com.tencent.intoo.module.webactivity.handler;

import com.tencent.intoo.module.share.EShareType;

import kotlin.Metadata;

@Metadata(mv = {1, 1, 13})
public final class ShareTypeSwitchMap {
    // Indexed by EShareType ordinal, giving the case number used in switches. Constants not set
    // below stay 0 and match no case.
    public static final int[] $SwitchMap$com$tencent$intoo$module$share$EShareType = new int[EShareType.values().length];

    static {
        // Numbers must stay 1 to 7 and distinct; reordering the enum is safe because lookups go
        // through ordinal().
        $SwitchMap$com$tencent$intoo$module$share$EShareType[EShareType.SHARE_QQ.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$module$share$EShareType[EShareType.SHARE_QZONE.ordinal()] = 2;
        $SwitchMap$com$tencent$intoo$module$share$EShareType[EShareType.SHARE_WECHAT.ordinal()] = 3;
        $SwitchMap$com$tencent$intoo$module$share$EShareType[EShareType.SHARE_WECHAT_VIDEO.ordinal()] = 4;
        $SwitchMap$com$tencent$intoo$module$share$EShareType[EShareType.SHARE_MOMENTS.ordinal()] = 5;
        $SwitchMap$com$tencent$intoo$module$share$EShareType[EShareType.SHARE_MOMENTS_VIDEO.ordinal()] = 6;
        $SwitchMap$com$tencent$intoo$module$share$EShareType[EShareType.SHARE_WEIBO.ordinal()] = 7;
    }
}
