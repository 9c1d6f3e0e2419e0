package tv.danmaku.ijk.media.player;

import android.util.Log;

final class NativeLibLoader implements IjkLibLoader {
    @Override
    public boolean loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException {
        // Any Throwable is caught here, including UnsatisfiedLinkError, so a failed load returns
        // false instead of propagating.
        try {
            Log.e("IJKMEDIA", "sLocalLibLoader = " + libName);
            System.loadLibrary(libName);
            Log.e("IJKMEDIA", "sLocalLibLoader finish = " + libName);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }
}
