package com.tencent.intoo.component.base.intooplayer.log;

import com.tencent.component.utils.LogUtil;
import com.tencent.qqmusic.proxy.VideoManager;

/**
 * The video proxy's log lines, written to the app's log.
 */
public class VideoManagerLogger implements VideoManager.Logger {
    @Override
    public void i(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }
}
