package com.lordaren.statistic.internal.util;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class CpuUtil {


    /**
     * Cached after the first positive count; 0 means not yet counted or nothing found.
     */
    private static int coresNum;
    /**
     * 是否已经获取cpu频率
     */
    private static boolean isGet = false;

    private static Float mMaxCpuFrep = 0.0F;

    /**
     * 获取CPU核数
     *
     * @return CPU核数
     */
    public static int getNumCores() {
        if (coresNum > 0) {
            return coresNum;
        }
        try {
            class CpuDirFilter implements FileFilter {
                @Override
                public boolean accept(File pathname) {
                    // Exactly one digit is allowed, so cpu0 to cpu9 count and cpu10 and above do
                    // not.
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }
            File dir = new File("/sys/devices/system/cpu/");
            final File[] files = dir.listFiles(new CpuDirFilter());
            if (files != null) {
                coresNum = files.length;
            }
            return coresNum;
        } catch (Exception e) {
            // Returns 1 only on an exception. A missing directory returns 0 and leaves the cache
            // unset.
            return 1;
        }
    }

    /**
     * get max freq of cpu
     *
     * @return value of cpuinfo_max_freq, 0 on failure
     */
    public static long getMaxCpuFreq() {
        // Reads the value from cpu0 through cat, e.g. "1804800" gives 1804800, in the file's unit,
        // which is kHz. Empty or non-digit output and any error give 0.
        long value = 0;
        try {
            String[] cmd = new String[]{"/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            ProcessBuilder processbuilder;
            Process process;

            processbuilder = new ProcessBuilder(cmd);
            process = processbuilder.start();
            InputStream inputstream = process.getInputStream();
            InputStreamReader ir = new InputStreamReader(inputstream);
            BufferedReader in = new BufferedReader(ir);
            String result;
            result = in.readLine();
            if (!TextUtils.isEmpty(result) && TextUtils.isDigitsOnly(result)) {
                value = Long.valueOf(result);
            }
        } catch (Throwable throwable) {
            Log.e("CpuUtil", "[getCpuFrequency] error", throwable);
        }

        return value;
    }
}
