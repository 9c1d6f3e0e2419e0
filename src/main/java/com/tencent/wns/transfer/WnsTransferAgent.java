package com.tencent.wns.transfer;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.wns.access.AccessCollector;
import com.tencent.wns.access.AccessRecord;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.data.ErrorMessages;
import com.tencent.wns.ipc.RemoteResponses;
import com.tencent.wns.ipc.ResultCallbacks;

/**
 * Turns a Request into a TimedRequest, sends it through WnsClient, and maps the result codes to
 * callback calls and relogin broadcasts.
 */
public class WnsTransferAgent {

    public interface TransferAgentCallback {

    /**
     * @return true if message has been handled, false otherwise
     */
    public boolean recvData(Request request, Response response);

    /**
     *
     * @return true if message has been handled, false otherwise
     */
        boolean onError(Request request, int errCode, String errMsg);

        void onNotLogin();
    }

    /**
     * The original Request is carried as the tag set in send(), which is how a reply finds its
     * request again.
     */
    private ResultCallbacks.ResponseCallback replyListener = new ResultCallbacks.ResponseCallback() {

        @Override
        public void handleResult(RemoteResponses.TimedRequest request, RemoteResponses.TimedResponse response) {
            Request r = (Request) request.getTag();
            handleReply(request, new RemoteResponses.TransferResult(response.toBundle()), r);
        }
    };

