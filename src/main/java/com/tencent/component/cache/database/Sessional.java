package com.tencent.component.cache.database;

/**
 * Tracks users of a shared resource by session id.
 */
public interface Sessional
{
    void attach(int sessionId);

    void detach(int sessionId);
}
