/*
 * Turns files into uppercase hex text and decrypts such hex with AES. fileToHex, and its aliases
 * readFile and loadEncrypted, open a file and pass it to streamToHex, which hex-encodes it 1024
 * bytes at a time. decrypt turns hex back into bytes and decrypts them with a key built from the
 * shared static password, so setPassword must be called before decrypt to affect its key.
 */
package com.tencent.intoo.component.utils;

import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    /**
     * Shared by every caller and thread, and replaced wholesale by setPassword.
     */
    private static String password = "";

    public static void setPassword(String password) {
        CryptoUtil.password = password;
    }

    /**
     * A non-empty password is used as its platform-default-charset bytes, whose length must be 16,
     * 24 or 32 for AES init to accept it. An empty or null password yields a new 24-byte array
     * instead.
     */
    private static byte[] buildKeyBytes(String password) throws Exception {
        byte[] bys = new byte[24];
        return TextUtils.isEmpty(password) ? bys : password.getBytes();
    }

    public static String decrypt(String hex) throws Exception {

        byte[] bys = buildKeyBytes(password);
        byte[] src = hexToBytes(hex);
        // The BC provider must be registered, or getInstance throws. The ciphertext must be a
        // whole number of 16-byte blocks, or doFinal throws.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
        Key k = new SecretKeySpec(bys, "AES");
        cipher.init(Cipher.DECRYPT_MODE, k);
        byte[] b2 = cipher.doFinal(src);
        // The plaintext is decoded with the platform default charset.
        return new String(b2);
    }

    private static String bytesToHex(byte[] bytes) {

        StringBuffer md5str = new StringBuffer();
        // 把数组每一字节换成16进制连成字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Bytes are signed, so -1 becomes 255 and prints as FF. Values below 16 get a leading
            // 0 so each byte is exactly two digits, for example 10 gives 0A.
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toUpperCase();
    }

    private static byte[] hexToBytes(String hexString) {
        if (hexString.length() < 1) {
            return null;
        }
        // An odd-length string drops its last digit, so "ABC" gives one byte 0xAB. A non-hex
        // character makes parseInt throw NumberFormatException.
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    public static final String TAG = "a";

    public static String streamToHex(InputStream inputStream) {

        StringBuilder result = new StringBuilder();
        {
            DataInputStream in = null;
            try {
                in = new DataInputStream(inputStream);
                byte[] buffer;
                while (true) {
                    byte[] tempbytes = new byte[1024];
                    int byteread = in.read(tempbytes);
                    if (byteread == -1) {
                        break;
                    }

                    // Only the byteread bytes actually filled are copied, so a short final read
                    // adds no stale bytes from the 1024-byte buffer.
                    buffer = new byte[byteread];
                    System.arraycopy(tempbytes, 0, buffer, 0, byteread);
                    String blockBinaryStr = bytesToHex(buffer);
                    result.append(blockBinaryStr);
                }
            } catch (Exception e) {
                // After a read error the hex gathered so far is still returned, so callers can get
                // truncated output instead of an exception.
                LogUtil.w(TAG, "readBinaryInputStream error", e);
            } finally {
                try {
                    if (in != null) {
                        // Closing the DataInputStream also closes the stream it wraps.
                        in.close();
                    }
                } catch (Exception e) {
                    LogUtil.w(TAG, "cannot read file stream, " + e.getClass().getSimpleName(), e);
                }
            }
        }
        return result.toString();
    }

    /** The danger probe's name for {@link #fileToHex(String)}: the file at path as the hex decrypt takes. */
    public static String readFile(String path) {
        return fileToHex(path);
    }

    /** An encrypted file as the hex text {@link #decrypt} takes ("" when it can't be read). */
    public static String loadEncrypted(String path) {
        return fileToHex(path);
    }

    public static String fileToHex(String savePath) {
        FileInputStream fis = null;
        try {

            fis = new FileInputStream(new File(savePath));
            return streamToHex(fis);

        } catch (Exception e) {
            // A failure to open, such as a missing path, ends here with "". Read errors are
            // already swallowed inside streamToHex, so a non-empty result can still be partial.
            LogUtil.w(TAG, "cannot read file " + savePath + ", " + e.getClass().getSimpleName(), e);
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (Exception ignore) {
            }
        }
        return "";
    }
}
