package com.tencent.karaoke.common.network;

import com.qq.taf.jce.JceStruct;

public class Response {

	private boolean encrypted;
	private boolean compressed;
	/**
	 * Stays 0 until setResultCode is called.
	 */
	private int mResultCode;
	private String resultMessage;

	/**
	 * decode always stores its UniPacket here, even when no data arrived.
	 */
	private Object body;
	/**
	 * Null when the reply had no entry under the command key or decoding failed.
	 */
	private JceStruct jceResponse;

	public int getResultCode() {
		return mResultCode;
	}

	public void setResultCode(int resultCode) {
		mResultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setBody(Object body) {
		this.body = body;
	}

	public JceStruct getJceResponse() {
		return jceResponse;
	}

	public void setJceResponse(JceStruct jceResponse) {
		this.jceResponse = jceResponse;
	}

	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}
}
