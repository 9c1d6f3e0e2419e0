/*
 * Callback for a new-mid request that only logs success or failure through the MidClient's logger.
 * The result is neither stored nor passed on.
 */
package com.tencent.mid.worker;

import com.tencent.mid.api.MidCallback;

/**
 * 向server请求一次mid，返回异步回调
 * 
 */
class RequestMidCallback implements MidCallback {

	final MidClient client;

	RequestMidCallback(MidClient midClient) {
		client = midClient;
	}

	@Override
	public void onFail(int errCode, String msg) {
		client.logger.info("request new mid failed, errCode:" + errCode + ",msg:" + msg);
	}

	@Override
	public void onSuccess(Object result) {
		client.logger.info("request new mid success:" + result);
	}

}
