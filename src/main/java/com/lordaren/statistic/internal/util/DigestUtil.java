package com.lordaren.statistic.internal.util;

import java.io.Closeable;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestUtil {
    /**
     * md5
     *
     * @param buf buf
     * @return bytes
     */
    public static byte[] md5(byte[] buf) {
        // Never returns null. An unavailable MD5 provider yields an empty array; otherwise the
        // 16-byte digest is returned.
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException ignore) {
            return new byte[0];
        }
        if (null == digest) {
            return new byte[0];
        } else {
            byte[] bytes = digest.digest(buf);
            return null == bytes ? new byte[0] : bytes;
        }
    }

    /**
     * close stream quietly
     *
     * @param stream stream
     * @return true if success
     */
    public static boolean closeQuietly(Closeable stream) {
        // Returns false for null or when close throws IOException, which never propagates.
        if (stream == null) {
            return false;
        }
        try {
            stream.close();
        } catch (IOException ignore) {
            return false;
        }
        return true;
    }
}
