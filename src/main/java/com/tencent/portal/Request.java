package com.tencent.portal;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Request {
    private final Context context;
    private final boolean async;
    private final int flags;
    private final boolean activityResultEnabled;
    private final int[] transitionAnimIds;
    private final ActivityOptionsCompat activityOptions;
    private final PortalUrl url;

    private final int requestCode;
    private final boolean normalStartForActivityResult;

    private final Bundle params;

    private final Object tag;

    private final long launchMoment;
    private final List<Interceptor> interceptors = new ArrayList<>();

    private Destination destination;

    private Request(RequestBuilder builder) {
        this.context = builder.context;
        this.async = builder.async;
        this.flags = builder.flags;
        this.activityResultEnabled = builder.activityResultEnabled;
        this.transitionAnimIds = builder.transitionAnimIds;
        this.activityOptions = builder.activityOptions;
        this.url = builder.url;
        this.params = builder.params;
        this.requestCode = builder.requestCode;
        this.normalStartForActivityResult = builder.normalStartForActivityResult;
        // Without an explicit tag the request tags itself.
        this.tag = builder.tag != null ? builder.tag : this;
        // The builder's interceptor list is copied, so later changes to the builder do not reach
        // this request.
        this.interceptors.addAll(builder.interceptors);
        this.launchMoment = System.currentTimeMillis();
        // The launch time is stored in the builder's own Bundle, which this request shares, so
        // building again from the same builder overwrites it.
        this.params.putLong("com_tencent_portal_launch_moment", this.launchMoment);
    }

    public Context getContext() {
        return this.context;
    }

    public ActivityOptionsCompat getActivityOptions() {
        return activityOptions;
    }

    public boolean isNormalStartForActivityResult() {
        return normalStartForActivityResult;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * The builder always supplies a two-element array, so this returns 0 only while transitionAnim
     * was never called.
     */
    public int getEnterAnim() {
        return transitionAnimIds != null && transitionAnimIds.length == 2 ? transitionAnimIds[0] : 0;
    }

    public int getExitAnim() {
        return transitionAnimIds != null && transitionAnimIds.length == 2 ? transitionAnimIds[1] : 0;

    }

    public boolean isAsync() {
        return async;
    }

    public boolean isActivityResultEnabled() {
        return activityResultEnabled;
    }

    public int getFlags() {
        return flags;
    }

    public PortalUrl url() {
        return url;
    }

    public Bundle getParams() {
        return this.params;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    @Nullable
    public Destination getDestination() {
        return destination;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public static RequestBuilder builder(Context context) {
        return new RequestBuilder(context);
    }

    @Override
    public String toString() {
        return "Request{" +
                "url=" + url +
                ", params=" + params +
                ", destination=" + destination +
                '}';
    }

    public static class RequestBuilder {
        private final Context context;
        private final Bundle params = new Bundle();
        private PortalUrl url;
        private ActivityOptionsCompat activityOptions;
        private boolean activityResultEnabled = false;
        private int requestCode = 0;
        private boolean normalStartForActivityResult = false;

        private int flags;
        private boolean async = false;

        /**
         * Both entries stay 0 until transitionAnim sets them, which getEnterAnim and getExitAnim
         * return as "no animation".
         */
        private final int[] transitionAnimIds = new int[2];

        private final List<Interceptor> interceptors = new ArrayList<>();
        private Object tag;  // the tag of this request

        private RequestBuilder(Context context) {
            this.context = context;
        }

        public RequestBuilder transitionAnim(int enterAnim, int exitAnim) {
            // Both ids must be positive, because 0 is kept to mean "no animation".
            if (enterAnim <= 0 || exitAnim <= 0) {
                throw new IllegalArgumentException("illegal transition anim res id");
            }
            transitionAnimIds[0] = enterAnim;
            transitionAnimIds[1] = exitAnim;
            return this;
        }

        public RequestBuilder url(String url) {
            if (url == null) {
                throw new NullPointerException("url == null");
            }
            // Query parameters go into the same Bundle as the put* values, so whichever is written
            // later wins for a shared key.
            this.url = PortalUrl.parseWithParams(url, this.params);
            return this;
        }

        public RequestBuilder putString(String key, String value) {
            this.params.putString(key, value);
            return this;
        }

        public RequestBuilder putStringArray(String key, String[] value) {
            this.params.putStringArray(key, value);
            return this;
        }

        public RequestBuilder putBoolean(String key, boolean value) {
            this.params.putBoolean(key, value);
            return this;
        }

        public RequestBuilder putInt(String key, int value) {
            this.params.putInt(key, value);
            return this;
        }

        public RequestBuilder putLong(String key, long value) {
            this.params.putLong(key, value);
            return this;
        }

        public RequestBuilder putParcelable(String key, Parcelable value) {
            this.params.putParcelable(key, value);
            return this;
        }

        public RequestBuilder putParcelableArray(String key, Parcelable[] value) {
            this.params.putParcelableArray(key, value);
            return this;
        }

        public RequestBuilder setClassLoader(ClassLoader classLoader) {
            this.params.setClassLoader(classLoader);
            return this;
        }

        public RequestBuilder putSerializable(String key, Serializable value) {
            this.params.putSerializable(key, value);
            return this;
        }

        public RequestBuilder putBundle(String key, Bundle value) {
            this.params.putBundle(key, value);
            return this;
        }

        public RequestBuilder forActivityResult() {
            activityResultEnabled = true;
            return this;
        }

        public RequestBuilder addInterceptor(Interceptor interceptor) {
            // Duplicates are found through equals, and a repeated interceptor is ignored without
            // error.
            if (interceptors.contains(interceptor)) {
                return this;
            }
            interceptors.add(interceptor);
            return this;
        }

        public Request build() {
            if (context == null) {
                throw new NullPointerException("context == null");
            }
            if (url == null) {
                throw new NullPointerException("url == null, should call .url(\"portal://sample/setting\")");
            }

            // normalStartForActivityResult has no setter in this builder, so it stays false and
            // this check cannot fail here.
            if (activityResultEnabled && normalStartForActivityResult) {
                throw new IllegalArgumentException("could NOT call forActivityResult() and normalStartForActivityResult() at the same time");
            }

            return new Request(this);
        }
    }
}
