package com.tencent.wns.service;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.base.AppContext;
import com.tencent.base.os.clock.ClockEvent;
import com.tencent.base.os.clock.OnClockListener;
import com.tencent.base.os.clock.AlarmClock;
import com.tencent.base.os.clock.AlarmClockRegistry;
import com.tencent.base.os.clock.JobClock;
import com.tencent.base.os.clock.JobClockManager;
import com.tencent.base.os.info.NetworkState;
import com.tencent.base.os.info.NetworkType;
import com.tencent.base.os.info.NetworkMonitor;
import com.tencent.karaoke.common.flags.FeatureFlags;
import com.tencent.wns.auth.AuthManager;
import com.tencent.wns.device.DeviceInfoProvider;
import com.tencent.wns.device.JceCodec;
import com.tencent.wns.config.ConfigManager2;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.JniUserData;
import com.tencent.wns.data.JniUserMapData;
import com.tencent.wns.data.UserId;
import com.tencent.wns.data.UserInfoObj;
import com.tencent.wns.debug.WnsLogger;
import com.tencent.base.debug.TraceLevel;
import com.tencent.wns.debug.WnsTracer;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.RemoteResponses.AuthResultArgs;
import com.tencent.wns.ipc.RemoteResponses.CodeResponse;
import com.tencent.wns.ipc.RemoteResponses.DnsResultArgs;
import com.tencent.wns.ipc.RemoteResponses.LoginStepArgs;
import com.tencent.wns.ipc.RemoteResponses.TimedResponse;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfDownstream;
import com.tencent.wns.jce.QMF_PROTOCAL.QmfUpstream;
import com.lordaren.statistic.StatisticCenter;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

/**
 * Receives calls from the native WNS layer and turns them into responses for the remote client,
 * timers, wake locks and config updates. The instance holds the per-request client callback; the
 * static methods are the entry points.
 */
public class WnsNativeCallback {

    private String mMasterUid = "";
    public static final String TAG = "WnsNativeCallback";
    private IRemoteCallback mCallback;
    private ArrayList<String> mDelUsers;

    WnsNativeCallback() {}
    WnsNativeCallback(IRemoteCallback callback) {
        mCallback = callback;
    }
    /**
     * masterUid marks a switch to a sub-account under a master account; delUsers lists users
     * removed once authentication succeeds.
     */
    WnsNativeCallback(IRemoteCallback callback, String masterUid,ArrayList<String> delUsers) {
        mCallback = callback;
        mMasterUid = masterUid;
        mDelUsers = delUsers;
    }

    WnsNativeCallback(IRemoteCallback callback,  ArrayList<String> delUsers) {
        mCallback = callback;
        mDelUsers = delUsers;
    }

    /**
     * A RemoteException, such as a client process that has died, is logged and dropped so that it
     * never reaches the caller.
     */
    public void onRemoteCallback(Bundle result) {
        try {
            if (mCallback != null) {
                mCallback.onRemoteCallback(result);
            }
        } catch (RemoteException e) {
            WnsLogger.error(TAG, "onRemoteCallback exception: " + e);
        }
    }
    //-----------------------------------------------------------------------------------------------------------------

    public static void onAuthCallback(WnsNativeCallback callback, int requestId, int authType, int resultCode, int subResultCode, String errMsg, byte[] payload, String uid, String account, String headUrl, int appId, int isMaster, int gender, String location, String province, String city, String signature, int level, byte[] extend, byte[] a2, byte[] cookie) {
        AuthResultArgs rsp = new AuthResultArgs();

        rsp.setResultCode(resultCode);
        rsp.setBizResultCode(subResultCode);

        rsp.setExtra(new UserInfoObj());

        if (!TextUtils.isEmpty(errMsg)) {
            rsp.setErrorMessage(errMsg);
        }

        if (payload != null && payload.length != 0) {
            rsp.setBizBuffer(payload);
        }

        if (resultCode == 0) {
            AccountInfo account_info = new AccountInfo();
            account_info.setAccountName(account);
            account_info.setUserId(new UserId(uid, 0));
            account_info.setCountry(location);
            account_info.setProvince(province);
            account_info.setCity(city);
            account_info.setHeadUrl(headUrl);
            account_info.setGender(gender);
            account_info.setVip(level != 0);
            account_info.setSignature(signature);
            account_info.setAppId(appId);
            account_info.setLoginName(account);
            account_info.setMaster(isMaster != 0);

            rsp.setAccountInfo(account_info);

            // The ticket is built from the cookie argument, not from the a2 argument.
            rsp.setTicket(AuthManager.getInstance().buildA2Ticket(cookie));

            if (subResultCode == 0) {
                AuthManager.getInstance().updateClient(uid, account, appId);

                WnsBinder.Instance.addAuthRecord(account, appId);
                // The null-callback guard passes null as the delete list when there is no callback
                // instance.
                WnsBinder.Instance.delUsersAfterAuth(uid, callback == null? null : callback.mDelUsers);
            }
        }

        if (callback != null) {
            callback.onRemoteCallback(rsp.toBundle());
        }
    }

