package com.tencent.portal;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.portal.internal.ErrorUtil;
import com.tencent.portal.internal.launcher.ActionLauncherFactory;
import com.tencent.portal.internal.launcher.ActivityLauncherFactory;
import com.tencent.portal.internal.launcher.HttpLauncherFactory;
import com.tencent.portal.internal.launcher.MethodLauncherFactory;
import com.tencent.portal.internal.launcher.PageNotFoundLauncherFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

/**
 * Holds the mappings, interceptor factories and launcher factories used to resolve and launch requests.
 */

public final class PortalClient implements Call.Factory {
    private final List<Interceptor.Factory> globalInterceptorFactories = new ArrayList<>();
    private final List<Interceptor.Factory> optionalInterceptorFactories = new ArrayList<>();
    private final List<Launcher.Factory> launcherFactories = new ArrayList<>();
    private final List<Mapping> mappings = new ArrayList<>();

    private final PortalOptions options;
    private final LaunchCallback launchCallback;
    private final Executor executor;

    private PortalClient(PortalBuilder builder) {
        PortalRouter.setLogger(builder.logger);
        this.options = builder.options;
        this.launchCallback = builder.launchCallback;
        this.executor = new PortalExecutor();
        // Mappings are registered first, then interceptors, then launcher factories; each step
        // only fills its own list, so this order does not feed one step into the next.
        initMappings(builder);
        initInterceptors(builder);
        initLauncherFactories(builder);
    }

    // for users to observe launching
    private final LaunchCallback launchCallbackProxy = new LaunchCallback() {
        @Override
        public void beforeLaunch(Request request) {
            if (launchCallback != null) {
                launchCallback.beforeLaunch(request);
            }
        }

        @Override
        public void launchInterrupt(Request request) {
            if (launchCallback != null) {
                launchCallback.launchInterrupt(request);
            }
        }

        @Override
        public void afterLaunch(Request request) {
            if (launchCallback != null) {
                launchCallback.afterLaunch(request);
            }
        }
    };

    // for internal to observe launching
    public LaunchCallback getLaunchCallback() {
        return launchCallbackProxy;
    }

    /**
     * The built-in factories go in first and each builder factory is inserted at index 0, so a
     * later registration is found before every earlier one, built-ins included.
     */
    private void initLauncherFactories(PortalBuilder builder) {
        launcherFactories.add(new ActivityLauncherFactory());
        launcherFactories.add(new ActionLauncherFactory());
        launcherFactories.add(new HttpLauncherFactory());

        launcherFactories.add(new MethodLauncherFactory());
        launcherFactories.add(new PageNotFoundLauncherFactory());

        // Duplicate names among builder factories throw from registerLauncher, which aborts
        // building the client.
        if (builder.launcherFactories != null) {
            for (Launcher.Factory factory : builder.launcherFactories) {
                registerLauncher(factory);
            }
        }
        for (Launcher.Factory factory : launcherFactories) {
            PortalRouter.getLogger().i("PortalClient", "initLauncherFactories --> " + factory);
        }

    }

    // init globalInterceptorFactories、optionalInterceptorFactories
    private void initInterceptors(PortalBuilder builder) {

        if (builder.optionalInterceptorFactories != null) {
            for (Interceptor.Factory factory : builder.optionalInterceptorFactories) {
                registerOptionalInterceptor(factory);
            }
        }
        if (builder.globalInterceptorFactories != null) {
            for (Interceptor.Factory factory : builder.globalInterceptorFactories) {
                registerGlobalInterceptor(factory);
            }

        }
    }

