// Stand-in for the WNS client SDK, whose IPC service and native library are not in the build:
// the callback a timed request's answer is given to.
package com.tencent.wns.standin;

public abstract class ResponseCallback {
    public abstract void handleResult(TimedRequest request, TimedResponse response);
}
