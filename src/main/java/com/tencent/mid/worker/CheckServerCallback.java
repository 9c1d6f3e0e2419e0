/*
 * Callback for a server check that only logs errCode and msg, or the result, through the owning
 * MidClient's logger. It changes no state.
 */
package com.tencent.mid.worker;

import com.tencent.mid.api.MidCallback;

/**
 * 向server检查的回调处理，只记录结果
 * 
 */
class CheckServerCallback implements MidCallback {

	final MidClient client;

	CheckServerCallback(MidClient client) {
		this.client = client;
	}

	@Override
	public void onFail(int errCode, String msg) {
		client.logger.info("checkServer failed, errCode:" + errCode + ",msg:" + msg);

	}

	@Override
	public void onSuccess(Object result) {
		client.logger.info("checkServer success:" + result);

	}

}
