package com.tencent.portal;

import android.content.Intent;

/**
 * Immutable routing result: every field is copied once from the Builder and nothing here changes
 * it afterwards.
 */
public class Response {

    private int status;
    private String message;
    private Intent data;
    private int requestCode;
    private int resultCode;

    private Response(Builder builder) {
        this.status = builder.status;
        this.message = builder.message;
        this.data = builder.data;
        this.requestCode = builder.requestCode;
        this.resultCode = builder.resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String message() {
        return message;
    }

    public Intent getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Status is fixed when the builder is created; in this package 200 means an activity result,
     * 400 bad params, 401 no 404 launcher, 500 launch error.
     */
    public static Builder newBuilder(int status) {
        return new Builder(status);
    }

    @Override
    public String toString() {
        return "Response{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                ", requestCode=" + requestCode +
                ", resultCode=" + resultCode +
                '}';
    }

    public static class Builder {
        private int status;
        private String message;
        private Intent data;
        private int requestCode;
        private int resultCode;

        private Builder(int status) {
            this.status = status;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setResultCode(int resultCode) {
            this.resultCode = resultCode;
            return this;
        }

        /**
         * A null throwable gives an empty message, not null; this and setMessage overwrite each
         * other, so the last call wins.
         */
        public Builder setThrowable(Throwable throwable) {
            this.message = null == throwable ? "" : throwable.toString();
            return this;
        }

        public Builder setData(Intent data) {
            this.data = data;
            return this;
        }

        /**
         * Each build copies the builder's current state, so later setter calls do not affect
         * responses already built.
         */
        public Response build() {
            return new Response(this);
        }
    }
}
