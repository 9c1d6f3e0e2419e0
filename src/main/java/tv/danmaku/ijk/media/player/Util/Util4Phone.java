package tv.danmaku.ijk.media.player.Util;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;

public class Util4Phone {
    /**
     * Matches by substring, so the concatenated ABI string from getCpuInfoInternal is searched as
     * a whole; a null string counts as not ARMv7.
     */
    private static boolean isArmV7a() {
        String cpuAbi = getCpuInfoInternal();
        if (cpuAbi == null)return false;
        return cpuAbi.toLowerCase().contains("armeabi-v7a");
    }

    /**
     * Returns the primary ABI with the secondary ABI appended and no separator, e.g. "armeabi-v7a"
     * + "armeabi" gives "armeabi-v7aarmeabi". Returns null only when both Build.CPU_ABI and the
     * SUPPORTED_ABIS lookup yield nothing.
     */
    private static String getCpuInfoInternal() {
        String primaryAbi = Build.CPU_ABI;
        String secondaryAbi = null;
        try {
            secondaryAbi = Build.CPU_ABI2;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // SUPPORTED_ABIS is read by reflection, so a Build class without that field ends in the
        // catch and leaves both values as they were.
        if (primaryAbi == null) {
            try {
                Class<?> clz = Build.class;
                Field abisField = clz.getDeclaredField("SUPPORTED_ABIS");
                String[] abis = (String[]) abisField.get(null);
                if (abis != null && abis.length >0){
                    primaryAbi = abis[0];
                    if (abis.length >1)
                        secondaryAbi = abis[1];
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no secondary ABI, only the primary value is returned, and that may be null.
        return secondaryAbi != null?primaryAbi+secondaryAbi:primaryAbi;
    }
    /**
     * Any Throwable from CpuUtil, including Errors as well as Exceptions, falls back to the ABI
     * name check, so a failing native probe still gives an answer.
     */
    public static boolean isSupportNeon() {
        try {
            boolean supportsNeon = CpuUtil.isSupportNeon();
            Log.e("Util4Phone","isSupportNeon = "+supportsNeon);
            return supportsNeon;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return isArmV7a();
        }
    }
}
