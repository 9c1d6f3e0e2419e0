package com.tencent.intoo.component.globjects.core.utils;

import kotlin.Metadata;

/**
 * Holds the case number for each ShaderType ordinal. Vertex is 1, fragment is 2, and any other
 * constant stays 0.
 */
@Metadata(mv = {1, 1, 13})
public final class ShaderTypeMap {
    public static final int[] $SwitchMap$com$tencent$intoo$component$globjects$core$utils$ShaderType = new int[ShaderType.values().length];

    static {
        $SwitchMap$com$tencent$intoo$component$globjects$core$utils$ShaderType[ShaderType.VERTEX_SHADER.ordinal()] = 1;
        $SwitchMap$com$tencent$intoo$component$globjects$core$utils$ShaderType[ShaderType.FRAGMENT_SHADER.ordinal()] = 2;
    }
}
