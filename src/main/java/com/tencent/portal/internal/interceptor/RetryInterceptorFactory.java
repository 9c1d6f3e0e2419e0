package com.tencent.portal.internal.interceptor;

import android.support.annotation.NonNull;

import com.tencent.portal.Destination;
import com.tencent.portal.Interceptor;
import com.tencent.portal.Launcher;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Response;
import com.tencent.portal.internal.ErrorUtil;

import rx.Subscriber;

/**
 * Page-not-found interceptor: redirects the request to the 404 destination
 *
 */
public class RetryInterceptorFactory implements Interceptor.Factory {

    @Override
    public @NonNull Interceptor newInterceptor() {
        return new PageNotFoundInterceptor();
    }

    @Override
    public @NonNull String name() {
        return "PageNotFoundInterceptor";
    }

    /**
     * Never proceeds: it either launches the 404 destination or terminates.
     */
    private static class PageNotFoundInterceptor implements Interceptor {
        @Override
        public void intercept(final Chain chain) {
            // This replaces the destination on the request object itself, so anything still
            // holding this request afterwards sees the 404 destination.
            chain.request().setDestination(Destination.create_404());
            Launcher launcher = chain.client().resolveLauncher(chain.request());
            PortalRouter.getLogger().i("PageNotFoundInterceptor", "PageNotFoundInterceptor >> launcher " + launcher);

            // When even the 404 destination has no launcher, the response status is 401, not 404,
            // with the message naming the 404 case.
            if (null == launcher) {
                Response response = Response.newBuilder(401)
                        .setMessage("404, could not resolve PageNotFound launcher")
                        .build();
                chain.terminate(response);
            } else {
                launcher.launch()
                        .subscribe(new Subscriber<Response>() {
                            // A launch error of the 404 page ends the chain with status 500 and
                            // the throwable's toString as message.
                            @Override
                            public void onError(Throwable e) {
                                PortalRouter.getLogger().i("PageNotFoundInterceptor", "PageNotFoundInterceptor >> launcher.launch() error "
                                        + ErrorUtil.stackTraceString(e));
                                chain.terminate(Response.newBuilder(500).setThrowable(e)
                                        .build());
                            }

                            // The 404 page's own response is passed through unchanged, so the
                            // caller sees its status rather than a not-found code.
                            @Override
                            public void onNext(Response response) {
                                PortalRouter.getLogger().i("PageNotFoundInterceptor", "PageNotFoundInterceptor >> launcher.launch() success");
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
