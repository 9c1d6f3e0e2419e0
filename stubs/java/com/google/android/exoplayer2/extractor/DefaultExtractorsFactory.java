// Stand-in for ExoPlayer 2's DefaultExtractorsFactory; bZ is the name the preview calls for its MP4
// extractor flags.
package com.google.android.exoplayer2.extractor;

public final class DefaultExtractorsFactory implements ExtractorsFactory {
    public int mp4Flags;

    public DefaultExtractorsFactory bZ(int flags) {
        mp4Flags = flags;
        return this;
    }
}
