// Stand-in for ExoPlayer 2's MediaSourceEventListener: the load event types an analytics listener's
// load error names.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {
    final class LoadEventInfo {
    }

    final class MediaLoadData {
    }
}
