// Stand-in for the professional-audio SDK, which is not served: the binder listener type its
// connection service takes.
package com.samsung.android.sdk.professionalaudio.app;

import android.os.IInterface;

public interface RemoteListener extends IInterface {
}
