// Stand-in for the media player library, which is not served: its CPU probe, reading the feature
// flags of /proc/cpuinfo in Java instead of native code.
package tv.danmaku.ijk.media.player.Util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class CpuUtil {
    private CpuUtil() {
    }

    /** Throws when the CPU description cannot be read. */
    public static boolean isSupportNeon() throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String l = line.toLowerCase();
                if (l.startsWith("features") && (l.contains(" neon") || l.contains(" asimd"))) {
                    return true;
                }
            }
        }
        return false;
    }
}
