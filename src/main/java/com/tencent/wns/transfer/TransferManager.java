package com.tencent.wns.transfer;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.component.utils.LogUtil;
import com.tencent.wns.client.WnsClient;

/**
 * Owns a HandlerThread, and agent callbacks are posted to it, so SenderListener methods always run
 * on that thread.
 */
public class TransferManager extends HandlerThread implements
		WnsTransferAgent.TransferAgentCallback {

	private WnsTransferAgent transferAgent;
	private WnsClient client;
	/**
	 * Static, so each new instance replaces the handler used by every instance.
	 */
	private static SenderHandler handler;

	public TransferManager(WnsClient client) {
		super("SenderManager");

		this.client = client;
		this.transferAgent = new WnsTransferAgent(client, this);

		// Must come before getLooper(), which returns null until the thread has started.
		start();
		handler = new SenderHandler(getLooper());
	}

	@Override
	public boolean recvData(Request request, Response response) {
		if (handler == null) {
			LogUtil.e("SenderManager", "recvData mHandler == null");
		}
		ReplyInfo replyInfo = new ReplyInfo(request, response);
		Message msg = handler.obtainMessage(2,
				replyInfo);
		boolean isSucc = handler.sendMessage(msg);
		return isSucc;
	}

	@Override
	public boolean onError(Request request, int errCode, String errMsg) {
		if (handler == null) {
			LogUtil.e("SenderManager", "onError mHandler == null");
		}
		SendError sendError = new SendError(request, errCode, errMsg);
		Message msg = handler.obtainMessage(3, sendError);
		boolean isSucc = handler.sendMessage(msg);
		return isSucc;
	}

	@Override
	public void onNotLogin() {
		
	}
	
	// message 1: send a request, 2: reply received, 3: error
	private class SenderHandler extends Handler {
		SenderHandler(Looper looper) {
			super(looper);
		}

		@Override
		public final void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {

				Request request = (Request) msg.obj;
				request.markSendTime();

				// proxy.cgi requests are sent uncompressed; everything else uses the compressed
				// default.
				if (request.getCmd().equals("proxy.cgi")) {
					LogUtil.e("dev", "compressed = false");
					transferAgent.send(request, false);
				} else
					transferAgent.send(request);

			}
				break;

			case 2: {
				ReplyInfo replyInfo = (ReplyInfo) msg.obj;
				Request info = replyInfo.getRequest();
				// Marked when the handler thread processes the reply, not when it arrived.
				info.markReplyTime();
				Response response = replyInfo.getResponse();
								
				SenderListener senderListener = info.getListener();
				if (senderListener != null) {
					senderListener.onReply(info, response);
				}
			}
				break;

			case 3: {
				SendError sendError = (SendError) msg.obj;
				Request reqInfo = sendError.getRequest();
				reqInfo.markReplyTime();
				int code = sendError.getErrCode();
				String errMsg = sendError.getErrMsg();
				
				SenderListener senderListener = reqInfo.getListener();
				if (senderListener != null) {
					senderListener.onError(reqInfo, code, errMsg);
				}
			}
				break;
			default:
				break;
			}
		}
	}
}
