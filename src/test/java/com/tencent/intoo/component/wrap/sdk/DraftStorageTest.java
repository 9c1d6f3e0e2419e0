/*
 * Round-trips an object through DraftStorage: it is saved under a key, loaded back as the given
 * class, missing for an unknown key, and missing again after clear.
 */
package com.tencent.intoo.component.wrap.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DraftStorageTest {
    static class Draft {
        String title;
        /**
         * The Integer keys check that keys come back with their type: clips.get(2) would find
         * nothing if the key were restored as text.
         */
        Map<Integer, String> clips = new HashMap<>();
    }

    @Test
    public void draftIsSavedAndLoadedBackUntilCleared() {
        // A storage named "draft_box" on this test's Application.
        DraftStorage storage = new DraftStorage(RuntimeEnvironment.getApplication(), "draft_box");
        Draft d = new Draft();
        d.title = "trip";
        d.clips.put(2, "/sdcard/b.mp4");
        storage.save("draft_1", d);

        Draft back = storage.load("draft_1", Draft.class);
        assertEquals("trip", back.title);
        assertEquals("/sdcard/b.mp4", back.clips.get(2));
        assertNull(storage.load("draft_2", Draft.class));

        storage.clear();
        assertNull(storage.load("draft_1", Draft.class));
    }
}
