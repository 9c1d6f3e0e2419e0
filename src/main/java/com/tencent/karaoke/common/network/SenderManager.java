package com.tencent.karaoke.common.network;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.tencent.component.utils.LogUtil;

/**
 * 数据管理器。
 * 负责与网络引擎层进行交互，为业务提供接口与交互回调。
 *
 */
public class SenderManager extends HandlerThread {


    private final NetworkEngine engine;
    /**
     * Static, so every instance shares the handler of the most recently constructed SenderManager.
     */
    private static MessageHandler handler;

    public SenderManager(@NonNull NetworkEngine engine) {
        super("SenderManager");
        this.engine = engine;
        // Installed before the thread starts, so replies and errors route through this manager.
        this.engine.setCallback(new CallbackAdapter());
        // start() must precede getLooper(), which returns null for a thread never started and
        // otherwise waits for the looper.
        start();
        handler = new MessageHandler(getLooper());
    }



    /**
     * 发送 异步 i/o请求.
     *
     * @param requestToSend 请求体
     * @param listener 请求处理回调
     */
    public boolean sendData(NetworkConstants requestToSend, SenderListener listener) {
        if (handler == null) {
            LogUtil.e("SenderManager", "sendData mHandler == null");
            return false;
        }
        // The listener travels on the request; replies and errors find it there. The request
        // itself is sent on this thread, not the caller's.
        requestToSend.setListener(listener);
        Message msg = handler.obtainMessage(MessageHandler.MSG_TYPE_SEND_DATA, requestToSend);
        return handler.sendMessage(msg);
    }

    /**
     * 返回请求结果
     */
    public boolean postReply(NetworkConstants request, Response resp) {
        if (handler == null) {
            LogUtil.e("SenderManager", "recvData mHandler == null");
        }

        // Replies are handed over to this thread, so listener callbacks run here rather than on
        // the network thread.
        ReplyData data = new ReplyData(request, resp);
        Message msg = handler.obtainMessage(MessageHandler.MSG_TYPE_RECV_DATA, data);
        return handler.sendMessage(msg);
    }


    /**
     * 请求异常发生，返回错误
     */
    public boolean onError(NetworkConstants request, int code, String errMsg) {
        if (handler == null) {
            LogUtil.e("SenderManager", "onError mHandler == null");
        }

        SendError error = new SendError(request, code, errMsg);
        Message msg = handler.obtainMessage(MessageHandler.MSG_TYPE_ON_ERROR, error);
        return handler.sendMessage(msg);
    }


    private class CallbackAdapter implements TransferAgentCallback {


        @Override
        public void onError(NetworkConstants req, int code, String msg) {
            SenderManager.this.onError(req, code, msg);
        }

        @Override
        public void onRecvData(NetworkConstants request, Response response) {
            postReply(request, response);
        }
    }


    private class MessageHandler extends Handler {


        public static final int MSG_TYPE_SEND_DATA = 1;

        public static final int MSG_TYPE_RECV_DATA = 2;

        public static final int MSG_TYPE_ON_ERROR = 3;

        MessageHandler(Looper l) {
            super(l);
        }

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {

                // 发送,将请求发送到网络引擎
                case MSG_TYPE_SEND_DATA:
                    NetworkConstants request = (NetworkConstants) msg.obj;

                    // Send time is stamped when the message is handled, not when sendData was
                    // called.
                    request.markSendTime();
                    // proxy.cgi 请求不压缩
                    if (request.getCmd().equals("proxy.cgi")) {
                        LogUtil.e("eddy", "compressed = false");
                        if (!engine.sendRequestWithFlag(request, false)) {
                            LogUtil.e("SenderManager", "handleMessage MSG_TYPE_SEND_DATA sendRequest = false");
                        }
                    } else {
                        // Other commands take TransferAgent's default, compressed path.
                        if (!engine.send(request)) {
                            LogUtil.e("SenderManager", "handleMessage MSG_TYPE_SEND_DATA sendRequest = false");
                        }
                    }
                    break;

                // 返回
                case MSG_TYPE_RECV_DATA:
                    ReplyData repData = (ReplyData) msg.obj;
                    NetworkConstants req = repData.getRequest();
                    // Reply time is stamped before the listener runs; errors below are stamped the
                    // same way.
                    req.markReplyTime();
                    Response resp = repData.getResponse();
                    SenderListener listener = req.getListener();

                    if (listener != null) {
                        // The listener's return value is ignored.
                        listener.onReply(req, resp);
                    }
                    break;

                // 错误回调
                case MSG_TYPE_ON_ERROR:
                    SendError sendError = (SendError) msg.obj;
                    NetworkConstants failedRequest = sendError.getRequest();
                    failedRequest.markReplyTime();
                    int code = sendError.getCode();
                    String errMsg = sendError.getErrMsg();

                    SenderListener errorListener = failedRequest.getListener();
                    if (errorListener != null) {
                        errorListener.onError(failedRequest, code, errMsg);
                    }
                    break;

                default:
                    break;
            }
        }
    }

}
