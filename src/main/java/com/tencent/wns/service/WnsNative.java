package com.tencent.wns.service;

import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.base.AppContext;
import com.tencent.base.os.Native;
import com.tencent.base.util.DateUtil;
import com.tencent.karaoke.common.flags.FeatureFlags;
import com.tencent.wns.auth.AuthManager;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.ErrorMessages;
import com.tencent.wns.debug.WnsLogger;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.RemoteResponses;

/**
 * Java bridge to the WNS native library: the static block loads it once per class load, and the
 * wrappers pass account, push and business requests to native calls.
 */
public class WnsNative {
    public static final String TAG = "WnsNativeTag";
    private static volatile boolean sLibLoaded;
    private static short sLastPushScene;

    static {
        loadNativeSo();
    }

    /**
     * 加载wns核心库
     */
    public static void loadNativeSo() {
        // Double-checked locking. The volatile flag lets later callers skip the lock once loading
        // has succeeded, and the second check inside the lock stops two threads from both loading.
        if (sLibLoaded) {
            return;
        }
        synchronized (WnsNative.class) {
            if (sLibLoaded) {
                return;
            }
            try {
                String libName = "wnscloudsdk";
                if (AppContext.isLiteNetwork()) {
                    libName = "WnsLiteNetwork";
                }
                // The flag holds whatever the loader returns. A failed load leaves it false, so
                // the next call to this method tries again.
                sLibLoaded = Native.loadLibrary(libName);
            } catch (Exception e) {
                // The message names WnsLiteNetwork even when the library being loaded is
                // wnscloudsdk.
                Log.e(TAG, "load lib WnsLiteNetwork fail:" + e);
                sLibLoaded = false;
            }
        }

    }

    public static long initLogger(boolean debug, String dir, String level, String logPc) {
        try {
            // If the library was not loaded, the first call throws UnsatisfiedLinkError. The
            // handler reloads and retries once, and a second failure propagates to the caller.
            return nativeInitLogger(debug, dir, level, logPc);
        } catch (java.lang.UnsatisfiedLinkError e) {
            Log.e(TAG, "init logger error:" + e);
            loadNativeSo();
            return nativeInitLogger(debug, dir, level, logPc);
        }
    }

    public static int auth(RemoteResponses.CommandRequest cr, IRemoteCallback callback) {
        int appId = cr.getLoginType();
        // The account type is passed to native before any login call, so the native side knows
        // which flow follows.
        nativeSetLoginAccType(appId);
        int ret = -1;
        // Types 1, 11 and 14 log in with a code, type 2 logs in anonymously, and types 3, 9, 10
        // and 13 log in with an openId and token. Any other type makes no native call and returns
        // -1.
        switch (appId) {
            case 1:
            case 11:
            case 14:
                ret = nativeLoginWX(cr.getCode(), new WnsNativeCallback(callback, cr.getDelUsers()));
                break;
            case 2:
                // Only this branch builds the callback without the callback tag.
                ret = nativeLoginAnonymous(cr.getAnonymousId(), new WnsNativeCallback(callback));
                break;
            case 3:
            case 9:
            case 10:
            case 13:
                String openId = cr.getOpenId();
                String qqToken = cr.getToken();
                String co = cr.getLoginExtra();
                long expireTime = cr.getExpireTime();
                String expire = Long.toString(expireTime);
                // The expire time goes to native as a decimal string, so 1700000000 becomes
                // "1700000000".
                ret = nativeLoginQQ(openId, qqToken, expire, co, new WnsNativeCallback(callback, cr.getDelUsers()));
                break;
        }

        return ret;
    }

    public static int login(RemoteResponses.LoginRequest lr, boolean hasUinLoggedIn, WnsBinder.PushRegData pushRegData, short type, IRemoteCallback callback) throws RemoteException {
        int ret = -1;
        int appId = lr.getLoginType();
        // The accepted types are the union of the auth cases above, and all of them take the same
        // authLogin path. Other types return -1 and invoke no callback.
        switch (appId) {
            case 1:
            case 2:
            case 3:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
                ret = authLogin(lr, hasUinLoggedIn, pushRegData, type, callback);
                break;
            default:
                break;
        }

        return ret;
    }

    /**
     * Reports an extended-account switch failure to the caller. WNS and biz codes are fixed at 0,
     * so only resultCode carries the error. A RemoteException from the callback is swallowed.
     */
    private static void callbackExtendAccount(int errorCode, RemoteResponses.LoginResultArgs sr, IRemoteCallback callback) {
        if (callback == null) {
            return;
        }

        try {
            RemoteResponses.LoginStepArgs resp = new RemoteResponses.LoginStepArgs();
            resp.setAction(sr.getAction());
            resp.setStep(0);
            resp.setLoginType(sr.getLoginType());
            resp.setUid(sr.getUid());
            resp.setResultCode(errorCode);
            resp.setBizCode(0);
            resp.setErrMsg(ErrorMessages.getErrorMessage(errorCode));
            resp.setExtendAccount(sr.isExtendAccount());
            callback.onRemoteCallback(resp.toBundle());
        } catch (RemoteException e) {
        }
    }

