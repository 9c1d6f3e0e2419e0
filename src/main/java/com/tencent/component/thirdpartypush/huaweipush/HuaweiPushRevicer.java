package com.tencent.component.thirdpartypush.huaweipush;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.tencent.component.thirdpartypush.PushSender;
import com.tencent.component.thirdpartypush.c.Logger2;

import java.io.UnsupportedEncodingException;

public class HuaweiPushRevicer extends PushReceiver {
    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        // Assumes bundle is non-null; channel id 2 marks Huawei tokens.
        Logger2.i("HuaweiPushRevicer", "onReceiveRegId >>> token="+token+", belongId="+bundle.getString("belongId"));
        PushSender.sendTokenMessage(token, 2);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] bytes, Bundle bundle) {
        try {
            // The payload is decoded as UTF-8 and forwarded on channel 2; returning false leaves
            // the message unconsumed.
            PushSender.sendPushMessage(new String(bytes, "UTF-8"), 2, true);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    @Deprecated
    public void onEvent(Context context, Event event, Bundle bundle) {

    }

    @Override
    @Deprecated
    public void onPushState(Context context, boolean connected) {

    }
}
