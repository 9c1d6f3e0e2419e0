/*
 * Checks that WNS settings sent by the server are saved and survive a fresh loadConfig.
 */
package com.tencent.wns.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.qq.jce.wup.UniPacket;
import com.tencent.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * The WNS settings the server sends: saved to the app's files, read back at the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigManager2Test {

    @Test
    public void savedTimingSettingsTakeEffectAtTheNextStart() {
        AppContext.init(RuntimeEnvironment.getApplication());
        ConfigManager2 manager = ConfigManager2.getInstance();
        manager.loadConfig();
        UniPacket packet = new UniPacket();
        packet.setEncodeName("UTF-8");
        packet.put("BindWaitTimeMin", "30");
        HashMap<String, byte[]> sent = new HashMap<>();
        sent.put("WNSSettting", packet.encode());
        // The settings arrive as a UniPacket encoded under the key "WNSSettting".
        manager.updateConfig(sent);

        // Reloading with nothing new sent stands for the next start, so the values must come from
        // what updateConfig saved.
        manager.loadConfig();

        // The sent "30" reads back as 30000, scaled by a thousand. The unsent maximum still reads
        // 120000.
        assertEquals(30000L, manager.getLong("BindWaitTimeMin", 0));
        assertEquals(120000L, manager.getLong("BindWaitTimeMax", 0));
    }
}
