// Stand-in for the crash-report SDK, which is not served: its strategy settings, under the member
// names the app calls (the SDK ships shrunk and has no public names for them).
package com.tencent.feedback.eup;

import java.util.HashMap;
import java.util.Map;

public class b {
    public final Map<String, Object> settings = new HashMap<>();

    public void bq(boolean v) { settings.put("bq", v); }
    public void bt(boolean v) { settings.put("bt", v); }
    public void hp(int v) { settings.put("hp", v); }
    public void hk(int v) { settings.put("hk", v); }
    public void hm(int v) { settings.put("hm", v); }
    public void hl(int v) { settings.put("hl", v); }
    public void ho(int v) { settings.put("ho", v); }
}
