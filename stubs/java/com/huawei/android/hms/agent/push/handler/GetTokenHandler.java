// Stand-in for the Huawei HMS push agent, which is not served: the token request's result.
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int code);
}
