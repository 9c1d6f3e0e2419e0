/*
 * Reads a UTF-8 string stored as a trailer at the end of a file. The trailer holds the data, then
 * its length as a 2-byte little-endian short, then the 5-byte MAGIC marker.
 */
package com.tencent.intoo.component.utils;

import java.io.DataInput;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class QUAUtil {

    public static String readQuaString(File file) throws IOException {
        RandomAccessFile in = null;
        try {
            in = new RandomAccessFile(file, "r");
            final long len = in.length();
            final byte[] maybeMagic = new byte[MAGIC.length];
            final long posMaybeMagic = len - MAGIC.length;
            in.seek(posMaybeMagic);
            in.readFully(maybeMagic);
            // Files without the marker return null. A file shorter than MAGIC makes seek throw
            // IOException.
            if (matchesMagic(maybeMagic)) {
                // Example: a 1000-byte file has MAGIC at 995 and the length at 993, and for length
                // 20 the string occupies 973..992.
                final long posLength = posMaybeMagic - Short.SIZE / Byte.SIZE;
                in.seek(posLength);
                final int length = readShortLittleEndian(in);

                // The length is signed, so values from 0x8000 up read as negative and, like 0,
                // return null.
                if (length <= 0) {
                    return null;
                }

                in.seek(posLength - length);

                final byte[] data = new byte[length];
                in.readFully(data);

                return new String(data, "UTF-8");
            }
        } finally {
            if (in != null) {
                in.close();
            }
        }

        return null;
    }

    public interface DeleteQUAListener {
        void onDeleteQUAProgress(String folder, String filename, long count, float progress);
    }

    static final byte[] MAGIC = {0x21, 0x5a, 0x58, 0x4b, 0x21 /*!ZXK!*/};

    private static boolean matchesMagic(byte[] b) {
        if (b.length != MAGIC.length) {
            return false;
        }

        for (int i = 0; i < MAGIC.length; i++) {
            if (b[i] != MAGIC[i]) {
                return false;
            }
        }

        return true;
    }

    /**
     * Bytes 0x14 0x00 give 20.
     */
    private static short readShortLittleEndian(DataInput in) throws IOException {
        final byte[] bytes = new byte[2];
        in.readFully(bytes);

        final ByteBuffer buf = ByteBuffer.wrap(bytes);
        buf.order(ByteOrder.LITTLE_ENDIAN);

        return buf.getShort(0);
    }

}
