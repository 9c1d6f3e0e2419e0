/*
 * Wraps a Request.RequestBuilder in a fluent delegate: each put and option call forwards to the
 * builder and returns the delegate, and nothing runs until launch. launch needs the client that
 * PortalRouter.install stored; it builds the Request, asks the client for a Call and enqueues it,
 * turning the Callback into an Observable. Problems found before the call, a missing client or a
 * builder that throws, come back as error Observables instead of exceptions. Portal itself has
 * only a private constructor and serves as the holder of the delegate class.
 */
package com.tencent.portal;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import rx.Observable;
import rx.subjects.ReplaySubject;

/**
 * The request a caller fills in through {@link PortalRouter#from(Context)}.
 */
public final class Portal {

    /**
     * Never instantiated.
     */
    private Portal() {
    }

    public static final class PortalRequestDelegate {
        /**
         * Receives every call in order, so whatever the builder does with repeated keys decides
         * the result.
         */
        private final Request.RequestBuilder builder;

        /**
         * Package-private, so outside code gets a delegate only through PortalRouter.from.
         */
        PortalRequestDelegate(Context context) {
            this.builder = Request.builder(context);
        }

        /**
         * The route's URL; its query parameters join the request's params.
         */
        public PortalRequestDelegate url(String url) {
            builder.url(url);
            return this;
        }

        /**
         * Each put forwards key and value unchanged and returns this for chaining.
         */
        public PortalRequestDelegate putString(String key, String value) {
            builder.putString(key, value);
            return this;
        }

        public PortalRequestDelegate putStringArray(String key, String[] value) {
            builder.putStringArray(key, value);
            return this;
        }

        public PortalRequestDelegate putBoolean(String key, boolean value) {
            builder.putBoolean(key, value);
            return this;
        }

        public PortalRequestDelegate putInt(String key, int value) {
            builder.putInt(key, value);
            return this;
        }

        public PortalRequestDelegate putLong(String key, long value) {
            builder.putLong(key, value);
            return this;
        }

        public PortalRequestDelegate putParcelable(String key, Parcelable value) {
            builder.putParcelable(key, value);
            return this;
        }

        public PortalRequestDelegate putParcelableArray(String key, Parcelable[] value) {
            builder.putParcelableArray(key, value);
            return this;
        }

        public PortalRequestDelegate putSerializable(String key, Serializable value) {
            builder.putSerializable(key, value);
            return this;
        }

        public PortalRequestDelegate putBundle(String key, Bundle value) {
            builder.putBundle(key, value);
            return this;
        }

        /**
         * The class loader that reads the params back, for Parcelables of the app's own classes.
         */
        public PortalRequestDelegate classLoader(ClassLoader classLoader) {
            // Passed to the builder as given.
            builder.setClassLoader(classLoader);
            return this;
        }

        /**
         * Adds this instance to the request being built.
         */
        public PortalRequestDelegate addInterceptor(Interceptor interceptor) {
            builder.addInterceptor(interceptor);
            return this;
        }

        /**
         * The started Activity's result comes back as the launch's response.
         */
        public PortalRequestDelegate forResult() {
            // Recorded on the builder; launch does nothing more with it itself.
            builder.forActivityResult();
            return this;
        }

        /**
         * Both ids are passed to the builder unchanged.
         */
        public PortalRequestDelegate transition(int enterAnim, int exitAnim) {
            builder.transitionAnim(enterAnim, exitAnim);
            return this;
        }

        /**
         * Starts the request now and returns its response: status 200 once launched (or the
         * Activity result when {@link #forResult()} was set), 400 for missing or mistyped params,
         * 404 for a URL no route declares, another status when an interceptor ends the chain; a
         * failure of the chain itself comes as an error.
         */
        public Observable<Response> launch() {
            // A ReplaySubject keeps the response, so a subscriber that arrives after the Callback
            // has already fired still receives it.
            final ReplaySubject<Response> result = ReplaySubject.create();
            final PortalClient client = PortalRouter.getClient();
            // The client is checked before the request is built, so a missing install is reported
            // even when the request is also invalid.
            if (client == null) {
                return Observable.error(new PortalException("PortalRouter.install() was not called"));
            }
            final Request request;
            // Build errors are returned as an error Observable instead of being thrown to the
            // caller.
            try {
                request = builder.build();
            } catch (RuntimeException e) {
                return Observable.error(e);
            }
            // Each launch makes and enqueues its own Call, so calling launch twice runs the
            // request twice, each with its own subject.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Response response) {
                    // Emits the one response and then completes, so a subscriber's onCompleted
                    // follows its onNext.
                    result.onNext(response);
                    result.onCompleted();
                }

                @Override
                public void onFailure(Throwable error) {
                    // A failure ends the stream with an error, and no response is emitted.
                    result.onError(error);
                }
            });
            // asObservable hides the subject, so callers cannot push values into it.
            return result.asObservable();
        }
    }
}
