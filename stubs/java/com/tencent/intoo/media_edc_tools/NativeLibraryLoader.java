// Stand-in for the loader of the image-combining native library, which is not served: it loads the
// library where the device has it and logs when it does not.
package com.tencent.intoo.media_edc_tools;

import com.tencent.component.utils.LogUtil;

class NativeLibraryLoader {
    private static final String TAG = "NativeLibraryLoader";

    static void load() {
        try {
            System.loadLibrary("media_edc_tools");
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e(TAG, "native library not loaded: " + e.getMessage());
        }
    }
}
