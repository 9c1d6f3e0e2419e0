// Robolectric host glue (robolectric.properties instruments com.facebook.soloader and names this
// shadow): a device gives every package a native library folder, Robolectric's package has none.
// Before SoLoader reads it at init (Fresco's start), the package gets its files folder as that
// folder, as a device would give one; SoLoader then runs as it is.
package com.tencent.intoo.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.io.IOException;

@Implements(SoLoader.class)
public class ShadowSoLoader {

    /**
     * Robolectric calls this in place of SoLoader.init(Context, int); the other SoLoader methods
     * keep their own code.
     */
    @Implementation
    protected static void init(Context context, int flags) throws IOException {
        // A folder already set is left as it is, so only a package without one gets the files
        // folder.
        if (context.getApplicationInfo().nativeLibraryDir == null) {
            context.getApplicationInfo().nativeLibraryDir = context.getFilesDir().getAbsolutePath();
        }
        // The reflector calls SoLoader's own init; @Direct makes it skip this shadow, which would
        // otherwise call itself again.
        reflector(SoLoaderReflector.class).init(context, flags);
    }

    @ForType(SoLoader.class)
    interface SoLoaderReflector {
        @Static
        @Direct
        void init(Context context, int flags) throws IOException;
    }
}