    /**
     * authType 0 is an auth switch that carries a full AuthResponse. Any other value is a login
     * switch that looks up stored account info by uid. done becomes true only on full success and
     * decides how onSwitchAccountImpl finishes.
     */
    public static void onSwitchCallback(WnsNativeCallback callback, int authType, int requestId, int resultCode, int subResultCode, String errMsg, byte[] payload, String uid, String account, String headUrl, int appId, int isMaster, int gender, String location, String province, String city, String signature, int level, byte[] extend, byte[] a2, byte[] cookie) {
        LoginStepArgs rsp = new LoginStepArgs();
        rsp.setAction(authType == 0 ? "auth" : "login");
        rsp.setLoginType(appId);
        rsp.setUid(uid);
        rsp.setStep(requestId);
        rsp.setResultCode(resultCode);
        rsp.setBizCode(subResultCode);



        boolean done = false;
        AuthResultArgs auth_rsp = null;

        if (authType == 0) {
            auth_rsp = new AuthResultArgs();

            auth_rsp.setResultCode(resultCode);
            auth_rsp.setBizResultCode(subResultCode);

            auth_rsp.setExtra(new UserInfoObj());
            // A negative subResultCode sends the error text instead of the payload, even when
            // resultCode is 0.
            if (subResultCode < 0) {
                auth_rsp.setErrorMessage(errMsg);
                rsp.setErrMsg(errMsg);
            } else {
                auth_rsp.setBizBuffer(payload);
            }
            if (resultCode == 0) {
                AccountInfo account_info = new AccountInfo();
                account_info.setAccountName(account);
                account_info.setUserId(new UserId(uid, 0));
                account_info.setCountry(location);
                account_info.setProvince(province);
                account_info.setCity(city);
                account_info.setHeadUrl(headUrl);
                account_info.setGender(gender);
                account_info.setVip(level != 0);
                account_info.setSignature(signature);
                account_info.setAppId(appId);
                account_info.setLoginName(account);
                account_info.setMaster(isMaster != 0);
                // A master uid is attached only if this callback was created with a non-empty one.
                // The same test sets the master-account flag further down.
                if (callback!=null && !TextUtils.isEmpty(callback.mMasterUid)) {
                    account_info.setMasterUid(callback.mMasterUid);
                }
                auth_rsp.setAccountInfo(account_info);

                auth_rsp.setTicket(AuthManager.getInstance().buildA2Ticket(cookie));

                if (subResultCode == 0) {
                    AuthManager.getInstance().updateClient(uid, account, appId);
                    // Unlike onAuthCallback, no auth record is added on this path.
                    WnsBinder.Instance.delUsersAfterAuth(uid, callback == null? null : callback.mDelUsers);
                    done = true;
                }
            } else {
                rsp.setErrMsg(errMsg);
            }
            rsp.setAuthInfo(auth_rsp);
        } else {
            if (resultCode == 0) {
                AccountInfo au = AuthManager.getInstance().getAccountInfo(uid);
                if (au != null) {
                    rsp.setLoginInfo(au);
                }
                done = true;
            } else {
                rsp.setErrMsg(errMsg);
            }
        }
        rsp.setExtendAccount((callback!=null && !TextUtils.isEmpty(callback.mMasterUid)));
        // The raw IRemoteCallback is handed over, so the switch reply bypasses this class's
        // RemoteException handling.
        IRemoteCallback callbackImpl = callback == null ? null :  callback.mCallback;
        WnsBinder.Instance.onSwitchAccountImpl(done, uid, appId, callbackImpl, rsp);
    }

