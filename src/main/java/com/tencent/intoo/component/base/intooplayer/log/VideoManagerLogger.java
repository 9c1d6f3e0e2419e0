package com.tencent.intoo.component.base.intooplayer.log;

import com.tencent.component.utils.LogUtil;
import com.tencent.qqmusic.proxy.VideoManager;

/**
 * Writes the video proxy's log lines to the app's log.
 */
public class VideoManagerLogger implements VideoManager.Logger {
    @Override
    public void i(String tag, String msg) {
        LogUtil.i(tag, msg);
    }
}
