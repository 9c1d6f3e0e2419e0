// Stand-in for the native sound-edit library, which is not served: the channel layouts and sample
// formats its converter takes.
package com.jalsafen.sound.edit;

public final class Codec {
    private Codec() {
    }

    public enum ChannelLayout {
        MONO(1), STEREO(2);

        public final int channels;

        ChannelLayout(int channels) {
            this.channels = channels;
        }
    }

    public enum SampleFormat {
        AV_SAMPLE_FMT_U8(1), AV_SAMPLE_FMT_S16(2), AV_SAMPLE_FMT_S32(4), AV_SAMPLE_FMT_FLT(4), AV_SAMPLE_FMT_DBL(8);

        public final int bytes;

        SampleFormat(int bytes) {
            this.bytes = bytes;
        }
    }
}