    public static void onRegisterCallback(int subResultCode, int resultCode, String errMsg) {
        WnsBinder.Instance.onPushRegister(subResultCode, resultCode, errMsg);
    }

    public static void onWebTokenUpdated(String ticket) {
        WnsLogger.info(TAG, "web token update:" + ticket);
        WnsBinder.Instance.onWebTokenUpdated(ticket);
    }

    public static void onTransferCallback(WnsNativeCallback callback, int cmd, int result_code, String key, byte[] payload, boolean retry, boolean needResend) {
        TimedResponse rsp = new TimedResponse();

        rsp.setTransferType(cmd);
        rsp.setSubResultCode(result_code);
        rsp.setKey(key);
        rsp.setPayload(payload);
        rsp.setNeedAck(needResend);
        rsp.setRetryable(retry);
        // The flag is 1 when FeatureFlags.featureOne is set, otherwise 0, so the receiver can tell
        // the two modes apart.
        if (FeatureFlags.featureOne) {
            rsp.setFlag(1);
        } else {
            rsp.setFlag(0);
        }
        if (callback != null) {
            WnsBinder.Instance.callbackTransfer(callback, rsp.toBundle());
        }
    }

    public static void onPushCallback(String cmd, byte[] payload) {
        WnsBinder.Instance.onPushData(cmd, payload);
    }

    /**
     * Answers native queries for one string-valued environment feature. An unknown key returns an
     * empty string, never null.
     */
    public static String getSingleFeatureByKey(String fkey) {
        switch (fkey) {
            case "deviceid": {
                return DeviceInfoProvider.getID();
            }
            case "wifibssid": {
                // If no BSSID is available, the unquoted SSID of the connected wifi is used
                // instead. Failing both, the result is an empty string.
                String bssid = NetworkMonitor.getBSSID();
                if (bssid == null) {
                    bssid = getWifiSSIDFromNetDash();
                }
                return bssid != null ? bssid : "";
            }
            case "apn":
                return getApn();
            case "homepath":
                // Falls back to the parent of the cache dir, the app data directory, when the
                // tracer has no log directory.
                String logDir = WnsTracer.getLogDir();
                if (TextUtils.isEmpty(logDir)) {
                    return AppContext.getApplicationContext().getCacheDir().getParent();
                }
                return logDir;
            case "documentpath":
                return AppContext.getApplicationContext().getCacheDir().getParent();
            case "cachepath":
                return AppContext.getApplicationContext().getCacheDir().getAbsolutePath();
            case "networkstatus":
                return getNetworkStatus();
            case "runmode":
                return getRunMode();
            case "deviceinfo":
                return DeviceInfoProvider.getInstance().buildDeviceInfo(false);
            case "platform":
                return "2";
            case "uuid":
                // A new random UUID is returned on every call, so native code must store it if it
                // needs a stable value.
                return UUID.randomUUID().toString();
            default:
                return "";
        }
    }

    /**
     * Codes: 0 for no connection or an unknown carrier, 1 to 3 for the three listed carriers, 4
     * for wifi. Wifi is checked before the carrier.
     */
    private static String getApn() {
        NetworkState net = NetworkMonitor.getCurrentState();
        if (net == null || !net.isConnected()) {
            return "0";
        }
        if (NetworkMonitor.isWifi()) {
            return "4";
        } else {
            switch (NetworkMonitor.getProvider()) {
                case NEVER_HEARD:
                    return "0";
                case CHINA_MOBILE:
                    return "1";
                case CHINA_UNICOM:
                    return "2";
                case CHINA_TELECOM:
                    return "3";
                default:
                    return "0";
            }
        }
    }

    private static String getWifiSSIDFromNetDash() {
        if (!NetworkMonitor.isWifi()) {
            return null;
        } else {
            String ssid = NetworkMonitor.getSsid();
            if (ssid == null || "".equals(ssid)) {
                return null;
            }
            // ssid is now quoted, unquote them.
            if (ssid.length() > 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
                return ssid.substring(1, ssid.length() - 1);
            } else {
                return ssid;
            }
        }
    }