    public static int switchAccount(RemoteResponses.LoginResultArgs sr, IRemoteCallback callback) throws RemoteException {
        int modifyAppId = 0;

        String a2 = sr.getToken();
        String openId = null;
        // For an extended account doing "auth", the caller's token and openId are replaced with
        // the stored A2 ticket and openId for the extend uid. A missing openId, ticket or empty A2
        // reports -101 through the callback and returns -1 without calling native.
        if (sr.isExtendAccount() && "auth".equals(sr.getAction())) {
            openId = sr.getMasterUid();

            String copyOpenId = AuthManager.getInstance().getOpenId(openId);
            if (TextUtils.isEmpty(copyOpenId)) {
                callbackExtendAccount(-101, sr, callback);
                return -1;
            }
            A2Ticket a2Ticket = AuthManager.getInstance().getA2Ticket(openId);
            if (a2Ticket == null) {
                callbackExtendAccount(-101, sr, callback);
                return -1;
            }
            byte[] a2Bytes = a2Ticket.getA2();
            if (a2Bytes == null || a2Bytes.length == 0) {
                callbackExtendAccount(-101, sr, callback);
                return -1;
            }
            // The A2 bytes are decoded with the platform default charset.
            a2 = new String(a2Bytes);
            openId = copyOpenId;
        }

        modifyAppId = 0;
        // modifyAppId is 0 only for the "auth" action and 1 for every other action, including
        // null. It fills native's oldState parameter.
        if (!"auth".equals(sr.getAction())) {
            modifyAppId = 1;
        }
        // The arguments map to the native parameters by position, not by name. Login extra lands
        // in the parameter named openId, extend uid in feedback, and the resolved openId in
        // altOpenId. Reordering either side breaks the mapping.
        return nativeSwitchAccount(modifyAppId,
                sr.getLoginType(),
                sr.getUid(),
                sr.getPage(),
                a2,
                Long.toString(sr.getExpireTime()),
                sr.getCode(),
                sr.getAccessToken(),
                sr.getLoginExtra(),
                sr.isExtendAccount(),
                sr.getMasterUid(),
                openId,
                new WnsNativeCallback(callback,  sr.getMasterUid(), sr.getDelUsers()));
    }

    private static int authLogin(RemoteResponses.LoginRequest lr, boolean hasUinLoggedIn, WnsBinder.PushRegData pushRegData, short type, IRemoteCallback callback) throws RemoteException {

        String uid = lr.getUid();
        // An empty uid returns -1 before the account type is set natively, with a bare
        // LoginResponse that carries only the result code.
        if (DateUtil.isNullOrEmpty(uid)) {
            RemoteResponses.AccountResult response = new RemoteResponses.AccountResult();
            int errorCode = -1;
            response.setResultCode(errorCode);
            if (callback != null) {
                callback.onRemoteCallback(response.toBundle());
            }
            return errorCode;
        }
        nativeSetLoginAccType(lr.getLoginType());
        int errorCode;

        int state = nativeGetUserLoginState(uid, lr.needVerify());
        // State 1 counts as logged in. State 4 (expired) counts as logged in only when
        // FeatureFlags.allowExpiredLogin is set, and isExpiredLogin records which case applied.
        // Every other state fails.
        if (state == 1 || (state == 4 && FeatureFlags.allowExpiredLogin)) {
            FeatureFlags.isExpiredLogin = false;
            if (state == 4) {
                FeatureFlags.isExpiredLogin = true;
            }

            WnsLogger.error(TAG, "login state:" + state);
            // The quick-login return value is ignored, and the result is reported as success (0).
            nativeQuickLogin(uid);
            errorCode = 0;
            WnsBinder.Instance.onAuthLoginSucc(false, uid, AuthManager.getInstance().getOpenId(uid),
                    lr.getLoginType(), lr);
            // needRegister forces the push registration that follows to run with force=true.
            pushRegData.needRegister = true;
            registerPush(uid, hasUinLoggedIn, pushRegData, type);
        } else {
            if (state == 4) {
                WnsLogger.error(TAG, "login expire");
                // Expired login returns 584. The account info is saved with 17 and "null" before
                // the failure is signalled.
                errorCode = 584;
                AuthManager.getInstance().saveAccountInfo(uid, 17, "null");
                WnsBinder.Instance.onAuthLoginFail();
            } else {
                WnsLogger.error(TAG, "none account");
                // Any state other than 1 or 4 returns 581.
                errorCode = 581;
                WnsBinder.Instance.onAuthLoginFail();
            }
        }

        if (callback != null) {
            // The account info is read after the branches above, so the expired branch's
            // saveAccountInfo is reflected in the response.
            AccountInfo info = AuthManager.getInstance().getAccountInfo(uid);
            RemoteResponses.AccountResult respResult = new RemoteResponses.AccountResult(errorCode, info, ErrorMessages.getLoginErrorMessage(errorCode));
            callback.onRemoteCallback(respResult.toBundle());
        }

        return errorCode;
    }

