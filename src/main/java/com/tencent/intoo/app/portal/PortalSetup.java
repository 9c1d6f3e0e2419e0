package com.tencent.intoo.app.portal;

import android.app.Application;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.module.main.manufacture.GalleryInterceptorFactory;
import com.tencent.portal.Logger;
import com.tencent.portal.PortalClient;
import com.tencent.portal.PortalRouter;

/**
 * Installs the portal router and forwards portal log calls to LogUtil.
 */
public class PortalSetup implements Logger {
    public static void init(Application application) {
        // Debug mode is turned on for every build, not only debug builds.
        PortalRouter.setDebug(true);

        // Adds the three named modules and the logout and gallery interceptor factories in this
        // order.
        PortalRouter.install(PortalClient
                .createBuilder(application)
                .setLogger(new PortalSetup())
                .addMappingGroup("module_main")
                .addMappingGroup("component_combination")
                .addMappingGroup("intoo_auth")
                .addOptionalInterceptor(new LogoutInterceptorFactory())
                .addOptionalInterceptor(new GalleryInterceptorFactory())
                .build());
    }

    @Override
    public void i(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        LogUtil.w(tag, msg);
    }

    @Override
    public void d(String tag, String msg) {
        LogUtil.d(tag, msg);
    }
}
