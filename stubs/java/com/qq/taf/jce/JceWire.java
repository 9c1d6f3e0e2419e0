// Replacement written for this project for the missing protocol library (tag-based binary structs).
package com.qq.taf.jce;

/**
 * The wire format shared by JceOutputStream and JceInputStream.
 *
 * <p>Every field starts with a head: an unsigned varint of {@code (tag << 4) | type}. What
 * follows depends on the type:
 * <ul>
 * <li>ZERO: nothing; the value is 0 (or false, 0.0).</li>
 * <li>VARINT: a zigzag varint; used for boolean, byte, short, int and long.</li>
 * <li>FLOAT / DOUBLE: 4 / 8 bytes, big-endian IEEE 754 bits.</li>
 * <li>STRING / BYTES: a varint length, then that many bytes (text in the stream's charset).</li>
 * <li>LIST: a varint count, then each element as a field with tag 0.</li>
 * <li>MAP: a varint count, then each entry as a key field with tag 0 and a value field with
 * tag 1.</li>
 * <li>STRUCT_BEGIN: the nested struct's fields, closed by a head of type STRUCT_END, tag 0.</li>
 * </ul>
 * Because every value can be skipped from its head alone, a reader finds its tags in any order
 * and passes over tags it does not know.
 */
final class JceWire {
    /**
     * These type codes and the varint head differ from the public JCE library, which packs the tag
     * and a type code into one head byte, so bytes written here do not decode there.
     */
    static final int ZERO = 0;
    static final int VARINT = 1;
    static final int FLOAT = 2;
    static final int DOUBLE = 3;
    static final int STRING = 4;
    static final int BYTES = 5;
    static final int LIST = 6;
    static final int MAP = 7;
    static final int STRUCT_BEGIN = 8;
    static final int STRUCT_END = 9;

    /** Deepest struct/list/map nesting a reader accepts. */
    static final int MAX_DEPTH = 200;

    private JceWire() {
    }

    static String typeName(int type) {
        switch (type) {
            case ZERO: return "zero";
            case VARINT: return "varint";
            case FLOAT: return "float";
            case DOUBLE: return "double";
            case STRING: return "string";
            case BYTES: return "bytes";
            case LIST: return "list";
            case MAP: return "map";
            case STRUCT_BEGIN: return "struct";
            case STRUCT_END: return "struct end";
            default: return "type " + type;
        }
    }
}
