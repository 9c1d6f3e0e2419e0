package com.tencent.intoo.module.video_play.ui;

import android.content.Context;
import android.content.res.Configuration;

public class OrientationUtil {

    /**
     * True only for landscape. Square or undefined orientations count as not landscape.
     */
    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
