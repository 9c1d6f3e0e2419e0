/*
 * Factory pairs a Request with a Call; enqueue reports the outcome to a Callback instead of
 * returning it.
 */
package com.tencent.portal;

/**
 * One request ready to run through the interceptor chain.
 */
public interface Call {
    Request request();

    void enqueue(Callback responseCallback);

    interface Factory {
        Call newCall(Request request);
    }
}