    /**
     * Refreshes the cached network state before reading it, so native code gets the current state.
     */
    public static String getNetworkStatus() {
        NetworkMonitor.refresh();
        return networkStatusToNative(NetworkMonitor.getCurrentState());
    }

    /**
     * Codes: 1 for none or disconnected, 2 to 4 for mobile generations, 5 for wifi and ethernet, 0
     * for any other type.
     */
    public static String networkStatusToNative(NetworkState state) {
        if (state == null || !state.isConnected()) {
            return "1"; // NONE
        }

        final NetworkType type = state.getType();
        switch (type) {
            case NONE:
                return "1";
            case MOBILE_2G:
                return "2";
            case MOBILE_3G:
                return "3";
            case MOBILE_4G:
                return "4";
            case ETHERNET:
            case WIFI:
                return "5";
            default:
                return "0";
        }
    }

    public static String getRunMode() {
        return runModeToNative(WnsGlobal.getRuntimeState());
    }

    /**
     * Codes: 1 foreground, 2 background, 3 power saving, 0 otherwise.
     */
    public static String runModeToNative(WnsGlobal.RuntimeState state) {
        switch (state) {
            case Foreground:
                return "1";
            case Background:
                return "2";
            case PowerSaving:
                return "3";
            default:
                return "0";
        }
    }

    public static void onConfigUpdate(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }

