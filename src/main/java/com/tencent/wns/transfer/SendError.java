package com.tencent.wns.transfer;

/**
 * Carries one onError call to the TransferManager handler thread as message 3.
 */
public class SendError {
	private Request request;
	private int errCode;
	private String errMsg;

	public SendError(Request request, int code, String msg) {
		this.request = request;
		this.errCode = code;
		this.errMsg = msg;
	}

	public Request getRequest() {
		return request;
	}

	public int getErrCode() {
		return errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}
}
