/*
 * Runs LocalWaterMarkSaver on real files in a temporary folder and records every callback in
 * Recorder. start() returns whether the save began, and the outcome arrives later, so the success
 * test waits on a latch released by the first terminal callback. For a missing or null input,
 * start() returns false, and the error must already have been reported when it returns, because
 * that test reads it without waiting.
 */
package com.tencent.intoo.module.combination.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The "save video with watermark" step: the saver writes the output file and reports progress in
 * whole percents up to 100, or fails at once when the downloaded file is missing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalWaterMarkSaverTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Collects the callbacks; a latch of one lets whichever of complete, error or cancel arrives
     * first release the waiting test.
     */
    private static class Recorder implements ISaveListener {
        final List<Integer> progress = new ArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        String error;
        boolean completed;

        @Override
        public void onProgress(int p) {
            progress.add(p);
        }

        @Override
        public void onComplete() {
            completed = true;
            done.countDown();
        }

        @Override
        public void onError(String errMsg) {
            error = errMsg;
            done.countDown();
        }

        @Override
        public void onCanceled() {
            done.countDown();
        }
    }

    @Test
    public void savesTheVideoToTheOutputPath() throws Exception {
        File in = tmp.newFile("in.mp4");
        // 300 KiB of bytes cycling through 0 to 255 (the cast wraps 256 to 0) gives the saver
        // enough data to report several percents.
        byte[] data = new byte[300 * 1024];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        Files.write(in.toPath(), data);
        File out = new File(tmp.getRoot(), "out.mp4");
        Recorder rec = new Recorder();

        assertTrue(new LocalWaterMarkSaver(in.getPath(), out.getPath(), rec, "kid").start());

        // await returns false after 30 seconds, so a save that never ends fails the assertion
        // instead of hanging the test.
        assertTrue(rec.done.await(30, TimeUnit.SECONDS));
        assertTrue(rec.completed);
        assertTrue(out.exists());
        assertEquals(Integer.valueOf(100), rec.progress.get(rec.progress.size() - 1));
        // Repeats of the same whole percent are passed on once.
        assertEquals(rec.progress.size(), new java.util.HashSet<>(rec.progress).size());
    }

    @Test
    public void missingInputFailsAtOnce() {
        Recorder rec = new Recorder();
        File out = new File(tmp.getRoot(), "out.mp4");

        // Neither a path that does not exist nor a null path starts a save; rec.error is read
        // right after, so each failure must be reported inside start().
        assertFalse(new LocalWaterMarkSaver(new File(tmp.getRoot(), "none.mp4").getPath(), out.getPath(), rec, "kid").start());
        assertFalse(new LocalWaterMarkSaver(null, out.getPath(), rec, "kid").start());

        assertEquals("File not found", rec.error);
        // A failed start leaves no output file behind.
        assertFalse(out.exists());
    }
}
