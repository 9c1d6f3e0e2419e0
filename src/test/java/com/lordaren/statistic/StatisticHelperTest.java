package com.lordaren.statistic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lordaren.statistic.internal.cache.CacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StatisticHelperTest {
    @Test
    public void excludedKeysStayOutAndTheSentInfoIsKept() {
        DeviceInfo info = StatisticHelper.getInstance().exclude(Collections.singleton("mac")).build();
        assertNull(info.get("mac"));
        assertTrue(info.toString().contains("m="));

        info.put("udid", "u1");
        StatisticHelper.getInstance().send(info);
        assertEquals(info.toString(), CacheManager.getInstance().getDevice());
    }

    @Test
    public void udidGivenByTheServerIsTheOneProvided() {
        StatisticCenter.getInstance().setUdid("123456");
        assertEquals("123456", UdidProvider.getInstance().getUdid());
        assertEquals("123456", StatisticInfo.getInstance().getStatisticId());
    }
}
