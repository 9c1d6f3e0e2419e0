package com.tencent.portal.internal.launcher;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tencent.portal.Launcher;
import com.tencent.portal.Request;
import com.tencent.portal.Response;

import rx.a.b.a_2;
import rx.b_2;
import rx.f;

/**
 * Fallback launcher factory registered under the name "pageNotFound"; it always answers 404 and
 * never starts anything.
 */
public class PageNotFoundLauncherFactory implements Launcher.Factory {


    @Override
    @NonNull
    public Launcher newLauncher(@NonNull final Request request) {
        return new PageNotFoundLauncher(request);
    }


    @Override
    @NonNull
    public String name() {
        return "pageNotFound";
    }

    private static final class PageNotFoundLauncher implements Launcher {

        private @NonNull Context context;

        PageNotFoundLauncher(@NonNull Request request) {
            this.context = request.getContext();
        }

        @Override
        public b_2<Response> launch() {

            return b_2.a(new b_2.a_2() {
                @Override
                public void aJ(Object subscriber) {
                    emit((f<? super Response>) subscriber);
                }

                // The response is built before the unsubscribe check, so it is built even when it
                // is never delivered.
                public void emit(f<? super Response> subscriber) {

                    Response response = Response.builder(404)
                            .message("Oh! Page not found!")
                            .build();

                    if (subscriber.bGI()) {
                        return;
                    }

                    subscriber.bj(response);
                    // Completes right after the single item, unlike the http launcher, which never
                    // calls onCompleted.
                    subscriber.onCompleted();

                }
            }).b(a_2.bGO());

        }

    }
}
