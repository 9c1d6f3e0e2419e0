/*
 * Encrypts and decrypts byte arrays through the native TEA routines in WnsNative, with the key
 * chosen anew on every call. The key is the constructor's key, or else the bytes of the device's
 * android_id, or else DEFAULT_KEY. Null input gives null without any native call.
 */
package com.tencent.wns.crypto;

import android.provider.Settings;

import com.tencent.base.AppContext;
import com.tencent.base.debug.TraceLevel;
import com.tencent.wns.debug.WnsTracer;
import com.tencent.wns.service.WnsNative;

import java.util.Arrays;

public class TeaCryptor
{
  byte[] key = null;
  byte pad = 0;
  private static final byte[] DEFAULT_KEY = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

  public TeaCryptor()
  {
  }

  public TeaCryptor(byte[] key){
	  this.key = key;
  }
  public byte[] encrypt(byte[] text)
  {
    if (text == null) {
      return null;
    }
    return WnsNative.nativeTeaEncrypt(text, getSecretKey());
  }

  public byte[] decrypt(byte[] text)
  {
    if (text == null) {
      return null;
    }
    return WnsNative.nativeTeaDecrypt(text, getSecretKey());
  }

  public byte[] getSecretKey()
  {
    try {
      byte[] key = this.key != null ? this.key : getDeviceKey();
      if (key == null) {
        return DEFAULT_KEY;
      }
      // Keys are forced to 16 bytes by Arrays.copyOf: longer ones are cut to their first 16 and
      // shorter ones are padded with zero bytes. For example, a 10-byte key gains six zero bytes.
      if (key.length != 16) {
        return Arrays.copyOf(key, 16);
      }
      return key;
    } catch (Exception e) {
		WnsTracer.logStatic(TraceLevel.ERROR, "cryptor",
				"getSecretKey failed,do something",e);
    }
    return DEFAULT_KEY;
  }

  private byte[] getDeviceKey()
  {
    byte[] key = null;
    // Returns null when the id is missing or the lookup throws, which makes getSecretKey use
    // DEFAULT_KEY.
    try {
      String android_id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "android_id");
      if (android_id != null) {
        key = android_id.getBytes();
      }
    } catch (Exception e) {
    	WnsTracer.logStatic(TraceLevel.ERROR, "cryptor",
				"getDeviceKey failed,do something",e);
    	}
    return key;
  }
}
