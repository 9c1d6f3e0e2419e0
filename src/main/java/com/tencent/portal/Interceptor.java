/*
 * Chain gives a step the request reaching it and the client running it. proceed takes a Request,
 * so a step may pass on a changed request instead of the one it got. Factory pairs a way to make
 * the Interceptor with a name.
 */
package com.tencent.portal;

import android.support.annotation.NonNull;

/**
 * One step of the launch chain: passes the request on with {@link Chain#proceed} or ends the
 * chain with {@link Chain#terminate}.
 */
public interface Interceptor {
    void intercept(Chain chain);

    interface Chain {
        Request request();

        PortalClient client();

        void proceed(Request request);

        /**
         * The response must be non-null.
         */
        void terminate(@NonNull Response response);
    }

    interface Factory {
        @NonNull
        Interceptor newInterceptor();

        /**
         * The name a destination lists among its interceptors.
         */
        @NonNull
        String name();
    }
}
