package com.tencent.component.cache.database;

/**
 * Unchecked; the two-argument constructor keeps the underlying cause.
 */
public class DbCacheSQLiteException extends RuntimeException
{
    public DbCacheSQLiteException()
    {
        super();
    }

    public DbCacheSQLiteException(String msg, Throwable e)
    {
        super(msg, e);
    }
}
