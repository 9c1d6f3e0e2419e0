package com.tencent.wns.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.wns.data.PushInfo;

/**
 * Handles only the action addressed to this package; the unknown push types are ignored.
 */
public abstract class PushReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (String.format("wns.push.to.%s", context.getPackageName()).equals(intent.getAction())) {
			// A missing push.type defaults to 0 and is ignored; 1 delivers messages, 2 clears.
			int type = intent.getIntExtra("push.type", 0);
			switch(type) {
			case 1:
				onPushMessages(PushInfo.readFromIntent(intent));
				break;
				
			case 2:
				onPushClear();
				break;
			}
		}
	}
	
	public abstract boolean onPushMessages(PushInfo[] pushes);
	
	public void onPushClear() {		
	}
}
