// Stand-in for the text engine's helpers (the native text engine is not served): copies the fonts
// the app ships under assets/<dir> to <external cache>/<dir>, where fonts are looked up.
package com.velnera.mixlayout;

import android.content.Context;
import android.content.res.AssetManager;

import com.tencent.component.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ETUtils {
    private static final String TAG = "ETUtils";

    public static void prepareFonts(Context context, String dir) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            return;
        }
        File target = new File(cacheDir, dir);
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list(dir);
            if (names == null || names.length == 0) {
                return;
            }
            target.mkdirs();
            byte[] buf = new byte[8192];
            for (String name : names) {
                File out = new File(target, name);
                if (out.exists()) {
                    continue;
                }
                try (InputStream in = assets.open(dir + "/" + name); OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        os.write(buf, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.e(TAG, "prepareFonts failed: " + e);
        }
    }
}
