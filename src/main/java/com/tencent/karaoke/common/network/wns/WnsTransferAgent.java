package com.tencent.karaoke.common.network.wns;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.karaoke.common.network.BaseTransferAgent;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.base.AppContext;
import com.tencent.karaoke.common.network.ErrorMessages;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.ipc.RemoteResponses.TimedRequest;
import com.tencent.wns.ipc.RemoteResponses.TimedResponse;
import com.tencent.wns.ipc.ResultCallbacks.ResponseCallback;

/**
 * Transfer内部代理类
 * 底层通过WNS客户端传输协议
 *
 */
public class WnsTransferAgent extends BaseTransferAgent {
    /**
     * Shared callback for all requests; every WNS reply is routed to handleResponse.
     */
    private ResponseCallback pushCallback = new ResponseCallback() {
        @Override
        public void handleResult(TimedRequest request, TimedResponse response) {
            handleResponse(request, response);
        }
    };

    @NonNull
    private final WnsClient wnsClient = WnsClientManager.getInstance().getWnsClient();

    /**
     * 发送请求
     *
     * @param request         请求对象
     * @param useOfflineCache 是否使用离线缓存数据
     */
    @Override
    public boolean sendRequest(NetworkConstants request, boolean useOfflineCache) {
        if (request == null) return false;

        String finalCommand = request.getCmd();
        //若业务方未添加协议前缀，拼接上前缀
        if (!finalCommand.startsWith(request.getCommandPrefix())) {
            finalCommand =  request.getCommandPrefix() + finalCommand;
        }

        //构造请求对象
        TimedRequest timedRequest = new TimedRequest();
        //uid
        if (request.getUid() == null) {
            LogUtil.e("WnsTransferAgent", "fail to send data, request uid is null, req:" + request);
            onError(request, -63, ErrorMessages.getErrorMessage(AppContext.getContext(), -63));
            return false;
        }
        timedRequest.setUid(request.getUid());
        // Non-numeric uids are allowed; the numeric field is simply left unset and the string uid
        // is still sent.
        try {
            timedRequest.setAccountUin(Long.parseLong(request.getUid()));
        } catch (Exception e) {
            //ignore it
        }
        //data
        timedRequest.setBusiData(request.encode());
        //cmd
        timedRequest.setCommand(finalCommand);
        //useOfflineCache
        timedRequest.setUseOfflineCache(useOfflineCache);
        //max attempts
        timedRequest.setRetryCount(request.getRequestRetryCount());
        //time out
        timedRequest.setTimeout(request.getTimeout());
        //device id
        timedRequest.setDeviceId(request.getDeviceId());
        //retry time out
        timedRequest.setRetryTimeout(request.getRetryTimeout());
        //enable connect error retry
        timedRequest.setRetryOnConnectError(request.isRetryOnConnectError());
        // business id
        timedRequest.setBusinessId(request.getBusinessId());
        //add req
        timedRequest.setTag(request);

        //validate req content
        if (!validateRequest(timedRequest)) {
            onError(request, -51, ErrorMessages.getErrorMessage(AppContext.getContext(), -51));
            return false;
        }

        //send data
        wnsClient.sendTimedRequest(timedRequest, pushCallback);
        return true;
    }

    /**
     * 检查请求参数的合法性
     *
     * @param request <code>Wns</code>请求参数
     * @return 合法性
     */
    private boolean validateRequest(@NonNull TimedRequest request) {
        if (TextUtils.isEmpty(request.getUid())) {
            return false;
        }
        if (request.getBusiData() == null) {
            return false;
        }
        return request.getCommand().length() > 0;
    }

    /**
     * 处理wns返回的数据
     * 并根据错误码做相应的处理
     */
    protected void handleResponse(TimedRequest request, TimedResponse response) {
        NetworkConstants networkRequest = (NetworkConstants) request.getTag();
        int errorCode = response.getWnsCode();
        //请求成功
        if (errorCode == 0) {
            //response
            int bizCode = response.getBizCode();
            LogUtil.i("WnsTransferAgent", "transfer succeed bizCode:" + bizCode + ", wnsCode:" + errorCode + ", req:" + networkRequest);
            // -4002 is logged and reported to the caller through onError.
            if (bizCode == -4002) {
                // 未登录
                LogUtil.e("WnsTransferAgent", "not login");
                onError(networkRequest, bizCode, errorMessage(bizCode, response.getErrMsg()));
            } else if (bizCode == -4001) {
                // 需要重新登录
                String errMsg = ErrorMessages.getErrorMessage(AppContext.getContext(), bizCode);
                LogUtil.i("WnsTransferAgent", "need re-login, bizCode:" + bizCode + ", errorMessage:" + errMsg + ", req:" + networkRequest);
                onError(networkRequest, bizCode, errMsg);
            } else if (bizCode == -10013) {
                // 需要重新登录
                String errMsg = errorMessage(bizCode, response.getErrMsg());
                LogUtil.i("WnsTransferAgent", "need re-login, bizCode:" + bizCode + ", errorMessage:" + errMsg + ", req:" + networkRequest);
                onError(networkRequest, bizCode, errMsg);
            } else {
                onReply(networkRequest, networkRequest.decode(response.getBusiBuff(), bizCode, response.isCompressed(), response.isEncrypted()));
            }
            return;
        }

        //请求失败
        // 获取错误码描述信息
        String errorMessage = errorMessage(errorCode, response.getErrMsg());
        LogUtil.e("WnsTransferAgent", "transfer failed errorCode:" + errorCode + ", errorMessage:" + errorMessage + ", req:" + networkRequest);
        switch (errorCode) {
            // -808: 网络不稳定，满足条件时重发一次
            case -808:
                // Retries only requests of type 0, and at most once: the count goes 0 to 1 before
                // resend, so a second -808 reaches onError.
                if (networkRequest.getType() == 0 && networkRequest.getRetryCount() < 1) {
                    networkRequest.incrementRetryCount();
                    LogUtil.i("WnsTransferAgent", "transfer succeed but network unstable, retry req:" + networkRequest);
                    resend(networkRequest);
                } else {
                    LogUtil.i("WnsTransferAgent", "transfer succeed but network unstable, reach max retry count, req:" + networkRequest);
                    onError(networkRequest, errorCode, errorMessage);
                }
                break;
            // -603: 未登录.
            case -603:
                LogUtil.e("WnsTransferAgent", "not login");
                // Reports a fixed message instead of the WNS description so callers see a stable
                // text.
                onError(networkRequest, errorCode, "not login or invalid uid");
                break;

            // 需要重新登录
            case 1941:
            case 1950:
            case 1951:
            case 1952:
            case 1953:
                LogUtil.i("WnsTransferAgent", "need re-login, resultCode:" + errorCode + ", errorMessage:" + errorMessage + ", req:" + networkRequest);
                onError(networkRequest, errorCode, errorMessage);
                break;

            default:
                onError(networkRequest, errorCode, errorMessage);
        }
    }

    /**
     * The message the server sent with a failure, else the app's text for the code.
     */
    private static String errorMessage(int code, String serverMessage) {
        return TextUtils.isEmpty(serverMessage) ? ErrorMessages.getErrorMessage(AppContext.getContext(), code) : serverMessage;
    }
}
