/*
 * Five constants, Unknown, CMCC, Unicom, CMCT and WIFI, each bound to a fixed byte code from 0 to
 * 4 that getCode returns.
 */
package com.tencent.wns.config;

public enum Operator {
	Unknown((byte) 0), CMCC((byte) 1), Unicom((byte) 2), CMCT((byte) 3), WIFI(
			(byte) 4);

	private byte _operatorCode;

	private Operator(byte operator) {
		this._operatorCode = operator;
	}

	public byte getCode() {
		return this._operatorCode;
	}
}
