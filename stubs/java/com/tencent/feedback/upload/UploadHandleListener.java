// Stand-in for the crash-report SDK, which is not served: the app's hooks into report uploads.
package com.tencent.feedback.upload;

public interface UploadHandleListener {
    void onUploadStart(int requestKey);

    void onUploadEnd(int requestKey, int responseKey, long sent, long received, boolean result, String userMsg);
}
