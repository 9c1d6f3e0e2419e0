package com.tencent.intoo.component.wrap.imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.tencent.base.AppContext;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import dorvelix.ExpressIpInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The server's image IP lists, handed to the manager, decide the address each strategy gives. */
@RunWith(RobolectricTestRunner.class)
public class DirectIpManagerTest {
    private static final String HOST = "img.example.com";
    // documentation addresses (RFC 5737)
    private static final String OPTIMAL = "192.0.2.1";
    private static final String UNICOM = "192.0.2.2";
    private static final String UNICOM_BAK = "198.51.100.2";

    @Test
    public void theSimsCarrierPicksTheAddressElseTheOptimalOne() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimOperator("46001");
        Map<String, ExpressIpInfo> server = new HashMap<>();
        server.put(HOST, new ExpressIpInfo(list(OPTIMAL), list("192.0.2.3"), list(UNICOM), list("192.0.2.4"),
                list("198.51.100.3"), list(UNICOM_BAK), list("198.51.100.4")));

        DirectIpManager.getInstance().onDownloadIpChange(server);

        assertEquals(UNICOM, DirectIpStrategy.getInstance().resolveIP(HOST));
        assertEquals(UNICOM_BAK, BackIpStrategy.getInstance().resolveIP(HOST));
        assertNull(DirectIpStrategy.getInstance().resolveIP("other.example.com"));

        // no SIM: the optimal address; the backup lists have none
        shadowOf(tm).setSimOperator("");
        assertEquals(OPTIMAL, DirectIpStrategy.getInstance().resolveIP(HOST));
        assertNull(BackIpStrategy.getInstance().resolveIP(HOST));
    }

    private static ArrayList<String> list(String ip) {
        return new ArrayList<>(Collections.singletonList(ip));
    }
}
