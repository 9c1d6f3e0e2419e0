// Stand-in for the WeChat OpenSDK, which is not served: a share request and WeChat's answer to it.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendMessageToWX {

    public static final int COMMAND_SENDMESSAGE = 2;

    private SendMessageToWX() {
    }

    /**
     * toBundle writes only the base fields here; the OpenSDK's Req also writes the message and
     * scene.
     */
    public static class Req extends BaseReq {
        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return COMMAND_SENDMESSAGE;
        }
    }

    public static class Resp extends BaseResp {
        public Resp() {
        }

        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return COMMAND_SENDMESSAGE;
        }
    }
}
