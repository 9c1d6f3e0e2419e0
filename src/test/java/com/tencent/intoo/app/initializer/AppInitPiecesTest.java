/*
 * Brings up Fresco and the image helpers the way the app's start-up does, puts one cover bitmap in
 * CoverLruCache, and sends the app a low-memory trim. The check is that the trim reaches the cover
 * cache through whatever the init calls registered and leaves it empty.
 */
package com.tencent.intoo.app.initializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.analyse.scanner.cache.CoverCacheEntry;
import com.tencent.intoo.analyse.scanner.cache.CoverLruCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The start-up pieces that AppInitializer calls: the image caches. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppInitPiecesTest {

    @After
    public void tearDown() {
        // Resets LogUtil's proxy after each test, so a proxy set during this one does not carry
        // into the next test in the same process.
        LogUtil.setLogProxy(null);
    }

    @Test
    public void memoryPressureEmptiesTheCoverCache() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // Robolectric's package has no native library folder; Fresco's SoLoader needs one.
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        // Fresco must be initialized before ImageHelper.init, and the assertion confirms it
        // happened.
        FrescoHelper.initialize(app);
        assertTrue(Fresco.hasBeenInitialized());
        ImageHelper.init(app);
        CoverLruCache cache = CoverLruCache.Companion.getInstance();
        // One 64x64 entry is enough to make the size non-zero, so the later check of 0 shows the
        // trim emptied it.
        cache.putCover(new CoverCacheEntry("/sdcard/v.mp4", 0L,
                Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)), null, 0);
        assertTrue(cache.size() > 0);

        // Application.onTrimMemory passes the level to the component callbacks registered on the
        // app; the test expects one registered during the init above to clear the cover cache.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);

        assertEquals(0, cache.size());
    }
}
