package com.tencent.karaoke.common.media.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KaraMediaUtilTest {

    @Test
    public void pcmTimeAndByteOffsetsConvertBothWays() {
        assertEquals(176400, KaraMediaUtil.timeMillisToByteSize(1000));
        // 1 ms is 176.4 bytes: the offset falls back to a whole 4-byte frame.
        assertEquals(176, KaraMediaUtil.timeMillisToByteSize(1));
        assertEquals(1500, KaraMediaUtil.byteSizeToTimeMillis(264600));
        assertEquals(1000, KaraMediaUtil.byteSizeToTimeMillis(96000, 48000, 1, 2));
    }

    @Test
    public void formatWithoutBytesPerSecondGivesZeroTime() {
        assertEquals(0, KaraMediaUtil.byteSizeToTimeMillis(96000, 0, 2, 2));
    }
}
