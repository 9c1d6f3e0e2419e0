package com.tencent.component.cache.database;

import android.content.Context;

public class DbCacheVersion
{
    /**
     * Passed to every DbCacheDatabase; changing it runs onUpgrade or onDowngrade on existing
     * databases. The context is unused.
     */
    private static volatile int version = 49;

    static int getVersion(Context context)
    {
        return version;
    }

}
