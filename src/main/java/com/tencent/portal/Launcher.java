/*
 * Factory pairs a name with newLauncher, which binds a Launcher to one request; that is why launch
 * takes no arguments.
 */
package com.tencent.portal;

import android.support.annotation.NonNull;

import rx.Observable;

/**
 * Starts the destination of one request and emits its response.
 */
public interface Launcher {
    Observable<Response> launch();

    interface Factory {
        @NonNull
        Launcher newLauncher(@NonNull Request request);

        /**
         * Matched against {@link Destination#launcher()}.
         */
        @NonNull
        String name();
    }
}
