package com.tencent.intoo.intooauth.loginmanager.logic;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Stored login signatures. The field order of writeExternal and readExternal has to match exactly,
 * or stored data will no longer read back.
 */
public class LoginUserSig implements Externalizable {
	private static final long serialVersionUID = -3728618289622650572L;
	private int loginType;
	private byte[] openID;
	private byte[] A2;
	private byte[] B2;
	private byte[] B2Gt;

	public LoginUserSig(){}

	public LoginUserSig(int loginType, byte[] openID, byte[] A2, byte[] B2, byte[] B2Gt) {
		this.loginType = loginType;
		this.openID = openID;
		this.A2 = A2;
		this.B2 = B2;
		this.B2Gt = B2Gt;
	}

	public int getLoginType() {
		return loginType;
	}

	public byte[] getA2() {
		return A2;
	}

	public byte[] getB2(){
		return B2;
	}

	public byte[] getB2Gt(){
		return B2Gt;
	}
	/**
	 * Layout: int loginType, then openID, A2, B2 and B2Gt, each written as an int length followed
	 * by its bytes.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeInt(loginType);
		writeBytes(out,openID);
		writeBytes(out,A2);
		writeBytes(out,B2);
		writeBytes(out,B2Gt);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		loginType = in.readInt();
		openID = readBytes(in);
		A2 = readBytes(in);
		B2 = readBytes(in);
		B2Gt = readBytes(in);
	}

	// A negative length marks a null array
	private static void writeBytes(ObjectOutput out, byte[] bytes) throws IOException {
		if (bytes != null) {
			out.writeInt(bytes.length);
			out.write(bytes);
		} else {
			out.writeInt(-1);
		}
	}

	private static byte[] readBytes(ObjectInput in) throws IOException {
		int count = in.readInt();
		// -1, or any negative length, reads back as null. An empty array has length 0 and reads
		// back as an empty array, not as null.
		if (count < 0) {
			return null;
		}
		byte[] res = new byte[count];
		// readFully keeps reading until all count bytes have been filled in.
		in.readFully(res);
		return res;
	}

	@Override
	public String toString() {
		// Returns an empty string so that logging this object never prints the key bytes.
		return "";
	}
}