    public static int registerPush(String uid, boolean hasUinLoggedIn, WnsBinder.PushRegData data, short type) {
        // With no uid, nothing is registered and the data is marked dirty, so registration can be
        // attempted again later.
        if (TextUtils.isEmpty(uid)) {
            data.isDirty = true;
            return -1;
        }

        boolean force;
        int errCode;
        boolean doRegisterPush = false;
        errCode = 0;
        data.isDirty = false;
        switch (data.pushState) {
            // While a registration is in flight, none is started. A login during that time marks
            // the data dirty instead.
            case Doing:
                if (hasUinLoggedIn) {
                    data.isDirty = true;
                }
                doRegisterPush = false;
                break;
            case Success:
                // A successful registration is repeated only when a uin has logged in.
                if (hasUinLoggedIn) {
                    doRegisterPush = true;
                } else {
                    doRegisterPush = false;
                }
                break;
            case Failed:
            case NotDone:
                doRegisterPush = true;
                break;
        }

        if (doRegisterPush) {
            // scene 0 reuses the last known push scene
            if (type == 0) {
                // sLastPushScene is static and unsynchronized, and it starts at 0 until a nonzero
                // scene has been seen.
                type = sLastPushScene;
            } else {
                sLastPushScene = type;
            }
            force = true;
            // force is false only when neither doRegister nor needRegister is set. needRegister is
            // a one-shot flag and is cleared here.
            if (!data.doRegister && !data.needRegister) {
                force = false;
            }
            data.needRegister = false;
            errCode = nativeRegisterRemoteNotification(uid, data.bAppEnableNotification, data.bSystemEnableNotification,
                    type, data.xiaomiId, data.vivoId, data.oppoId, data.fcmId, data.huaweiId, data.meizuId,
                    data.getuiId, force);
            // The state becomes Doing whatever errCode native returns. The enable flags sent are
            // recorded as the active ones.
            data.pushState = WnsBinder.PushRegState.Doing;
            data.bActiveAppEnableNotification = data.bAppEnableNotification;
            data.bActiveSystemEnableNotification = data.bSystemEnableNotification;
        }
        return errCode;
    }

    public static void transfer(RemoteResponses.TimedRequest request, IRemoteCallback callback) {
        String command = request.getCommand();
        boolean httpdnsPriority = request.isHttpDnsPriority();

        // 对特殊的指令强制使用httpdns切换方案
        if (!httpdnsPriority) {
            // These three commands always use httpdns priority, even when the request did not ask
            // for it.
            if ("kg.profile.getProfile".equals(command)
                    || "kg.ksonginfo.get".equals(command)
                    || "kg.flower.get_activity_entry".equals(command)) {
                httpdnsPriority = true;
            }
        }

        // The other arguments are fixed: 2 for device_info, true for encrypt and "" for
        // extend_info. The returned value is discarded.
        nativeSendBizData(command, request.getBusiData(), request.getTimeout(),
                request.isForward(), 2,
                request.getPriority(), request.getReqType(), request.isNeedCompress(), true, request.getCheckMode(), request.getRetryCount(),
                request.getRetryPkgId(), "", request.getUid(), httpdnsPriority, new WnsNativeCallback(callback));
    }

    /**
     * Never throws UnsatisfiedLinkError. It tries once, reloads the library, tries once more, and
     * logs each failure. Other exceptions still propagate.
     */
    public static void safeReportData(boolean allow, String pid, int rFlag, long rNum, int rSuc, int rCost, int rCount, String rolename, String core, String system, short type, String dir,
                                      int log_id, String method, String subInfo) {
        try {
            nativeReportData(allow, pid, rFlag, rNum, rSuc, rCost, rCount, rolename, core, system, type, dir,
                    log_id, method, subInfo);
            return;
        } catch (java.lang.UnsatisfiedLinkError e) {
            Log.e(TAG, "call native error:" + e);
        }

        loadNativeSo();
        try {
            nativeReportData(allow, pid, rFlag, rNum, rSuc, rCost, rCount, rolename, core, system, type, dir, log_id, method, subInfo);
        } catch (java.lang.UnsatisfiedLinkError e) {
            Log.e(TAG, "call second native error:" + e);
        }
    }

