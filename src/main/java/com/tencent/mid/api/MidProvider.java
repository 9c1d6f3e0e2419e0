/*
 * Exposes stored identifier records to other apps through a ContentProvider, using the last URI
 * path segment as a numeric command. insert takes a JSON record from the "mid" value and writes it
 * into MidStore's local slot (10) or system slot (11). getType serves as the read channel: it
 * returns either the local mid or a JSON record with imei, imsi and mac blanked. query, update and
 * delete do nothing.
 */
package com.tencent.mid.api;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.mid.store.MidStore;
import com.tencent.mid.util.CommonUtil;

/**
 * 提供mid信息的ContentProvider
 * 
 */
public class MidProvider extends ContentProvider {

	/**
	 * 通过insert把mid信息封装进ContentValues写入 subPath: 10：写入local 11：写入system
	 * 
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// For example, a URI ending in "/10" gives "10". A missing or non-numeric segment makes
		// insert return null without storing anything.
		String subPath = uri.getLastPathSegment();
		Context appContext = getContext().getApplicationContext();
		if (appContext == null) {
			return null;
		}
		appContext.getPackageName();

		if (CommonUtil.isEmpty(subPath)) {
			return null;
		}
		int subType = 0;
		try {
			subType = Integer.parseInt(subPath);
		} catch (Throwable t) {
			t.printStackTrace();
			return null;
		}
		switch (subType) {
		case 10: {
			try {
				// The record is stored only when the imei read from MidStore fails
				// CommonUtil.isValidMid. Any exception is swallowed and null is always returned,
				// so callers cannot tell whether anything was written.
				String midJson = values.getAsString("mid");
				String imei = MidUtils.getImei(getContext().getApplicationContext());
				if (!CommonUtil.isValidMid(imei)) {
					MidStore.getInstance(appContext).storeLocal(MidInfo.fromJson(midJson), false);
				}

			} catch (Throwable e) {

			}
			return null;
		}
		case 11: {
			try {
				String midJson = values.getAsString("mid");
				String imei = MidUtils.getImei(getContext().getApplicationContext());
				if (!CommonUtil.isValidMid(imei)) {
					MidStore.getInstance(appContext).storeSystem(MidInfo.fromJson(midJson), false);
				}

			} catch (Throwable e) {

			}
			return null;
		}
		default: {
			return null;
		}
		}
	}

	@Override
	public boolean onCreate() {
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	/**
	 * 通过getType读取mid数据
	 * 
	 * subPath: 1：返回local的mid 2：返回local的mid信息(清空imei、imsi、mac) 3：返回system的mid信息(同上)
	 */
	@Override
	public String getType(Uri uri) {
		// Return codes: "-1" for an empty segment, "" for an unknown number, "-2" when parsing or
		// store access throws, and null when no record exists.
		String subPath = uri.getLastPathSegment();
		Context appContext = getContext().getApplicationContext();
		appContext.getPackageName();
		if (CommonUtil.isEmpty(subPath)) {
			return "-1";
		}
		try {
			int subType = Integer.parseInt(subPath);
			switch (subType) {

			case 1: {
				MidInfo info = MidStore.getInstance(appContext).getLocalMidInfo();
				if (info != null) {
					return info.getMid();
				}
				return null;
			}
			case 2: {
				MidInfo info = MidStore.getInstance(appContext).getLocalMidInfo();
				if (info != null) {
					// The device fields are set to empty strings before serializing, so the
					// returned JSON carries only mid, guid and ts values.
					info.setImei("");
					info.setImsi("");
					info.setMac("");
					return info.toString();
				}
				return null;

			}
			case 3: {

				MidInfo info = MidStore.getInstance(appContext).getSystemMidInfo();
				if (info != null) {
					info.setImei("");
					info.setImsi("");
					info.setMac("");
					return info.toString();
				}
				return null;
			}
			default:
				return "";
			}

		} catch (Throwable e) {
			e.printStackTrace();
		}
		return "-2";

	}
}
