package com.tencent.component.utils;

/**
 * Holds the hash state in static fields, so calls to md5Hex run one at a time.
 */
public class Md5Utils {
    private static final int[] sineTable = new int[]{-680876936, -389564586, 606105819, -1044525330, -176418897, 1200080426, -1473231341, -45705983, 1770035416, -1958414417, -42063, -1990404162, 1804603682, -40341101, -1502002290, 1236535329, -165796510, -1069501632, 643717713, -373897302, -701558691, 38016083, -660478335, -405537848, 568446438, -1019803690, -187363961, 1163531501, -1444681467, -51403784, 1735328473, -1926607734, -378558, -2022574463, 1839030562, -35309556, -1530992060, 1272893353, -155497632, -1094730640, 681279174, -358537222, -722521979, 76029189, -640364487, -421815835, 530742520, -995338651, -198630844, 1126891415, -1416354905, -57434055, 1700485571, -1894986606, -1051523, -2054922799, 1873313359, -30611744, -1560198380, 1309151649, -145523070, -1120210379, 718787259, -343485551};
    private static final int[] shiftAmounts = new int[]{7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 7, 12, 17, 22, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 5, 9, 14, 20, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 4, 11, 16, 23, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21, 6, 10, 15, 21};
    private static int stateA;
    private static int stateB;
    private static int stateC;
    private static int stateD;

    public Md5Utils() {
    }

    /**
     * Returns 32 lowercase hex characters. The input is encoded with the platform default charset.
     */
    public static synchronized String md5Hex(String input) {
        initState();
        int[] words = padMessage(input);

        for (int block = 0; block < words.length / 16; ++block) {
            int[] blockWords = new int[16];
            System.arraycopy(words, block * 16, blockWords, 0, 16);
            processBlock(blockWords);
        }

        return toHex(stateA) + toHex(stateB) + toHex(stateC) + toHex(stateD);
    }

    /**
     * Packs the bytes little-endian into 32-bit words, appends a 0x80 byte, and stores the bit
     * length in the second-to-last word. For 55 bytes: (55+8)/64 = 0, giving 16 words; for 56
     * bytes: 64/64 = 1, giving 32 words.
     */
    private static int[] padMessage(String input) {
        byte[] bytes = input.getBytes();
        int blockCount = (bytes.length + 8) / 64;
        int wordCount = (blockCount + 1) * 16;
        int[] words = new int[wordCount];

        int index;
        for (index = 0; index < wordCount; ++index) {
            words[index] = 0;
        }

        for (index = 0; index < bytes.length; ++index) {
            int value = bytes[index];
            if (value < 0) {
                value &= 255;
            }

            // Byte i goes to word i/4 at bit offset (i%4)*8. Negative bytes are masked to 0..255
            // first so sign extension does not overwrite the higher bytes.
            words[index >> 2] |= value << index % 4 * 8;
        }

        words[index >> 2] |= 128 << index % 4 * 8;
        // Only the low 32 bits of the bit length are stored, and the last word stays 0, so inputs
        // of 512 MB or more do not fit.
        words[wordCount - 2] = bytes.length * 8;
        return words;
    }

    /**
     * The four 16-step rounds each use their own mixing function and word order. The state
     * registers rotate every step, and the results are added back into the running state.
     */
    private static void processBlock(int[] block) {
        int a = stateA;
        int b = stateB;
        int c = stateC;
        int d = stateD;

        for (int step = 0; step < 64; ++step) {
            int mixed = 0;
            int wordIndex = 0;
            if (step < 16) {
                mixed = b & c | ~b & d;
                wordIndex = step;
            } else if (step < 32) {
                mixed = d & b | ~d & c;
                wordIndex = (5 * step + 1) % 16;
            } else if (step < 48) {
                mixed = b ^ c ^ d;
                wordIndex = (3 * step + 5) % 16;
            } else {
                mixed = (b | ~d) ^ c;
                wordIndex = 7 * step % 16;
            }

            // All sums wrap modulo 2^32 through int overflow.
            int next = a + mixed + sineTable[step] + block[wordIndex];
            next = rotateLeft(next, shiftAmounts[step]);
            next += b;
            a = d;
            d = c;
            c = b;
            b = next;
        }

        stateA += a;
        stateB += b;
        stateC += c;
        stateD += d;
    }

    private static void initState() {
        stateA = 1732584193;
        stateB = -271733879;
        stateC = -1732584194;
        stateD = 271733878;
    }

    private static String toHex(int value) {
        String result = "";

        for (int i = 0; i < 4; ++i) {
            // Emits the bytes low byte first, the little-endian digest order; the & 255 masks off
            // the negative remainder that the signed shift produces.
            String part = Integer.toHexString((value >> i * 8) % 256 & 255);
            if (part.length() < 2) {
                part = "0" + part;
            }

            result = result + part;
        }

        return result;
    }

    private static int rotateLeft(int value, int bits) {
        // Uses >>> so the rotated-in bits are not sign-filled.
        return value << bits | value >>> 32 - bits;
    }
}
