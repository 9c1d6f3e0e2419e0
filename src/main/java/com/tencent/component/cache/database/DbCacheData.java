package com.tencent.component.cache.database;

/**
 * Base of the rows the app stores through DbCacheManager: each subclass writes its columns in
 * writeTo and declares a public static DB_CREATOR that reads them back.
 */
public abstract class DbCacheData implements DbCacheable {
}
