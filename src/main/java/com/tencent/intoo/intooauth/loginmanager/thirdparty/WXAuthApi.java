package com.tencent.intoo.intooauth.loginmanager.thirdparty;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Process-wide singleton holding the IWXAPI. The first caller's context decides; only its
 * application context is kept.
 */
public class WXAuthApi {

	private IWXAPI wxApi;
	private static WXAuthApi instance;

	public static WXAuthApi getInstance(Context context) {
		if (instance != null) {
			return instance;
		}
		synchronized (WXAuthApi.class) {
			if (instance == null) {
				instance = new WXAuthApi(context.getApplicationContext());
			}
			return instance;
		}
	}

	private WXAuthApi() {}

	private WXAuthApi(Context context) {
		init(context);
	}

	public void init(Context context) {
		wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", false);
		wxApi.registerApp("YOUR_WX_APP_ID");
	}

	public IWXAPI getWxApi() {
		return wxApi;
	}
}
