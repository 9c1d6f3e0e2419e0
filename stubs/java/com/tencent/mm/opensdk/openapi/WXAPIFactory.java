// Stand-in for the WeChat OpenSDK, which is not served. There is no WeChat app here: a sign-in
// request is granted at once with a fresh one-time code, and the answer goes, as WeChat sends it,
// to the app's entry page <package>.wxapi.WXEntryActivity, which reads it with handleIntent. A
// share request is accepted and answered the same way, as done.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInApi(context.getApplicationContext(), appId);
    }

    private static final class StandInApi implements IWXAPI {
        private final Context context;
        private String appId;

        StandInApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        /** The version of the newest WeChat at the time of this stand-in. */
        @Override
        public int getWXAppSupportAPI() {
            return 0x27000D41;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof SendMessageToWX.Req) {
                // A share request is accepted and reported back as done.
                if (((SendMessageToWX.Req) req).message == null) {
                    return false;
                }
                SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
                shared.errCode = 0;
                shared.transaction = req.transaction;
                answer(shared);
                return true;
            }
            if (!(req instanceof SendAuth.Req)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = 0;
            resp.code = UUID.randomUUID().toString().replace("-", "");
            resp.state = ((SendAuth.Req) req).state;
            resp.transaction = req.transaction;
            answer(resp);
            return true;
        }

        private void answer(BaseResp resp) {
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Intent intent = new Intent();
            intent.setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
            intent.putExtras(bundle);
            intent.putExtra("_wxapi_appid", appId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras != null && extras.getInt("_wxapi_command_type", 0) == SendMessageToWX.COMMAND_SENDMESSAGE) {
                handler.onResp(new SendMessageToWX.Resp(extras));
                return true;
            }
            if (extras == null || extras.getInt("_wxapi_command_type", 0) != SendAuth.COMMAND_SENDAUTH) {
                return false;
            }
            handler.onResp(new SendAuth.Resp(extras));
            return true;
        }
    }
}
