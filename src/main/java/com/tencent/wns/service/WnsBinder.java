package com.tencent.wns.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.base.AppContext;
import com.tencent.base.data.DataCipher;
import com.tencent.base.os.ServiceThread;
import com.tencent.base.os.clock.AlarmClockReceiver;
import com.tencent.base.os.info.NetworkMonitor;
import com.tencent.base.os.info.NetworkState;
import com.tencent.base.os.info.NetworkStateListener;
import com.tencent.base.os.info.ServiceProvider;
import com.tencent.base.os.network.NetworkUtil;
import com.tencent.karaoke.common.CountryUtil;
import com.tencent.karaoke.common.flags.FeatureFlags;
import com.tencent.wns.access.AccessCollector;
import com.tencent.wns.access.AccessRecord;
import com.tencent.wns.auth.AuthManager;
import com.tencent.wns.config.ConfigManager2;
import com.tencent.wns.config.FilterConfig;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.data.Client;
import com.tencent.wns.data.Const;
import com.tencent.wns.data.ErrorMessages;
import com.tencent.wns.data.MigrateManager;
import com.tencent.wns.data.OptionStore;
import com.tencent.wns.data.PushInfo;
import com.tencent.wns.data.UserId;
import com.tencent.wns.debug.WnsLogger;
import com.tencent.wns.device.DeviceInfoProvider;
import com.tencent.wns.ipc.IRemoteCallback;
import com.tencent.wns.ipc.IWnsService;
import com.tencent.wns.ipc.RemoteResponses.AuthResultArgs;
import com.tencent.wns.ipc.RemoteResponses.FlagArgs;
import com.tencent.wns.ipc.RemoteResponses.CommandRequest;
import com.tencent.wns.ipc.RemoteResponses.DeviceInfoArgs;
import com.tencent.wns.ipc.RemoteResponses.InfoArgs;
import com.tencent.wns.ipc.RemoteResponses.OpenIdArgs;
import com.tencent.wns.ipc.RemoteResponses.HttpDnsQueryArgs;
import com.tencent.wns.ipc.RemoteResponses.DnsResultArgs;
import com.tencent.wns.ipc.RemoteResponses.LoginRequest;
import com.tencent.wns.ipc.RemoteResponses.LogoutRequest;
import com.tencent.wns.ipc.RemoteResponses.ResultCodeArgs;
import com.tencent.wns.ipc.RemoteResponses.PushReportArgs;
import com.tencent.wns.ipc.RemoteResponses.QimeiArgs;
import com.tencent.wns.ipc.RemoteResponses.RequestArgs;
import com.tencent.wns.ipc.RemoteResponses.EmptyArgs;
import com.tencent.wns.ipc.RemoteResponses.ReportLogArgs;
import com.tencent.wns.ipc.RemoteResponses.LoginResultArgs;
import com.tencent.wns.ipc.RemoteResponses.LoginStepArgs;
import com.tencent.wns.ipc.RemoteResponses.TimedRequest;
import com.tencent.wns.ipc.RemoteResponses.TransferResult;
import com.lordaren.statistic.UdidProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONObject;

