// Replacement written for this project for the missing protocol library (request envelope).
package com.qq.jce.wup;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.lang.reflect.Constructor;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A named set of values sent as one message: each value is a String, byte[], boxed number or
 * boolean, or a struct.
 *
 * <p>Encoded as a struct with tag 0 a map from name to type name (the value's class name) and
 * tag 1 a map from name to the value encoded alone under tag 0. The type name lets
 * {@link #get(String)} give back a struct of the right class without being told it; values are
 * decoded on first get.
 */
public class UniPacket {
    private static final int TAG_TYPES = 0;
    private static final int TAG_VALUES = 1;

    private String encodeName = "UTF-8";
    /** Values put or already decoded, by name. */
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();
    /** Type name and encoded bytes of every entry, by name, in put/decode order. */
    private final LinkedHashMap<String, String> types = new LinkedHashMap<>();
    private final LinkedHashMap<String, byte[]> encoded = new LinkedHashMap<>();

    public UniPacket() {
    }

    /** The charset of strings, in this packet and in the structs it holds. */
    public void setEncodeName(String name) {
        this.encodeName = name;
    }

    /** Adds or replaces a value; null names and values are refused. */
    public <T> void put(String name, T value) {
        if (name == null) {
            throw new IllegalArgumentException("put: null name");
        }
        if (value == null) {
            throw new IllegalArgumentException("put: null value for " + name);
        }
        JceOutputStream os = newOutput();
        writeValue(os, value);
        // This stores the Java class name, where the library's packet records its own JCE type
        // names, so the type strings of the two differ.
        types.put(name, value.getClass().getName());
        encoded.put(name, os.toByteArray());
        values.put(name, value);
    }

    public boolean containsKey(String name) {
        return types.containsKey(name);
    }

    public Set<String> getKeySet() {
        return types.keySet();
    }

    /** The value under name, or defaultValue when the packet holds none. */
    @SuppressWarnings("unchecked")
    public <T> T get(String name, T defaultValue) {
        Object value = get(name);
        return value == null ? defaultValue : (T) value;
    }

    /** The value under the name, or null if there is none. */
    public Object get(String name) {
        if (values.containsKey(name)) {
            return values.get(name);
        }
        String type = types.get(name);
        if (type == null) {
            return null;
        }
        JceInputStream is = new JceInputStream(encoded.get(name));
        is.setServerEncoding(encodeName);
        Object value = is.read(prototype(type), 0, true);
        values.put(name, value);
        return value;
    }

    /**
     * Only the two attribute maps are written; the library's UniPacket also wraps them in a
     * request header with servant and function names, so the two encodings differ.
     */
    public byte[] encode() {
        JceOutputStream os = newOutput();
        os.write(types, TAG_TYPES);
        os.write(encoded, TAG_VALUES);
        return os.toByteArray();
    }

    /** Replaces the contents with the entries of an encoded packet. */
    @SuppressWarnings("unchecked")
    public void decode(byte[] data) {
        JceInputStream is = new JceInputStream(data);
        is.setServerEncoding(encodeName);
        LinkedHashMap<String, String> typeProto = new LinkedHashMap<>();
        typeProto.put("", "");
        LinkedHashMap<String, byte[]> valueProto = new LinkedHashMap<>();
        valueProto.put("", new byte[0]);
        Map<String, String> newTypes = (Map<String, String>) is.read(typeProto, TAG_TYPES, true);
        Map<String, byte[]> newValues = (Map<String, byte[]>) is.read(valueProto, TAG_VALUES, true);
        if (!newTypes.keySet().equals(newValues.keySet())) {
            throw new JceDecodeException("packet names and values do not match");
        }
        types.clear();
        encoded.clear();
        values.clear();
        types.putAll(newTypes);
        encoded.putAll(newValues);
    }

    private JceOutputStream newOutput() {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encodeName);
        return os;
    }

    /**
     * Lists and maps are refused in this stub, where the library's packet can carry them.
     */
    private static void writeValue(JceOutputStream os, Object value) {
        if (value instanceof JceStruct) {
            os.write((JceStruct) value, 0);
        } else if (value instanceof String) {
            os.write((String) value, 0);
        } else if (value instanceof byte[]) {
            os.write((byte[]) value, 0);
        } else if (value instanceof Boolean) {
            os.write(((Boolean) value).booleanValue(), 0);
        } else if (value instanceof Float) {
            os.write(((Float) value).floatValue(), 0);
        } else if (value instanceof Double) {
            os.write(((Double) value).doubleValue(), 0);
        } else if (value instanceof Byte || value instanceof Short || value instanceof Integer
                || value instanceof Long) {
            os.write(((Number) value).longValue(), 0);
        } else {
            throw new IllegalArgumentException("cannot carry " + value.getClass().getName());
        }
    }

    /** A prototype for the type name: a boxed zero, "", an empty byte[] or a new struct. */
    private static Object prototype(String type) {
        switch (type) {
            case "java.lang.String": return "";
            case "[B": return new byte[0];
            case "java.lang.Boolean": return Boolean.FALSE;
            case "java.lang.Byte": return (byte) 0;
            case "java.lang.Short": return (short) 0;
            case "java.lang.Integer": return 0;
            case "java.lang.Long": return 0L;
            case "java.lang.Float": return 0f;
            case "java.lang.Double": return 0d;
            default:
                break;
        }
        try {
            Class<?> cls;
            try {
                cls = Class.forName(type, true, UniPacket.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                ClassLoader context = Thread.currentThread().getContextClassLoader();
                if (context == null) {
                    throw e;
                }
                cls = Class.forName(type, true, context);
            }
            if (!JceStruct.class.isAssignableFrom(cls)) {
                throw new JceDecodeException("not a struct type: " + type);
            }
            Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            return ctor.newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            throw new JceDecodeException("cannot create " + type, e);
        }
    }
}
