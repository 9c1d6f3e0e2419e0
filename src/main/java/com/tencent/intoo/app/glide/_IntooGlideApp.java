/*
 * Static wrappers over Glide's singleton and request managers. Each with cast holds only when
 * Glide's request manager factory builds GlideRequests, as the app's Glide module must arrange;
 * otherwise it throws ClassCastException. The View overload ties requests to the view's fragment
 * or activity, and the Fragment overload ties them to that support fragment's lifecycle.
 */
package com.tencent.intoo.app.glide;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * The entry of the app's Glide API, named by {@code @GlideModule(glideName = "_IntooGlideApp")} on
 * {@link com.tencent.component.media.image.glide.IntooAppGlideModule}: Glide under the app's
 * module, its request managers {@link GlideRequests}.
 */
public final class _IntooGlideApp {
    private _IntooGlideApp() {
    }

    @NonNull
    public static Glide get(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }
}
