/*
 * Hands Glide the app's module and request-manager factory. Each override either passes straight
 * to the wrapped module or returns a fixed answer, so the module's settings reach Glide through
 * this one class.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.tencent.component.media.image.glide.IntooAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The registration Glide's annotation processor writes for the app's {@code @GlideModule}
 * ({@link IntooAppGlideModule}), written here by hand: Glide looks this class up by name when it
 * starts, applies the module's options (its disk cache) and builds its request managers through
 * {@link GeneratedRequestManagerFactory}, so {@code Glide.with(..)} gives the app's
 * {@link com.tencent.intoo.app.glide.GlideRequests}. No library module is on the class path, so
 * none is registered or excluded.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Made once, in the constructor, so every callback below goes to this same module and options
     * and components come from one object.
     */
    private final IntooAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl() {
        appGlideModule = new IntooAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Glide calls this before it builds its singleton, so whatever the module sets on the
        // builder is in place before the first request.
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // When true, Glide also reads modules declared in the manifest, so the answer is left to
        // the module.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A fresh factory on each call; it holds no state, so one is as good as another.
        return new GeneratedRequestManagerFactory();
    }
}
