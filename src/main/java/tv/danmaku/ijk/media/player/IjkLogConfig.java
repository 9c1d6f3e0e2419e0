package tv.danmaku.ijk.media.player;

import tv.danmaku.ijk.media.player.annotations.CalledByNative;

public class IjkLogConfig {
    private static IjkLog mLogImpl = null;

    /**
     * Invoked from native code, so keep the name and signature. Messages are dropped while no sink
     * is set.
     */
    @CalledByNative
    private static void log(int level, String tag, String msg) {
        if (mLogImpl == null) return;
        if (level <= 2) {
            mLogImpl.i(tag, msg);
        } else if (level == 3) {
            mLogImpl.w(tag, msg);
        } else {
            mLogImpl.e(tag, msg);
        }
    }

    /**
     * Passing null turns logging off.
     */
    public static void setIjkLog(IjkLog logImpl) {
        mLogImpl = logImpl;
    }
}
