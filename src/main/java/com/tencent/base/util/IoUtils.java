package com.tencent.base.util;

import android.os.Parcel;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.Writer;

public class IoUtils {
    /**
     * A length of -1 marks null so that readBytes can tell null apart from an empty array.
     */
    public static void writeBytes(Parcel dest, byte[] b) {
        if(b == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(b.length);
            dest.writeByteArray(b);
        }
    }
    
    public static byte[] readBytes(Parcel p) {
        int length = p.readInt();
        // Must match writeBytes: any negative length reads back as null.
        if(length > -1) {
            byte b[] = new byte[length];
            p.readByteArray(b);
            return b;
        }
        
        return null;
    }
    
    /**
     * Returns true only when a supported type closed without an IOException; other types are left
     * open and return false.
     */
    public static boolean closeQuietly(Object o) {
        if(o == null) {
            return false;
        }
        
        try {
            if(o instanceof InputStream) {
                ((InputStream)o).close();
            } else if(o instanceof OutputStream) {
                ((OutputStream)o).close();
            } else if(o instanceof Reader) {
                ((Reader)o).close();
            } else if(o instanceof Writer) {
                ((Writer)o).close();
            } else if(o instanceof RandomAccessFile) {
                ((RandomAccessFile)o).close();
            } else {
                return false;
            }
        } catch(IOException e) {
            return false;
        }
        return true;
    }
}
