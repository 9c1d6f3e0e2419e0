/*
 * Routes are made only through Builder, which collects the URL, launcher name, target, parameters
 * and interceptor names, and which checks that a URL and a non-empty launcher name are set. The
 * constructor copies the builder's lists into arrays, so later builder calls do not change a built
 * Destination. Identity rests on the URL alone: equals and hashCode both use url().url(), so two
 * routes with the same URL but different launchers or targets count as one. create_404 makes the
 * fallback route from a fixed URL and the launcher name pageNotFound, with no target.
 */
package com.tencent.portal;

import java.util.ArrayList;
import java.util.List;

/**
 * One route: the URL it answers, the launcher that starts it ("activity", "action", "http",
 * "method", "pageNotFound"), the target that launcher starts, the parameters it declares and the
 * names of the interceptors that run before it.
 */
public final class Destination {
    /**
     * Parsed on every create_404 call through Builder.url.
     */
    private static final String PAGE_NOT_FOUND_URL = "portal://portal/page_not_found";

    private final PortalUrl url;
    private final String launcher;
    private final String realPath;
    /**
     * Arrays copied from the builder at build time, in the order the builder received them.
     */
    private final Parameter[] parameters;
    private final String[] interceptors;

    private Destination(Builder builder) {
        this.url = builder.url;
        this.launcher = builder.type;
        this.realPath = builder.target;
        // toArray returns a new array, so the Destination and the Builder share no list.
        this.parameters = builder.parameters.toArray(new Parameter[0]);
        this.interceptors = builder.interceptors.toArray(new String[0]);
    }

    public PortalUrl url() {
        return url;
    }

    public String launcher() {
        return launcher;
    }

    public String realPath() {
        return realPath;
    }

    public Parameter[] parameters() {
        return parameters;
    }

    public String[] interceptors() {
        return interceptors;
    }

    public static Builder create() {
        return new Builder();
    }

    /**
     * The destination a request is sent to when no route matches its URL.
     */
    public static Destination create_404() {
        // No target is set, so realPath() of this route is null; each call makes a new instance,
        // equal to the others because they share one URL.
        return create().url(PAGE_NOT_FOUND_URL).type("pageNotFound").build();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Destination)) {
            return false;
        }
        // Launcher, target, parameters and interceptors are ignored here, so a route registered
        // twice under one URL matches either way.
        return url.url().equals(((Destination) o).url.url());
    }

    @Override
    public int hashCode() {
        // Hashes the same value that equals compares, so equal routes land in the same bucket.
        return url.url().hashCode();
    }

    @Override
    public String toString() {
        // Leaves out parameters and interceptors.
        return "Destination{url=" + url + ", launcher=" + launcher + ", realPath=" + realPath + '}';
    }

    public static final class Builder {
        private PortalUrl url;
        /**
         * Stored as the Destination's launcher; build requires it.
         */
        private String type;
        private String target;
        /**
         * Filled by parameter and interceptor in call order; duplicates are kept.
         */
        private final List<Parameter> parameters = new ArrayList<>();
        private final List<String> interceptors = new ArrayList<>();

        private Builder() {
        }

        public Builder url(String url) {
            // Parsed at once, so a second url call replaces the first.
            this.url = PortalUrl.parse(url);
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder target(String target) {
            this.target = target;
            return this;
        }

        public Builder parameter(Parameter parameter) {
            this.parameters.add(parameter);
            return this;
        }

        public Builder interceptor(String name) {
            this.interceptors.add(name);
            return this;
        }

        /**
         * A Builder may be built again; each Destination gets its own copies of the lists.
         */
        public Destination build() {
            if (url == null) {
                throw new IllegalArgumentException("destination url == null");
            }
            // The empty string is rejected with the same message as null, so type("") throws
            // IllegalArgumentException.
            if (type == null || type.length() == 0) {
                throw new IllegalArgumentException("destination type == null");
            }
            return new Destination(this);
        }
    }
}