public final class WnsBinder extends IWnsService.Stub
        implements NetworkStateListener, Observer {
    private static final String TAG = "WnsBinder";

    public static final boolean USE_WNS_NATIVE = true;
    public static final WnsBinder Instance = new WnsBinder();

    public static class PushRegData {
        public volatile String xiaomiId = "";
        public volatile String huaweiId = "";
        public volatile String oppoId = "";
        public volatile String fcmId = "";
        public volatile String vivoId = "";
        public volatile String meizuId = "";
        public volatile String getuiId = "";
        public volatile PushRegState pushState = PushRegState.NotDone;
        public volatile boolean bSystemEnableNotification = true;
        public volatile boolean bAppEnableNotification = true;

        public volatile boolean bActiveSystemEnableNotification = false;
        public volatile boolean bActiveAppEnableNotification = false;

        public volatile boolean isDirty = false;
        public volatile boolean needRegister = true;
        public volatile boolean doRegister = false;
    }

    public enum PushRegState {
        NotDone,
        Doing,
        Success,
        Failed,
    }

    private ServiceThread binderWorker;
    private ScreenReceiver mScreenReceiver;
    AlarmClockReceiver mAlarmClockReceiver = new AlarmClockReceiver();
    // 当前登录uin
    private volatile long mUin = -1;
    // 当前登录uid
    private volatile String mUid = "";

    private volatile String mOpenId = "";
    // 当前登录用户的登录态
    private int mLoginType = -1;
    // 注销监听
    private ArrayList<IRemoteCallback> mLogoutCallbacks = new ArrayList<IRemoteCallback>();
    // PUSH注册参数
    private PushRegData mPushData = new PushRegData();
    // 已授权uid
    private final Map<String, Boolean> authRecord = new HashMap<String, Boolean>(5);

    private Handler.Callback binderWorkerCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    };

    // 前后台切换时通知native
    private WnsGlobal.RuntimeStateListener mRuntimeStateListener = new WnsGlobal.RuntimeStateListener() {
        @Override
        public void onRuntimeStateListener(WnsGlobal.RuntimeState oldState, WnsGlobal.RuntimeState newState) {
            if (newState == WnsGlobal.RuntimeState.Foreground && oldState != WnsGlobal.RuntimeState.Foreground) {
                WnsNative.nativePostNotification("runmode", WnsNativeCallback.runModeToNative(newState));
            } else if (newState == WnsGlobal.RuntimeState.Background && oldState != WnsGlobal.RuntimeState.Background) {
                WnsNative.nativePostNotification("runmode", WnsNativeCallback.runModeToNative(newState));
            }
        }
    };

    /**
     * Order matters here. The worker thread must exist before recoveryClient posts start to its
     * handler, and before listenScreenEvent posts its task.
     */
    private WnsBinder() {
        MigrateManager.getInstance().migrateAuth();
        MigrateManager.getInstance().initTicketDb();
        initWorkerThread();
        mAlarmClockReceiver.register(AppContext.getContext());
        ConfigManager2.getInstance().addObserver(this);
        WnsSuicide.setEnabled(false);
        WnsGlobal.setBackground(true);
        // If saved client data exists, WNS is restarted after a process death. The messenger is
        // cleared because the old client process's notifier is gone.
        recoveryClient();
        WnsSuicide.rescueClient(5000);
        WnsGlobal.addRuntimeStateListener(mRuntimeStateListener);
        listenScreenEvent();
    }

    public String getUid() {
        return mUid;
    }

    private void initWorkerThread() {
        binderWorker = new ServiceThread("Wns.Binder.Worker", true, 0, binderWorkerCallback);
    }

    // 监听屏幕亮灭
    private void listenScreenEvent() {
        if (binderWorker != null) {
            binderWorker.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Context context = AppContext.getContext();
                    if (context == null) {
                        return;
                    }
                    try {
                        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                        if (powerManager != null) {
                            // On API 20 and above isInteractive is used. Older versions use
                            // isScreenOn.
                            boolean screenOn = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT ? powerManager.isInteractive()
                                    : powerManager.isScreenOn();
                            WnsLogger.error(TAG, "screen is " + (screenOn ? "on" : "off"));
                        }
                    } catch (Exception e) {
                    }
                    mScreenReceiver = new ScreenReceiver();
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.intent.action.SCREEN_OFF");
                    filter.addAction("android.intent.action.SCREEN_ON");
                    try {
                        context.registerReceiver(mScreenReceiver, filter);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    private volatile boolean mDidInitNative = false;
    private byte[] mInitNativeLock = new byte[0];
    private byte[] mLoginLock = new byte[0];

    /**
     * 开启WNS核心
     * @param client
     */
    public WnsBinder start(Client client, int sourceFlag) {
        WnsLogger.info(TAG, "start begin:" + sourceFlag);

        WnsNotify.sendEvent(Const.Event.SERVICE_CONNECTED, 0, System.currentTimeMillis());


        HashMap<String, byte[]> env = (HashMap<String, byte[]>) ConfigManager2.getInstance().getConfig();
        // The config map is cloned so the event carries a snapshot. Later changes to the config do
        // not change the copy that was sent.
        Object arg = env != null ? env.clone() : null;

        // 配置信息 : 提前注册
        WnsNotify.sendEvent(Const.Event.CONFIG_UPDATED, 0, arg);
        AuthManager.getInstance();
        // Native init runs once per process. Later starts only re-send the login-state event (18)
        // for an existing uid, so a newly attached client still learns the current account.
        if (USE_WNS_NATIVE && mDidInitNative) {
            if (!TextUtils.isEmpty(mUid)) {
                // 保证监听到登录态
                WnsNotify.sendEvent(Const.Event.WNS_LOGIN_SUCC, 0, mUid);
            }
        } else if (USE_WNS_NATIVE) {
            // This is a double check under mInitNativeLock. mDidInitNative is volatile and set
            // last, after recoverAccount, so a concurrent start cannot see it as done before the
            // setup is complete.
            synchronized (mInitNativeLock) {
                if (!mDidInitNative) {
                    WnsGlobal.setClient(client);
                    protectClient();
                    WnsGlobal.setAppInfo(client, false, binderWorker.getHandler());
                    NetworkMonitor.addListener((NetworkStateListener) this);

                    // 恢复登录模式
                    recoverAccount();
                    mDidInitNative = true;
                }
            }
        }

        Client curClient = WnsGlobal.getClient();
        // Only an explicit client call (sourceFlag 1) with a different client replaces the saved
        // client. The self-recovery start (0) keeps what is already there.
        if (sourceFlag == 1 && (curClient == null || !client.toString().equals(curClient.toString()))) {
            WnsGlobal.setClient(client);
            protectClient();
            WnsGlobal.updateAppInfo(client);

        }
        WnsLogger.info(TAG, "start end:" + sourceFlag);
        return this;
    }

    // 停止WNS核心
    public void stop() {
        WnsLogger.info(TAG, "top");
        cancelProtection();
        clearAccount();
    }

    // 设置CLIENT信息
    @Override
    public int setClientInfo(Bundle extras) throws RemoteException {
        WnsLogger.info(TAG, "setClientInfo begin");
        if (extras == null) {
            return Integer.MIN_VALUE;
        }
        try {
            extras.setClassLoader(Client.class.getClassLoader());
            Client client = extras.getParcelable("ipc.client.info");
            if (client == null) {
                return Integer.MIN_VALUE;
            }
            Messenger notifier = (Messenger) extras.getParcelable("ipc.client.notifier");
            if (notifier == null) {
                return Integer.MIN_VALUE;
            }
            // 设置回调
            WnsNotify.setMessenger(notifier);
            // 开启核心
            start(client, 1);

            // 返回调用进程的pid
            return android.os.Process.myPid();
        } catch (Exception e) {
            throw new Error(e);
        }
    }

    @Override
    public int invoke(int cmd, Bundle extras, IRemoteCallback callback) throws RemoteException {
        // Every command is refused with -1 while invoke is disabled or the process is in lite
        // mode.
        if(AppContext.isInvokeDisabled() || WnsGlobal.isProcessLiteMode()) {
            return -1;
        }

        try {
            switch (cmd) {
                case 4: {
                    WnsLogger.info(TAG, "invoke begin. cmd:4");
                    return login(new LoginRequest(extras), callback);
                }
                case 1: {
                    WnsLogger.info(TAG, "invoke begin. cmd:1");
                    CommandRequest authParam = new CommandRequest(extras);
                    return auth(authParam, callback);
                }
                case 2: {
                    WnsLogger.info(TAG, "invoke begin. cmd:2");
                    return register(new EmptyArgs(extras), callback);
                }
                case 6: {
                    WnsLogger.info(TAG, "invoke begin. cmd:6");
                    return logout(new LogoutRequest(extras), callback);
                }
                case 5:
                    return transfer(new TimedRequest(extras), callback);
                case 9: {
                    WnsLogger.info(TAG, "invoke begin. cmd:9");
                    return transferAnonymous(new TimedRequest(extras), callback);
                }
                case 7:
                    WnsLogger.info(TAG, "invoke begin. cmd:7");
                    return regGid(new RequestArgs(extras), callback);
                case 8: {
                    WnsLogger.info(TAG, "invoke begin. cmd:8");
                    return reportLog(new ReportLogArgs(extras), callback);
                }
                case 20: {
                    WnsLogger.info(TAG, "invoke begin. cmd:20");
                    return setSuicideHandler(callback);
                }
                case 21: {
                    WnsLogger.info(TAG, "invoke begin. cmd:21");
                    return getCode(new OpenIdArgs(extras), callback);
                }
                case 13: {
                    WnsLogger.info(TAG, "invoke begin. cmd:13");
                    return queryHttpDns(new HttpDnsQueryArgs(extras), callback);
                }
                case 10: {
                    WnsLogger.info(TAG, "invoke begin. cmd:10");
                    WnsGlobal.tryUpdateDeviceInfoAndAppInfo();
                    return 0;
                }
                case 22: {
                    WnsLogger.info(TAG, "invoke begin. cmd:22");
                    DeviceInfoProvider.getInstance().setForceUpdate(true);
                    WnsGlobal.tryUpdateDeviceInfoAndAppInfo();
                    return 0;
                }
                case 24: {
                    WnsLogger.info(TAG, "invoke begin. cmd:24");
                    WnsGlobal.setQIMEIandUpdateDeviceInfoAndAppInfo(new QimeiArgs(extras).getQimei());
                    return 0;
                }
                case 25: {
                    WnsLogger.info(TAG, "invoke begin. cmd:25");
                    DeviceInfoArgs deviceInfo = new DeviceInfoArgs(extras);
                    WnsGlobal.setDeviceInfoandUpdateDeviceInfoAndAppInfo(deviceInfo.getDeviceInfoKey(), deviceInfo.getDeviceInfoVal());
                    return 0;
                }
                case 23: {
                    WnsLogger.info(TAG, "invoke begin. cmd:23");
                    PushReportArgs btpArg = new PushReportArgs(extras);
                    reportPush(btpArg.getBuf());
                    return 0;
                }
                case 26: {
                    WnsLogger.info(TAG, "invoke begin. cmd:26");
                    FlagArgs arg = new FlagArgs(extras);
                    WnsNative.nativeSetColorFlag(arg.getFlag());
                    // 无return，继续执行cmd 27的逻辑
                }
                case 27: {
                    WnsLogger.info(TAG, "invoke begin. cmd:27");
                    return getDeviceInfo(callback);
                }
                case 11: {
                    WnsLogger.info(TAG, "invoke begin. cmd:11");
                    return switchAccount(new LoginResultArgs(extras), callback);
                }
                default:
                    return -1;
            }
        } catch (RemoteException re) {
            throw re;
        } catch (Exception e) {
            throw new Error(e);
        }
    }

    // 注册
    public int regGid(RequestArgs request, IRemoteCallback callback) throws RemoteException {
        int loginType = request.getLoginType();
        WnsLogger.info(TAG, "regGid begin. loginType:" + loginType);
        switch (loginType) {
            case 1:
            case 3:
            case 9:
            case 10:
            case 11:
            case 14:
                return regGidOAuth(request, callback);
            default:
                return -1;
        }
    }

    public int regGidOAuth(RequestArgs request, IRemoteCallback callback) throws RemoteException {
        String openId = request.getNameAccount();
        // getAccountOpenId is called before the null check on request. A null request throws there
        // instead of returning -101.
        if (request == null || TextUtils.isEmpty(openId)) {
            TransferResult response = new TransferResult();
            response.setWnsCode(-101);
            if (callback != null) {
                callback.onRemoteCallback(response.toBundle());
            }
            return -1;
        }
        final int action = request.getAction();

        // Only action 0 is sent to native. Anything else returns -1 and the callback is not
        // called.
        if (action != 0) {
            return -1; // 操作类型无法识别
        }
        WnsNative.nativeSendBizData(request.getCommand(), request.getBusiData(), 60000, false,
                2, 0, 1, false,
                true, 0, 0,
                0L, "", null, false, new WnsNativeCallback(callback));
        return 0;
    }

    // 授权
    public int auth(final CommandRequest args, final IRemoteCallback callback) throws RemoteException {
        WnsLogger.info(TAG, "BEGIN Auth => " + args);
        // Any existing login is always logged out before auth, whoever it belongs to.
        // Authorization then continues in the logout callback.
        if (!TextUtils.isEmpty(mUid)) {
            return logoutSelf(new IRemoteCallback() {
                @Override
                public void onRemoteCallback(Bundle data) throws RemoteException {
                    WnsLogger.info(TAG, "auth logout callback");
                    authImpl(args, callback); //如果已经登录的话再进行授权
                }

                @Override
                public android.os.IBinder asBinder() {
                    return null;
                }
            });
        } else {
            return authImpl(args, callback);
        }
    }

    // 授权
    private int authImpl(final CommandRequest args, final IRemoteCallback callback) throws RemoteException {
        int resultCode = 0;
        if (!isValidAuthArg(args)) {
            resultCode = -101;
        }
        // 无网：无返回
        if (!NetworkMonitor.isAvailable()) {
            resultCode = -602;
        }
        if (resultCode != 0) {
            if (callback != null) {
                AuthResultArgs response = new AuthResultArgs();
                response.setResultCode(resultCode);

                callback.onRemoteCallback(response.toBundle());
            }
            return -1;
        }
        return WnsNative.auth(args, callback);
    }

    private boolean isValidAuthArg(CommandRequest args) {
        if (args == null) {
            return false;
        }
        int loginType = args.getLoginType();

        // Types 1/11/14 need a code. Types 3/9/10/13 need an open id and a token. Any other type
        // passes with no checks.
        switch (loginType) {
            case 1:
            case 11:
            case 14:
                return !TextUtils.isEmpty(args.getCode());
            case 3:
            case 9:
            case 10:
            case 13:
                return !TextUtils.isEmpty(args.getOpenId()) && !TextUtils.isEmpty(args.getToken());
        }

        return true;
    }

    // 注册: 暂不支持
    public int register(EmptyArgs r, IRemoteCallback c) throws RemoteException {
        WnsLogger.info(TAG, "register dont support. ");
        return -1;
    }

    @Override
    public Map<Long, String> getLoginedAccounts()
            throws RemoteException {
        WnsLogger.debug(TAG, "getLoginedAccounts begin");
        Map<Long, String> loginMap = new HashMap<Long, String>();
        if (mUin == -1) {
            return loginMap;
        }
        loginMap.put(new Long(mUin), mOpenId);
        return loginMap;
    }

    @Override
    public A2Ticket getA2Ticket(String openId) {
        WnsLogger.debug(TAG, "getA2TicketByOpenId begin");
        return AuthManager.getInstance().getA2Ticket(openId);
    }

    @Override
    public String getOpenId(String uid)
            throws RemoteException {
        WnsLogger.debug(TAG, "getOpenId begin");
        return AuthManager.getInstance().getOpenId(uid);
    }

    @Override
    public Map<AccountInfo, A2Ticket> getA2TicketList(String[] uids) throws RemoteException {
        WnsLogger.debug(TAG, "getA2TicketList begin");
        try {
            Map<AccountInfo, A2Ticket> ticketMap = new HashMap<AccountInfo, A2Ticket>();
            for (String openId : uids) {
                AccountInfo account = new AccountInfo();
                account.setOpenId(openId);
                try {
                    String uid = AuthManager.getInstance().getUidByOpenId(openId);
                    account.setUserId(new UserId(uid, Long.parseLong(uid)));
                    ticketMap.put(account, AuthManager.getInstance().getA2Ticket(uid));
                } catch (NumberFormatException e) {
                    // 忽略
                }
            }
            return ticketMap;
        } catch (Exception e) {
            throw new Error(e);
        }
    }

    @Override
    public B2Ticket getB2Ticket(long uin) {
        WnsLogger.debug(TAG, "getB2Ticket begin");
        return AuthManager.getInstance().getB2Ticket(Long.toString(uin));
    }

    @Override
    public AccountInfo getAccountInfo(String uid) throws RemoteException {
        return AuthManager.getInstance().getAccountInfo(uid);
    }

    @Override
    public void setAccountInfo(String uid, AccountInfo info) throws RemoteException {
        AuthManager.getInstance().saveAccountInfo(uid, info);
    }

    @Override
    public List<AccountInfo> getAccountList() throws RemoteException {
        Log.e("TestAcc", "getAccountList");
        return AuthManager.getInstance().getAccountList();
    }

    @Override
    public void setExtraParams(String key, String value)
            throws RemoteException {
        WnsLogger.debug(TAG, "setExtraParams begin");
        try {
            if ("idle.timespan".equals(key)) {
                // 前后台切换
                WnsGlobal.setBackground(Boolean.valueOf(value));
                if (WnsGlobal.isForeground()) {
                    updateSystemNotificationSetting();
                }
            } else if ("suicide.enabled".equals(key)) { // 自杀恢复
                WnsSuicide.setEnabled(Boolean.valueOf(value));
            } else if ("suicide.time.startup".equals(key)) {
                WnsSuicide.setTimespan(Long.valueOf(value));
            } else if ("guest.postfix".equals(key)) {
                WnsGlobal.setGuestPrefix(value);
            } else if ("wns.debug.ip".equals(key)) {
                setWnsDebugIPList(value);
            } else if ("suicide.current.veto".equals(key)) {
                WnsSuicide.vetoCurSuicide();
            }
        } catch (Exception e) {
            throw new Error(e);
        }
    }

    @Override
    public int getServerState() {
        return WnsNative.nativeGetSessionState();
    }

    @Override
    public Map<String, byte[]> getConfig() throws RemoteException {
        try {
            return ConfigManager2.getInstance().getConfig();
        } catch (Exception e) {
            throw new Error(e);
        }
    }

    // 登录
    private int login(final LoginRequest loginArgs, final IRemoteCallback callback) throws RemoteException {
        WnsLogger.info(TAG, "BEGIN Login => " + loginArgs);

        // The check and the logout/login choice happen under mLoginLock, so two concurrent logins
        // cannot both see the old uid. The chained loginImpl runs later, from the logout callback,
        // outside this lock.
        synchronized (mLoginLock) {
            // Logging in again with the same uid skips the logout. A different uid is logged out
            // first, and then the new login runs from the callback.
            if (!TextUtils.isEmpty(mUid) && !mUid.equals(loginArgs.getUid())) {
                return logoutSelf(new IRemoteCallback() {
                    @Override
                    public void onRemoteCallback(Bundle data) throws RemoteException {
                        WnsLogger.info(TAG, "login logout callback");
                        loginImpl(loginArgs, callback);
                    }

                    @Override
                    public android.os.IBinder asBinder() {
                        return null;
                    }
                });
            } else {
                return loginImpl(loginArgs, callback);
            }
        }
    }

    private int logoutSelf(IRemoteCallback callback) throws RemoteException {
        // In lite mode no logout is sent. The callback is called right away with null, so the
        // caller moves on with its work.
        if (AppContext.isLiteMode()) {
            if (callback != null) {
                callback.onRemoteCallback(null);
            }
            return 0;
        }

        try {
            LogoutRequest logoutArgs = new LogoutRequest();
            // mUid must parse as a long. If it does not, no logout is sent and the callback fires
            // with a null bundle, so the chained login or auth still runs.
            logoutArgs.setUin(Long.parseLong(mUid));
            logout(logoutArgs, callback);
        } catch (NumberFormatException e) {
            if (callback != null) {
                callback.onRemoteCallback(null);
            }
        }
        return 0;
    }

    private int loginImpl(final LoginRequest loginArgs, final IRemoteCallback callback) throws RemoteException {
        // The push settings are marked dirty before login, so native registers push with the
        // current app and system notification flags.
        mPushData.bAppEnableNotification = loginArgs.isAppPushEnable();
        mPushData.bSystemEnableNotification = isNotificationEnabled();
        mPushData.isDirty = true;

        // The auth record is read and removed here, so only the first login after an auth sends
        // push flag 1. Later logins send 3.
        int pushSend = Instance.isAuthed(loginArgs.getNameAccount(), loginArgs.getLoginType(), true)
                ? 1 : 3;

        int ret = WnsNative.login(loginArgs, true, mPushData, (short)pushSend, callback);

        return ret;
    }

    private int transferAnonymous(TimedRequest args,
                                  IRemoteCallback callback) throws RemoteException {
        WnsLogger.info(TAG, "BEGIN transferAnonymous => " + args);
        return -1;
    }

    @Override
    public void setPushState(long uin, boolean isStart) {
        WnsLogger.info(TAG, "BEGIN PushState " + uin + " => " + isStart);
        // Push state changes only when someone is logged in and the uin is the current one. A
        // value equal to the stored one returns early, so no registration is sent.
        if (uin == 0 || TextUtils.isEmpty(mUid) || mUin == -1) {
            return;
        }
        if (uin != mUin) {
            return;
        }
        if (isStart == mPushData.bAppEnableNotification) {
            return;
        }
        mPushData.bAppEnableNotification = isStart;
        mPushData.isDirty = true;

        mPushData.needRegister = true;
        onChangePushArg();
    }

    private int switchAccount(LoginResultArgs request, IRemoteCallback callback) throws RemoteException {
        int resultCode = checkSwitchArgs(request);
        // 无网：无返回
        if (!NetworkMonitor.isAvailable()) {
            WnsLogger.error(TAG, "switch no network");
            resultCode = -602;
        }
        if (resultCode != 0) {
            if (callback != null) {
                LoginStepArgs response = new LoginStepArgs();
                response.setAction(request.getAction());
                response.setStep(0);
                response.setLoginType(request.getLoginType());
                response.setUid(request.getUid());
                response.setResultCode(resultCode);
                response.setBizCode(0);
                response.setErrMsg(ErrorMessages.getErrorMessage(resultCode));
                response.setExtendAccount(request.isExtendAccount());

                callback.onRemoteCallback(response.toBundle());
            }
            return -1;
        }
        return WnsNative.switchAccount(request, callback);
    }

    /**
     * uid是否可用
     */
    private boolean isInAccountList(String uid) {
        return (AuthManager.getInstance().getAccountInfo(uid) != null);
    }

    private int isValidAccount(String uid) {
        AccountInfo acc = AuthManager.getInstance().getAccountInfo(uid);
        if (acc == null) {
            WnsLogger.error(TAG, "not found this uid:" + uid);
            return -101;
        }

        if (acc.getLoginType() == 2) {
            return 0;
        }
        long curTime = System.currentTimeMillis() / 1000;
        // The expire time is in seconds, compared with now/1000. Login type 2 accounts never
        // expire here. An expired token gives code 584.
        if (acc.getExpireTime() <= curTime) {
            WnsLogger.error(TAG, "switch user token expire");
            return 584;
        }
        return 0;
    }

    private int checkSwitchArgs(LoginResultArgs args) {
        // A switch needs a current login. Without one the code is -603, before any argument is
        // checked.
        if (TextUtils.isEmpty(mUid)) {
            WnsLogger.error(TAG, "cur not login uid");
            return -603;
        }

        int loginType = args.getLoginType();
        if (loginType == 0) {
            WnsLogger.error(TAG, "login type is 0");
            return -101;
        }
        String action = args.getAction();
        String uid = args.getUid();
        if ("login".equals(action)) {                          // 原有用户切换直接传uid
            if (TextUtils.isEmpty(uid)) {
                WnsLogger.error(TAG, "login empty uid");
                return -101;
            }
            int isLogin = isValidAccount(uid);
            if (isLogin != 0) {
                return isLogin;
            }
        } else if ("auth".equals(action)) {
            // A pre-authed (extended account) switch needs only the master uid, whose kept ticket is
            // used, and an open id. The per-login-type checks below are skipped.
            if (args.isExtendAccount()) {
                if (TextUtils.isEmpty(args.getMasterUid())
                        || TextUtils.isEmpty(args.getOpenid())) {
                    return -101;
                }
                return 0;
            } else {
                // An empty uid is allowed for auth, which means a new account. A non-empty uid
                // must already be in the local account list.
                if (!TextUtils.isEmpty(uid) && !isInAccountList(uid)) {
                    WnsLogger.error(TAG, "auth invalid uid:" + uid);
                    return -101;
                }
            }

            switch (loginType) {
                case 1:
                case 11:
                    if (TextUtils.isEmpty(args.getCode())) {
                        WnsLogger.error(TAG, "invalid wx seriral param");
                        return -101;
                    }
                    break;
                case 13:
                    if (TextUtils.isEmpty(args.getLoginExtra())) {
                        WnsLogger.error(TAG, "invalid phone param");
                        return -101;
                    }
                    // 手机号校验通过后继续校验openId和token
                case 3:
                case 9:
                case 10:
                    if (TextUtils.isEmpty(args.getOpenid())
                            || TextUtils.isEmpty(args.getToken())) {
                        WnsLogger.error(TAG, "invalid qq seriral param");
                        return -101;
                    }
                    break;
            }
        } else {
            WnsLogger.error(TAG, "invalid switch action");
            return -101;
        }
        return 0;
    }

    /**
     * 设置自杀恢复的handler
     */
    private int setSuicideHandler(IRemoteCallback callback) {
        WnsSuicide.setSuicideHandler(callback);
        return 0;
    }

    private int transfer(TimedRequest r,
                         IRemoteCallback c) throws RemoteException {
        WnsLogger.info(TAG, "invoke begin. cmd:5. BEGIN Transfer => " + r + ", runmode:"
                + WnsGlobal.getRuntimeState());

        // Auth mode 0 needs a logged-in user. Otherwise the caller gets -603 through the callback
        // and -1 as the return value.
        if (r.getReqType() == 0 && TextUtils.isEmpty(mUid)) {
            if (c != null) {
                TransferResult response = new TransferResult();
                response.setWnsCode(-603);
                c.onRemoteCallback(response.toBundle());
            }
            return -1;
        }
        WnsNative.transfer(r, c);
        return 0;
    }

    // 注销 简版
    private int logoutLite(final LogoutRequest l, IRemoteCallback callback) throws RemoteException {
        long accountUin = this.mUin;
        boolean hasCallback = false;
        int resultCode = 0;

        if (accountUin == -1) {
            hasCallback = true;
            resultCode = -603;
        } else {
            long uin = l.getUin();
            String openid = l.getNameAccount();
            boolean isCurUin;
            if (uin < 0) {
                isCurUin = ((mOpenId == null ? false : mOpenId.equals(openid))
                        || (mUid == null ? false : mUid.equals(openid)));
            } else {
                isCurUin = mUin == uin;
            }

            boolean ignoreFlag = l.isExceptMode();
            if (ignoreFlag) {
                l.setExceptMode(false);
            }
            // In lite mode the native logout runs only when isCurUin differs from ignoreFlag.
            // Example: current account with flag false gives true != false, so native logout is
            // called; any other account answers at once with code 0.
            if (isCurUin == ignoreFlag) {
                hasCallback = true;
            } else {
                boolean force = l.isTellServer();
                if (callback != null) {
                    // Callbacks wait here until notifyLogoutResultLite runs on the worker. It
                    // reads and clears the list under the same lock.
                    synchronized (mLogoutCallbacks) {
                        mLogoutCallbacks.add(callback);
                    }
                }
                resultCode = WnsNative.nativeLogout(force);
            }
        }

        if(hasCallback && (callback != null)) {
            ResultCodeArgs r = new ResultCodeArgs();
            r.setResultCode(resultCode);
            callback.onRemoteCallback(r.toBundle());
        }
        return 0;
    }

    // 注销 完整版
    private int logoutNormal(final LogoutRequest l, IRemoteCallback callback) throws RemoteException {
        long uin = l.getUin();
        String openid = l.getNameAccount();
        boolean hasCallback = false;
        int resultCode = 0;

        if (uin < 0 && openid == null) {
            hasCallback = true;
            resultCode = -101;
        } else if (mUin == -1) {
            hasCallback = true;
            resultCode = -603;
        } else {
            boolean isCurUin;
            // As in logoutLite, a request without a uin (below 0) is matched by the openid or uid
            // it names.
            if (uin < 0) {
                isCurUin = (openid.equals(mOpenId) || openid.equals(mUid));
            } else {
                isCurUin = mUin == uin;
            }

            boolean ignoreFlag = l.isExceptMode();
            if (ignoreFlag) {
                l.setExceptMode(false);
            }
            // logoutNormal tests the same way as logoutLite: a match between isCurUin and
            // ignoreFlag answers at once. Example: current account with flag false gives true !=
            // false, so native logout runs. Keep the two
            // methods in step before changing either.
            if (isCurUin == ignoreFlag) {
                hasCallback = true;
            } else {
                boolean forceFlag = l.isTellServer();
                // Only a forced logout waits for notifyLogoutResult to fire the callback. A
                // non-forced one answers at once with whatever nativeLogout returned.
                if (forceFlag) {
                    if (callback != null) {
                        // This add is not guarded by mLogoutCallbacks, unlike the lite path. A
                        // notify running on another thread at the same moment can iterate the list
                        // while it is being changed.
                        mLogoutCallbacks.add(callback);
                    }
                } else {
                    hasCallback = true;
                }
                resultCode = WnsNative.nativeLogout(forceFlag);
            }
        }

        if(hasCallback && (callback != null)) {
            ResultCodeArgs r = new ResultCodeArgs();
            r.setResultCode(resultCode);
            callback.onRemoteCallback(r.toBundle());
        }
        return 0;
    }

    // 注销
    public int logout(final LogoutRequest l, IRemoteCallback callback) throws RemoteException {
        WnsLogger.info(TAG, "BEGIN logout => " + l);

        return AppContext.isLiteMode() ? logoutLite(l, callback) : logoutNormal(l, callback);
    }

    private boolean isNotLogout(final LogoutRequest l) {
        if (mUin == -1) {
            return true;
        }
        long uin = l.getUin();
        if (uin < 0) {
            String openid = l.getNameAccount();
            return openid != null ? (openid.equals(mOpenId)) : true;
        }
        return uin != mUin ? false : true;
    }

    private void notifyLogoutResultLite(final int resultCode) {
        binderWorker.getHandler().post(new Runnable() {
            @Override
            public void run() {
                WnsLogger.info(TAG, "notifyLogoutResult");

                // Account fields are reset and saved recovery data is dropped before the callbacks
                // run, so a callback that checks state already sees the user logged out.
                synchronized (mLogoutCallbacks) {
                    mUin = -1;
                    mUid = "";
                    mOpenId = "";
                    mLoginType = -1;

                    mPushData.pushState = PushRegState.NotDone;
                    clearAccount();

                    ResultCodeArgs r = new ResultCodeArgs();
                    r.setResultCode(resultCode);
                    try {
                        // One RemoteException stops the loop, so the callbacks after it are never
                        // told. The list is still cleared in either case.
                        for (IRemoteCallback callback : mLogoutCallbacks) {
                            callback.onRemoteCallback(r.toBundle());
                        }
                    } catch (RemoteException e) {
                    }
                    mLogoutCallbacks.clear();
                }
            }
        });
    }

    private void notifyLogoutResultNormal(int resultCode) {
        synchronized (mLogoutCallbacks) {
            ResultCodeArgs r = new ResultCodeArgs();
            r.setResultCode(resultCode);
            try {
                for (IRemoteCallback callback : mLogoutCallbacks) {
                    callback.onRemoteCallback(r.toBundle());
                }
            } catch (RemoteException e) {
            }
            // The normal path answers callbacks first and clears account state afterwards, the
            // reverse of the lite path. Callbacks can still see the old uid.
            mLogoutCallbacks.clear();
            mUin = -1;
            mUid = "";
            mOpenId = "";
            mLoginType = -1;

            mPushData.pushState = PushRegState.NotDone;
            clearAccount();
        }
    }

    public void notifyLogoutResult(final int resultCode) {
        if (AppContext.isLiteMode()) {
            notifyLogoutResultLite(resultCode);
        } else {
            notifyLogoutResultNormal(resultCode);
        }
    }

    @Override
    public void setGuestMode(long uin, boolean enabled) throws RemoteException {
        WnsLogger.info(TAG, "BEGIN GuestMode => " + enabled);
    }

    /*
     * 保存相关的Client数据，自杀恢复之用
     */
    private final void protectClient() {
        // The client is saved so recoveryClient can restart WNS after the process dies.
        OptionStore.putString("protect.client.new", WnsGlobal.getClient().toString()).apply();
        WnsLogger.error(TAG, "Client Protection Saved : " + WnsGlobal.getClient().toString());
    }

    /*
     * 读取相关的Client数据，自杀恢复之用
     */
    private final void recoveryClient() {
        String jsonStr = OptionStore.getString("protect.client.new", null);
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        WnsLogger.error(TAG, "Client Protection Loaded : " + jsonStr);

        try {
            final Client client = new Client(jsonStr);
            WnsNotify.setMessenger(null);
            binderWorker.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    start(client, 0);
                }
            });
        } catch (Exception e) {
            WnsLogger.error(TAG, "Client Protection Failed", e);
        }
    }

    /*
     * 清理保存的Client数据。
     */
    private final void cancelProtection() {
        // Like clearAccount, this remove is followed by apply().
        OptionStore.remove("protect.client.new").apply();
        WnsLogger.error(TAG, "Client Protection Cleared : " + WnsGlobal.getClient());
    }

    /**
     * This replays the last saved login request when native starts, with no callback.
     * onAuthLoginSucc saves that request, and logout or a failed auth clears it.
     */
    private void recoverAccount() {
        String jsonStr = OptionStore.getString("protect.biz.new", null);
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        LoginRequest args = new LoginRequest();
        if (!args.parseSerial(jsonStr)) {
            return;
        }
        try {
            login(args, null);
        } catch (RemoteException e) {
        }
    }

    // 保存影响自杀恢复的数据 : 登录
    private void saveAccount(LoginRequest authArg) {
        // A null request counts as a logout: it removes the saved login instead of storing
        // nothing.
        if (authArg == null) {
            clearAccount();
            return;
        }
        OptionStore.putString("protect.biz.new", authArg.toSerialString()).apply();
    }

    // 清理影响自杀恢复的数据 : 注销
    private void clearAccount() {
        OptionStore.remove("protect.biz.new").apply();
    }

    @Override
    public void onNetworkStateChanged(NetworkState oldState,
                                      NetworkState newState) {
        WnsNative.nativePostNotification("networkstatus",
                WnsNativeCallback.networkStatusToNative(newState));
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only HashMap updates are passed on as config events. Other notification payloads are
        // ignored.
        if (data instanceof HashMap<?, ?>) {
            WnsNotify.sendEvent(Const.Event.CONFIG_UPDATED, 0, data);
        }
    }

    // 日志上报
    private int reportLog(ReportLogArgs wnsReportLogArg, IRemoteCallback callback) throws RemoteException {
        try {
            if (wnsReportLogArg == null) {
                if (callback != null) {
                    TransferResult response = new TransferResult();
                    response.setWnsCode(582);
                    callback.onRemoteCallback(response.toBundle());
                }
                return -1;
            }
            WnsNative.nativeReportLog(wnsReportLogArg.getTitle(), wnsReportLogArg.getContent(), wnsReportLogArg.getCategory(),
                    wnsReportLogArg.getFilePath(), wnsReportLogArg.getTime(), wnsReportLogArg.getTime() + wnsReportLogArg.getDelta());
            if (callback != null) {
                TransferResult response = new TransferResult();
                response.setWnsCode(0);
                callback.onRemoteCallback(response.toBundle());
            }
        } catch(RemoteException e) {
            WnsLogger.warn(TAG, e.getMessage(), e);
        }
        return 0;
    }

    private void setWnsDebugIPList(String ipList) {
        String srvIp = ipList;

        // 设置devid
        int devid = 0;
        int xyzIndex = TextUtils.isEmpty(srvIp) ? -1 : srvIp.indexOf("+wns_devid_xyz:");
        if (xyzIndex >= 0) {
            srvIp = ipList.substring(0, xyzIndex);
            xyzIndex += "+wns_devid_xyz:".length();
            if (ipList.length() > xyzIndex) {
                devid = DataCipher.toInt(ipList.substring(xyzIndex), 0);
            }
        }

        String ip = "";
        int port = 0;
        String debugServerIp = parseWnsServiceIP(srvIp);
        if (!TextUtils.isEmpty(debugServerIp)) {
            try {
                int portIndex = debugServerIp.indexOf(":");
                if (portIndex >= 0) {
                    ip = debugServerIp.substring(0, portIndex);
                    if (portIndex < debugServerIp.length() - 1) {
                        port = DataCipher.toInt(debugServerIp.substring(portIndex + 1), 0);
                    }
                }
            } catch (Exception e) {
                WnsLogger.error(TAG, "debugip error, exception = " + e.getMessage());
                return;
            }
        }

        WnsNative.nativeSetDebugSever(ip, (short) port, devid);
    }

    /**
     * The input can be a JSON object choosing an address by network type and carrier, or a plain
     * address. Anything that fails to parse is returned unchanged.
     */
    private String parseWnsServiceIP(String service_ip) {
        String serverIp = service_ip;
        try {
            JSONObject json = new JSONObject(service_ip);
            if (NetworkUtil.isWifi()) {
                // wifi
                serverIp = json.optString("wifi");
            } else if (NetworkUtil.isMobile()) {
                // 运营商
                JSONObject mobile = json.optJSONObject("mobile");
                ServiceProvider sp = NetworkMonitor.getProvider();
                if (sp == ServiceProvider.CHINA_MOBILE) {
                    serverIp = mobile.optString("cmcc");
                } else if (sp == ServiceProvider.CHINA_UNICOM) {
                    serverIp = mobile.optString("unicom");
                } else if (sp == ServiceProvider.CHINA_TELECOM) {
                    serverIp = mobile.optString("telecom");
                } else {
                    serverIp = service_ip;
                }
            } else { // 无网络
                serverIp = json.optString("default");
            }
            if (serverIp == null) {
                serverIp = service_ip;
            }
        } catch (Exception e) {
            serverIp = service_ip;
        }
        return serverIp;
    }

    // 手动切换, 切换结果输出
    public void onSwitchAccountImpl(boolean isSuccess, final String dstUid, final int srcLoginType, final IRemoteCallback callback, final LoginStepArgs resp) {
        binderWorker.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // All of this runs on the worker thread. The account is switched, the auth record
                // is added and push is registered before the client callback, so the client sees
                // the new account as current.
                if (isSuccess) {
                    WnsNative.nativeRefreshLoginAccType(srcLoginType);
                    String openId = AuthManager.getInstance().getOpenId(dstUid);
                    LoginRequest loginArg = new LoginRequest();
                    loginArg.setNameAccount(openId);
                    loginArg.setUid(dstUid);
                    loginArg.setLoginType(srcLoginType);
                    loginArg.setAppPushEnable(mPushData.bAppEnableNotification);
                    loginArg.setIgnoreTick(false);

                    addAuthRecord(openId, srcLoginType);
                    onAuthLoginSucc(true, dstUid, openId, srcLoginType, loginArg);

                    // 注册PUSH
                    WnsNative.registerPush(dstUid, true, mPushData, (short) 1);
                }
                if (callback != null) {
                    try {
                        // This check repeats the outer one. It has no effect.
                        if (callback != null) {
                            callback.onRemoteCallback(resp.toBundle());
                        }
                    } catch (RemoteException e) {
                        WnsLogger.error(TAG, "onRemoteCallback exception: " + e);
                    }
                }
            }
        });
    }

    // PUSH注册结果输出
    private boolean onPushRegisterImpl(int error, int isRegister, String msg) {
        if (error == 0) {
            // A success clears doRegister, so no pending registration stays requested.
            mPushData.doRegister = false;
            mPushData.pushState = PushRegState.Success;

            WnsLogger.info(TAG, "PushRegister of " + mUin + " Success，Ticket Saved");
        } else {
            mPushData.pushState = PushRegState.Failed;

            WnsLogger.error(TAG, "PushRegister of " + mUin + " Failed，ret = " + error);
        }

        // Codes 1907, 3020 and -602 are sent to the client as event 7 and not retried. Any other
        // failure or success re-registers while the data is dirty. Note that isDirty is never
        // cleared in the code shown here.
        if ((error == 1907)
                || error == 3020
                || error == -602) {
            WnsNotify.sendEvent(Const.Event.SERVER_LOGIN_FAIL, error, mUin, (msg == null) ? "" : msg);
        } else if (mPushData.isDirty) {
            WnsNative.registerPush(mUid, true, mPushData, (short) 0);
        }
        return true;
    }

    public void onPushRegister(final int error, final int isRegister, final String msg) {
        binderWorker.getHandler().post(new Runnable() {
            @Override
            public void run() {
                onPushRegisterImpl(error, isRegister, msg);
            }
        });
    }

    // native通知回调
    public void onNativePostNotification(final String name, final String localip, final String country,
                                         final String prov, final String apn, final String carrier,
                                         final String remoteip) {
        binderWorker.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if ("WnsClientInfoNotify".equals(name)) {
                    // The country is stored and device info refreshed only when it changes, so
                    // repeated notifications do not trigger an update every time.
                    if (!TextUtils.isEmpty(country) && !country.equals(backupCountryID)) {
                        WnsLogger.info(TAG, "setCountryID=" + country);
                        backupCountryID = country;
                        FilterConfig.putString(CountryUtil.countryIdKey, country);
                        WnsGlobal.tryUpdateDeviceInfoAndAppInfo();
                    }

                    FilterConfig.putString("WIFI_OPERATOR", carrier + "");
                    if (NetworkMonitor.isWifi()) {
                        String bssid = NetworkMonitor.getBSSID();
                        if (bssid != null) {
                            // The carrier is recorded per BSSID, or per lower-cased APN name,
                            // together with the current time in milliseconds.
                            FilterConfig.putString(bssid, carrier + ":" + System.currentTimeMillis());
                        }
                    }

                    if (NetworkMonitor.isMobile()) {
                        String apnName = NetworkMonitor.getApnName();
                        if (apnName != null) {
                            FilterConfig.putString(apnName.toLowerCase(), carrier + ":" + System.currentTimeMillis());
                        }
                    }

                    Map<String, String> postData = new HashMap<String, String>();
                    postData.put("ClientInfoLocalIp", localip);
                    postData.put("ClientInfoCountry", country);
                    postData.put("ClientInfoProv", prov);
                    postData.put("ClientInfoApn", apn);
                    postData.put("ClientInfoCarrier", carrier);
                    postData.put("RemoteIpAddress", remoteip);

                    WnsNotify.sendEvent(Const.Event.WNS_CLIENT_INFO, 0, postData);
                } else if ("WnsUploadLogEvent".equals(name)) {
                    WnsNotify.sendEvent(Const.Event.WNS_UPLOAD_LOG, 0);
                }
            }
        });
    }

    public void onWebTokenUpdated(String newWebToken) {
        // 发送Web Token更新广播
        Intent intent = new Intent("RECEIVER_ACTION_REFRESH_WEKY_FINISH");
        intent.setPackage(AppContext.getContext().getPackageName());
        intent.putExtra("KEY_WEKY", newWebToken);
        AppContext.sendBroadcast(intent);
    }

    private volatile String backupCountryID = "";

    public void addAuthRecord(String openId, int loginType) {
        synchronized (authRecord) {
            authRecord.put(openId + "_" + loginType, true);
        }
    }

    public void delUsersAfterAuth(String openId, ArrayList<String> uids) {
        if (TextUtils.isEmpty(openId) || (uids == null) || uids.isEmpty()) {
            return;
        }
        AuthManager.getInstance().removeClients(uids, openId);
    }

    public void onAuthLoginSucc(boolean isAuth, String uid, String openId, int loginType, LoginRequest loginArgs) {
        mUid = uid;
        mOpenId = openId;
        mLoginType = loginType;
        try {
            // If the uid is not numeric, mUin keeps its previous value, while mUid and mOpenId are
            // already updated. Code that compares uin then works on the old account.
            mUin = Long.parseLong(mUid);
        } catch (NumberFormatException e) {
            WnsLogger.error(TAG, "uid error " + e);
        }
        saveAccount(loginArgs);

        // Event 18 is sent only for non-auth logins. Auth results are expected to reach the caller
        // through its own callback.
        if (!isAuth) {
            WnsNotify.sendEvent(Const.Event.WNS_LOGIN_SUCC, 0, uid);
        }
    }

    public void onAuthLoginFail() {
        clearAccount();
    }

    // 查询授权记录，remove为true时查询后删除该记录
    public boolean isAuthed(String openId, int loginType, boolean remove) {
        synchronized (authRecord) {
            String key = openId + "_" + loginType;
            Boolean authed = authRecord.get(key);
            if (remove) {
                authRecord.remove(key);
            }
            return authed != null && authed;
        }
    }


    @Override
    public boolean setXiaoMiId(long uin, String id) throws RemoteException {
        WnsLogger.info(TAG, "set xiaomi id:" + id + ", uin:" + uin);
        // Each push id is saved only for the current uin, and changing one always sends a
        // registration again.
        if(uin != mUin) {
            WnsLogger.error(TAG, "set xiaomi id fail, uid(" + uin + ") != curuid(" + mUin + ")");
            return false;
        }
        mPushData.xiaomiId = id;
        mPushData.isDirty = true;
        return onChangePushArg();
    }

    @Override
    public boolean setHuaweiId(long uin, String id) throws RemoteException {
        WnsLogger.info(TAG, "set huawei id:" + id + ", uin:" + uin);
        if(uin != mUin) {
            WnsLogger.error(TAG, "set huawei id fail, uid(" + uin + ") != curuid(" + mUin + ")");
            return false;
        }
        mPushData.huaweiId = id;
        mPushData.isDirty = true;
        return onChangePushArg();
    }

    @Override
    public boolean setOppoId(long uin, String id) throws RemoteException {
        WnsLogger.info(TAG, "set oppo id:" + id + ", uin:" + uin);
        if(uin != mUin) {
            WnsLogger.error(TAG, "set oppo id fail, uid(" + uin + ") != curuid(" + mUin + ")");
            return false;
        }
        mPushData.oppoId = id;
        mPushData.isDirty = true;
        return onChangePushArg();
    }

    @Override
    public boolean setFcmId(long uin, String id) throws RemoteException {
        WnsLogger.info(TAG, "set fcm id:" + id + ", uin:" + uin);
        if(uin != mUin) {
            WnsLogger.error(TAG, "set fcm id fail, uid(" + uin + ") != curuid(" + mUin + ")");
            return false;
        }
        mPushData.fcmId = id;
        mPushData.isDirty = true;
        return onChangePushArg();
    }


    @Override
    public boolean setVivoId(long uin, String id) throws RemoteException {
        WnsLogger.info(TAG, "set vivo id:" + id + ", uin:" + uin);
        if(uin != mUin) {
            WnsLogger.error(TAG, "set vivo id fail, uid(" + uin + ") != curuid(" + mUin + ")");
            return false;
        }
        mPushData.vivoId = id;
        mPushData.isDirty = true;
        return onChangePushArg();
    }

    @Override
    public boolean setMeizuId(long uin, String id) throws RemoteException {
        WnsLogger.info(TAG, "set meizu id:" + id + ", uin:" + uin);
        if(uin != mUin) {
            WnsLogger.error(TAG, "set meizu id fail, uid(" + uin + ") != curuid(" + mUin + ")");
            return false;
        }
        mPushData.meizuId = id;
        mPushData.isDirty = true;
        return onChangePushArg();
    }

    @Override
    public boolean setGetuiId(long uin, String id) throws RemoteException {
        WnsLogger.info(TAG, "set getui id:" + id + ", uin:" + uin);
        if(uin != mUin) {
            WnsLogger.error(TAG, "set getui id fail, uid(" + uin + ") != curuid(" + mUin + ")");
            return false;
        }
        mPushData.getuiId = id;
        mPushData.isDirty = true;
        return onChangePushArg();
    }


    @Override
    public boolean setGexiangId(long uin, String id) throws RemoteException {
        WnsLogger.info(TAG, "set gexiang id:" + id + ", uin:" + uin);
        // Unlike the other ids, an empty id is rejected here, and it is sent to native directly
        // instead of going through mPushData.
        if(uin != mUin || TextUtils.isEmpty(id)) {
            WnsLogger.error(TAG, "set gexiang id fail, uid(" + uin + ") != curuid(" + mUin + ")");
            return false;
        }
        WnsNative.nativeRegisterGexiangId(id);
        return true;
    }

    @Override
    public boolean setXinGeId(long uin, String id) throws RemoteException {
        WnsLogger.info(TAG, "set xinge id:" + id + ", uin:" + uin);
        if(uin != mUin || TextUtils.isEmpty(id)) {
            WnsLogger.error(TAG, "set xinge id fail, uid(" + uin + ") != curuid(" + mUin + ")");
            return false;
        }
        WnsNative.nativeRegisterToken(11, id);
        return true;
    }

    @Override
    public boolean setJiguangId(long uin, String id) throws RemoteException {
        WnsLogger.info(TAG, "set jiguang id:" + id + ", uin:" + uin);
        if(uin != mUin || TextUtils.isEmpty(id)) {
            WnsLogger.error(TAG, "set jiguang id fail, uid(" + uin + ") != curuid(" + mUin + ")");
            return false;
        }
        WnsNative.nativeRegisterToken(15, id);
        return true;
    }

    @Override
    public void setExtraParamsMemKV(String bizName, String key, String value) throws RemoteException {
    }

    @Override
    public int setTimer(String id, long interval, long startTime, boolean isOnce) throws RemoteException {
        return 0;
    }

    @Override
    public boolean checkTimer(String id) throws RemoteException {
        return false;
    }

    @Override
    public int removeTimer(String id) throws RemoteException {
        return 0;
    }

    @Override
    public void ackPush(long uin, long pushId) throws RemoteException {
    }

    @Override
    public Map<String, Object> getServiceInfos(String bizName) throws RemoteException {
        return null;
    }

    @Override
    public String getReportSvr() throws RemoteException {
        return null;
    }

    @Override
    public boolean ping() throws RemoteException {
        return true;
    }

    // 更新屏蔽PUSH通知
    private void updateSystemNotificationSetting() {
        mPushData.bSystemEnableNotification = isNotificationEnabled();
        // Registration is sent only when the system setting differs from the last value that was
        // actually in effect, not the last one asked for.
        if (!TextUtils.isEmpty(mUid)
                && (mPushData.bSystemEnableNotification
                != mPushData.bActiveSystemEnableNotification)) {
            mPushData.needRegister = true;
            WnsNative.registerPush(mUid, true, mPushData, (short) 2);
        }
    }

    private boolean isNotificationEnabled() {
        boolean enabled = true;
        try {
            enabled = NotificationManagerCompat.from(AppContext.getContext()).areNotificationsEnabled();
        } catch (Exception e) {
            enabled = true;
        }
        return enabled;
    }

    private boolean onChangePushArg() {
        WnsNative.registerPush(mUid, true, mPushData, (short) 2);
        return true;
    }

    public void onPushData(final String command, final byte[] data) {
        reportPushRsp();

        // Push data is dropped unless the app-level notification setting was active at the last
        // registration. The response is still reported before that check.
        if (!mPushData.bActiveAppEnableNotification) {
            WnsLogger.info(TAG, "app disable push");
            return;
        }

        PushInfo info = PushInfo.create();
        info.setData(data);

        if(FeatureFlags.featureOne) {
            info.setExpired(FeatureFlags.featureTwo);
        }
        WnsNotify.sendPush(info);
    }

    private void reportPushRsp() {
        AccessRecord ar = AccessCollector.getInstance().obtainRecord();
        // Permission is 1 only when both the app and system notification flags are active.
        // Otherwise it is 0.
        int pushPerm = (mPushData.bActiveAppEnableNotification && mPushData.bActiveSystemEnableNotification) ? 1 : 0;
        ar.put(0, "karaoke.wns.pushrsp");
        ar.put(2, pushPerm);

        AccessCollector.getInstance().addRecord(ar, false);
        AccessCollector.getInstance().flush();
    }

    /**
     * 上报结果
     *
     * @param requestID
     * @param result
     */
    public void onWnsCommandResult(final String requestID, final int result) {
        try {
            Map<String, Integer> resultMap = new HashMap<String, Integer>();
            resultMap.put(requestID, new Integer(result));
            WnsNotify.sendEvent(Const.Event.WNS_CMD_RESULT, 0, resultMap);
        } catch (Exception ex) {
            WnsLogger.error(TAG, "onWnsCommandResult fail!", ex);
        }
    }

    @Override
    public String getWKey(String uid) throws RemoteException {
        // The key is given only for the current uid, and only while native says the web key is
        // valid. Otherwise the result is "".
        if (!TextUtils.isEmpty(uid) && uid.equals(mUid)) {
            if(!WnsNative.nativeIsWebKeyValid(false)) {
                return "";
            } else {
                return AuthManager.getInstance().getSecretKey(uid);
            }

        }
        return "";
    }

    @Override
    public void refreshWKey(String uid) throws RemoteException {
        WnsLogger.info(TAG, "refreshWKey, uid: " + uid);
        if (!TextUtils.isEmpty(uid) && uid.equals(mUid)) {
            WnsNative.nativeIsWebKeyValid(true);
        }
    }

    @Override
    public String getUDID() throws RemoteException {
        String udid = UdidProvider.getInstance().getUdid();
        return (udid == null) ? "" : udid;
    }

    @Override
    public int getThirdExpireIn(String uid) {
        return AuthManager.getInstance().getThirdExpireIn(uid);
    }

    @Override
    public void reportPush(byte[] info) throws RemoteException {

        if (info == null || info.length == 0) {
            WnsLogger.info(TAG, "reportPush data is empty");
            return;
        }

        if(TextUtils.isEmpty(mUid)) {
            WnsLogger.info(TAG, "reportPush uid is empty");
            return;
        }
        WnsNative.nativeReportPush(info);
    }

    public int getCode(OpenIdArgs detailArg, IRemoteCallback callback) {
        String uid = detailArg.getOpenId();

        // The field read as uid is the open id, and a callback is required. Without either,
        // nothing is sent.
        if (TextUtils.isEmpty(uid) || callback == null) {
            WnsLogger.error(TAG, "openid or region or callback is null");
            return -1;
        }
        WnsNative.nativeGetCode(uid, new WnsNativeCallback(callback));
        return 0;
    }

    @Override
    public List<AccountInfo> getLocalAccountList() throws RemoteException {
        return AuthManager.getInstance().getAccountInfoList();
    }

    @Override
    public void removeLocalAccountList(ArrayList<String> uids ) throws RemoteException {
        AuthManager.getInstance().removeClients(uids, mUid);
    }

    @Override
    public void clearAccountList(String exceptUid) throws RemoteException {
        WnsLogger.info(TAG, "clear exclude uid:" + exceptUid);

        if(!TextUtils.isEmpty(mUid) && !mUid.equals(exceptUid)) {
            WnsLogger.error(TAG, "uid not match:" + mUid);
        }

        HashSet<String> uids = new HashSet<String>();
        // Both exceptUid and the current uid are kept, so a mismatch is only logged and the
        // logged-in account is never removed here.
        if(!TextUtils.isEmpty(exceptUid))
            uids.add(exceptUid);

        if(!TextUtils.isEmpty(mUid))
            uids.add(mUid);
        AuthManager.getInstance().retainClients(uids, true);
    }

    int queryHttpDns(HttpDnsQueryArgs args, IRemoteCallback callback) throws RemoteException {
        if (TextUtils.isEmpty(args.getHost())) {
            WnsLogger.error(TAG, "query http dns host is empty");
            DnsResultArgs result = new DnsResultArgs();
            result.setHost(args.getHost());
            result.setResultCode(-1);
            if (callback != null) {
                callback.onRemoteCallback(result.toBundle());
            }
            return -1;
        }
        WnsNative.nativeQueryHttpDns(args.getHost(), new WnsNativeCallback(callback));
        return 0;
    }

    @Override
    public void reportHttpDns(String host, String ip, boolean success) throws RemoteException {
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(ip)) {
            WnsNative.nativeReportHttpDns(host, ip, success);
        }
    }

    public void callbackTransfer(final WnsNativeCallback callback, final Bundle bundle) {
        binderWorker.getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onRemoteCallback(bundle);
            }
        });
    }

    @Override
    public String getLocalIp() throws RemoteException {
        return WnsNative.nativeGetLocalIp();
    }

    int getDeviceInfo(IRemoteCallback callback) throws RemoteException {
        if (callback != null) {
            String info = DeviceInfoProvider.getInstance().buildDeviceInfo(false);
            InfoArgs result = new InfoArgs();
            result.setInfo(info);
            callback.onRemoteCallback(result.toBundle());
        }
        return 0;
    }

    @Override
    public String getDeviceInfoSync() throws RemoteException {
        return DeviceInfoProvider.getInstance().buildDeviceInfo(false);
    }

    class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    WnsLogger.error(TAG, "screen is off");
                } else if ("android.intent.action.SCREEN_ON".equals(intent.getAction())) {
                    WnsLogger.error(TAG, "screen is on");
                }
            }
        }
    }
}