    /**
     * Explicit mappings are registered before mapping groups, so they are asked first in
     * resolveDestination.
     */
    private void initMappings(PortalBuilder builder) {
        for (Mapping mapping : builder.mappings) {
            registerMapping(mapping);
        }
        // auto generated class
        for (String module : builder.mappingGroups) {

            try {
                // Empty module names are skipped silently rather than producing a bare class name
                // prefix.
                if (TextUtils.isEmpty(module)) {
                    continue;
                }
                String className = "com.tencent.portal.mapping.auto.generated.PortalMappingGroup_"
                        + toClassNameSuffix(module);
                // The class is loaded and instantiated here only so that a missing or wrong class
                // fails before createMappingFromAutoGenerated runs; that method loads it a second
                // time.
                Mapping.Factory factory = (Mapping.Factory) Class.forName(className)
                                                                 .newInstance();
                PortalRouter.getLogger().i("PortalClient", "initMappings: " +
                        "className = " + className);

                PortalRouter.getLogger().i("PortalClient", "initMappings: " +
                        "factory = " + factory);
                Mapping mapping = createMappingFromAutoGenerated(module);
                PortalRouter.getLogger().i("PortalClient", "initMappings: " +
                        "create mapping success , add mapping = " + mapping);

                registerMapping(mapping);
            } catch (Throwable t) {
                t.printStackTrace();
                if (PortalRouter.isDebuggable()) {
                    throw new IllegalArgumentException("Error while init auto generated mapping" +
                            " class for module: " + module + ", error :" + ErrorUtil
                            .stackTraceString(t));
                } else {
                    PortalRouter.getLogger().e("PortalClient","Error while init auto generated"
                            + " mapping" +
                            " class for module: " + module + ", error :" + ErrorUtil
                            .stackTraceString(t));
                }

            }

        }

    }

    /**
     * Returns null when not debuggable and the class cannot be loaded, cast or created;
     * registerMapping ignores that null.
     */
    public Mapping createMappingFromAutoGenerated(String module) {
        try {
            String className = "com.tencent.portal.mapping.auto.generated.PortalMappingGroup_"
                    + toClassNameSuffix(module);
            Mapping.Factory factory = (Mapping.Factory) Class.forName(className)
                                                             .newInstance();
            Mapping mapping = factory.create();
            PortalRouter.getLogger().i("PortalClient", "createMappingFromAutoGenerated " +
                    "module = " + module);
            PortalRouter.getLogger().i("PortalClient", "createMappingFromAutoGenerated " +
                    "className = " + className);
            return mapping;
        } catch (Throwable t) {
            t.printStackTrace();
            if (PortalRouter.isDebuggable()) {
                throw new IllegalArgumentException("Error while init auto generated mapping" +
                        " class for module: " + module + ", error :" + ErrorUtil.stackTraceString
                        (t));
            } else {
                PortalRouter.getLogger().e("PortalClient","Error while init auto generated mapping" +
                        " class for module: " + module + ", error :" + ErrorUtil
                        .stackTraceString(t));
            }

        }

        return null;
    }

