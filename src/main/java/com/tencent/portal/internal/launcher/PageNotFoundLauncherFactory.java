package com.tencent.portal.internal.launcher;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tencent.portal.Launcher;
import com.tencent.portal.Request;
import com.tencent.portal.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.Subscriber;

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
        public Observable<Response> launch() {

            return Observable.create(new Observable.OnSubscribe<Response>() {
                @Override
                public void call(Subscriber<? super Response> subscriber) {
                    emit(subscriber);
                }

                // The response is built before the unsubscribe check, so it is built even when it
                // is never delivered.
                public void emit(Subscriber<? super Response> subscriber) {

                    Response response = Response.newBuilder(404)
                            .setMessage("Oh! Page not found!")
                            .build();

                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    subscriber.onNext(response);
                    // Completes right after the single item, as the http launcher does.
                    subscriber.onCompleted();

                }
            }).subscribeOn(AndroidSchedulers.mainThread());

        }

    }
}
