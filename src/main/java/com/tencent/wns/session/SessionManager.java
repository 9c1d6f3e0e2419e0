package com.tencent.wns.session;

public class SessionManager {

	/**
	 * Receives the obtained uid as a long value.
	 */
	public interface OnUidObtainListener {
		public void onObtainUid(long uidLong);
	}
}
