package com.tencent.portal.internal.launcher;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.portal.Launcher;
import com.tencent.portal.PortalMethod;
import com.tencent.portal.Request;
import com.tencent.portal.Response;

import rx.Observable;

/**
 * Launcher factory registered under the name "method": creates the PortalMethod class named by the
 * destination and returns whatever its invoke produces.
 */
public class MethodLauncherFactory implements Launcher.Factory {


    @Override
    @NonNull
    public Launcher newLauncher(@NonNull final Request request) {
        return new MethodLauncher(request);
    }


    @Override
    @NonNull
    public String name() {
        return "method";
    }

    private static final class MethodLauncher implements Launcher {

        @NonNull
        private Request request;

        MethodLauncher(@NonNull Request request) {
            this.request = request;
        }


        /**
         * Errors here carry only a message, unlike the other launchers, which attach the
         * throwable.
         */
        private Observable<Response> errorResult(int errorCode, String errMsg){
            return Observable.just(Response.newBuilder(errorCode).setMessage(errMsg).build());
        }

        @Override
        public Observable<Response> launch() {

            if (request.getDestination() == null || TextUtils.isEmpty(request.getDestination().realPath())) {
                return errorResult(404, "request.destination() == null");
            }

            if (TextUtils.isEmpty(request.getDestination().realPath())) {
                return errorResult(404, "request.destination().realPath() == null");
            }

            final String realPath = request.getDestination().realPath();

            final Class clazz;
            try {
                clazz = Class.forName(realPath);
            } catch (Exception e) {
                return errorResult(500, "error while create class from " + realPath);
            }

            if (clazz == null) {
                return errorResult(500, "error while create class from " + realPath);
            }

            final PortalMethod method;
            try {
                // The class needs a public no-argument constructor; a failed cast or a failed
                // construction becomes 500.
                method = (PortalMethod)clazz.newInstance();
            } catch (Exception e) {
                return errorResult(500, "error while create a new instance for " + realPath);
            }

            if (method == null) {
                return errorResult(500, "error while create a new instance for " + realPath);
            }

            // Only exceptions thrown synchronously by invoke are caught here; errors raised inside
            // the stream it returns reach the subscriber unchanged.
            try {
                return method.invoke(request);
            } catch (Exception e) {
                return errorResult(500, "error while invoking " + realPath + ".invoke(Request)");
            }
        }

    }// end class


}
