// Replacement written for this project for the missing protocol library (tag-based binary structs).
package com.qq.taf.jce;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Decodes struct fields written by {@link JceOutputStream} (format in {@link JceWire}).
 *
 * <p>Each struct level is indexed once by tag, so fields are found in any order and unknown tags
 * are passed over. An absent tag gives the value passed in for primitives and null otherwise, or
 * a {@link JceDecodeException} when the tag is required. Integers read into a wider or narrower
 * type as long as the value fits; whole numbers also read as float or double.
 *
 * <p>Nested structs, lists and maps are decoded after a prototype: a struct's class gives the new
 * instance (it needs a no-arg constructor); a list's first element and a map's first entry give
 * the element, key and value prototypes.
 */
public class JceInputStream {
    private final byte[] data;
    private int pos;
    private Charset charset = StandardCharsets.UTF_8;
    /** The struct levels being read; the last one is current. Null until the first read. */
    private ArrayList<Scope> scopes;

    /** One struct level: where each tag's head is, and the offset just past the level. */
    private static final class Scope {
        final HashMap<Integer, Integer> heads = new HashMap<>();
        int end;
    }

    public JceInputStream(byte[] data) {
        // A null array reads here as empty data, so every tag is absent; the Jce library wraps the
        // array in a ByteBuffer, where null throws a NullPointerException.
        this.data = data == null ? new byte[0] : data;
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

    // ---- primitives ----

    public boolean read(boolean v, int tag, boolean required) {
        // Only -1, 0 and 1 are accepted here, so a stored 2 throws; the Jce library reads a
        // boolean as a byte and gives true for any nonzero value.
        return seek(tag, required) ? readIntegral(readHeadType(), -1, 1, tag) != 0 : v;
    }

    public byte read(byte v, int tag, boolean required) {
        // Any integer field whose value fits is accepted here; the Jce library checks the wire
        // width instead, so a field written as four bytes throws a type mismatch when read into a
        // byte even if its value is 5.
        return seek(tag, required) ? (byte) readIntegral(readHeadType(), Byte.MIN_VALUE, Byte.MAX_VALUE, tag) : v;
    }

    public short read(short v, int tag, boolean required) {
        return seek(tag, required) ? (short) readIntegral(readHeadType(), Short.MIN_VALUE, Short.MAX_VALUE, tag) : v;
    }

    public int read(int v, int tag, boolean required) {
        return seek(tag, required) ? (int) readIntegral(readHeadType(), Integer.MIN_VALUE, Integer.MAX_VALUE, tag) : v;
    }

    public long read(long v, int tag, boolean required) {
        return seek(tag, required) ? readIntegral(readHeadType(), Long.MIN_VALUE, Long.MAX_VALUE, tag) : v;
    }

    public float read(float v, int tag, boolean required) {
        // Whole numbers are also accepted here; the Jce library reads a float only from a zero
        // head or a float field and throws a type mismatch for anything else.
        return seek(tag, required) ? (float) readFloating(readHeadType(), tag) : v;
    }

    public double read(double v, int tag, boolean required) {
        return seek(tag, required) ? readFloating(readHeadType(), tag) : v;
    }

    // ---- objects ----

    public String readString(int tag, boolean required) {
        return seek(tag, required) ? readStringValue(readHeadType(), tag) : null;
    }

    /** The prototype only picks this overload; the bytes come from the stream. */
    public byte[] read(byte[] proto, int tag, boolean required) {
        return seek(tag, required) ? readBytesValue(readHeadType(), tag) : null;
    }

    /** A new instance of the prototype's class, filled from the nested struct at the tag. */
    public JceStruct read(JceStruct proto, int tag, boolean required) {
        if (!seek(tag, required)) {
            return null;
        }
        if (proto == null) {
            throw new JceDecodeException("no struct prototype for tag " + tag);
        }
        return readStructValue(readHeadType(), proto.getClass(), tag);
    }

    /**
     * A value decoded after the prototype: a List or Map (the usual case), or a struct, String,
     * byte[] or boxed number. Null when the tag is absent and not required.
     */
    public <T> Object read(T proto, int tag, boolean required) {
        if (!seek(tag, required)) {
            return null;
        }
        return readValue(readHeadType(), proto, tag, 0);
    }

    // ---- values at the current position (after the head) ----

    private Object readValue(int type, Object proto, int tag, int depth) {
        if (depth > JceWire.MAX_DEPTH) {
            throw new JceDecodeException("nesting too deep at tag " + tag);
        }
        if (proto == null) {
            return readNatural(type, tag, depth);
        }
        if (proto instanceof Collection) {
            return readList(type, (Collection<?>) proto, tag, depth);
        }
        if (proto instanceof Map) {
            return readMap(type, (Map<?, ?>) proto, tag, depth);
        }
        if (proto instanceof JceStruct) {
            return readStructValue(type, proto.getClass(), tag);
        }
        if (proto instanceof String) {
            return readStringValue(type, tag);
        }
        if (proto instanceof byte[]) {
            return readBytesValue(type, tag);
        }
        if (proto instanceof Integer) {
            return (int) readIntegral(type, Integer.MIN_VALUE, Integer.MAX_VALUE, tag);
        }
        if (proto instanceof Long) {
            return readIntegral(type, Long.MIN_VALUE, Long.MAX_VALUE, tag);
        }
        if (proto instanceof Boolean) {
            return readIntegral(type, -1, 1, tag) != 0;
        }
        if (proto instanceof Byte) {
            return (byte) readIntegral(type, Byte.MIN_VALUE, Byte.MAX_VALUE, tag);
        }
        if (proto instanceof Short) {
            return (short) readIntegral(type, Short.MIN_VALUE, Short.MAX_VALUE, tag);
        }
        if (proto instanceof Float) {
            return (float) readFloating(type, tag);
        }
        if (proto instanceof Double) {
            return readFloating(type, tag);
        }
        throw new JceDecodeException("cannot decode into " + proto.getClass().getName() + " at tag " + tag);
    }

    /** A value with no prototype, by its wire type alone; structs can't be read this way. */
    private Object readNatural(int type, int tag, int depth) {
        switch (type) {
            case JceWire.ZERO:
            case JceWire.VARINT:
                return readIntegral(type, Long.MIN_VALUE, Long.MAX_VALUE, tag);
            case JceWire.FLOAT:
                return (float) readFloating(type, tag);
            case JceWire.DOUBLE:
                return readFloating(type, tag);
            case JceWire.STRING:
                return readStringValue(type, tag);
            case JceWire.BYTES:
                return readBytesValue(type, tag);
            case JceWire.LIST:
                return readList(type, new ArrayList<Object>(), tag, depth);
            case JceWire.MAP:
                return readMap(type, new HashMap<Object, Object>(), tag, depth);
            default:
                throw new JceDecodeException("no prototype for a " + JceWire.typeName(type) + " at tag " + tag);
        }
    }

    private long readIntegral(int type, long min, long max, int tag) {
        long v;
        if (type == JceWire.ZERO) {
            return 0;
        } else if (type == JceWire.VARINT) {
            long raw = readVarint();
            v = (raw >>> 1) ^ -(raw & 1);
        } else {
            throw mismatch("an integer", type, tag);
        }
        if (v < min || v > max) {
            throw new JceDecodeException("value " + v + " at tag " + tag + " out of range");
        }
        return v;
    }

    private double readFloating(int type, int tag) {
        switch (type) {
            case JceWire.FLOAT:
                need(4);
                int bits = ((data[pos] & 0xff) << 24) | ((data[pos + 1] & 0xff) << 16)
                        | ((data[pos + 2] & 0xff) << 8) | (data[pos + 3] & 0xff);
                pos += 4;
                return Float.intBitsToFloat(bits);
            case JceWire.DOUBLE:
                need(8);
                long lbits = 0;
                for (int i = 0; i < 8; i++) {
                    lbits = (lbits << 8) | (data[pos + i] & 0xff);
                }
                pos += 8;
                return Double.longBitsToDouble(lbits);
            case JceWire.ZERO:
            case JceWire.VARINT:
                return readIntegral(type, Long.MIN_VALUE, Long.MAX_VALUE, tag);
            default:
                throw mismatch("a float", type, tag);
        }
    }

    private String readStringValue(int type, int tag) {
        if (type != JceWire.STRING) {
            throw mismatch("a string", type, tag);
        }
        // Lengths are varints here; the Jce library stores a string length in one byte, or in four
        // bytes under a separate type for longer strings.
        int len = readLength();
        String s = new String(data, pos, len, charset);
        pos += len;
        return s;
    }

    private byte[] readBytesValue(int type, int tag) {
        if (type != JceWire.BYTES) {
            throw mismatch("bytes", type, tag);
        }
        int len = readLength();
        byte[] out = new byte[len];
        System.arraycopy(data, pos, out, 0, len);
        pos += len;
        return out;
    }

    @SuppressWarnings("unchecked")
    private Collection<Object> readList(int type, Collection<?> proto, int tag, int depth) {
        Collection<Object> out = newInstanceOr(proto, ArrayList.class);
        if (type != JceWire.LIST) {
            throw mismatch("a list", type, tag);
        }
        Iterator<?> it = proto.iterator();
        Object elementProto = it.hasNext() ? it.next() : null;
        int count = readCount();
        for (int i = 0; i < count; i++) {
            out.add(readValue(readHeadType(), elementProto, tag, depth + 1));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private Map<Object, Object> readMap(int type, Map<?, ?> proto, int tag, int depth) {
        Map<Object, Object> out = newInstanceOr(proto, HashMap.class);
        if (type != JceWire.MAP) {
            throw mismatch("a map", type, tag);
        }
        Object keyProto = null;
        Object valueProto = null;
        Iterator<? extends Map.Entry<?, ?>> it = proto.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<?, ?> first = it.next();
            keyProto = first.getKey();
            valueProto = first.getValue();
        }
        int count = readCount();
        for (int i = 0; i < count; i++) {
            Object key = readValue(readHeadType(), keyProto, tag, depth + 1);
            Object value = readValue(readHeadType(), valueProto, tag, depth + 1);
            out.put(key, value);
        }
        return out;
    }

    private JceStruct readStructValue(int type, Class<?> cls, int tag) {
        if (type != JceWire.STRUCT_BEGIN) {
            throw mismatch("a struct", type, tag);
        }
        JceStruct struct;
        try {
            Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            struct = (JceStruct) ctor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new JceDecodeException("cannot create " + cls.getName() + " for tag " + tag, e);
        }
        Scope scope = enterScope();
        try {
            struct.readFrom(this);
        } finally {
            scopes.remove(scopes.size() - 1);
        }
        // Whatever readFrom read last, the enclosing list or map goes on after this struct.
        pos = scope.end;
        return struct;
    }

    /** A fresh collection of the prototype's class if it has a public no-arg constructor. */
    @SuppressWarnings("unchecked")
    private static <C> C newInstanceOr(Object proto, Class<?> fallback) {
        Class<?> cls = proto.getClass();
        if (Modifier.isPublic(cls.getModifiers()) && !Modifier.isAbstract(cls.getModifiers())) {
            try {
                return (C) cls.getConstructor().newInstance();
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // fall through to the plain type
            }
        }
        try {
            return (C) fallback.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JceDecodeException("cannot create " + fallback.getName(), e);
        }
    }

    // ---- finding tags ----

    /**
     * Positions the stream on the head of the tag in the current struct. Returns false if the tag
     * is absent and not required.
     */
    private boolean seek(int tag, boolean required) {
        if (scopes == null) {
            scopes = new ArrayList<>();
            pos = 0;
            enterScope();
        }
        // The lookup in the index built by enterScope lets fields be read in any order; the Jce
        // library scans forward from the current position, so a tag lower than one already read is
        // not found, and with required set that throws.
        Integer head = scopes.get(scopes.size() - 1).heads.get(tag);
        if (head == null) {
            if (required) {
                throw new JceDecodeException("required tag " + tag + " not found");
            }
            return false;
        }
        pos = head;
        return true;
    }

    /**
     * Indexes the struct level starting at the current position: tag to head offset, first
     * occurrence kept, up to its STRUCT_END or the end of the data.
     */
    private Scope enterScope() {
        if (scopes.size() > JceWire.MAX_DEPTH) {
            throw new JceDecodeException("structs nested too deep");
        }
        Scope scope = new Scope();
        HashMap<Integer, Integer> index = scope.heads;
        while (pos < data.length) {
            int head = pos;
            // Heads are a varint of the tag shifted left four bits with the type in the low four,
            // and integers are zigzag varints; the Jce library uses a one-byte head, with a second
            // byte for tags of 15 and up, and fixed-width big-endian integers, so its bytes do not
            // decode here.
            long h = readVarint();
            int type = (int) (h & 0xf);
            if (type == JceWire.STRUCT_END) {
                break;
            }
            long tag = h >>> 4;
            if (tag <= Integer.MAX_VALUE && !index.containsKey((int) tag)) {
                index.put((int) tag, head);
            }
            skip(type, 0);
        }
        scope.end = pos;
        scopes.add(scope);
        return scope;
    }

    private void skip(int type, int depth) {
        if (depth > JceWire.MAX_DEPTH) {
            throw new JceDecodeException("nesting too deep");
        }
        switch (type) {
            case JceWire.ZERO:
                return;
            case JceWire.VARINT:
                readVarint();
                return;
            case JceWire.FLOAT:
                advance(4);
                return;
            case JceWire.DOUBLE:
                advance(8);
                return;
            case JceWire.STRING:
            case JceWire.BYTES:
                advance(readLength());
                return;
            case JceWire.LIST: {
                int count = readCount();
                for (int i = 0; i < count; i++) {
                    skip(readHeadType(), depth + 1);
                }
                return;
            }
            case JceWire.MAP: {
                int count = readCount();
                for (int i = 0; i < 2 * count; i++) {
                    skip(readHeadType(), depth + 1);
                }
                return;
            }
            case JceWire.STRUCT_BEGIN:
                while (true) {
                    int t = readHeadType();
                    if (t == JceWire.STRUCT_END) {
                        return;
                    }
                    skip(t, depth + 1);
                }
            default:
                throw new JceDecodeException("unknown wire type " + type + " at offset " + pos);
        }
    }

    // ---- raw decoding ----

    private int readHeadType() {
        return (int) (readVarint() & 0xf);
    }

    private long readVarint() {
        long v = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            need(1);
            byte b = data[pos++];
            v |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) {
                return v;
            }
        }
        throw new JceDecodeException("malformed varint at offset " + pos);
    }

    private int readLength() {
        long len = readVarint();
        if (len < 0 || len > data.length - pos) {
            throw new JceDecodeException("length " + len + " past the end of the data at offset " + pos);
        }
        return (int) len;
    }

    /** An element count; every element takes at least one byte, which bounds it. */
    private int readCount() {
        long count = readVarint();
        if (count < 0 || count > data.length - pos) {
            throw new JceDecodeException("count " + count + " past the end of the data at offset " + pos);
        }
        return (int) count;
    }

    private void need(int n) {
        if (pos + n > data.length || pos + n < 0) {
            throw new JceDecodeException("data ends early at offset " + pos);
        }
    }

    private void advance(int n) {
        need(n);
        pos += n;
    }

    private static JceDecodeException mismatch(String wanted, int type, int tag) {
        return new JceDecodeException("tag " + tag + ": wanted " + wanted + ", found " + JceWire.typeName(type));
    }
}
