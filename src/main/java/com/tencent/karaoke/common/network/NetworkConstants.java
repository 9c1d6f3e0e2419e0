package com.tencent.karaoke.common.network;

import android.text.TextUtils;

import com.qq.jce.wup.UniPacket;
import com.qq.taf.jce.JceStruct;
import com.tencent.component.utils.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 请求的基本信息。
 *
 * 作为出站请求的容器，依靠JCE进行服务端交互。
 */
public abstract class NetworkConstants {

    /**
     * 命令词前缀
     */
    public static String commandPrefix = "kg.";

    /**
     * Wup 控制字段key
     */
    public static String hostUidKey = "hostuid";

    /** JCE 请求域 */
    public JceStruct jceRequest;

    /** 优先级 */
    protected byte priority;

    /** 是否可以进行重试 */
    protected boolean canRetry;

    /**
     * 请求重试次数
     */
    protected int requestRetryCount;

    /** 请求超时 */
    protected int timeout = 60000;

    /**
     * 包ID，创建时取当前时间
     */
    protected long pkgId;

    /** 是否支持分包 */
    private boolean supportPiece;

    /** 请求命令字 */
    private String cmd;

    /** 请求类型 */
    private int requestType;

    /** 请求处理结果回调 */
    private SenderListener listener;

    /** 请求错误处理回调 */
    private WeakReference<ErrorListener> errorListener;

    private String mUid;

    private int mType;

    private String hostUid;

    private int retryCount;


    private long sendTime;

    private long replyTime;


    /**
     * 建立一个请求.
     * @param cmd 命令字
     * @param requestType 请求类型
     * @param canRetry 是否需要重试
     * @param isSupportPiece 是否支持分包
     * @param uid uid
     * @param hostUid 写入 hostuid 字段的值
     */
    public NetworkConstants(String cmd, int requestType, boolean canRetry, boolean isSupportPiece, String uid, String hostUid) {
        this.cmd = cmd;
        this.requestType = requestType;
        this.canRetry = canRetry;
        // Millisecond clock value, so two requests built in the same millisecond share a pkgId.
        this.pkgId = System.currentTimeMillis();
        this.supportPiece = isSupportPiece;
        this.mUid = uid;
        this.hostUid = hostUid;
        this.retryCount = 0;
        // Always 1 from every constructor.
        this.mType = 1;
    }

    public NetworkConstants(String command, String uid) {
        // Request type -1, and the uid doubles as the hostuid value.
        this(command, -1, uid, uid);
    }

    public NetworkConstants(String command, int requestType, String uid, String bid) {
        // No retry and no piece support; bid becomes the hostuid value.
        this(command, requestType, false, uid, bid);
    }

    public NetworkConstants(String command, int requestType, boolean canRetry, String uid, String bid) {
        this(command, requestType, canRetry, false, uid, bid);
    }


    public String getCommandPrefix() {
        return commandPrefix;
    }

    public void setErrorListener(WeakReference<ErrorListener> errorListener) {
        this.errorListener = errorListener;
    }

    public void setListener(SenderListener listener) {
        this.listener = listener;
    }

    public SenderListener getListener() {
        return listener;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getCmd() {
        return cmd;
    }

    public String getUid() {
        return mUid;
    }


    /**
     * 获取WUP需要的请求字节流。
     */
    public byte[] encode() {
        try {
            UniPacket wup = new UniPacket();
            wup.setEncodeName("utf8");
            // hostuid is always written, as an empty string when unset, before any subclass
            // fields.
            wup.put(hostUidKey, TextUtils.isEmpty(hostUid) ? "" : hostUid);
            // Subclass hook; it runs after hostuid and before the request body is added.
            onEncode(wup);

            // The body is skipped when there is no jceRequest or the command is null or empty.
            if (jceRequest != null && cmd != null && cmd.length() > 0) {
                // The proxy.cgi command is stored under "cgi"; decode reads the same key, so both
                // mappings must change together.
                wup.put(cmd.equals("proxy.cgi") ? "cgi" : cmd, jceRequest);
            }
            return wup.encode();
        } catch (Exception e) {
            LogUtil.e("Request", "ERROR:", e);
            // Callers get null rather than an exception on any encoding failure.
            return null;
        }
    }


    public void onEncode(UniPacket init) {

    }

    /**
     * 解析返回包.
     * @param data 响应内容
     * @param code 服务器返回码
     * @param compress 压缩标记
     * @param encrypt 加密标记
     * @return 响应
     */
    public Response decode(byte[] data, int code, boolean compress, boolean encrypt) {
        Response response = new Response();
        response.setEncrypted(encrypt);
        response.setCompressed(compress);
        response.setResultCode(code);

        UniPacket wup = new UniPacket();
        wup.setEncodeName("utf8");
        // With null data the response keeps the server code and carries an empty packet.
        if (data != null) {
            try {
                wup.decode(data);
                if (wup.containsKey("msg")) {
                    response.setResultMessage((String) wup.get("msg"));
                }

                // Null if the packet has no entry under the command key.
                response.setJceResponse((JceStruct) wup.get(cmd.equals("proxy.cgi") ? "cgi" : cmd));
            } catch (Throwable e) {
                // Any decode failure, including a null command or a wrong entry type, replaces the
                // server code with -62.
                response.setResultCode(-62);
                LogUtil.e("Request", this.toString() + " decode failed!!!", e);
            }
        }
        response.setBody(wup);
        return response;
    }


    public int getRetryCount() {
        return retryCount;
    }

    public boolean isCanRetry() {
        return canRetry;
    }

    public short getCanRetryFlag() {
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

    /**
     * 不大于０的值无效
     */
    public void setTimeout(int timeout) {
        // Zero or negative input leaves the previous value, which is 60000 unless changed.
        if (timeout > 0) {
            this.timeout = timeout;
        }
    }

    public byte getPriority() {
        return priority;
    }

    public int getType() {
        return mType;
    }

    public int getRequestRetryCount() {
        return requestRetryCount;
    }

    /** No device id of the request's own: the service sends the one it holds. */
    public String getDeviceId() {
        return null;
    }

    /** The access layer's resend waits within the request's timeout. */
    public int getRetryTimeout() {
        return timeout;
    }

    public boolean isRetryOnConnectError() {
        return canRetry;
    }

    /** No business id of the request's own. */
    public String getBusinessId() {
        return null;
    }

    public int incrementRetryCount() {
        // Returns the count before incrementing: the first call returns 0 and leaves 1.
        return retryCount++;
    }

    public void markSendTime() {
        sendTime = System.currentTimeMillis();
    }

    public void markReplyTime() {
        replyTime = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "Request [mPriority=" + priority + ", mRequestRetryCount="
            + requestRetryCount + ", mCanRequestRetry=" + canRetry
            + ", mPkgId=" + pkgId + ", mIsSupportPiece=" + supportPiece
            + ", mTimeout=" + timeout + ", mCmd=" + cmd + ", mListener="
            + listener + ", mErrorListener=" + errorListener + ", mUid="
            + mUid + ", req=" + jceRequest + ", mRequestType="
            + requestType + ", mType=" + mType + "]";
    }
}
