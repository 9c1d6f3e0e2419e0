/*
 * Drives ReelInfoCache.loadReelUrl through its callback: a reel whose files were registered with
 * ReelCacheManager comes back as the local paths plus sizes parsed from the size text, and an
 * empty share id reports an error. Both tests read the callback's results right after the call
 * returns, so they need the callback to have run before loadReelUrl returns.
 */
package com.tencent.intoo.component.utils.download.ugc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tencent.base.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ReelInfoCacheTest {

    /** A just-published long-photo work is served from its local files with the sizes of its photo meta. */
    @Test
    public void localFilesOfAPublishedReelAreServedWithTheirSizes() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        File a = File.createTempFile("reel", ".jpg");
        File b = File.createTempFile("reel", ".jpg");
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(a.getPath(), b.getPath()));
        // The size text holds one width*height pair per path, in path order: "720*453" becomes
        // LongImageSize(720, 453) for the first file.
        ReelCacheManager.Companion.getInstance().addFileCache("reel-1", new ReelFileInfo(paths, "720*453, 720*1280"));

        // One-element arrays let the anonymous callback hand its results out; slot 0 gets the
        // paths, or the message on error, and slot 1 the sizes.
        final Object[] got = new Object[2];
        ReelInfoCache.INSTANCE.loadReelUrl("reel-1", new ReelInfoCallback() {
            @Override
            public void onError(String errorMsg) {
                got[0] = errorMsg;
            }

            @Override
            public void onSuccess(String shareId, ArrayList<String> photoUrls, ArrayList<LongImageSize> sizeList, Boolean isFromCache) {
                got[0] = photoUrls;
                got[1] = sizeList;
            }
        }, false);

        assertEquals(paths, got[0]);
        // This comparison needs LongImageSize to count as equal when its two numbers are.
        assertEquals(Arrays.asList(new LongImageSize(720, 453), new LongImageSize(720, 1280)), got[1]);
    }

    /** An empty share id fails at once, without touching the caches or the network. */
    @Test
    public void emptyShareIdReportsAnError() {
        final String[] error = new String[1];
        ReelInfoCache.INSTANCE.loadReelUrl("", new ReelInfoCallback() {
            @Override
            public void onError(String errorMsg) {
                error[0] = errorMsg;
            }

            @Override
            public void onSuccess(String shareId, ArrayList<String> photoUrls, ArrayList<LongImageSize> sizeList, Boolean isFromCache) {
                error[0] = "success";
            }
        }, false);
        assertNotNull(error[0]);
        // A holder left at "success" would mean onSuccess ran last, which the empty id must not
        // cause.
        assertEquals(false, "success".equals(error[0]));
    }
}