    public WnsTransferAgent(WnsClient client, TransferAgentCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    /**
     * Compression is on by default.
     */
    public boolean send(Request request) {
        return send(request, true);
    }

    private String buildCommand(Request request) {
        return request.getCommandPrefix() + request.getCmd();
    }

    public boolean send(Request request, boolean compress) {
        if (request == null) {
            return false;
        }
        String cmd = buildCommand(request);
        RemoteResponses.TimedRequest requestInfo = new RemoteResponses.TimedRequest();

        // check user authentication
        if (request.getUid() == null) {
            LogUtil.e(LOG_TAG, "fail to send data, request uid is null, req:" + request);
            notifyError(request, -603, "无登录态，请先登录");
            return false;
        }

        requestInfo.setUid(request.getUid());
        try {
            // A uid that is not a number leaves the uin at its default. The request is still sent.
            requestInfo.setAccountUin(Long.parseLong(request.getUid()));
        } catch (Exception e) {
        }
        // encode() returns null on failure, and isValidPacket then rejects the packet with -101.
        requestInfo.setBusiData(request.encode());
        requestInfo.setCommand(cmd);
        requestInfo.setNeedCompress(compress);
        requestInfo.setRetryCount(request.getRequestRetryCount());
        requestInfo.setRetryFlag(request.getRetryFlag());
        requestInfo.setRetryPkgId(request.getPkgId());
        requestInfo.setTimeout(request.getTimeout());
        requestInfo.setTlvFlag(request.isSupportPiece());
        requestInfo.setPriority(request.getPriority());
        requestInfo.setTag(request);

        // Also rejects an empty, not just null, uid and an empty command.
        if (!isValidPacket(requestInfo)) {
            LogUtil.e(LOG_TAG, "fail to send data, check request failed, req:" + request);
            notifyError(request, -101, "参数错误");
            return false;
        }

        if (client != null) {
            client.sendTimedRequest(requestInfo, replyListener);
        }
        return true;
    }

    private boolean isValidPacket(RemoteResponses.TimedRequest requestInfo) {
        if (TextUtils.isEmpty(requestInfo.getUid())) {
            return false;
        }

        if (requestInfo.getBusiData() == null) {
            return false;
        }

        if (requestInfo.getCommand().length() <= 0) {
            return false;
        }
        return true;
    }

    private void notifyError(Request request, int errCode, String errMsg) {
        if (callback != null) {
            callback.onError(request, errCode, errMsg);
        }
    }

    /**
     * Only wnsCode 0 decodes a body. bizCodes -4002, -4001 and -10013 return before decoding, so
     * recvData never sees them.
     */
    private void handleReply(RemoteResponses.TimedRequest requestInfo, RemoteResponses.TransferResult result,
            Request request) {
        int wnsCode = result.getWnsCode();
        if (wnsCode == 0) {
            int bizCode = result.getBizCode();
            LogUtil.i(LOG_TAG, "transfer succeed bizCode:" + result.getBizCode() + ", wnsCode:" + result.getWnsCode() + ", req:" + request);

            // This code goes to onNotLogin plus a broadcast, not to onError.
            if (bizCode == -4002) {
                handleNotLogin(request);
                return;
            }

            // -4001 reports the error without a relogin broadcast; -10013 below does both.
            if (bizCode == -4001) {
                String errMsg = ErrorMessages.getErrorMessage(bizCode);
                notifyError(request, bizCode, errMsg);
                LogUtil.i(LOG_TAG, "need re-login :" + bizCode + ", errorMsg:" + errMsg + ", req:" + request);
                return;
            }

            if (bizCode == -10013) {
                String errMsg = ErrorMessages.getErrorMessageWithDefault(bizCode, result.getBizMsg());
                notifyError(request, bizCode, errMsg);
                sendReloginBroadcast(errMsg);
                LogUtil.i(LOG_TAG, "need re-login :" + bizCode + ", errorMsg:" + errMsg + ", req:" + request);
                return;
            }

            Response response = request.decodeResponse(result.getBizBuffer(), bizCode, result.isTlv(),
                    result.hasNext());
            if (callback != null) {
                @SuppressWarnings("unused")
				boolean handled = callback.recvData(request, response);
            }

            // Runs even when there is no callback.
            reportUnpackAccess(request, response, requestInfo.getBusiData(), result.getBizBuffer());
        } else {
            String errMsg = ErrorMessages.getErrorMessageWithDefault(wnsCode, result.getBizMsg());
            LogUtil.e(LOG_TAG, "transfer failed errCode:" + wnsCode + ", errorMsg:" + errMsg + ", req:" + request);

            // these codes require the user to log in again
            if (wnsCode == -603 ||
                    wnsCode == 1941 ||
                    wnsCode == 1950 ||
                    wnsCode == 1951 ||
                    wnsCode == 1952 ||
                    wnsCode == 1953) {
                // For 1952, or for that exact server message, a fixed text replaces the message in
                // both the error and the broadcast.
                if (wnsCode == 1952 ||
                        (errMsg != null && errMsg.equals("invalid refresh_token"))) {
                    errMsg = "你的账号在另一台手机登录，导致登录态失效，请重新登录";
                }
                notifyError(request, wnsCode, errMsg);
                sendReloginBroadcast(errMsg);
            } else if (wnsCode == -808) {
                // Only type 0 requests are retried, and only once: retryCount goes 0 to 1, and a
                // second -808 reaches the else branch. The resend always asks for compression,
                // even if the first send did not.
                if (request.getType() == 0 && request.getRetryCount() < 1) {
                    // retry the request
                    request.incrementRetryCount();
                    LogUtil.i(LOG_TAG, "transfer succeed but network unstable, retry req:" + request);
                    send(request);
                } else {
                    LogUtil.i(LOG_TAG, "transfer succeed but network unstable, reach max retry count, req:" + request);
                    notifyError(request, wnsCode, errMsg);
                }
            } else {
                notifyError(request, wnsCode, errMsg);
            }
        }
    }

    private void handleNotLogin(Request request) {
        if (callback != null) {
            callback.onNotLogin();
        }
        sendReloginBroadcast("not login");
    }

    /**
     * Local broadcast, delivered only to receivers inside this app.
     */
    private void sendReloginBroadcast(String errMsg) {
        Intent reLoginIntent = new Intent("login_action_need_relogin");
        reLoginIntent.putExtra("login_extra_relogin_msg", errMsg);
        LocalBroadcastManager.getInstance(AppContext.getApplicationContext()).sendBroadcast(reLoginIntent);
    }


    /**
     * Reports only a reply that failed to unpack. Both bodies must be non-empty, the request must
     * not be raw, and decoding must have produced no body.
     */
    private void reportUnpackAccess(Request request, Response response, byte[] reqBody, byte[] respBody) {
        if (request == null || response == null || reqBody == null || reqBody.length == 0 || respBody == null
                || respBody.length == 0) {
            return;
        }

        byte[] rawData = request.getRawData();
        if (rawData != null && rawData.length != 0) {
            // raw data mode is not reported
            return;
        }

        if (response.getBody() != null) {
            // the jce body was decoded, nothing to report
            return;
        }

        AccessRecord record = AccessCollector.getInstance().createRecord();
        record.put(0, "wns.jce.unpack");

        // add some properties
        record.put(2, 777);
        record.put(4, request.getUid());
        record.put(13, buildCommand(request));
        record.put(6, reqBody.length);
        record.put(7, respBody.length);

        record.put(5, 0L);

        AccessCollector.getInstance().addRecord(record, true);
        // Flushed right away instead of waiting for a batch.
        AccessCollector.getInstance().flush();
    }

    private WnsClient client;
    private TransferAgentCallback callback;
    private static final String LOG_TAG = "WnsTransferAgent";
}
