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
		if ((null != data) && ((data instanceof Message))) {
			Message msg = (Message) data;
			if (msg.peekData() != null)
				msg.peekData().setClassLoader(getClass().getClassLoader());
			switch (msg.what) {
			case SERVER_LOGIN_FAIL: {
				onStatusChanged(msg.peekData() != null ? msg.peekData()
						.getLong("event.extra") : 0, msg.arg1, msg.peekData() != null ? msg.peekData()
								.getString("event.extra2") : "");
				break;
			}

			case SERVER_STATE_UPDATED: {
				onProgress(msg.arg1, msg.arg2);
				break;
			}

			case SAFE_MODE_B2_SUCC: {
				onTimeout(msg.peekData() != null ? msg.peekData().getLong("event.extra") : 0, msg.arg1);
				break;
			}

			case SERVICE_CONNECTED: {
				onUinChanged(msg.peekData() != null ? msg.peekData().getLong("event.extra") : 0);
				break;
			}

			case WNS_HEARTBEAT: {
				onAck(msg.arg1, msg.peekData() != null ? msg.peekData().getLong("event.extra") : 0);
				break;
			}

			case WNS_INTERNAL_ERROR:
				onNotice(msg.arg1, msg.peekData() != null ? msg.peekData()
						.getString("event.extra") : null);
				break;

			case SUICIDE_TIME:
				onCode(msg.arg1);
				break;

			case AUTH_FAIL:
				onResult(msg.peekData() != null ? msg.peekData()
						.getString("event.extra") : null, msg.arg1);
				break;

			case WNS_CLIENT_INFO:
				onResult(msg.peekData() != null ? (HashMap<String, String>) msg
						.peekData().getSerializable("event.extra") : null);
				break;

			case EXP_VERSION_LIMIT:
				onError(msg.arg1, msg.peekData() != null ? msg.peekData()
						.getString("event.extra") : null, msg.peekData() != null ? msg
								.peekData().getString("event.extra2") : null);
				break;

			case WNS_LOGIN_SUCC: {
				onMessage(msg.peekData() != null ? msg.peekData().getString("event.extra") : null);
				break;}

			case CONFIG_UPDATED: {
				onConfigReceived(msg.peekData() != null ? (HashMap<String, byte[]>) msg
						.peekData().getSerializable("event.extra") : null);
				break;
			}

			case ON_MASTER_SESSION_UPDATE:
				onLogout();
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

	public abstract void onAck(int id, long time);

	public abstract void onTimeout(long id, int elapsedSec);

	public abstract void onProgress(int done, int total);

	public abstract void onNotice(int id, String extra);

	public abstract void onOtherEvent(Message msg);

	public abstract void onStatusChanged(long uin, int status,String raw);

	public abstract void onCode(int code);

	public abstract void onResult(String processed, int channel);

	public abstract void onResult(Map<String, String> params);

	public void onMessage(String msg) {
	}

	public abstract void onError(int error, String description, String extra);

	public abstract void onUinChanged(long newUin);

	public abstract void onConfigReceived(Map<String, byte[]> config);

	public abstract void onLogout();

	public void onPing() {
	}

	public void onHeaders(HashMap<String, Integer> headers) {
	}

}
