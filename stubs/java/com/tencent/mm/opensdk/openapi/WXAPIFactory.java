// Stand-in for the WeChat OpenSDK, which is not served. There is no WeChat app here: a sign-in
// request is granted at once with a fresh one-time code for this device's WeChat account (an openid
// and nickname kept in the app's preferences, made on first use), and the answer goes, as WeChat
// sends it, to the app's entry page <package>.wxapi.WXEntryActivity, which reads it with
// handleIntent. As WeChat's server does for the app's server, exchangeCode trades such a code, once,
// for its account. A share request is accepted and answered the same way, as done.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class WXAPIFactory {

    /** The codes given and not yet traded, each with its account: openid and nickname. */
    private static final Map<String, String[]> CODES = new ConcurrentHashMap<>();

    private WXAPIFactory() {
    }

    /** The account (openid, nickname) a code given here stands for, once; null for any other code. */
    public static String[] exchangeCode(String code) {
        return code == null ? null : CODES.remove(code);
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored here, where the SDK uses it to check the installed WeChat app's
     * signature before talking to it.
     */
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
            // Here registerApp only keeps the id, which goes back in each answer's extras; the SDK
            // registers it with the installed WeChat.
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // This is always true and looks for no app, where the SDK reports whether WeChat is
            // installed.
            return true;
        }

        /** The version of the newest WeChat at the time of this stand-in. */
        @Override
        public int getWXAppSupportAPI() {
            // This is a fixed value, where the SDK reads it from the installed WeChat.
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
                shared.errCode = BaseResp.ErrCode.ERR_OK;
                shared.transaction = req.transaction;
                answer(shared);
                return true;
            }
            if (!(req instanceof SendAuth.Req)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            resp.code = UUID.randomUUID().toString().replace("-", "");
            CODES.put(resp.code, account());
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

        private String[] account() {
            SharedPreferences preferences = context.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE);
            String openId = preferences.getString("openid", null);
            if (openId == null) {
                openId = "o" + UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString("openid", openId)
                        .putString("nickname", "微信用户" + openId.substring(1, 5)).apply();
            }
            return new String[] {openId, preferences.getString("nickname", "")};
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
