package com.tencent.intoo.app.portal;

import android.support.annotation.NonNull;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.logout.LogoutService;
import com.tencent.portal.Interceptor;

/**
 * Supplies the interceptor that portal registers under the name "logout".
 */
public class LogoutInterceptorFactory implements Interceptor.Factory {
    @Override
    @NonNull
    public Interceptor newInterceptor() {
        return new LogoutInterceptor();
    }

    @Override
    @NonNull
    public String name() {
        return "logout";
    }

    public static class LogoutInterceptor implements Interceptor {

        @Override
        public void intercept(Chain chain) {
            LogUtil.i("LogoutInterceptorFactory", "intercept : " + chain.request().url().url());
            new LogoutService().logout();
            chain.proceed(chain.request());
        }
    }
}
