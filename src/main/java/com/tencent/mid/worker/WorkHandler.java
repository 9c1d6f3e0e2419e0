/*
 * A lazily created singleton that owns one started background HandlerThread named MidWorkThread.
 * It queues Runnables on that thread's looper, so posted tasks run one at a time in posting order.
 */
package com.tencent.mid.worker;

import android.os.Handler;
import android.os.HandlerThread;

public class WorkHandler {

	private WorkHandler() {
		HandlerThread workThread = new HandlerThread("MidWorkThread");
		workThread.start();
		handler = new Handler(workThread.getLooper());
	}

	private static WorkHandler instance = null;

	public static WorkHandler getInstance() {
		if (null == instance) {
			synchronized (WorkHandler.class) {
				if (null == instance) {
					instance = new WorkHandler();
				}
			}
		}
		return instance;
	}

	public void post(Runnable r) {
		if(handler!=null){
			handler.post(r);
		}
		
	}
	private Handler handler = null;
}
