package com.tencent.portal.internal.interceptor;

import android.support.annotation.NonNull;

import com.tencent.portal.Interceptor;
import com.tencent.portal.Launcher;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Response;
import com.tencent.portal.internal.ErrorUtil;

import rx.Subscriber;

/**
 * Launch interceptor: launches the resolved launcher, or proceeds when none is found
 *
 */
public class CallServerInterceptorFactory implements Interceptor.Factory {

    @Override
    public
    @NonNull
    Interceptor newInterceptor() {
        // A fresh instance per call; it keeps no state between requests.
        return new LaunchInterceptor();
    }

    @Override
    public
    @NonNull
    String name() {
        return "LaunchInterceptor";
    }

    private static class LaunchInterceptor implements Interceptor {
        @Override
        public void intercept(final Chain chain) {
            // Resolution uses the request's current destination, so an earlier interceptor that
            // changes it changes what launches here.
            Launcher launcher = chain.client().resolveLauncher(chain.request());
            if (null == launcher) {
                PortalRouter.getLogger().i("LaunchInterceptor", "LaunchInterceptor >> launcher not found, proceed");
                // With no launcher the request is passed on unchanged; if this is the last
                // interceptor the chain reports a failure instead.
                chain.proceed(chain.request());
            } else {
                PortalRouter.getLogger().i("LaunchInterceptor", "LaunchInterceptor >> launcher resolved: " + launcher);
                launcher.launch()
                        .subscribe(new Subscriber<Response>() {
                            // A launch error ends the chain with a 500 whose message is the
                            // throwable's toString; it never proceeds to later interceptors.
                            @Override
                            public void onError(Throwable e) {
                                PortalRouter.getLogger().i("LaunchInterceptor", "LaunchInterceptor >> resolvedLauncher.launch() onError "
                                        + ErrorUtil.stackTraceString(e));
                                chain.terminate(Response.newBuilder(500)
                                        .setThrowable(e)
                                        .build());
                            }

                            // The launcher's response is passed through unchanged, status
                            // included.
                            @Override
                            public void onNext(Response response) {
                                PortalRouter.getLogger().i("LaunchInterceptor", "LaunchInterceptor >> resolvedLauncher.launch() onNext " + response);
                                chain.terminate(response);
                            }

                            // Completion is ignored; only a response or an error ends the chain.
                            @Override
                            public void onCompleted() {
                            }
                        });
            }
        }
    }
}
