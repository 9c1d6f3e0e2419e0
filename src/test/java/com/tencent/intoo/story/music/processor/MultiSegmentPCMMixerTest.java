/*
 * Mixes a steady 16-bit primary PCM file with a shorter secondary one at set channel volumes, then
 * checks sample values at chosen offsets in the output. Where both inputs play the samples are
 * mixed, after the music runs out the primary goes on alone, and the padding after the primary's
 * end is silence.
 */
package com.tencent.intoo.story.music.processor;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.intoo.story.music.processor.file.randomaccess.PCMRandomAccessFile;
import com.tencent.karaoke.common.media.MixConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/**
 * The compose's audio mix: the video's sound (primary) and the music (secondary, at its volume)
 * are mixed chunk by chunk into one PCM file; where the music ends the video's sound goes on
 * alone, and the last chunk is padded with silence to a whole chunk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiSegmentPCMMixerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Fills a file with one 16-bit little-endian sample, repeated; the byte count should be even
     * so no half sample is left.
     */
    private File pcm(String name, short sample, int bytes) throws Exception {
        File file = folder.newFile(name);
        ByteBuffer buffer = ByteBuffer.allocate(bytes).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            buffer.putShort(sample);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(buffer.array());
        }
        return file;
    }

    @Test
    public void mixesTwoPcmInputsIntoOneFile() throws Exception {
        // Video: 6 000 samples of 1 000. Music: 4 096 samples of 400, ending at byte 8 192.
        File primary = pcm("video.pcm", (short) 1000, 12000);
        File music = pcm("music.pcm", (short) 400, 8192);
        File output = new File(folder.getRoot(), "mix.pcm");

        MultiSegmentPCMMixer mixer = new MultiSegmentPCMMixer(new PCMRandomAccessFile(primary.getPath(), -1),
                new PCMRandomAccessFile(music.getPath(), -1), output.getPath());
        MixConfig volume = new MixConfig();
        // The expected mix of 1 200 is 1 000 plus 400 × 0.5.
        volume.leftVolum = 0.5f;
        volume.rightVolum = 1f;
        mixer.setVolume(volume);
        // join waits up to 10 s for the mix to finish before the file is read.
        mixer.start().join(10_000);

        ByteBuffer mixed = ByteBuffer.wrap(Files.readAllBytes(output.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // 12 000 bytes of input end in a 16 384-byte file: two whole 8 192-byte chunks.
        assertEquals(16384, mixed.limit());
        assertEquals(1200, mixed.getShort(0));
        assertEquals(1200, mixed.getShort(8190));
        // From byte 8 192 the music is over, and the video's 1 000 is written unchanged.
        assertEquals(1000, mixed.getShort(8192));
        // Byte 11 998 holds the last video sample; from byte 12 000 the chunk is padded with
        // zeros.
        assertEquals(1000, mixed.getShort(8192 + 3806));
        assertEquals(0, mixed.getShort(8192 + 3808));
    }
}
