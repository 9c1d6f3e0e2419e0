/*
 * Drives ConvertorTask from a source PCM file to a destination file, with 16-bit mono in and
 * stereo out at one sample rate. The tests check its boolean result, the progress it reports and
 * the size of what it writes, including the failing case of a destination that doesn't exist.
 */
package com.jalsafen.sound.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConvertorTaskTest {
    /**
     * The callback keeps only its first argument, in slot 0 of an array, because a lambda can't
     * assign a captured local.
     */
    private static ConvertorTask monoToStereo(long[] progress) {
        return new ConvertorTask(Codec.ChannelLayout.MONO, Codec.ChannelLayout.STEREO, 44100, 44100,
                Codec.SampleFormat.AV_SAMPLE_FMT_S16, Codec.SampleFormat.AV_SAMPLE_FMT_S16,
                (now, total) -> progress[0] = now);
    }

    @Test
    public void wholeSourceIsConvertedWithItsBytesAsProgress() throws Exception {
        File src = File.createTempFile("pcm_in", ".pcm");
        File dst = File.createTempFile("pcm_out", ".pcm");
        ByteBuffer in = ByteBuffer.allocate(4000).order(ByteOrder.LITTLE_ENDIAN);
        // 2000 samples of two bytes each make the 4000-byte source that the progress check
        // expects.
        for (int i = 0; i < 2000; i++) in.putShort((short) (i * 10));
        Files.write(src.toPath(), in.array());
        long[] progress = {0};

        assertTrue(monoToStereo(progress).startConvertor(src.getPath(), dst.getPath()));

        // the task reads the source a buffer at a time up to its length, and writes what it gets
        assertEquals(4000, progress[0]);
        assertTrue(dst.length() > 0);
    }

    @Test
    public void aSourceTheConvertorHoldsUntilFlushIsStillWritten() throws Exception {
        // one mono sample: the convertor gives nothing before flush, and its frame comes at flush
        File src = File.createTempFile("pcm_in", ".pcm");
        File dst = File.createTempFile("pcm_out", ".pcm");
        Files.write(src.toPath(), new byte[]{0x10, 0x00});

        assertTrue(monoToStereo(new long[1]).startConvertor(src.getPath(), dst.getPath()));

        // One 2-byte mono sample becomes one stereo frame of two 2-byte samples, which is 4 bytes.
        assertEquals(4, dst.length());
    }

    @Test
    public void missingDestinationFailsWithoutWriting() throws Exception {
        File src = File.createTempFile("pcm_in", ".pcm");
        // In the other tests the destination came from createTempFile; this path names no existing
        // file.
        assertFalse(monoToStereo(new long[1]).startConvertor(src.getPath(), src.getPath() + ".none"));
        assertFalse(new File(src.getPath() + ".none").exists());
    }
}
