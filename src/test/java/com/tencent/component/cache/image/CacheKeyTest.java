/*
 * Checks that CacheKey equality depends on path, size and bitmap config together, and that two
 * paths give different byte forms. Each assertion compares one reference key with a copy that
 * changes a single field, or with an exact rebuild of it.
 */
package com.tencent.component.cache.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheKeyTest {

    /**
     * Fields are set directly on a default-constructed key, and width and height always get the
     * same value.
     */
    private static CacheKey key(String path, int size, Bitmap.Config config) {
        CacheKey key = new CacheKey();
        key.mPath = path;
        key.width = size;
        key.height = size;
        key.config = config;
        return key;
    }

    @Test
    public void keysOfDifferentImagesDiffer() {
        CacheKey a = key("http://img/a.png", 100, Bitmap.Config.ARGB_8888);

        assertNotEquals(a, key("http://img/b.png", 100, Bitmap.Config.ARGB_8888));
        // Only the size changes here, from 100 to 50, so width and height both differ.
        assertNotEquals(a, key("http://img/a.png", 50, Bitmap.Config.ARGB_8888));
        assertNotEquals(a, key("http://img/a.png", 100, Bitmap.Config.RGB_565));
        // A rebuild from the same three values must be equal and, under the equals/hashCode
        // contract, hash alike.
        assertEquals(a, key("http://img/a.png", 100, Bitmap.Config.ARGB_8888));
        assertEquals(a.hashCode(), key("http://img/a.png", 100, Bitmap.Config.ARGB_8888).hashCode());
        // Arrays.equals compares the byte contents, not the array references.
        assertFalse(Arrays.equals(a.getBytes(), key("http://img/b.png", 100, Bitmap.Config.ARGB_8888).getBytes()));
    }
}
