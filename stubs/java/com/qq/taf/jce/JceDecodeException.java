// Replacement written for this project for the missing protocol library (tag-based binary structs).
package com.qq.taf.jce;

/**
 * Thrown when a stream cannot be decoded: a required tag is missing, a field has a type its
 * reader cannot take, or the bytes end early.
 */
public class JceDecodeException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public JceDecodeException(String message) {
        super(message);
    }

    public JceDecodeException(String message, Throwable cause) {
        super(message, cause);
    }
}
