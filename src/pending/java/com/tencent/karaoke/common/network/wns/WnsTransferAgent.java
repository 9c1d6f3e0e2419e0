package com.tencent.karaoke.common.network.wns;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.karaoke.common.network.BaseTransferAgent;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.NetworkErrorMessages;

/**
 * Transfer内部代理类
 * 底层通过WNS客户端传输协议
 *
 */
public class WnsTransferAgent extends BaseTransferAgent {
    /**
     * Shared callback for all requests; every WNS reply is routed to handleResponse.
     */
    private com.tencent.wns.ipc.a_2.e pushCallback = new com.tencent.wns.ipc.a_2.e() {
        @Override
        public void b(com.tencent.wns.ipc.b.v request, com.tencent.wns.ipc.b.w response) {
            handleResponse(request, response);
        }
    };

    @NonNull
    private final com.tencent.wns.client.a_2 wnsClient = WnsClientManager.getInstance().getWnsClient();

    /**
     * 发送请求
     *
     * @param request         请求对象
     * @param useOfflineCache 是否使用离线缓存数据
     */
    @Override
    public boolean sendRequest(NetworkConstants request, boolean useOfflineCache) {
        if (request == null) return false;

        String finalCommand = request.getCommand();
        //若业务方未添加协议前缀，拼接上前缀
        if (!finalCommand.startsWith(request.getCommandPrefix())) {
            finalCommand =  request.getCommandPrefix() + finalCommand;
        }

        //构造请求对象
        com.tencent.wns.ipc.b.v timedRequest = new com.tencent.wns.ipc.b.v();
        //uid
        if (request.getUid() == null) {
            LogUtil.e("WnsTransferAgent", "fail to send data, request uid is null, req:" + request);
            onError(request, -63, NetworkErrorMessages.getMessage(com.tencent.base.a_2.getContext(), -63));
            return false;
        }
        timedRequest.setUid(request.getUid());
        // Non-numeric uids are allowed; the numeric field is simply left unset and the string uid
        // is still sent.
        try {
            timedRequest.dU(Long.parseLong(request.getUid()));
        } catch (Exception e) {
            //ignore it
        }
        //data
        timedRequest.aG(request.getData());
        //cmd
        timedRequest.setCommand(finalCommand);
        //useOfflineCache
        timedRequest.fq(useOfflineCache);
        //max attempts
        timedRequest.setRetryCount(request.getMaxRetryCount());
        //time out
        timedRequest.pi(request.getTimeout());
        //device id
        timedRequest.dV(request.getDeviceId());
        //retry time out
        timedRequest.setTimeout(request.getRetryTimeout());
        //enable connect error retry
        timedRequest.fr(request.isRetryOnConnectError());
        // business id
        timedRequest.l(request.getBusinessId());
        //add req
        timedRequest.bp(request);

        //validate req content
        if (!validateRequest(timedRequest)) {
            onError(request, -51, NetworkErrorMessages.getMessage(com.tencent.base.a_2.getContext(), -51));
            return false;
        }

        //send data
        wnsClient.a(timedRequest, pushCallback);
        return true;
    }

    /**
     * 检查请求参数的合法性
     *
     * @param request <code>Wns</code>请求参数
     * @return 合法性
     */
    private boolean validateRequest(@NonNull com.tencent.wns.ipc.b.v request) {
        if (TextUtils.isEmpty(request.getUid())) {
            return false;
        }
        if (request.aTg() == null) {
            return false;
        }
        return request.getCommand().length() > 0;
    }

    /**
     * 处理wns返回的数据
     * 并根据错误码做相应的处理
     */
    protected void handleResponse(com.tencent.wns.ipc.b.v request, com.tencent.wns.ipc.b.w response) {
        NetworkConstants networkRequest = (NetworkConstants) request.aSR();
        int errorCode = response.aTw();
        //请求成功
        if (errorCode == 0) {
            //response
            int bizCode = response.aTx();
            LogUtil.i("WnsTransferAgent", "transfer succeed bizCode:" + bizCode + ", wnsCode:" + errorCode + ", req:" + networkRequest);
            // -4002 is only logged; neither onError nor onReply is called, so the caller never
            // hears back for this request.
            if (bizCode == -4002) {
                // 未登录
                LogUtil.e("WnsTransferAgent", "not login");
            } else if (bizCode == -4001) {
                // 需要重新登录
                String errMsg = com.tencent.wns.data.a_2.pa(bizCode);
                LogUtil.i("WnsTransferAgent", "need re-login, bizCode:" + bizCode + ", errorMessage:" + errMsg + ", req:" + networkRequest);
                onError(networkRequest, bizCode, errMsg);
            } else if (bizCode == -10013) {
                // 需要重新登录
                String errMsg = com.tencent.wns.data.a_2.w(bizCode, response.aTy());
                LogUtil.i("WnsTransferAgent", "need re-login, bizCode:" + bizCode + ", errorMessage:" + errMsg + ", req:" + networkRequest);
                onError(networkRequest, bizCode, errMsg);
            } else {
                onReply(networkRequest, networkRequest.createResponse(response.aTe(), bizCode, response.aTz(), response.aTA()));
            }
            return;
        }

        //请求失败
        // 获取错误码描述信息
        String errorMessage = com.tencent.wns.data.a_2.w(errorCode, response.aTy());
        LogUtil.e("WnsTransferAgent", "transfer failed errorCode:" + errorCode + ", errorMessage:" + errorMessage + ", req:" + networkRequest);
        switch (errorCode) {
            // -808: 网络不稳定，满足条件时重发一次
            case -808:
                // Retries only requests of type 0, and at most once: the count goes 0 to 1 before
                // resend, so a second -808 reaches onError.
                if (networkRequest.getType() == 0 && networkRequest.getRetryCount() < 1) {
                    networkRequest.addRetryCount();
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

}
