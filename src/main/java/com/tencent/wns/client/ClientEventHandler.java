/*
 * Turns Message objects published through java.util.Observable into typed callback calls. update
 * picks the event code from msg.what, unpacks arguments from arg1, arg2 and the Bundle keys
 * "event.extra" and "event.extra2", and calls the matching method. Subclasses must implement the
 * abstract callbacks, while onMessage, onPing and onHeaders have empty bodies and can be left out.
 * Codes with no case reach onOtherEvent with the raw Message.
 */
package com.tencent.wns.client;

import android.os.Message;

import com.tencent.wns.data.Const;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

@SuppressWarnings({ "unchecked", "unused", "rawtypes" })
public abstract class ClientEventHandler implements Const.Event, Observer {

	@Override
	public void update(Observable observable, Object data) {
		// Anything other than a non-null Message is ignored and no callback runs.
		if ((null != data) && ((data instanceof Message))) {
			Message msg = (Message) data;
			// The Bundle's class loader is set before any getSerializable read, so that stored map
			// values can be unmarshalled with this app's classes. peekData returns null rather
			// than creating a Bundle, which is why every read below is null-guarded.
			if (msg.peekData() != null)
				msg.peekData().setClassLoader(getClass().getClassLoader());
			switch (msg.what) {
			case SERVER_LOGIN_FAIL: {
				// Without a Bundle the uin is 0 and the raw text is the empty string, unlike the
				// other cases, which pass null for a missing string.
				onServerLoginFailed(msg.peekData() != null ? msg.peekData()
						.getLong("event.extra") : 0, msg.arg1, msg.peekData() != null ? msg.peekData()
								.getString("event.extra2") : "");
				break;
			}

			case SERVER_STATE_UPDATED: {
				onServerStateUpdate(msg.arg1, msg.arg2);
				break;
			}

			case SAFE_MODE_B2_SUCC: {
				onServerLoginSucc(msg.peekData() != null ? msg.peekData().getLong("event.extra") : 0, msg.arg1);
				break;
			}

			case SERVICE_CONNECTED: {
				onServiceConnected(msg.peekData() != null ? msg.peekData().getLong("event.extra") : 0);
				break;
			}

			case WNS_HEARTBEAT: {
				onWnsHeartbeat(msg.arg1, msg.peekData() != null ? msg.peekData().getLong("event.extra") : 0);
				break;
			}

			case WNS_INTERNAL_ERROR:
				onInternalError(msg.arg1, msg.peekData() != null ? msg.peekData()
						.getString("event.extra") : null);
				break;

			case SUICIDE_TIME:
				onSuicideTime(msg.arg1);
				break;

			case AUTH_FAIL:
				onAuthFailed(msg.peekData() != null ? msg.peekData()
						.getString("event.extra") : null, msg.arg1);
				break;

			case WNS_CLIENT_INFO:
				// The cast is unchecked, so a map holding other value types is not caught here but
				// only when its entries are read.
				onResult(msg.peekData() != null ? (HashMap<String, String>) msg
						.peekData().getSerializable("event.extra") : null);
				break;

			case EXP_VERSION_LIMIT:
				onExpVersionLimit(msg.arg1, msg.peekData() != null ? msg.peekData()
						.getString("event.extra") : null, msg.peekData() != null ? msg
								.peekData().getString("event.extra2") : null);
				break;

			case WNS_LOGIN_SUCC: {
				// Login success events are delivered as a string through onMessage, whose default
				// body does nothing.
				onMessage(msg.peekData() != null ? msg.peekData().getString("event.extra") : null);
				break;}

			case CONFIG_UPDATED: {
				onConfigUpdate(msg.peekData() != null ? (HashMap<String, byte[]>) msg
						.peekData().getSerializable("event.extra") : null);
				break;
			}

			case ON_MASTER_SESSION_UPDATE:
				onlineStateUpdate();
				break;

			case WNS_CMD_RESULT:
				onHeaders(msg.peekData() != null ? (HashMap<String, Integer>) msg
						.peekData().getSerializable("event.extra") : null);
				break;

			case WNS_UPLOAD_LOG:
				onPing();
				break;

			default:
				onOtherEvent(msg);
				break;
			}
		}
	}

	public abstract void onWnsHeartbeat(int id, long time);

	public abstract void onServerLoginSucc(long id, int elapsedSec);

	public abstract void onServerStateUpdate(int done, int total);

	public abstract void onInternalError(int id, String extra);

	public abstract void onOtherEvent(Message msg);

	public abstract void onServerLoginFailed(long uin, int status,String raw);

	public abstract void onSuicideTime(int code);

	public abstract void onAuthFailed(String processed, int channel);

	public abstract void onResult(Map<String, String> params);

	public void onMessage(String msg) {
	}

	public abstract void onExpVersionLimit(int error, String description, String extra);

	public abstract void onServiceConnected(long connectedTime);

	public abstract void onConfigUpdate(Map<String, byte[]> config);

	public abstract void onlineStateUpdate();

	public void onPing() {
	}

	public void onHeaders(HashMap<String, Integer> headers) {
	}

}
