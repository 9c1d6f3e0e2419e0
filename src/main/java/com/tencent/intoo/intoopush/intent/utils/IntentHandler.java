package com.tencent.intoo.intoopush.intent.utils;

import android.content.Context;
import android.content.Intent;

/**
 * A handler returns true only when it has consumed the intent; IntentDispatcher relies on that to
 * stop or continue.
 */
public interface IntentHandler {

    /**
     * 处理该Intent
     *
     * @param context 上下文
     * @param intent 待处理的intent
     * @return 是否已处理
     */
    boolean handle(Context context, Intent intent);
}
