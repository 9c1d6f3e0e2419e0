// Replacement written for this project for the missing protocol library (tag-based binary structs).
package com.qq.taf.jce;

import java.nio.ByteBuffer;

/**
 * Told when a JceOutputStream cannot grow its buffer; the exception is rethrown afterwards.
 */
public interface OnIllegalArgumentException {
    void onException(IllegalArgumentException exception, ByteBuffer buffer, int oldLen, int newLen);
}
