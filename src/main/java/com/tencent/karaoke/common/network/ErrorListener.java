/*
 * A single-method callback that carries only a message string, with no error code.
 */
package com.tencent.karaoke.common.network;

/**
 * Receives an error raised on a request outside the reply path.
 */
public interface ErrorListener {

    void sendErrorMessage(String errMsg);
}
