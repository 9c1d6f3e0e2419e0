// Host glue: Mp4Remuxer's natives (the media_edc_tools library is not served) hand the sources to
// the stand-in remuxer (stubs: StandInRemuxer); its progress comes back as the library posts it,
// through postEventFromNative.
package com.tencent.intoo.media_edc_tools;

import com.tencent.intoo.media_edc_tools.standin.StandInRemuxer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Hands Mp4Remuxer's sources and crop to one StandInRemuxer per shadow. native_muxTo runs it and
 * feeds progress back to the Java object.
 */
@Implements(Mp4Remuxer.class)
public class ShadowMp4Remuxer {
    private final StandInRemuxer remuxer = new StandInRemuxer();
    private Object thisRef;
    private boolean notifyProgress;

    @Implementation
    protected static void native_init() {
    }

    @Implementation
    protected void native_create(Object thisRef) {
        // Kept so that progress events can be posted back to this remuxer's Java object.
        this.thisRef = thisRef;
    }

    @Implementation
    protected void native_release() {
    }

    @Implementation
    protected int native_addSource(String path) {
        return remuxer.addSource(path);
    }

    @Implementation
    protected void native_setCrop(int left, int top, int right, int bottom) {
        remuxer.setCrop(left, top, right, bottom);
    }

    @Implementation
    protected void native_setProgressUpdateConfig(boolean enabled, int interval) {
        // Only the on/off flag is kept; the interval is not used.
        notifyProgress = enabled;
    }

    @Implementation
    protected void native_enforceRepack(boolean enabled) {
    }

    @Implementation
    protected int native_muxTo(String path) {
        // Each progress value the remuxer reports, when enabled, goes to
        // Mp4Remuxer.postEventFromNative by reflection. It is sent as what 1, arg1 the progress,
        // arg2 0 and a null object. muxTo returns whatever the remuxer returns.
        return remuxer.muxTo(path, progress -> {
            if (notifyProgress) {
                ReflectionHelpers.callStaticMethod(Mp4Remuxer.class, "postEventFromNative",
                        ClassParameter.from(Object.class, thisRef), ClassParameter.from(int.class, 1),
                        ClassParameter.from(int.class, progress), ClassParameter.from(int.class, 0),
                        ClassParameter.from(Object.class, null));
            }
        });
    }
}
