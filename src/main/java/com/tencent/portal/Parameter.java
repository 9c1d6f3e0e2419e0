/*
 * Declarations are made through Builder: name is required and must not be empty, optional defaults
 * to false and type to Object.class. A bare create().name("id").build() therefore declares a
 * required parameter of any type. Instances have no setters and no equals, so two declarations
 * compare by identity.
 */
package com.tencent.portal;

/**
 * A parameter a destination declares: its key, its type, and whether a request may leave it out.
 */
public final class Parameter {
    /**
     * Always non-null and non-empty, because build checks it.
     */
    private final String name;
    private final boolean optional;
    /**
     * Object.class unless Builder.type set something else.
     */
    private final Class<?> type;

    private Parameter(Builder builder) {
        this.name = builder.name;
        this.optional = builder.optional;
        this.type = builder.type;
    }

    public String name() {
        return name;
    }

    public boolean optional() {
        return optional;
    }

    public Class<?> type() {
        return type;
    }

    public static Builder create() {
        return new Builder();
    }

    @Override
    public String toString() {
        // Prints the Class, for example "class java.lang.String".
        return "Parameter{name=" + name + ", optional=" + optional + ", type=" + type + '}';
    }

    public static final class Builder {
        private String name;
        private boolean optional;
        /**
         * Object.class accepts any value until a narrower type is given; type(null) is stored as
         * given.
         */
        private Class<?> type = Object.class;

        private Builder() {
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder optional(boolean optional) {
            this.optional = optional;
            return this;
        }

        public Builder type(Class<?> type) {
            this.type = type;
            return this;
        }

        /**
         * A Builder may be built again after more calls; each build makes a new Parameter from the
         * current values.
         */
        public Parameter build() {
            // An empty name is rejected with the same message as null, so create().build() throws
            // IllegalArgumentException.
            if (name == null || name.length() == 0) {
                throw new IllegalArgumentException("parameter name == null");
            }
            return new Parameter(this);
        }
    }
}
