package com.tencent.intoo.component.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class Md5Util {
    /**
     * Lowercase hex with two characters per byte, for example 0x0A gives "0a". The shift by 4 and
     * the & 0xf mask drop the sign bits that come from widening the byte.
     */
    private static String toHexString(byte[] b) {
        char[] sb = new char[b.length * 2];
        char[] hex = {'0', '1', '2', '3', '4', '5', '6',
                '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        int p = 0;
        for (int bi = 0; bi < b.length; bi++) {
            final int dB = b[bi];

            final int hB = (dB >>> 4) & 0xf;
            sb[p++] = hex[hB];
            final int lB = dB & 0xf;
            sb[p++] = hex[lB];
        }
        return new String(sb);
    }

    public static String computeMd5(File file) {
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
            MessageDigest digester = MessageDigest.getInstance("MD5");
            byte[] bytes = new byte[8192];
            int byteCount;
            // The loop stops on a read of 0 as well as at end of file.
            while ((byteCount = fis.read(bytes)) > 0) {
                digester.update(bytes, 0, byteCount);
            }
            return toHexString(digester.digest());

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * An empty expected md5 throws instead of returning false. When the file cannot be hashed,
     * real is null and the result is false. The comparison ignores case.
     */
    public static boolean checkMd5(File file, String md5) {
        if (TextUtils.isEmpty(md5)) {
            throw new RuntimeException("md5 cannot be empty");
        }

        String real = computeMd5(file);
        return md5.equalsIgnoreCase(real);
    }

}
