package com.tencent.portal.internal.interceptor;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.tencent.portal.Destination;
import com.tencent.portal.Interceptor;
import com.tencent.portal.Parameter;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Response;

/**
 * Checks request params against the parameters declared by the destination
 *
 */
public class BridgeInterceptorFactory implements Interceptor.Factory {

    @Override
    public @NonNull Interceptor newInterceptor() {
        return new ParametersCheckerInterceptor();
    }

    @Override
    public @NonNull String name() {
        return "ParametersCheckerInterceptor";
    }

    /**
     * Checks the request's params against the destination's declared parameters; the first
     * violation ends the chain with status 400 and that error as message.
     */
    private static class ParametersCheckerInterceptor implements Interceptor {
        @Override
        public void intercept(Chain chain) {
            final Destination destination = chain.request().getDestination();
            PortalRouter.getLogger().i("ParametersCheckerInterceptor", "intercept: start ParametersCheckerInterceptor");
            PortalRouter.getLogger().i("ParametersCheckerInterceptor", "intercept: destination = " + destination);
            // No destination, or no declared parameters, means there is nothing to check.
            if (null == destination) {
                chain.proceed(chain.request());
            } else {
                Parameter[] parameters = destination.parameters();
                Bundle params = chain.request().getParams();
                if (null == parameters || parameters.length < 1) {
                    chain.proceed(chain.request());
                } else {
                    boolean legal = true;
                    String error = "";
                    mainloop:
                    for (Parameter parameter : parameters) {
                        if (null == parameter) {
                            continue mainloop;
                        } else if (!parameter.optional()) {
                            if (null == params) {
                                legal = false;
                                error = "params == null";
                                break mainloop;
                            } else if (!params.containsKey(parameter.name())) {
                                legal = false;
                                error = "must provide non-optional param \"" + parameter.name() + "\"";
                                break mainloop;
                            }
                        }
                        // Absent or null values, optional or not, skip the type check below.
                        Object target = null == params ? null : params.get(parameter.name());
                        Class<?> clz = parameter.type();
                        // isAssignableFrom accepts subclasses, so a declared Object accepts
                        // anything; a declared int.class never matches a boxed Integer taken from
                        // the Bundle.
                        if (null != target && !clz.isAssignableFrom(target.getClass())) {
                            legal = false;
                            error = "param \"" + parameter.name() + "\" type error"
                                    + ", current type is \"" + target.getClass().getName() + "\""
                                    + ", but required \"" + clz.getName() + "\"";
                            break mainloop;
                        }
                    }
                    if (legal) {
                        PortalRouter.getLogger().i("ParametersCheckerInterceptor", "intercept: params legal, proceed");
                        chain.proceed(chain.request());
                    } else {
                        PortalRouter.getLogger().i("ParametersCheckerInterceptor", "intercept: params NOT legal, terminate : " + error);
                        // Example message: must provide non-optional param "id".
                        Response response = Response.newBuilder(400)
                                .setMessage(error)
                                .build();
                        chain.terminate(response);
                    }
                }
            }
        }
    }
}
