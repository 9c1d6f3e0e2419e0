// Stand-in for the image-label SDK (xlab XNetImageLabel over its native network, not served). It
// starts, and labels no image: with no model behind it, every bitmap gets an empty result.
package com.tencent.xlab.demo;

import android.content.Context;
import android.graphics.Bitmap;

public class XNetImageLabel {
    private boolean started;

    public boolean init(Context context) {
        started = context != null;
        return started;
    }

    public LabelItem[] label(Bitmap bitmap) {
        return started && bitmap != null ? new LabelItem[0] : null;
    }

    public void release() {
        started = false;
    }
}
