package com.tencent.intoo.component.wrap.report;

/**
 * Wraps a caught throwable so reports can tell handled errors apart from real crashes.
 */
public class CaughtException extends RuntimeException {

    public CaughtException(Throwable throwable) {
        super("CatchedException", throwable);
    }
}
