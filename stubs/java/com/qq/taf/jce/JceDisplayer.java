// Replacement written for this project for the missing protocol library (tag-based binary structs).
package com.qq.taf.jce;

import java.util.Collection;

/**
 * Writes struct fields into a StringBuilder for logs: {@code display} one "name: value" line per
 * field, indented by level; {@code displaySimple} the bare values joined by '|'.
 */
public final class JceDisplayer {
    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private JceDisplayer line(String name, Object value) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (name != null) {
            sb.append(name).append(": ");
        }
        sb.append(value).append('\n');
        return this;
    }

    private JceDisplayer simple(Object value, boolean sep) {
        sb.append(value);
        if (sep) {
            sb.append('|');
        }
        return this;
    }

    private static String hex(byte[] v) {
        if (v == null) {
            return "null";
        }
        StringBuilder out = new StringBuilder(v.length * 2);
        for (byte b : v) {
            out.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return out.toString();
    }

    public JceDisplayer display(byte v, String name) {
        return line(name, v);
    }

    public JceDisplayer display(short v, String name) {
        return line(name, v);
    }

    /**
     * There is no char overload here, so a char field picks this method and prints its numeric
     * code; the Jce library has char overloads that print the character itself, and it also has
     * boolean, float, double, map and array overloads that this class lacks.
     */
    public JceDisplayer display(int v, String name) {
        return line(name, v);
    }

    public JceDisplayer display(long v, String name) {
        return line(name, v);
    }

    public JceDisplayer display(String v, String name) {
        return line(name, v);
    }

    public JceDisplayer display(byte[] v, String name) {
        return line(name, hex(v));
    }

    public JceDisplayer display(JceStruct v, String name) {
        if (v == null) {
            return line(name, "null");
        }
        line(name, "{");
        v.display(sb, level + 1);
        return line(null, "}");
    }

    public <T> JceDisplayer display(Collection<T> v, String name) {
        if (v == null) {
            return line(name, "null");
        }
        line(name, v.size() + " [");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (T item : v) {
            if (item instanceof JceStruct) {
                inner.display((JceStruct) item, null);
            } else if (item instanceof byte[]) {
                inner.line(null, hex((byte[]) item));
            } else {
                inner.line(null, item);
            }
        }
        return line(null, "]");
    }

    public JceDisplayer displaySimple(byte v, boolean sep) {
        return simple(v, sep);
    }

    public JceDisplayer displaySimple(short v, boolean sep) {
        return simple(v, sep);
    }

    public JceDisplayer displaySimple(int v, boolean sep) {
        return simple(v, sep);
    }

    public JceDisplayer displaySimple(long v, boolean sep) {
        return simple(v, sep);
    }

    public JceDisplayer displaySimple(String v, boolean sep) {
        return simple(v, sep);
    }

    public JceDisplayer displaySimple(byte[] v, boolean sep) {
        return simple(hex(v), sep);
    }

    public JceDisplayer displaySimple(JceStruct v, boolean sep) {
        if (v == null) {
            return simple("null", sep);
        }
        sb.append('{');
        v.displaySimple(sb, level + 1);
        return simple("}", sep);
    }

    public <T> JceDisplayer displaySimple(Collection<T> v, boolean sep) {
        if (v == null) {
            return simple("null", sep);
        }
        sb.append('[');
        int i = 0;
        for (T item : v) {
            boolean more = ++i < v.size();
            if (item instanceof JceStruct) {
                displaySimple((JceStruct) item, more);
            } else if (item instanceof byte[]) {
                simple(hex((byte[]) item), more);
            } else {
                simple(item, more);
            }
        }
        return simple("]", sep);
    }
}