    /**
     * Throws on a null factory, an empty name or a name already registered, except "http", which
     * may be registered more than once.
     */
    public void registerLauncher(Launcher.Factory factory) {
        PortalRouter.getLogger().i("PortalClient", "registerLauncher factory = " + factory);
        if (factory == null) {
            throw new IllegalArgumentException("factory == null");
        }
        String name = factory.name();
        PortalRouter.getLogger().i("PortalClient", "registerLauncher factory.name " +
                "= " + name);
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("factory.name() == null");
        }
        for (Launcher.Factory innerFactory : launcherFactories) {
            // Several "http" factories may coexist; resolveLauncher uses the first in the list,
            // which is the most recently registered one.
            if (name.equals(innerFactory.name()) && !(name.equals("http"))) {
                PortalRouter.getLogger().i("PortalClient", "Launcher.Factory already exist with " +
                        "name : " + name);
                throw new IllegalArgumentException("Launcher.Factory already exist with name : " +
                        name);
            }
        }
        // Inserting at the front lets user factories take precedence over built-ins and earlier
        // registrations in resolveLauncher.
        launcherFactories.add(0, factory);
        PortalRouter.getLogger().i("PortalClient", "registerLauncher factory : " + name);
    }

    /**
     * Unlike the builder's addOptionalInterceptor, which ignores a repeated instance, a second
     * factory with the same name throws here.
     */
    public void registerOptionalInterceptor(Interceptor.Factory factory) {
        if (factory == null) {
            throw new IllegalArgumentException("factory == null");
        }
        String name = factory.name();
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("factory.name() == null");
        }
        for (Interceptor.Factory innerFactory : optionalInterceptorFactories) {
            if (name.equals(innerFactory.name())) {
                throw new IllegalArgumentException("Interceptor.Factory already exist with name : "
                        + name);
            }
        }
        optionalInterceptorFactories.add(factory);
        PortalRouter.getLogger().i("PortalClient", "registerOptionalInterceptor factory : " + name);
    }

    private void registerGlobalInterceptor(Interceptor.Factory factory) {
        if (factory == null) {
            throw new IllegalArgumentException("factory == null");
        }
        String name = factory.name();
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("factory.name() == null");
        }
        for (Interceptor.Factory innerFactory : globalInterceptorFactories) {
            if (name.equals(innerFactory.name())) {
                throw new IllegalArgumentException("Interceptor.Factory already exist with name : "
                        + name);
            }
        }
        globalInterceptorFactories.add(factory);

    }

    /**
     * A null mapping is ignored. Duplicates are found by identity, not equals: the same instance
     * twice throws when debuggable and is ignored otherwise.
     */
    public void registerMapping(Mapping mapping) {
        if (mapping == null) {
            return;
        }
        for (Mapping innerMapping : mappings) {
            if (innerMapping == mapping) {
                if (PortalRouter.isDebuggable()) {
                    throw new IllegalArgumentException("register mapping error : " +
                            "mapping added before : " + mapping);
                } else {
                    PortalRouter.getLogger().e("PortalClient", "register mapping error : " +
                            "mapping added before : " + mapping);
                    return;
                }

            }
        }
        mappings.add(mapping);
        PortalRouter.getLogger().i("PortalClient", "registerMapping: " + mapping.getClass()
                .getName());
    }

    /**
     * Create the builder for the client.
     *
     * @return a portal builder.
     */
    public static PortalBuilder createBuilder(Context context) {
        return new PortalBuilder(context);
    }

    @Override
    public Call newCall(Request request) {
        return new RealCall(this, request);
    }

    /**
     * A resolved destination picks its factory by launcher name, taking the first match. Without a
     * destination only http and https URLs get a launcher. Returns null when nothing matches or
     * the named launcher is not registered.
     */
    public Launcher resolveLauncher(Request request) {
        PortalRouter.getLogger().i("PortalClient", "resolveLauncher: start resolve for " +
                "request " + request);
        if (request.getDestination() != null) {
            for (Launcher.Factory factory : launcherFactories) {
                if (factory.name().equals(request.getDestination().launcher())) {
                    Launcher launcher = factory.newLauncher(request);
                    PortalRouter.getLogger().i("PortalClient", "resolveLauncher: launcher " +
                            "is " + launcher);
                    return launcher;
                }
            }

        } else if (request.url().isHttpScheme()) {

            for (Launcher.Factory factory : launcherFactories) {
                if (factory.name().equals("http")) {
                    return factory.newLauncher(request);
                }
            }
        }
        PortalRouter.getLogger().i("PortalClient", "resolveLauncher: launcher could not be " +
                "resolved");
        return null;
    }

    public PortalOptions getOptions() {
        return options;
    }

    public Destination resolveDestination(PortalUrl url) {
        PortalRouter.getLogger().i("PortalClient", "resolveDestination: start resolve for url : "
                + url);
        // With no mappings this returns null, just as when no mapping matches.
        if (mappings.size() <= 0) {
            return null;
        }

        // Mappings are asked in registration order and the first non-null destination wins.
        for (Mapping mapping : mappings) {
            Destination destination = mapping.resolveDestination(url);
            if (destination != null) {
                PortalRouter.getLogger().i("PortalClient", "resolveDestination: resolved :" +
                        " " + destination);
                return destination;
            }
        }
        PortalRouter.getLogger().i("PortalClient", "resolveDestination: could not be resolved");
        return null;
    }

    /**
     * The live internal list is returned, so callers that change it change the client.
     */
    public List<Interceptor.Factory> getGlobalInterceptorFactories() {
        return globalInterceptorFactories;
    }

    /**
     * Results follow the order of the requested names. Unknown names are dropped and a repeated
     * name yields the factory again.
     */
    public List<Interceptor.Factory> resolveOptionalInterceptorFactories(String[] interceptors) {
        PortalRouter.getLogger().i("PortalClient", "resolveOptionalInterceptorFactories: " +
                "interceptors : " + interceptors);
        List<Interceptor.Factory> interceptorFactories = new ArrayList<>();
        if (optionalInterceptorFactories == null || optionalInterceptorFactories.size() < 1) {
            return interceptorFactories;
        }

        if (interceptors == null || interceptors.length < 1) {
            return interceptorFactories;
        }

        for (String name : interceptors) {
            for (Interceptor.Factory interceptor : optionalInterceptorFactories) {
                if (interceptor.name().equals(name)) {
                    PortalRouter.getLogger().i("PortalClient", "resolveOptionalInterceptorFactories:" +
                            " interceptor hit: " + interceptor);
                    interceptorFactories.add(interceptor);
                    break;
                }
            }
        }
        PortalRouter.getLogger().i("PortalClient", "resolveOptionalInterceptorFactories: " +
                "resolved interceptors : " + interceptorFactories);
        return interceptorFactories;
    }

    /**
     * Each dash-separated part is capitalized and blank parts are dropped, e.g. "user-center"
     * becomes "UserCenter" and "a--b" becomes "AB"; without a dash only the first letter changes.
     */
    private String toClassNameSuffix(String module) {
        if (module.contains("-")) {
            String[] arr = module.split("-");
            StringBuilder builder = new StringBuilder();
            for (String str : arr) {
                if (isNotBlank(str)) {
                    builder.append(capitalize(str));
                }
            }
            return builder.toString();
        } else {
            return capitalize(module);
        }
    }

    private String capitalize(String str) {
        return isNotBlank(str) ? (str.substring(0, 1)
                                     .toUpperCase(Locale.ROOT) + str.substring(1)) : str;
    }

    private boolean isNotBlank(String str) {
        return (str != null) && (str.trim().length() > 0);
    }

    public static final class PortalBuilder {
        Context context;
        LaunchCallback launchCallback;

        List<Interceptor.Factory> globalInterceptorFactories = new ArrayList<>();
        List<Interceptor.Factory> optionalInterceptorFactories = new ArrayList<>();
        List<Launcher.Factory> launcherFactories = new ArrayList<>();

        List<Mapping> mappings = new ArrayList<>();
        List<String> mappingGroups = new ArrayList<>();

        Logger logger;

        PortalOptions options = new PortalOptions();

        private PortalBuilder(Context context) {
            this.context = context;
        }

        public PortalBuilder setLogger(Logger logger) {
            this.logger = logger;
            return this;
        }

        /**
         * Adds a module whose auto generated mapping group is loaded when the client is built.
         *
         * @param module module name; dash separated parts are capitalized into the class name
         */

        public PortalBuilder addMappingGroup(String module) {
            this.mappingGroups.add(module);
            return this;
        }

        /**
         * Adds an optional interceptor factory; a factory added before is ignored.
         */
        public PortalBuilder addOptionalInterceptor(Interceptor.Factory factory) {
            if (factory == null) {
                throw new IllegalArgumentException("factory == null");
            }
            String name = factory.name();
            if (TextUtils.isEmpty(name)) {
                throw new IllegalArgumentException("interceptor.name() == null");
            }
            if (this.optionalInterceptorFactories.contains(factory)) {
                return this;
            }
            this.optionalInterceptorFactories.add(factory);
            return this;
        }

        public PortalClient build() {
            return new PortalClient(this);
        }
    }

}
