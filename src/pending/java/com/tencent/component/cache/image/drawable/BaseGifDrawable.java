package com.tencent.component.cache.image.drawable;

import com.tencent.component.graphics.drawable.FilterConfig;

/**
 * Declares no members of its own; everything comes from FilterConfig.
 */
public class BaseGifDrawable
        extends FilterConfig
{
}
