/*
 * A checked exception; Portal.launch passes it on through Observable.error, as when no client was
 * installed.
 */
package com.tencent.portal;

/**
 * An error raised by the router while resolving or launching a request.
 */
public class PortalException extends Exception {
    public PortalException(String message) {
        super(message);
    }
}
