/*
 * Portal.launch turns onResponse into one emitted response and completion, and onFailure into an
 * error.
 */
package com.tencent.portal;

/**
 * Result of one call: a response from the interceptor chain, or a failure.
 */
public interface Callback {
    void onResponse(Response response);

    void onFailure(Throwable error);
}
