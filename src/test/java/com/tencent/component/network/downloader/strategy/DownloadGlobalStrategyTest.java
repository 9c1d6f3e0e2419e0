/*
 * Checks which download strategy DownloadGlobalStrategy picks for a url and host under a faked
 * network. connect sets the active network on Robolectric's shadow ConnectivityManager and then
 * refreshes NetworkMonitor. The single test walks from the default through a learned fallback
 * host, its removal, an empty host on Wi-Fi and the same empty host on an LTE mobile network. At
 * each step it reads the best id, the try at a retry index, and the host and port.
 */
package com.tencent.component.network.downloader.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tencent.base.AppContext;
import com.tencent.base.os.info.NetworkMonitor;
import com.tencent.component.network.downloader.common.IPInfo;
import com.tencent.component.network.downloader.strategy.DownloadGlobalStrategy.StrategyInfo;
import com.tencent.component.network.downloader.strategy.DownloadGlobalStrategy.StrategySelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DownloadGlobalStrategyTest {
    private static final String URL = "http://media.example/v/1.mp4";
    private static final String HOST = "media.example";

    private Context app;

    private void connect(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
        // The refresh comes after the shadow change, so the monitor reads the new network.
        NetworkMonitor.refresh();
    }

    @Test
    public void choosesStrategiesByNetworkAndLearnedHosts() {
        app = RuntimeEnvironment.getApplication();
        // AppContext is set up before the strategy is created from app.
        AppContext.init(app);
        connect(ConnectivityManager.TYPE_WIFI, 0);
        DownloadGlobalStrategy strategy = DownloadGlobalStrategy.getInstance(app);

        // Nothing learned yet: the default from the statistics is a direct connection (PRIMARY),
        // and the first retry moves on through the statistics order.
        StrategySelection selection = strategy.selectFor(URL, HOST);
        assertEquals(DownloadGlobalStrategy.PRIMARY.id, selection.getBestId());
        assertEquals(DownloadGlobalStrategy.PRIMARY.id, selection.pickStrategy(0).id);
        assertEquals(DownloadGlobalStrategy.DIRECT.id, selection.pickStrategy(1).id);
        // The url names no port, and 80 is the http default.
        assertEquals(80, selection.getPort());

        // A fallback host that worked becomes the best strategy for this host, with its port
        // only where the port config allows one.
        StrategyInfo fallback = new StrategyInfo(DownloadGlobalStrategy.FALLBACK.id, false, false, true, false);
        fallback.setIpInfo(new IPInfo("backup.example", 8080));
        // Passing true records fallback as the best strategy for this url and host; the same call
        // with false below removes it.
        strategy.updateBestStrategy(app, URL, HOST, fallback, true);
        selection = strategy.selectFor(URL, HOST);
        assertEquals(DownloadGlobalStrategy.FALLBACK.id, selection.getBestId());
        assertEquals("backup.example", selection.getFallbackHost());
        // No direct host is given while the best strategy is the fallback.
        assertNull(selection.getDirectHost());
        assertEquals(80, selection.getPort());
        // FALLBACK gets two tries before the list is walked.
        assertEquals(DownloadGlobalStrategy.FALLBACK.id, selection.pickStrategy(1).id);

        // Forgetting it brings back the default.
        strategy.updateBestStrategy(app, URL, HOST, fallback, false);
        assertEquals(DownloadGlobalStrategy.PRIMARY.id, strategy.selectFor(URL, HOST).getBestId());

        // With no host there is no best strategy: the tries walk the network's own order,
        // which starts with SECONDARY on Wi-Fi and DIRECT on a mobile network.
        selection = strategy.selectFor(URL, "");
        assertEquals(0, selection.getBestId());
        assertEquals(DownloadGlobalStrategy.SECONDARY.id, selection.pickStrategy(0).id);
        // Switching to LTE takes a fresh selection; the Wi-Fi selection above is not reused.
        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(DownloadGlobalStrategy.DIRECT.id, strategy.selectFor(URL, "").pickStrategy(0).id);
    }
}
