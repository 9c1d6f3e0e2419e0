// Stand-in for the APM (performance monitoring) SDK, which is not served: keeps the properties the
// app sets and times the scenes it opens and closes, and sends nothing.
package com.tencent.qapmsdk;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class QAPM {
    private static final Map<Integer, Object> PROPERTIES = new HashMap<>();
    private static final Map<String, Long> OPEN_SCENES = new HashMap<>();

    private QAPM() {
    }

    /**
     * The value is only kept here; nothing reads or sends it, so unlike the SDK it sets up no
     * monitoring.
     */
    public static synchronized void setProperty(int key, Object value) {
        PROPERTIES.put(key, value);
    }

    /** Opens a scene; the mode says what is measured in it and is not used here. */
    public static synchronized void beginScene(String scene, int mode) {
        OPEN_SCENES.put(scene, SystemClock.elapsedRealtime());
    }

    /** Closes a scene opened by beginScene, returning how long it was open in ms, -1 if it was not open. */
    public static synchronized long endScene(String scene, int mode) {
        Long start = OPEN_SCENES.remove(scene);
        return start == null ? -1 : SystemClock.elapsedRealtime() - start;
    }
}
