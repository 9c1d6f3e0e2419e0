/*
 * Static entry points that read the imei stored by MidStore or the device mid from DeviceHelper.
 * enabled has no writer here, so isEnabled always returns true.
 */
package com.tencent.mid.api;

import android.content.Context;

import com.tencent.mid.store.MidStore;
import com.tencent.mid.worker.DeviceHelper;

public class MidUtils {

	private static boolean enabled = true;
	
	public static boolean isEnabled(){
		return enabled;
	}

	/**
	 * 读取MidStore中存储的imei
	 * 
	 */
	public static String getImei(Context context) {
		return MidStore.getInstance(context).getStoredImei();
	}

	/**
	 * 通过DeviceHelper获取设备的mid
	 * 
	 */
	public static String getDeviceMid(Context context) {
		return DeviceHelper.getMid(context);
	}
}
