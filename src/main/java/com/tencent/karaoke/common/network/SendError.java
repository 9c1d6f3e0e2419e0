package com.tencent.karaoke.common.network;

/**
 * Payload carrying a failure from the network callback to the SenderManager thread.
 */
public class SendError {

	private NetworkConstants request;
	private int code;
	private String errMsg;

	public SendError(NetworkConstants request, int code, String errMsg) {
		this.request = request;
		this.code = code;
		this.errMsg = errMsg;
	}

	public NetworkConstants getRequest() {
		return request;
	}

	public int getCode() {
		return code;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