    //---------------------------------------------------------------------------------------------
    // native functions


    public static native void testNative();

    public static native void nativeSetLoginAccType(int accType);

    public static native long nativeInitLogger(boolean debug, String dir, String level, String logPc);

    public static native long nativeSuperFastHash(String str);

    public static native int nativeLoginWX(String code, WnsNativeCallback callback);

    public static native int nativeLoginQQ(String openId, String qqToken, String expire, String co, WnsNativeCallback callback);

    public static native int nativeLoginAnonymous(String uid, WnsNativeCallback callback);

    public static native int nativeSwitchAccount(int oldState,
                                                  int appId,
                                                  String uin,
                                                  String page,
                                                  String a2,
                                                  String expire,
                                                  String code,
                                                  String accessToken,
                                                  String openId,
                                                  boolean webkey_enable,
                                                  String feedback,
                                                  String altOpenId,
                                                  WnsNativeCallback callback
    );

    public native static int nativeQuickLogin(String uid);

    public native static int nativeRegisterRemoteNotification(final String uid,
                                                               boolean bAppEnableNotification,
                                                               boolean bSystemEnableNotification,
                                                               int type,
                                                               String xiaomiId,
                                                               String vivoId,
                                                               String oppoId,
                                                               String fcmId,
                                                               String huaweiId,
                                                               String meizuId,
                                                               String getuiId,
                                                               boolean reg);

    public native static int nativeRegisterToken(int n, String token);

    public native static String nativeGetConfigErrorMessage(String key);

    public native static String nativeGetErrorMsg(int errorcode);

    public native static void nativeSetDebugSever(String host, short port, int stack);

    public native static void nativeSetAppInfo(int appid, int sub_appid, String identify_key, String version, String channel, String brand, String manufacturer,
                                                String modeule, String wns_end_point, String config_server_addr, String build_flags, String version_code, String ver_name, boolean debug, int dev_mode);

    public native static void nativeUpdateAppInfo(int status, int net_type, String attach_info, String attach_info_ex, String local_ip, String oversea, String mac,
                                                   String guid, String last_login_uin);

    public native static void nativeLog(long handle, int priority, String tag, String msg);

    public native static long nativeSendBizData(String command, byte[] data, int timeout, boolean forward, int device_info, int priority, int requestType, boolean compress,
                                                 boolean encrypt, int check_mode, int retryCount, long seq, String extend_info, String identity, boolean httpdnsPriority,
                                                 WnsNativeCallback callback);

    public native static void nativeFlushLog(long uListenerHandle);

    public native static boolean nativeCheckFirst(String logDir);

    public native static void nativePostNotification(String cmd, String data);

    public native static String nativeGetLocalIp();

    public native static String nativeGetProcessName(int pid);

    public native static void nativeSetLogLevel(long handle, int level);

    public native static void nativeEnableConsoleLog(long handle, boolean enable);

    public native static byte[] nativeUncompress(byte[] data);

    public native static byte[] nativeCompress(byte[] data);

    public native static void nativeReportHttpDns(String ip, String domain, boolean result);

    public native static void nativeCallNativeStrFunc(long handle, String func);

    public native static void nativeClearLogsFile(String ip, String domain);

    public native static String nativeGetLogsFile(String ip, String domain, int out_count);

    public native static String nativeShowLogFile(long handle, long id, String path, String log_name, String file_name);

    public native static String nativeShowLogsFile(long handle, long id, String path, String log_name, String log, String name);

    public native static void nativeReportLog(String num, String id, String log, String url, long size, long cur_time);

    public native static void nativeRefreshLoginAccType(int n);

    public native static void nativeReportData(boolean allow, String pid, int rFlag, long rNum, int rSuc, int rCost, int rCount, String rolename, String core, String system,
                                                short type, String dir, int log_id, String method, String subInfo);

    public native static void nativeFlushReportData();

    public native static void nativeSetColorFlag(int flag);

    public native static void nativeReportPush(byte[] data);

    public native static byte[] nativeTeaEncrypt(byte[] data, byte[] key);

    public native static byte[] nativeTeaDecrypt(byte[] data, byte[] key);

    public native static boolean nativeGetCode(String uid, WnsNativeCallback callback);

    public native static void nativeQueryHttpDns(String domain, WnsNativeCallback callback);

    public native static String nativeGetWnsConfig(String key);

    public native static int nativeLogout(boolean clear_login_state);

    public native static int nativeRegisterGexiangId(String uid);

    public native static int nativeGetSessionState();

    public native static boolean nativeIsWebKeyValid(boolean detect_by_last_active_webkey);

    public native static int nativeGetUserLoginState(String un, boolean verify);
}
