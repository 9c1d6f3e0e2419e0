package com.tencent.wns.transfer;

/**
 * Pairs a request with its decoded response for message 2.
 */
public class ReplyInfo {
	private Request request;
	private Response response;
	
	public ReplyInfo(Request request, Response response) {
		this.request = request;
		this.response = response;
	}

	public Request getRequest() {
		return request;
	}

	public Response getResponse() {
		return response;
	}
}
