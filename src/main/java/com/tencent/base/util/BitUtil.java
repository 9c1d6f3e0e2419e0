package com.tencent.base.util;

public class BitUtil {
    public static final class BitMask {
        public static final boolean hasFlag(int src, int flag) {
            // True only when every bit of flag is set; a flag of 0 is always true.
            return (flag == (src & flag));
        }
    }
}
