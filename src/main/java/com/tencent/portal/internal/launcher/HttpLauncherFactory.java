package com.tencent.portal.internal.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.portal.Launcher;
import com.tencent.portal.PortalException;
import com.tencent.portal.Request;
import com.tencent.portal.Response;
import com.tencent.portal.internal.ErrorUtil;

import rx.Observable;
import rx.Subscriber;

/**
 * Launcher factory registered under the name "http": opens the request URL with an ACTION_VIEW
 * intent.
 */
public class HttpLauncherFactory implements Launcher.Factory {


    @Override
    @NonNull
    public Launcher newLauncher(@NonNull final Request request) {
        return new HttpLauncher(request);
    }


    @Override
    @NonNull
    public String name() {
        return "http";
    }

    private static final class HttpLauncher implements Launcher {

        @Nullable
        private Bundle extras;

        @NonNull
        private Context context;

        @NonNull
        private String url;

        /**
         * The context, extras and URL are captured when the launcher is created, not when it is
         * launched; the extras are never put on the intent.
         */
        HttpLauncher(@NonNull Request request) {
            this.context = request.getContext();
            this.extras = request.getParams();
            this.url = request.url().url();
        }

        @Override
        public Observable<Response> launch() {

            return Observable.create(new Observable.OnSubscribe<Response>() {
                @Override
                public void call(Subscriber<? super Response> subscriber) {
                    emit(subscriber);
                }

                public void emit(Subscriber<? super Response> subscriber) {

                    // Skips all work once the subscriber has unsubscribed.
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }

                    Response response;

                    // Any URL that starts with "http" passes this check, which includes "https";
                    // anything else fails as a stream error, not as a Response.
                    if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                        subscriber.onError(new PortalException("url illegal"));
                        return;
                    }

                    Uri uri = Uri.parse(url);
                    try {
                        // The intent gets no FLAG_ACTIVITY_NEW_TASK, so a context that is not an
                        // Activity may make this start throw, which turns into a 500 response.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        response = Response.newBuilder(200).build();
                    } catch (Exception e) {
                        response = Response
                                .newBuilder(500)
                                .setMessage(ErrorUtil.stackTraceString(e))
                                .build();
                    }

                    // The response is emitted and the stream is then completed.
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            });
        }


    }// end class


}
