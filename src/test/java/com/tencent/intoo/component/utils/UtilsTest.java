/*
 * Checks two static helpers against known inputs: TimeUtils turns millisecond counts into clock
 * text, and Md5Util computes and checks a file's digest, returning null or false for a missing
 * file and throwing on an empty expected value.
 */
package com.tencent.intoo.component.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UtilsTest {
    @Test
    public void durationsFormatAsClockText() {
        assertEquals("01:05", TimeUtils.formatDuration(65000));
        // 3725000 ms is 3725 s, one hour (3600 s) plus 125 s, that is 2 min 5 s, so the text gains
        // a third field for the hour.
        assertEquals("01:02:05", TimeUtils.formatDuration(3725000));
        assertEquals("00:00", TimeUtils.formatDuration(-1));
        // Integer.MAX_VALUE ms is about 596 hours, more than two hour digits hold, so the text
        // stops at its largest value.
        assertEquals("99:59:59", TimeUtils.formatDuration(Integer.MAX_VALUE));
        // 1299 ms gives 1.2s, so the second tenth is cut off rather than rounded up.
        assertEquals("1.2s", TimeUtils.formatShortDuration(1299));
    }

    @Test
    public void md5CheckMatchesTheFileAndFailsOnAMissingOne() throws Exception {
        File f = File.createTempFile("md5", ".txt");
        Files.write(f.toPath(), "abc".getBytes(StandardCharsets.US_ASCII));
        // The digest for the three bytes written is given in upper case here and in lower case for
        // the missing file below.
        assertTrue(Md5Util.checkMd5(f, "900150983CD24FB0D6963F7D28E17F72"));
        assertNull(Md5Util.computeMd5(new File(f.getPath() + ".gone")));
        assertFalse(Md5Util.checkMd5(new File(f.getPath() + ".gone"), "900150983cd24fb0d6963f7d28e17f72"));
    }

    @Test(expected = RuntimeException.class)
    public void md5CheckRefusesAnEmptyExpectedValue() throws Exception {
        Md5Util.checkMd5(File.createTempFile("md5", ".txt"), "");
    }
}
