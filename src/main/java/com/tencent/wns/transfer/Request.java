package com.tencent.wns.transfer;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.component.utils.LogUtil;
import com.tencent.karaoke.common.network.ErrorListener;

import java.lang.ref.WeakReference;

/**
 * Base for transfer requests. A subclass sets either req, encoded under the cmd key, or rawData,
 * which bypasses the packet in both directions.
 */
public abstract class Request {
    protected String mUid;

    /**
     * Key under which the host uid is put into the packet
     */
    public static String hostUidKey = "hostuid";
    private String hostUid;

    /**
     * Public, static and mutable, so one change affects every request.
     */
    public static String commandPrefix = "kg.";

    protected byte priority;

    /**
     * 请求重试次数
     */
    protected int requestRetryCount;

    /**
     * 是否允许接入的重发 true允许 false不允许
     */
    protected boolean canRetry;

    /**
     * 请求包ID
     */
    protected long pkgId;

    /**
     * 是否支持分包
     */
    private boolean supportPiece;

    /**
     * 超时时间
     */
    protected int timeout;

    private int requestType;
    private int retryCount;

    protected int mType;

    private String cmd;

    private SenderListener listener;

    private WeakReference<ErrorListener> errorListener;

    public SenderListener getListener() {
        return listener;
    }

    public String getCmd() {
        return cmd;
    }

    protected void setCmd(String cmd) {
        this.cmd = cmd;
    }


    public String getUid() {
        return mUid;
    }

    public JceStruct req;

    private byte[] rawData;

    // subclasses may add extra fields to the packet
    public void fillPacket(com.qq.jce.wup.UniPacket packet) {
    }

    public static String getCommandPrefix() {
        return commandPrefix;
    }

    /**
     * Non-empty rawData is sent as is. Otherwise any exception is logged and null is returned.
     */
    public byte[] encode() {
        if (rawData != null && rawData.length != 0) {
            return rawData;
        }

        try {
            com.qq.jce.wup.UniPacket request = new com.qq.jce.wup.UniPacket();
            request.setEncodeName("utf8");
            request.put(hostUidKey, TextUtils.isEmpty(hostUid) ? "" : hostUid);

            // Runs before the body entry is added.
            fillPacket(request);

            // The body is added only when both req and a non-empty cmd are set.
            if (req != null && cmd != null && cmd.length() > 0) {
                // Hacking for taf proxy cgi, use "cgi" instead
                String key = cmd;
                // Must match the key mapping in decodeResponse, or the body is not found on reply.
                if (cmd.equals("proxy.cgi")) {
                    key = "cgi";
                }
                request.put(key, req);
            }

            return request.encode();
        } catch (Exception e) {
            LogUtil.e("Request", "ERROR:", e);
        }

        return null;
    }

    /**
     * In raw mode the data is returned undecoded. Null data yields a packet with no body and the
     * bizCode unchanged. Any decode failure, including a null cmd, sets the result code to -604.
     */
    public Response decodeResponse(byte[] data, int bizCode, boolean requestRetry, boolean hasNext) {
        Response response = new Response();
        response.setFinal(hasNext);
        response.setNeedRetry(requestRetry);
        response.setResultCode(bizCode);
        if (rawData != null && rawData.length != 0) {
            response.setRawBytes(data);
            return response;
        }

        com.qq.jce.wup.UniPacket packet = new com.qq.jce.wup.UniPacket();
        packet.setEncodeName("utf8");

        if (data != null) {
            try {
                packet.decode(data);

                if (packet.containsKey("msg")) {
                    response.setErrorMsg((String) packet.get("msg"));
                }

                // Hacking for taf proxy cgi
                String key = cmd;
                if (cmd.equals("proxy.cgi")) {
                    key = "cgi";
                }

                response.setBody((JceStruct) packet.get(key));
            } catch (Throwable e) {
                response.setResultCode(-604);
                LogUtil.e("Request", toString() + " decode failed!!!", e);
            }
        }

        response.setWupData(packet);
        return response;
    }

    public byte[] getRawData() {
        return rawData;
    }

    protected void setRawData(byte[] rawData) {
        this.rawData = rawData;
    }

    public int getRequestRetryCount() {
        return requestRetryCount;
    }

    public boolean isCanRetry() {
        return canRetry;
    }

    /**
     * 1 if retry is allowed, else 0.
     */
    public short getRetryFlag() {
        return (short) (isCanRetry() ? 1 : 0);
    }

    public long getPkgId() {
        return pkgId;
    }

    public boolean isSupportPiece() {
        return supportPiece;
    }

    public int getTimeout() {
        return timeout;
    }

    public byte getPriority() {
        return priority;
    }

    public int getType() {
        return mType;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Returns the value before the increment.
     */
    public int incrementRetryCount() {
        return retryCount++;
    }

    /**
     * the time of send request to server
     */
    private long sendTime;
    /**
     * the time of receive response from server
     */
    private long replyTime;

    public void markSendTime() {
        sendTime = System.currentTimeMillis();
    }

    public void markReplyTime() {
        replyTime = System.currentTimeMillis();
    }


    @Override
    public String toString() {
        return "Request [mPriority=" + priority + ", mRequestRetryCount=" + requestRetryCount + ", mCanRequestRetry="
                + canRetry + ", mPkgId=" + pkgId + ", mIsSupportPiece=" + supportPiece + ", mTimeout=" + timeout
                + ", mCmd=" + cmd + ", mListener=" + listener + ", mErrorListener=" + errorListener + ", mUid="
                + mUid + ", req=" + req + ", mRequestType=" + requestType + ", mType=" + mType + "]";
    }
}
