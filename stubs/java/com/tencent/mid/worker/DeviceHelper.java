// Stand-in for the device-id SDK's id source, which is not served: the id is the stored local
// copy, else the system copy, else one made on the device (40 hex digits) and stored in both.
package com.tencent.mid.worker;

import android.content.Context;

import com.tencent.mid.api.MidInfo;
import com.tencent.mid.store.MidStore;

import java.util.UUID;

public class DeviceHelper {
    public static synchronized String getMid(Context context) {
        MidStore store = MidStore.getInstance(context);
        MidInfo info = store.getLocalMidInfo();
        if (info == null || !info.isValid()) {
            info = store.getSystemMidInfo();
        }
        if (info == null || !info.isValid()) {
            info = new MidInfo();
            info.setMid((UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 40));
            info.setTs(System.currentTimeMillis());
            store.storeSystem(info, true);
        }
        store.storeLocal(info, false);
        return info.getMid();
    }
}
