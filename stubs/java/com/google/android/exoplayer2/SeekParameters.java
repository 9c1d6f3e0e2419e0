// Stand-in for ExoPlayer 2's SeekParameters: LO is the one setting the preview asks for.
package com.google.android.exoplayer2;

public final class SeekParameters {
    public static final SeekParameters LO = new SeekParameters();

    private SeekParameters() {
    }
}
