/*
 * invoke receives the whole Request and answers with an Observable of Response, so the target
 * decides the response itself.
 */
package com.tencent.portal;

import rx.Observable;

/**
 * Target of a "method" destination: a class with a public no-argument constructor that handles the
 * request itself.
 */
public interface PortalMethod {
    Observable<Response> invoke(Request request);
}