        // Empty input and undecodable data are ignored without an error.
        JniUserMapData jmap = JceCodec.deserialize(JniUserMapData.class, data);
        if (jmap != null && jmap.data != null) {
            ConfigManager2.getInstance().updateConfig(jmap.data);
        }
    }

    public static void onWnsCommandResult(String cmd, int result) {
        WnsBinder.Instance.onWnsCommandResult(cmd, result);
    }

    public static byte[] getUserLoginInfo(String uid, int account_type, byte[] data) {
        // The decoded result is used without a null check.
        JniUserData jdata = JceCodec.deserialize(JniUserData.class, data);
        Map<Integer, byte[]> klen = AuthManager.getInstance().getFilteredInfo(uid, account_type, jdata.data);
        if(klen == null) {
            return null;
        }
        return JceCodec.serialize(new JniUserData(klen));
    }

    /**
     * Falls back to an empty array when no value is stored; account_type is not used.
     */
    public static byte[] getUserLoginInfo(String uid,int account_type, int field) {
        return AuthManager.getInstance().getBytesValue(uid, field, new byte[0]);
    }

    public static void setUserLoginInfo(String uid, int account_type, byte[] data) {
        JniUserData jdata = JceCodec.deserialize(JniUserData.class, data);
        AuthManager.getInstance().setInfo(uid, account_type, jdata.data);
    }

    public static void delUserLoginInfo(String uid, int account_type) {
        AuthManager.getInstance().removeClient(uid, account_type);
    }

    public static void onLogout(int subresult) {
        WnsBinder.Instance.notifyLogoutResult(subresult);
    }

    public static void onQueryHttpDns(WnsNativeCallback callback, String domain, int resultCode, int subResultCode, String errMsg, String ips) {
        if (callback == null || callback.mCallback == null) {
            return;
        }
        DnsResultArgs rsp = new DnsResultArgs();
        rsp.setHost(domain);
        rsp.setResultCode(resultCode);
        rsp.setBizCode(subResultCode);
        if (!TextUtils.isEmpty(errMsg)) {
            rsp.setErrMsg(errMsg);
        }
        if (ips != null) {
            String[] v = ips.split(";");
            rsp.setIps(v);
        }
        callback.onRemoteCallback(rsp.toBundle());
    }

    /**
     * Every timer goes through the AlarmClock path.
     */
    public  static void setTimer(String timerName, long elapsedMilliseconds, long nativeId) {
        setAlarmTimer(timerName, elapsedMilliseconds, nativeId);
    }

    private static void setJobTimer(String timerName, long elapsedMilliseconds, long nativeId) {
        // An empty name, a non-positive interval or a zero native handle is rejected with a log
        // entry.
        if(TextUtils.isEmpty(timerName)||elapsedMilliseconds<=0||nativeId==0){
            WnsTracer.logStatic(TraceLevel.ERROR, TAG,
                    "setTimer invalid param", null);
            return;
        }

        //搜寻当前的timer
        JobClock jobClock=JobClockManager.getJobClock(timerName);
        if (jobClock==null){
            //新建
            jobClock=new JobClock(timerName, elapsedMilliseconds, new OnClockListener() {
                @Override
                public boolean onClockArrived(ClockEvent clockEvent) {
                    JobClock jobClock=(JobClock)clockEvent;
                    // Returning false from the listener tells the clock not to stop after this
                    // tick.
                    WnsNative.nativeCallNativeStrFunc(nativeId,jobClock.getPayload());
                    return false;
                }
            });
            JobClockManager.addClock(jobClock);
        }else{
            if(jobClock.getInterval()!=elapsedMilliseconds){
                jobClock.setInterval(elapsedMilliseconds);
            }
        }
    }

    //AlarmTimer定时器的核心实现
    private static void setAlarmTimer(String timerName, long elapsedMilliseconds, long nativeId) {
        if(TextUtils.isEmpty(timerName)||elapsedMilliseconds<=0||nativeId==0){
            WnsTracer.logStatic(TraceLevel.ERROR, TAG,
                    "setTimer invalid param", null);
            return;
        }
        //搜寻当前的timer
        AlarmClock alarmClock = AlarmClockRegistry.findAlarmClock(timerName);
        // A timer with the same name is reused. Only its interval changes, and it keeps its
        // original native handle.
        if (alarmClock == null) {
            //新建
            alarmClock = new AlarmClock(timerName, elapsedMilliseconds, new OnClockListener() {
                @Override
                public boolean onClockArrived(ClockEvent clockEvent) {
                    AlarmClock alarmClock = (AlarmClock) clockEvent;
                    WnsNative.nativeCallNativeStrFunc(nativeId, alarmClock.getPayload());
                    return false;
                }
            });
            AlarmClockRegistry.registerAlarmClock(alarmClock);
        } else {
            if (alarmClock.getInterval() != elapsedMilliseconds) {
                alarmClock.setInterval(elapsedMilliseconds);
            }
            // Registering again reschedules the existing clock with the current interval.
            AlarmClockRegistry.registerAlarmClock(alarmClock);
        }
    }

    public static void KillTimer(String timer_name) {
        KillAlarmTimer(timer_name);
    }

    private static void KillJobTimer(String timer_name){
        JobClock jobClock=JobClockManager.getJobClock(timer_name);
        if(jobClock!=null){
            jobClock.cancel();
        }
    }

    private static void KillAlarmTimer(String timer_name) {
        AlarmClock alarmClock = AlarmClockRegistry.findAlarmClock(timer_name);
        if (alarmClock != null) {
            alarmClock.cancel();
        }
    }

    public static void setUDID(long uid) {
        //统计中心
        StatisticCenter.getInstance().setUdid(Long.toString(uid));
    }

    private static PowerManager.WakeLock sWakeLock = null;
    private static PowerManager.WakeLock sNetCheckWakeLock = null;

    /**
     * One shared partial wake lock. Repeated acquires are no-ops, so a single release always frees
     * it; the calls are not counted.
     */
    public static void acquireWakeLock(boolean bAcquire) {
        try {
            if (bAcquire) {
                Context context = AppContext.getApplicationContext();
                if (context == null){
                    return;
                }
                if (sWakeLock == null) {
                    WnsLogger.warn(TAG, "Wakelock ACQUIRED :)");
                    PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
                    sWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wnsservice:wakelock");
                    sWakeLock.acquire();

                }
            } else if (sWakeLock != null) {
                WnsLogger.warn(TAG, "Wakelock release :)");
                sWakeLock.release();
                sWakeLock = null;
            }
        } catch (Exception e) {
            WnsLogger.error(TAG, "acquireWakeLock exception", e);
        }

    }

    /**
     * A separate wake lock for network checks, kept apart so that releasing one does not free the
     * other.
     */
    public static void acquireNetCheckWakeLock(boolean bAcquire) {
        try {
            if (bAcquire) {
                Context context = AppContext.getApplicationContext();
                if (context == null){
                    return;
                }
                if (sNetCheckWakeLock == null) {
                    WnsLogger.warn(TAG, "NetCheck Wakelock ACQUIRED :)");
                    PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
                    sNetCheckWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wnsservice:netcheck:wakelock");
                    sNetCheckWakeLock.acquire();

                }
            } else if (sNetCheckWakeLock != null) {
                WnsLogger.warn(TAG, "NetCheck Wakelock release :)");
                sNetCheckWakeLock.release();
                sNetCheckWakeLock = null;
            }
        } catch (Exception e) {
            WnsLogger.error(TAG, "acquireNetCheckWakeLock exception", e);
        }

    }

    /**
     * Resolves the host to one address. Any failure, including an unknown host, returns null.
     */
    public static String getDomainIp(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            WnsLogger.error(TAG, "getDomainIp exception:", e);
            return null;
        }
    }

    private static String deepCopyString(String s) {
        if(s == null) {
            return null;
        }
        return new String(s);
    }

    public static void onNativePostNotification(String subCmd, String content, String msg, String onTickFunc, String onAckFunc, String onTimeoutFunc, String onErrorFunc) {
        // Each string is copied into a new String before it is passed on.
        WnsBinder.Instance.onNativePostNotification(deepCopyString(subCmd), deepCopyString(content), deepCopyString(msg), deepCopyString(onTickFunc), deepCopyString(onAckFunc), deepCopyString(onTimeoutFunc), deepCopyString(onErrorFunc));
    }

    public static void onGetCodeCallback(WnsNativeCallback cb, int requestId, int errCode, String code, String url, String errMsg) {
        CodeResponse rsp = new CodeResponse();
        // The result code is set to requestId and the sub-result code to errCode.
        rsp.setResultCode(requestId);
        rsp.setSubResultCode(errCode);
        if (code != null)  {
            rsp.setCode(code);
        }
        if (url != null)  {
            rsp.setToken(url);
        }
        if (errMsg != null) {
            rsp.setErrMsg(errMsg);
        }
        // cb is used without a null check.
        cb.onRemoteCallback(rsp.toBundle());
    }


    //--------------------------------------------------------

    //wireshark模块回调
    public interface WnsWireShakeCallback {

        public QmfDownstream onDownStream(QmfDownstream ds);
        public QmfUpstream onUpStream(QmfUpstream us);

    }

    static private WnsWireShakeCallback sWireShakeCallback = null;

    public static void setCapMockCallback(WnsWireShakeCallback callback) {
        sWireShakeCallback = callback;
    }

    /**
     * Returns the re-encoded packet when the hook gives one back. null means there is no hook or
     * no replacement, and native code keeps the original.
     */
    public static byte[] onUpImpl(QmfUpstream us) {
        Log.i(TAG, "dev up, cmd:"+us.getServiceCmd()+", seq:"+us.getSeq());
        byte[] data = null;
        if(sWireShakeCallback != null) {
            QmfUpstream su = sWireShakeCallback.onUpStream(us);
            if(su != null) {
                data = JceCodec.serialize(su);
            }
        }
        return data;
    }

    public static byte[] onDownImpl(QmfDownstream ds) {
        Log.i(TAG, "dev down, cmd:"+ds.getServiceCmd()+", seq:"+ds.getSeq());
        byte[] data = null;
        if(sWireShakeCallback != null) {
            QmfDownstream sd = sWireShakeCallback.onDownStream(ds);
            if(sd != null) {
                data = JceCodec.serialize(sd);
            }
        }
        return data;
    }


    /**
     * Empty or undecodable input returns null without calling the hook.
     */
    public static byte[] onUp(byte[] jce_data) {
        if (jce_data == null || jce_data.length == 0) {
            return null;
        }

        QmfUpstream qu = JceCodec.deserialize(QmfUpstream.class, jce_data);
        if (qu == null) {
            return null;
        }

        return onUpImpl(qu);
    }

    public static byte[] onDown(byte[] jce_data) {
        if (jce_data == null || jce_data.length == 0) {
            return null;
        }

        QmfDownstream qd = JceCodec.deserialize(QmfDownstream.class, jce_data);
        if (qd == null) {
            return null;
        }

        return onDownImpl(qd);
    }

}
