// Robolectric host glue (robolectric.properties names this shadow): on a device the WNS service
// runs in its own ":wns" process, whose WnsGlobal is not the client's lite-mode process. Robolectric
// runs the service in the client's process, so the service's WnsBinder asks this and gets what its
// own process would answer. The rest of WnsGlobal runs as it is.
package com.tencent.intoo.host;

import com.tencent.wns.service.WnsGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WnsGlobal.class)
public class ShadowWnsGlobal {

    /**
     * Always false, for every caller in the test's process, the client included, since the shadow
     * replaces the method for the whole sandbox.
     */
    @Implementation
    protected static boolean isProcessLiteMode() {
        return false;
    }
}
