/*
 * Registered at run time through register, not by the manifest. onReceive passes the clock name
 * from the intent to the registry, which ignores names it does not hold.
 */
package com.tencent.base.os.clock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Hears the alarms that AlarmClockRegistry sets and makes their clocks go off.
 */
public class AlarmClockReceiver extends BroadcastReceiver {

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(AlarmClockRegistry.ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From API 33 an exported flag is given. While not exported, the receiver still gets
            // the app's own alarm intents, which name this package.
            context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(this, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && AlarmClockRegistry.ACTION.equals(intent.getAction())) {
            AlarmClockRegistry.onAlarm(intent.getStringExtra(AlarmClockRegistry.EXTRA_NAME));
        }
    }
}
