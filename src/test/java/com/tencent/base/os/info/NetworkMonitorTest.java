package com.tencent.base.os.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.base.AppContext;
import com.tencent.base.os.network.NetworkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkMonitorTest {

    @Test
    public void listenersHearWhenTheActiveNetworkChanges() {
        Context app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkMonitor.refresh();

        final List<NetworkState> heard = new ArrayList<NetworkState>();
        NetworkStateListener listener = new NetworkStateListener() {
            @Override
            public void onNetworkStateChanged(NetworkState oldState, NetworkState newState) {
                heard.add(oldState);
                heard.add(newState);
            }
        };
        NetworkMonitor.addListener(listener);
        assertTrue(NetworkUtil.isWifi());
        assertTrue(NetworkUtil.isAvailable());

        // Wi-Fi to LTE: the state is read again on the broadcast and graded by radio subtype.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(2, heard.size());
        assertEquals(NetworkType.WIFI, heard.get(0).getType());
        assertEquals(NetworkType.MOBILE_4G, heard.get(1).getType());
        assertTrue(NetworkUtil.isMobile());

        // Losing the network: not available, and the same state again tells no one.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(4, heard.size());
        assertFalse(heard.get(3).isAvailable());
        assertFalse(NetworkUtil.isAvailable());

        NetworkMonitor.removeListener(listener);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(4, heard.size());
    }

    @Test
    public void apnNamesMapToAccessPoints() {
        assertEquals(AccessPoint.NONE, AccessPoint.fromApnName(null));
        assertEquals(AccessPoint.CMWAP, AccessPoint.fromApnName("CMWAP"));
        assertEquals(AccessPoint.NEVER_HEARD, AccessPoint.fromApnName("internet"));
    }
}
