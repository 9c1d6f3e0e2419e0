// Replacement written for this project for the missing protocol library (tag-based binary structs).
package com.qq.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Encodes struct fields, each under a tag, in the format described in {@link JceWire}.
 * Zero numbers and false are written as a bare head. A null String, byte[], struct, list or map
 * is not written at all, so the reader sees that tag as absent.
 */
public class JceOutputStream {
    private ByteBuffer buf;
    private Charset charset = StandardCharsets.UTF_8;
    private OnIllegalArgumentException exceptionHandler;

    public JceOutputStream() {
        buf = ByteBuffer.allocate(128);
    }

    /** Sets the charset for strings; returns 0, or -1 (keeping UTF-8) if the name is unknown. */
    public int setServerEncoding(String encoding) {
        try {
            charset = Charset.forName(encoding);
            return 0;
        } catch (RuntimeException e) {
            charset = StandardCharsets.UTF_8;
            return -1;
        }
    }

    public void setExceptionHandler(OnIllegalArgumentException handler) {
        this.exceptionHandler = handler;
    }

    /** The bytes written so far. */
    public byte[] toByteArray() {
        byte[] out = new byte[buf.position()];
        System.arraycopy(buf.array(), 0, out, 0, out.length);
        return out;
    }

    // ---- primitives ----

    public void write(boolean v, int tag) {
        writeLong(v ? 1 : 0, tag);
    }

    public void write(byte v, int tag) {
        writeLong(v, tag);
    }

    public void write(short v, int tag) {
        writeLong(v, tag);
    }

    public void write(int v, int tag) {
        writeLong(v, tag);
    }

    public void write(long v, int tag) {
        writeLong(v, tag);
    }

    public void write(float v, int tag) {
        int bits = Float.floatToRawIntBits(v);
        // A zero float is written here as a bare zero head; the Jce library always writes a float
        // as four bytes under the float type.
        if (bits == 0) {
            writeHead(tag, JceWire.ZERO);
        } else {
            writeHead(tag, JceWire.FLOAT);
            reserve(4);
            buf.putInt(bits);
        }
    }

    public void write(double v, int tag) {
        long bits = Double.doubleToRawLongBits(v);
        if (bits == 0L) {
            writeHead(tag, JceWire.ZERO);
        } else {
            writeHead(tag, JceWire.DOUBLE);
            reserve(8);
            buf.putLong(bits);
        }
    }

    // ---- objects ----

    public void write(String v, int tag) {
        if (v == null) {
            return;
        }
        byte[] bytes = v.getBytes(charset);
        writeHead(tag, JceWire.STRING);
        writeVarint(bytes.length);
        putBytes(bytes);
    }

    public void write(byte[] v, int tag) {
        if (v == null) {
            return;
        }
        // Byte arrays go under their own type here; the Jce library writes them as a simple list,
        // with a nested byte head before the length.
        writeHead(tag, JceWire.BYTES);
        writeVarint(v.length);
        putBytes(v);
    }

    public void write(JceStruct v, int tag) {
        if (v == null) {
            return;
        }
        writeHead(tag, JceWire.STRUCT_BEGIN);
        v.writeTo(this);
        writeHead(0, JceWire.STRUCT_END);
    }

    public <T> void write(Collection<T> v, int tag) {
        if (v == null) {
            return;
        }
        writeHead(tag, JceWire.LIST);
        writeVarint(v.size());
        int written = 0;
        for (T item : v) {
            writeElement(item, 0);
            written++;
        }
        if (written != v.size()) {
            throw new IllegalStateException("collection changed while written at tag " + tag);
        }
    }

    public <K, V> void write(Map<K, V> v, int tag) {
        if (v == null) {
            return;
        }
        writeHead(tag, JceWire.MAP);
        writeVarint(v.size());
        int written = 0;
        for (Map.Entry<K, V> e : v.entrySet()) {
            writeElement(e.getKey(), 0);
            writeElement(e.getValue(), 1);
            written++;
        }
        if (written != v.size()) {
            throw new IllegalStateException("map changed while written at tag " + tag);
        }
    }

    /** One list element, map key or map value; its count is already written, so null can't be. */
    private void writeElement(Object v, int tag) {
        if (v == null) {
            throw new IllegalArgumentException("null element in a list or map");
        } else if (v instanceof String) {
            write((String) v, tag);
        } else if (v instanceof Integer) {
            write(((Integer) v).intValue(), tag);
        } else if (v instanceof Long) {
            write(((Long) v).longValue(), tag);
        } else if (v instanceof JceStruct) {
            write((JceStruct) v, tag);
        } else if (v instanceof byte[]) {
            write((byte[]) v, tag);
        } else if (v instanceof Boolean) {
            write(((Boolean) v).booleanValue(), tag);
        } else if (v instanceof Byte) {
            write(((Byte) v).byteValue(), tag);
        } else if (v instanceof Short) {
            write(((Short) v).shortValue(), tag);
        } else if (v instanceof Float) {
            write(((Float) v).floatValue(), tag);
        } else if (v instanceof Double) {
            write(((Double) v).doubleValue(), tag);
        } else if (v instanceof Collection) {
            write((Collection<?>) v, tag);
        } else if (v instanceof Map) {
            write((Map<?, ?>) v, tag);
        } else {
            throw new IllegalArgumentException("cannot encode " + v.getClass().getName());
        }
    }

    // ---- raw encoding ----

    private void writeLong(long v, int tag) {
        if (v == 0) {
            writeHead(tag, JceWire.ZERO);
        } else {
            writeHead(tag, JceWire.VARINT);
            // Nonzero integers become zigzag varints here, so -1 is stored as 1 and 1 as 2; the
            // Jce library writes the narrowest of 1, 2, 4 or 8 big-endian bytes instead.
            writeVarint((v << 1) ^ (v >> 63));
        }
    }

    private void writeHead(int tag, int type) {
        if (tag < 0) {
            // Any non-negative tag is accepted here; the Jce library throws for tags above 255,
            // which its one-byte tag escape cannot hold.
            throw new IllegalArgumentException("negative tag " + tag);
        }
        writeVarint(((long) tag << 4) | type);
    }

    /** Unsigned LEB128: 7 bits a byte, low bits first, high bit set on all but the last. */
    private void writeVarint(long v) {
        reserve(10);
        while ((v & ~0x7FL) != 0) {
            buf.put((byte) ((v & 0x7F) | 0x80));
            v >>>= 7;
        }
        buf.put((byte) v);
    }

    private void putBytes(byte[] bytes) {
        reserve(bytes.length);
        buf.put(bytes);
    }

    private void reserve(int len) {
        if (buf.remaining() >= len) {
            return;
        }
        int oldLen = buf.capacity();
        int newLen = Math.max(oldLen * 2, buf.position() + len);
        try {
            ByteBuffer grown = ByteBuffer.allocate(newLen);
            grown.put(buf.array(), 0, buf.position());
            buf = grown;
        } catch (IllegalArgumentException e) {
            if (exceptionHandler != null) {
                exceptionHandler.onException(e, buf, oldLen, newLen);
            }
            throw e;
        }
    }
}
