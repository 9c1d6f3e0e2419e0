package com.tencent.component.media.image;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.tencent.intoo.app.glide.GlideRequests;
import com.tencent.intoo.app.glide._IntooGlideApp;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A download through the app's image loader runs on Glide under the app's module. */
@RunWith(RobolectricTestRunner.class)
// a sandbox of its own: a Glide request here would keep a later start of the whole app in the same
// sandbox from setting Glide's view tag
@Config(application = android.app.Application.class, instrumentedPackages = "com.tencent.component.media.image")
public class ImageLoaderManagerTest {

    @Test
    public void aDownloadPassesThroughTheModulesDiskCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File source = new File(context.getFilesDir(), "cover.jpg");
        byte[] bytes = "not really a jpeg".getBytes("UTF-8");
        Files.write(source.toPath(), bytes);
        File target = new File(context.getFilesDir(), "copy.jpg");
        AtomicReference<Object> result = new AtomicReference<>();

        IntooImageLoader.withContext(context).load(source.getAbsolutePath()).download(target, l -> {
            l.onSuccess((file, url) -> { result.set(file); return Unit.INSTANCE; });
            l.onFailed((e, url) -> { result.set(e == null ? "failed" : e); return Unit.INSTANCE; });
            return Unit.INSTANCE;
        });
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }

        assertTrue(_IntooGlideApp.with(context) instanceof GlideRequests);
        assertTrue(String.valueOf(result.get()), result.get() instanceof File);
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
        // the module's disk cache: "imageV3" under the cache dir, holding the downloaded data
        File cacheDir = new File(context.getCacheDir(), "imageV3");
        assertTrue(new File(cacheDir, "journal").exists());
        String[] entries = cacheDir.list((dir, name) -> !name.startsWith("journal"));
        assertTrue(entries != null && entries.length == 1);
    }
}
