// Stand-in for the device-id SDK's callback type, which is not served: a request's result.
package com.tencent.mid.api;

public interface MidCallback {
    void onFail(int errCode, String msg);

    void onSuccess(Object obj);
}
