/*
 * Client side of the service connection. Each public call packs its arguments into a request
 * object, CommandRequest, LoginRequest or LogoutRequest, and hands it with its callback to the
 * inherited sendRequest. Shorter overloads fill in fixed defaults and forward to the full form.
 * Settings such as idle mode and the debug server reach the service through setExtraParams.
 * Loading the class cancels two alarm broadcasts, and construction does process-dependent setup
 * before creating the TransferManager, which receives this client.
 */
package com.tencent.wns.client;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.base.AppContext;
import com.tencent.wns.data.Client;
import com.tencent.wns.data.Const;
import com.tencent.wns.data.MigrateManager;
import com.tencent.wns.ipc.ResultCallbacks.ActionCallback;
import com.tencent.wns.ipc.ResultCallbacks.QueryCallback;
import com.tencent.wns.ipc.ResultCallbacks.ReplyCallback;
import com.tencent.wns.ipc.RemoteResponses.CommandRequest;
import com.tencent.wns.ipc.RemoteResponses.LoginRequest;
import com.tencent.wns.ipc.RemoteResponses.LogoutRequest;
import com.tencent.wns.service.WnsGlobal;
import com.tencent.wns.transfer.TransferManager;

public class WnsClient extends WnsServiceHost implements Const.WtLogin {
	private TransferManager transfer = null;
	private static long  idleTimeSpan = 86400L;
	
	static {
	    // Runs once when the class loads. PendingIntents built with the same action, request code
	    // 0 and flags 0 match any earlier ones, so cancel removes alarms left for those two
	    // actions. A failure only logs a warning.
	    try
	    {
	      AlarmManager am = (AlarmManager)AppContext.getSystemService(Context.ALARM_SERVICE);
	      if (am != null) {
	        Intent mintent = new Intent("com.tencent.wns.alarm.MASTER");
	        Intent sintent = new Intent("com.tencent.wns.alarm.SLAVE");
	        PendingIntent mpendingIntent = PendingIntent.getBroadcast(AppContext.getContext(), 0, mintent, 0);
	        PendingIntent spendingIntent = PendingIntent.getBroadcast(AppContext.getContext(), 0, sintent, 0);
	        am.cancel(mpendingIntent);
	        am.cancel(spendingIntent);
	      }
	    } catch (Exception e) {
	      ClientLog.w("WnsBinder", "There's Something Happened, Sam may Know ... ");
	    }
	 
	}
	
	
	
	public WnsClient(Client client) {
		super(client);
		// Log clean-up and the auth and ticket migration run only in the main or service process.
		// WnsGlobal.setAppInfo, which is given the timeout monitor's handler, runs only in the
		// main process.
		if((AppContext.isMainProcess() || AppContext.isServiceProcess())){
			MigrateManager.getInstance().cleanOldLogs();
			MigrateManager.getInstance().migrateAuth();
			MigrateManager.getInstance().initTicketDb();
		}
		Log.e("WnsClient","create WnsClient instance");
		ClientLog.getInstance();
		if(AppContext.isMainProcess()){
			ClientLog.getInstance();
			WnsGlobal.setAppInfo(client, true, timeoutMonitor.getHandler());
		}
		transfer = new TransferManager(this);
	}

	public void sendCommand(String cmd, QueryCallback callback,int channel) {
		sendCommand(cmd,callback,channel,null);
	}

	/**
	 * Here the command string goes into setCode, while sendWithToken puts it into setCommand. buff
	 * may be null, which is what the three-argument overload passes.
	 */
	public void sendCommand(String cmd, QueryCallback callback,int channel,byte[] buff) {
		CommandRequest request = new CommandRequest();
		request.setCode(cmd);
		request.setChannel(channel);
		request.setBusiBuff(buff);
		sendRequest(request, callback);
	}

	public void sendWithToken(String cmd, String data, long token,
			QueryCallback callback) {
		sendWithToken(cmd,data,token,callback,null);
	}

	public void sendWithToken(String cmd, String data, long token,
			QueryCallback callback,byte[] buff) {
		CommandRequest request = new CommandRequest();
		request.setCommand(cmd);
		request.setTokenId(token);
		request.setToken(data);
		// Token sends always go out on channel 3, whatever channel the caller uses elsewhere.
		request.setChannel(3);
		request.setBusiBuff(buff);
		sendRequest(request, callback);
	}

	public void login(String uid, String pass, boolean loginOnly,
			boolean checkSig, ActionCallback callback, int loginChannel) {
		// Forwards with supportD2md5 set to false.
		login(uid,pass,loginOnly,checkSig,callback,loginChannel,false);
	}

	public void login(String uid, String pass, boolean loginOnly,
			boolean checkSig, ActionCallback callback, int loginChannel,boolean supportD2md5) {
		LoginRequest request = new LoginRequest();
		request.setAccount(uid);
		request.setUid(pass);
		request.setLoginOnly(loginOnly);
		request.setCheckSig(checkSig);
		request.setChannel(loginChannel);
		request.setSupportD2Md5(supportD2md5);
		sendRequest(request, callback);
	}

	public void queryStatus(String uid, boolean loginOnly,
			ReplyCallback callback) {
		// Both short forms pass -1 as the value given to setUin and differ only in the forced
		// flag.
		queryStatus(-1, uid, loginOnly,false,callback);
	}

	public void queryStatusForced(String uid, boolean loginOnly,
			ReplyCallback callback) {
		queryStatus(-1, uid, loginOnly,true,callback);
	}

	public void queryStatus(long token, String uid, boolean loginOnly,boolean forced,
			ReplyCallback callback) {
		LogoutRequest request = new LogoutRequest();
		request.setUin(token);
		request.setAccount(uid);
		request.setLoginOnly(loginOnly);
		request.setForced(forced);
		sendRequest(request, callback);
	}
	
	public void setIdleMode(boolean enable)
	{
		// The flag reaches the service as the text "true" or "false" under "idle.timespan", and
		// backgroundIdle keeps the same value locally.
		String value = String.valueOf(enable);
		setExtraParams("idle.timespan",value);
		backgroundIdle = enable;
	}

	/**
	 * Takes the app's environment filter: the agent applies its current environment's server
	 * address to this client (setDebugServerAddress).
	 */
	public void addFilter(com.tencent.karaoke.common.network.BaseSwitchEnvironmentAgent filter) {
		if (filter != null) {
			filter.switchEnvironment(filter.getCurrentEnvironment());
		}
	}

	/**
	 * Tells the service the app's run mode again (foreground or background); force also starts
	 * and binds a service that is not bound.
	 */
	public void refresh(boolean background, boolean force) {
		setIdleMode(background);
		// With force set, startService2 is called only when no service is bound. Otherwise only
		// the idle mode is resent.
		if (force && !isServiceBound()) {
			startService2(null);
		}
	}

	public void setDebugServerAddress(String ip, int wnsPort) {
		ClientLog.i("WnsClient", "Set Debug Server => " + ip + ", " + wnsPort);
		String debugServer = ip + "+wns_devid_xyz:" + wnsPort;
		setDebugServer(debugServer);
		if (isServiceBound()) {
			setExtraParams("wns.debug.ip", debugServer);
		}
	}
	
}
