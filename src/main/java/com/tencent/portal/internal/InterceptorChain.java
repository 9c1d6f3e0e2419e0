package com.tencent.portal.internal;

import android.support.annotation.NonNull;

import com.tencent.portal.Callback;
import com.tencent.portal.Interceptor;
import com.tencent.portal.PortalClient;
import com.tencent.portal.PortalException;
import com.tencent.portal.Request;
import com.tencent.portal.Response;

import java.util.List;

/**
 * Interceptor chain
 *
 */
public class InterceptorChain implements Interceptor.Chain {

    private final PortalClient client;
    private final Request request;
    private final List<Interceptor> interceptors;
    private final Callback callback;
    /**
     * Index of the next interceptor to run; the chain handed to interceptors[i] carries i + 1.
     */
    private final int index;

    public InterceptorChain(PortalClient client, Request request, List<Interceptor> interceptors, Callback callback, int index) {
        this.client = client;
        this.request = request;
        this.interceptors = interceptors;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public Request request() {
        return request;
    }

    @Override
    public PortalClient client() {
        return client;
    }

    @Override
    public void proceed(Request request) {
        // Running past the end is a failure, so the last interceptor must terminate. With 3
        // interceptors, proceed at index 3 calls onFailure.
        if (index >= interceptors.size()) {
            callback.onFailure(new PortalException("chain index larger than interceptors size"));
        } else {
            // The argument, not this.request, is forwarded, so an interceptor may pass on a
            // different request.
            InterceptorChain next = new InterceptorChain(client, request, interceptors, callback, index + 1);
            Interceptor interceptor = interceptors.get(index);
            interceptor.intercept(next);
        }
    }

    @Override
    public void terminate(@NonNull Response response) {
        // Ends the chain; interceptors after the current one are not run.
        callback.onResponse(response);
    }
}
