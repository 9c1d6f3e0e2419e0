/*
 * Holds one device identifier record (mid, imei, imsi, mac, timestamp, version and guid) and
 * converts it to and from JSON. fromJson starts from the defaults (mid "0", zero numbers) and
 * overwrites only keys that are present and non-null. A malformed string therefore still yields a
 * default object after logging. compareWith ranks records: a valid one beats an invalid one, and
 * between two valid records with different mids the one with the later timestamp wins.
 */
package com.tencent.mid.api;

import com.tencent.mid.util.CommonUtil;
import com.tencent.mid.util.MidLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mid数据结构
 * 
 */
public class MidInfo {

	private String imei = null;
	private String imsi = null;
	private String mac = null;
	private String mid = "0";
	private long ts = 0;
	private int ver = 0;
	private long guid = 0;
	private static MidLogger logger = CommonUtil.getLogger();

	public MidInfo() {

	}

	/**
	 * Never returns null, and empty input gives a default object. If parsing throws partway,
	 * fields set before the failing key are kept.
	 */
	public static MidInfo fromJson(String jsonStr) {

		MidInfo info = new MidInfo();
		if (CommonUtil.isNotEmpty(jsonStr)) {
			try {
				JSONObject json = new JSONObject(jsonStr);
				if (!json.isNull("imei")) {
					info.setImei(json.getString("imei"));
				}
				if (!json.isNull("imsi")) {
					info.setImsi(json.getString("imsi"));
				}
				if (!json.isNull("mac")) {
					info.setMac(json.getString("mac"));
				}
				if (!json.isNull("mid")) {
					info.setMid(json.getString("mid"));
				}
				if (!json.isNull("ts")) {
					info.setTs(json.getLong("ts"));
				}
				if (!json.isNull("ver")) {
					info.setVersion(json.optInt("ver", 0));
				}
				if (!json.isNull("guid")) {
					info.guid = json.optLong("guid", 0);
				}

			} catch (JSONException e) {
				logger.error(e.toString());

			}
		}

		return info;
	}

	/**
	 * Returns 1, 0 or -1. A null argument gives 1, and two invalid records give -1. For example,
	 * two valid records with mids "a" and "b" and the same ts both return 1 from their own side.
	 */
	public int compareWith(MidInfo info) {
		if (info == null) {
			return 1;
		}
		boolean thisValid = this.isValid();
		boolean thatValid = info.isValid();

		if (thisValid && thatValid) {
			if (mid.equals(info.mid)) {
				return 0;
			} else {
				// Equal timestamps favour this record, so ties are never reported as -1.
				return (ts >= info.ts) ? 1 : -1;
			}
		}

		if (thisValid && !thatValid) {
			return 1;
		} else {
			return -1;
		}

	}

	/**
	 * guid is put inside its own try so that a failure there does not skip writing ts.
	 */
	JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			CommonUtil.putSafe(json, "imei", imei);
			CommonUtil.putSafe(json, "imsi", imsi);
			CommonUtil.putSafe(json, "mac", mac);
			CommonUtil.putSafe(json, "mid", mid);
			try {
				json.put("guid", guid);
			} catch (Throwable e) {

			}
			json.put("ts", ts);

		} catch (JSONException e) {
			logger.error(e.toString());
		}
		return json;
	}

	public long getTs() {
		return ts;
	}

	/**
	 * Validity is judged entirely by CommonUtil.isValidMid, including for the default mid "0".
	 */
	public boolean isValid() {
		return CommonUtil.isValidMid(mid);
	}

	public String getMid() {
		return mid;
	}

	public void setGuid(long guid) {
		this.guid = guid;
	}

	public void setTs(long ts) {
		this.ts = ts;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setVersion(int v) {
		this.ver = v;
	}

	@Override
	public String toString() {
		return toJson().toString();
	}

}
