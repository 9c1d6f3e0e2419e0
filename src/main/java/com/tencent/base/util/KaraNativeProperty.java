package com.tencent.base.util;

import com.tencent.component.utils.LogUtil;

public class KaraNativeProperty {
    private static int cachedCpuInfo = 0;
    
    public static int getCpuInfo() {
        // A failure or an empty result caches 0, so the query is repeated on the next call.
        if (cachedCpuInfo == 0) {
            int cpuInfo = 0;
            try {
                cpuInfo = queryCpuInfo();
            } catch (Throwable e) {
                LogUtil.e("KaraNativeProperty", e.getMessage());
            }
            
            cachedCpuInfo = cpuInfo;
            LogUtil.i("KaraNativeProperty", "the cpu info is:" + cpuInfo);
        }
        
        return cachedCpuInfo;
    }
    
    private static int queryCpuInfo() {
        long t = System.currentTimeMillis();
        int r = CpuProperty.getCpuFeatures();
        LogUtil.d("KaraNativeProperty", "T2:" + (System.currentTimeMillis() - t));
        
        return r;
    }
    
    public static boolean isArmV7Plus() {
        // The mask 0x09 tests FEATURE_VFP or FEATURE_ARMV7 from CpuProperty; the VFP bit is the
        // one set for ARMv7.
        return (getCpuInfo() & 0x09) != 0;
    }
}
