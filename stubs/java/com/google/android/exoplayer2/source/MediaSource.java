// Stand-in for ExoPlayer 2's MediaSource: where the media is.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}
