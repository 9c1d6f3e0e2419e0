package com.tencent.component.utils;

import android.content.Context;
import android.os.Debug;
import android.text.format.Formatter;

public class MemoryUtils {
    public MemoryUtils() {
    }

    /**
     * Returns whatever was collected before any failure, or an empty string.
     */
    public static String getMemoryDump(Context context) {
        String dump = "";

        try {
            // Runtime figures are in bytes and formatted with locale-aware units. The
            // Debug.MemoryInfo fields below are in kilobytes.
            dump = dump + "\ntotalMemory()=" + formatSize(context, Runtime.getRuntime().totalMemory());
            dump = dump + "\nmaxMemory()=" + formatSize(context, Runtime.getRuntime().maxMemory());
            dump = dump + "\nfreeMemory()=" + formatSize(context, Runtime.getRuntime().freeMemory());
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            Debug.getMemoryInfo(info);
            dump = dump + "\ndbg.mi.dalvikPrivateDirty=" + formatMb(info.dalvikPrivateDirty);
            dump = dump + "\ndbg.mi.dalvikPss=" + formatMb(info.dalvikPss);
            dump = dump + "\ndbg.mi.dalvikSharedDirty=" + formatMb(info.dalvikSharedDirty);
            dump = dump + "\ndbg.mi.nativePrivateDirty=" + formatMb(info.nativePrivateDirty);
            dump = dump + "\ndbg.mi.nativePss=" + formatMb(info.nativePss);
            dump = dump + "\ndbg.mi.nativeSharedDirty=" + formatMb(info.nativeSharedDirty);
            dump = dump + "\ndbg.mi.otherPrivateDirty=" + formatMb(info.otherPrivateDirty);
            dump = dump + "\ndbg.mi.otherPss" + formatMb(info.otherPss);
            dump = dump + "\ndbg.mi.otherSharedDirty=" + formatMb(info.otherSharedDirty);
            dump = dump + "\nTotalPrivateDirty=" + formatMb(info.getTotalPrivateDirty());
            dump = dump + "\nTotalPss=" + formatMb(info.getTotalPss());
            dump = dump + "\nTotalSharedDirty=" + formatMb(info.getTotalSharedDirty());
        } catch (Throwable e) {
            LogUtil.d("MemoryUtils", "fail to get memory info", e);
        }

        return dump;
    }

    /**
     * Divides kilobytes by 1024, so 1536 becomes "1.50MB". The decimal separator follows the
     * default locale.
     */
    private static String formatMb(int kilobytes) {
        double megabytes = (double) kilobytes / 1024.0D;
        return String.format("%.2fMB", megabytes);
    }

    private static String formatSize(Context context, long bytes) {
        return Formatter.formatFileSize(context, bytes);
    }
}
