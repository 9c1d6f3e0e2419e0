package com.tencent.portal;

import com.tencent.portal.internal.InterceptorChain;
import com.tencent.portal.internal.NamedRunnable;
import com.tencent.portal.internal.interceptor.BridgeInterceptorFactory;
import com.tencent.portal.internal.interceptor.CallServerInterceptorFactory;
import com.tencent.portal.internal.interceptor.RetryInterceptorFactory;

import java.util.ArrayList;
import java.util.List;

final class RealCall implements Call {
    private final PortalClient portal;
    private final Request request;

    public RealCall(PortalClient portal, Request request) {
        this.portal = portal;
        this.request = request;
    }

    @Override
    public Request request() {
        return request;
    }

    /**
     * isAsync() true hands the call to the options' executor; false runs it at once on the calling
     * thread.
     */
    @Override
    public void enqueue(Callback responseCallback) {
        AsyncCall asyncCall = new AsyncCall(responseCallback);
        if (request.isAsync()) {
            portal.getOptions().execute(asyncCall);
        } else {
            asyncCall.execute();
        }
    }

    final class AsyncCall extends NamedRunnable {
        private final Callback callback;

        AsyncCall(Callback callback) {
            super("Portal-Call:%s", request.url());
            this.callback = callback;
        }

        @Override
        protected void execute() {
            launch(callback);
        }

    }

    /**
     * The destination is resolved and stored on the request before the chain is built, because
     * resolveLauncher and the interceptors read it from the request.
     */
    private void launch(final Callback callback) {
        PortalRouter.getLogger().i("RealCall", "RealCall >>>>> current thread name = "
                + Thread.currentThread().getName());

        PortalRouter.getLogger().i("RealCall", "RealCall >>>>> start launch request = "
                + request);

        Destination destination = portal.resolveDestination(request.url());

        request.setDestination(destination);

        PortalRouter.getLogger().i("RealCall", "RealCall >>>>> resolved destination = "
                + destination);
        // call back before launching
        portal.getLaunchCallback().beforeLaunch(request);

        // Build a full stack of interceptors.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new BridgeInterceptorFactory().newInterceptor());
        List<Interceptor.Factory> factories = portal.getGlobalInterceptorFactories();
        if (factories != null) {
            for (Interceptor.Factory factory : factories) {
                interceptors.add(factory.newInterceptor());
            }
        }
        interceptors.addAll(request.getInterceptors());
        if (destination != null) {
            List<Interceptor.Factory> destinationFactories = portal.resolveOptionalInterceptorFactories
                    (destination.interceptors());
            if (destinationFactories != null) {
                for (Interceptor.Factory factory : destinationFactories) {
                    interceptors.add(factory.newInterceptor());
                }
            }
        }

        interceptors.add(new CallServerInterceptorFactory().newInterceptor());
        interceptors.add(new RetryInterceptorFactory().newInterceptor());

        PortalRouter.getLogger().i("RealCall", "RealCall >> all interceptors added: ");

        for (Interceptor it : interceptors) {
            PortalRouter.getLogger().i("RealCall", "interceptors: >> >> " + it.getClass()
                                                                                .getSimpleName());
        }
        // wraps the caller's callback so that the launch result also reaches the launch callback
        Callback proxCallback = new Callback() {
            @Override
            public void onResponse(Response response) {
                PortalRouter.getLogger().i("RealCall", "RealCall >> callback: onResponse " + response);
                PortalRouter.getLogger().i("RealCall", "RealCall >> callback: callback " + String.valueOf(callback));

                if (callback == null) {
                    return;
                }

                callback.onResponse(response);

                // Only status 200 counts as launched. Any other code or a null response reports an
                // interrupt, and that happens after the caller's callback returns.
                if (response != null && response.getStatus() == 200) {
                    portal.getLaunchCallback().afterLaunch(request);
                } else {
                    portal.getLaunchCallback().launchInterrupt(request);
                }

            }

            @Override
            public void onFailure(Throwable error) {
                PortalRouter.getLogger().i("RealCall", "RealCall >> callback: onFailure " + error.toString());
                if (callback == null) {
                    return;
                }

                callback.onFailure(error);

                portal.getLaunchCallback().launchInterrupt(request);
            }
        };

        Interceptor.Chain chain = new InterceptorChain(portal, request, interceptors, proxCallback, 0);
        PortalRouter.getLogger().i("RealCall", "RealCall >> process start.");
        // Call the first interceptor in the chain.
        try {
            chain.proceed(request);
        } catch (Exception e) {
            proxCallback.onFailure(e);
        }
    }
}
