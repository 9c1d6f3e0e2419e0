/*
 * Tests the content provider at BASE through the app's ContentResolver, reading values back with
 * getType; the last path segment picks what comes back. Path 1 returns the bare device mid, paths
 * 2 and 3 return JSON copies, and an insert at path 10 offers a replacement that the local copy
 * takes only when its ts is later. getDeviceMid must return the same value on every call.
 */
package com.tencent.mid.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MidProviderTest {
    private static final String BASE = "content://com.tencent.intoo.mid/";
    private Application app;
    private ContentResolver resolver;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        resolver = app.getContentResolver();
    }

    @Test
    public void theDeviceIdIsKeptAndReadThroughTheManifestProvider() throws Exception {
        String mid = MidUtils.getDeviceMid(app);
        // Only the length of the mid is checked, forty characters, not its content.
        assertTrue(mid.length() == 40);
        assertEquals(mid, MidUtils.getDeviceMid(app));
        assertEquals(mid, resolver.getType(Uri.parse(BASE + "1")));

        // 2 and 3 give the local and system copies without the device's identifiers
        JSONObject local = new JSONObject(resolver.getType(Uri.parse(BASE + "2")));
        assertEquals(mid, local.getString("mid"));
        assertFalse(local.has("imei"));
        assertEquals(mid, new JSONObject(resolver.getType(Uri.parse(BASE + "3"))).getString("mid"));
    }

    @Test
    public void anOfferedIdReplacesTheLocalCopyOnlyWhenNewer() {
        String mid = MidUtils.getDeviceMid(app);
        // The two offers below are timed against the local copy's own ts: first 1000 less, then
        // 1000 more.
        long stored = MidInfo.fromJson(resolver.getType(Uri.parse(BASE + "2"))).getTs();

        resolver.insert(Uri.parse(BASE + "10"), offer("older" + mid, stored - 1000));
        // The older offer is ignored, so path 1 still gives the original mid.
        assertEquals(mid, resolver.getType(Uri.parse(BASE + "1")));

        resolver.insert(Uri.parse(BASE + "10"), offer("newer" + mid, stored + 1000));
        assertEquals("newer" + mid, resolver.getType(Uri.parse(BASE + "1")));
        // The newer offer changes the copy read through path 1, but path 3 still holds the
        // original mid, and the bare BASE path answers "-1".
        assertEquals(mid, MidInfo.fromJson(resolver.getType(Uri.parse(BASE + "3"))).getMid());
        assertEquals("-1", resolver.getType(Uri.parse(BASE)));
    }

    /**
     * Wraps a MidInfo's toString under the key mid, the form in which this test offers an id to
     * the provider's insert.
     */
    private static ContentValues offer(String mid, long ts) {
        MidInfo info = new MidInfo();
        info.setMid(mid);
        info.setTs(ts);
        ContentValues values = new ContentValues();
        values.put("mid", info.toString());
        return values;
    }
}
