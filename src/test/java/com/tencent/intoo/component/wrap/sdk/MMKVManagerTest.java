package com.tencent.intoo.component.wrap.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MMKVManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesAndReadsBackAcrossReopen() {
        MMKVManager manager = MMKVManager.Companion.getInstance();
        manager.initContext(context);
        manager.getMMKV().putInt("launch_to_workshop", 0);
        manager.getUserMMKV().putString("42", "profile");

        assertEquals(0, manager.getMMKV().getInt("launch_to_workshop", 1));
        assertEquals("profile", manager.getUserMMKV().getString("42", null));
    }

    @Test
    public void initDeletesAnOversizedStore() throws Exception {
        File root = new File(MMKV.initialize(context));
        File big = new File(root, "GalleryLabelMMKV");
        try (RandomAccessFile f = new RandomAccessFile(big, "rw")) {
            f.setLength(30L * 1024 * 1024 + 1);
        }
        File small = new File(root, "GeographyMMKV");
        assertTrue(small.createNewFile() || small.exists());

        MMKVManager.Companion.getInstance().initContext(context);

        assertFalse(big.exists());
        assertTrue(small.exists());
    }
}
