package com.tencent.wns.ipc;

import android.os.Bundle;

public class ResultCallbacks {
    public static abstract class ResponseCallback extends BaseCallback {
        public abstract void handleResult(RemoteResponses.TimedRequest request, RemoteResponses.TimedResponse response);

        /**
         * Returns true when the callback is finished: always without a reply, otherwise only once
         * the response is completed.
         */
        @Override
        public boolean onResponse(RemoteResponses response, Bundle data) {
            RemoteResponses.TimedResponse resp = null;
            // An OutOfMemoryError while reading the bundle is swallowed and replaced by a rejected
            // response with result code 528.
            try {
                resp = new RemoteResponses.TimedResponse(data);
            } catch (OutOfMemoryError e) {
            }
            // fall back to a failed response when the bundle could not be read
            if (resp == null) {
                resp = new RemoteResponses.TimedResponse();
                resp.setAccepted(false);
                resp.setResultCode(528);
            }
            // The request argument is cast; passing another RemoteResponses subtype throws
            // ClassCastException.
            handleResult((RemoteResponses.TimedRequest)response, resp);
            return (resp.hasReply()) ? (resp.isCompleted()) : true;
        }

        @Override
        public void onResultCode(RemoteResponses response, int resultCode) {
            RemoteResponses.TimedResponse resp = new RemoteResponses.TimedResponse();
            resp.setResultCode(resultCode);
            handleResult((RemoteResponses.TimedRequest)response, resp);
        }
    }

    public static abstract class ReplyCallback extends BaseCallback {
        public abstract void handleReply(RemoteResponses.LogoutRequest request, RemoteResponses.ResultCodeArgs response);

        @Override
        public boolean onResponse(RemoteResponses response, Bundle data) {
            handleReply((RemoteResponses.LogoutRequest)response, new RemoteResponses.ResultCodeArgs(data));
            return true;
        }

        @Override
        public void onResultCode(RemoteResponses response, int resultCode) {
            RemoteResponses.ResultCodeArgs resp = new RemoteResponses.ResultCodeArgs();
            resp.setResultCode(resultCode);
            handleReply((RemoteResponses.LogoutRequest)response, resp);
        }
    }

    public static abstract class ActionCallback extends BaseCallback {
        public abstract void handleAction(RemoteResponses.LoginRequest request, RemoteResponses.AccountResult response);

        @Override
        public boolean onResponse(RemoteResponses response, Bundle data) {
            handleAction((RemoteResponses.LoginRequest)response, new RemoteResponses.AccountResult(data));
            return true;
        }

        @Override
        public void onResultCode(RemoteResponses response, int resultCode) {
            RemoteResponses.AccountResult resp = new RemoteResponses.AccountResult();
            resp.setResultCode(resultCode);
            handleAction((RemoteResponses.LoginRequest)response, resp);
        }
    }

    public static abstract class QueryCallback extends BaseCallback {
        public abstract void handleQuery(RemoteResponses.CommandRequest request, RemoteResponses.AuthResultArgs response);

        @Override
        public boolean onResponse(RemoteResponses response, Bundle data) {
            handleQuery((RemoteResponses.CommandRequest)response, new RemoteResponses.AuthResultArgs(data));
            return true;
        }

        @Override
        public void onResultCode(RemoteResponses response, int resultCode) {
            RemoteResponses.AuthResultArgs resp = new RemoteResponses.AuthResultArgs();
            resp.setResultCode(resultCode);
            handleQuery((RemoteResponses.CommandRequest)response, resp);
        }
    }

    /**
     * onResponse returns whether the callback is done and can be released.
     */
    static public abstract class BaseCallback {
        public abstract boolean onResponse(RemoteResponses response, Bundle data);
        public abstract void onResultCode(RemoteResponses response, int resultCode);
    }
}
