package com.tencent.wns.data;

import android.os.Parcel;

import java.io.File;

/**
 * All members are compile-time constants, so code built against them inlines the values; changing
 * one needs that code rebuilt too.
 */
public final class Const {
    public static interface Build {
        byte Platform = 0x2;
        String Version = "2.0";
    }

    public static interface LoginState {
        int WnsLoginStateOffline = 0;
        int WnsLoginStateOnline = 1;
        int WnsLoginStateLogining = 2;
        int WnsLoginStateLogouting = 3;
        int WnsLoginStateTokenExpired = 4;
    }

    public static interface LoginType{
        /**
         * Codes are not contiguous and NONE is -1, so they cannot serve as array indexes.
         */
        int NONE                = -1;
        int OAUTH_WECHAT        = 1;
        int OAUTH_QQ            = 3;

        /**
         * 匿名登录方式登录
         */
        int ANONYMOUS           = 2;

        int NONE_ACCOUNT        = 5;

        int WNS_GUEST           = 6;
        int OAUTH_FACEBOOK      = 9;
        int OAUTH_TWITTER       = 10;
        int OAUTH_GMAIL         = 11;
        int GUEST_WESING        = 12;
        int PHONE               = 13;
        int PHONE_QUICK         = 14;
    }

    public static interface Login {
        /**
         * AnonymousAccount is the text form of AnonymousUin; keep the two equal.
         */
        String AnonymousAccount = "999";
        long AnonymousUin = 999;
        int NeedPasswordOrSync = 2;
        int NeedPasswordSig = 1;
        int InvalidParams = -1;
        int Success = 0;
    }

    public static interface TokenType {
        int ePlatformWns = 0x0;

        int ePlatformIphone = 0x1;
        int ePlatformOppo = 0x2;
        int ePlatformHuawei = 0x3;
        int ePlatformXiaomi = 0x4;
        int ePlatformFcm = 0x5;
        int ePlatformVivo = 0x6;

        int ePlatformWin = 0x7;
        int ePlatformWinPC = 0x8;
        int ePlatformMeizu = 0x9;
        int ePlatformSamsung = 0xa;
        int ePlatformXinge = 0xb;
        int ePlatformQQBrowser = 0xc;
        int ePlatformGetui = 0xd;
        int ePlatformGeXiang = 0xe;
        int ePlatformJiGuang = 0xf;
        int ePlatformGetuiSelf = 16;
    }

    public static interface WtLogin{
        long APPID_OPEN_PLATFORM        = 715019303;
        long APPID_WNS                  = 549000910;
        long APPID_MSF                  = 16;
        long APPID_NONE                 = 0;

        long VKeyExpiredTimespan = 0;
        int DefTimeout = 20000;

        int ACTION_PASSWORD = 100;
        int ACTION_PASSWORD_SIG = 101;
        int ACTION_A2 = 102;
        int ACTION_SYNC_FROM_MSF = 103;
        int ACTION_LOCAL = 104;
        int ACTION_VERIFY_CODE = 105;
        int ACTION_REFRESH_VERIFY_CODE = 106;
        int ACTION_OPEN_PLATFORM = 107;

        int REG_QUERY_ACCOUNT = 200;
        int REG_SUBMIT_MOBILE = 210;
        int REG_CHECK_DOWN_MSG = 211;
        int REG_CHECK_UP_MSG = 212;
        int REG_CHECK_URL = 213;
        int REG_CHECK_PIC = 214;
        int REG_RESEND_DOWN_MSG = 220;
        int REG_QUERY_UPMSG_STATUS = 230;
        int REG_SUBMIT_CHECKMSG = 240;
        int REG_SUBMIT_PASSWORD = 250;
        int REG_TYPE_QQ = 0;
        int REG_TYPE_MOBILE = 1;
        int REG_TYPE_EMAIL = 3;

        int STATEPASS_VERIFY = 300;
        int STATEPASS_CLOSE = 301;
    }

    public static interface Database {
        /**
         * The current schema version equals VERSION_A2_ENCRYPT, both 17.
         */
        int Version = 17;
        int VERSION_A2_ENCRYPT = 17;
    }

    public static interface Service {
        String ActionName = "wns.heartbeat";
        /**
         * Milliseconds: 180 * 1000 = 180000, i.e. 3 minutes. The power-save interval is 1200000,
         * i.e. 20 minutes.
         */
        long DefHeartBeatInterval = 180 * 1000;
        long DefPowerSaveHeartBeatInterval = 20 * 60 * 1000;
        int DefPingTime = 3;
    }

    public static interface ServerState {
        int NotConnected = 0;
        int Connecting = 1;
        int Connected = 2;
    }

    public static interface OAuth {
        int REG_GID_CREATE = 0;
        int REG_GID_CHANGE = 1;
    }

    public static interface Push {
        int TYPE_NONE = 0;
        int TYPE_BIZ_PUSH = 1;
        int TYPE_REBORN = 2;

        String ActionFormat = "wns.push.to.%s";
        String TypeField = "push.type";
        String ExpiredField = "push.expired";
        String TimeField = "push.time";                 // 推送到达时间
        String CountField = "push.count";
        String DataField = "push.data";
    }

    public static interface Access {
        /**
         * 10 * 1000 * 60 = 600000 ms, i.e. 10 minutes. DefBackupIP is null, so no backup address
         * exists by default.
         */
        long DefTimeThreshold = 10 * 1000 * 60;
        int DefDataThreshold = 50;
        String DefBackupIP = null;
        int DefSampleRate = 10;

        String DnsResolve = "wns.internal.dnsresolve";
        String Connect = "wns.internal.connect";
        String HandShake = "wns.internal.handshake";
        String B2Login = "wns.internal.login.b2";
        String WtLogin = "wns.internal.login.wt";
        String Heartbeat = "wns.internal.heartbeat";
        String OpenSession = "wns.internal.opensession";

        String TimeThreshold = "access.time.interval";
        String DataThreshold = "access.data.count";
        String BackupIP = "access.server.backup";
        String SampleRate = "access.samplerate";
        String HaboReportUrl = "access.server.hb_rpt_url";
        String NetMatchInfo = "wns.internal.netmatchinfo";
        String GuestPostfix = ".qq";
    }

    public static interface Extra {
        String GuestPostfix = "guest.postfix";
        String SuicideEnabled = "suicide.enabled";
        String SuicideTimespan = "suicide.time.startup";
        String SuicideCurrentVeto = "suicide.current.veto";
        String WnsDebugIP = "wns.debug.ip";
        String WtLoginTestIP = "wtlogin.debug.ip";

        String BackgroundMode = "idle.timespan";

        boolean DefSuicideEnabled = false;
        /**
         * 12 hours = 43200000 ms. The background timespan below is 900000 ms, i.e. 15 minutes.
         */
        long DefSuicideTimespan = 12 * 60 * 60 * 1000;
        long DefBackgroundTimespan = 15 * 60 * 1000;
        String report_log_title = "report_log_title";
        String report_log_content = "report_log_content";
    }

    public static interface Debug {
        /**
         * 0x3F sets the low six bits.
         */
        int DefFileTraceLevel = 0x3F;
        int DefFileBlockCount = 24;
        /**
         * 256 * 1024 = 262144 bytes per block. With 24 blocks that is 6 MiB.
         */
        int FileBlockSize = 256 * 1024;                 // 256K
        /**
         * Computed in int before widening to long. 604800000 fits, but a period above about 24.8
         * days would overflow unless a factor gets an L suffix.
         */
        long DefFileKeepPeriod = 7 * 24 * 60 * 60 * 1000;
        /**
         * The L makes this long arithmetic: 8388608 bytes, i.e. 8 MiB.
         */
        long MinSpaceRequired = 8 * 1048576L;

        int TimeThreshold = 10 * 1000;
        int DataThreshold = 8 * 1024;

        String FileExt = ".wns.log";
        String ClientFileExt = ".app.log";
        String FileRoot = "Tencent" + File.separator + "wns" + File.separator + "Logs";
        String xFileRoot = "Tencent" + File.separator + "wns" + File.separator + "xLogs";
        String FileTracerName = "Wns.File.Tracer";
        String ClientFileTracerName = "Wns.Client.File.Tracer";
        boolean LogcatTracerEnabled = true;

        boolean FileTracerEnabled = true;
        String FileTraceLevel = "debug.file.tracelevel";
        String FileBlockCount = "debug.file.blockcount";
        String FileKeepPeriod = "debug.file.keepperiod";

        boolean ShowErrorCode = false;
        boolean InfiniteTraceFile = false;
        boolean Enabled = true;
        boolean NeedAttached = false;
    }

    public static interface IPC {
        String ClientNotifier = "ipc.client.notifier";
        String ClientInfo = "ipc.client.info";
        long DefAsyncTimeout = 150 * 1000;
        /**
         * 150000 - 60000 = 90000 ms.
         */
        long TransferAsyncTimeoutEx = DefAsyncTimeout - 60 * 1000;
        long LogoutAsyncTimeout = 15 * 1000;
        /**
         * 15000 + 5000 = 20000 ms, which is 5 seconds longer than LogoutAsyncTimeout.
         */
        long LogoutAsyncTellServerTimeout = LogoutAsyncTimeout + 5 * 1000;

        /**
         * Codes mix hex and decimal, so check a new code against every entry. For example,
         * UpdateInfos 10 is 0xa and SuicideHandler 0x14 is 20.
         */
        int Register = 0x2;
        int Auth = 0x1;
        int Login = 0x4;
        int Transfer = 0x5;
        int Logout = 0x6;
        int TransferAnony = 0x9;
        int RegGid = 0x7;
        int ReportLog = 0x8;
        int UpdateInfos = 10;
        int SuicideHandler = 0x14;
        int SwitchAccount = 0x0b;
        int MaxRestartTimes = 3;
        int GetCode = 0x15;

        int HttpDnsQuery = 0xd;

        int EnableUseMacAddr = 0x16;

        int ReportPush = 0x17;

        /**
         * QIMEI
         */
        int SetQIMEI = 0x18;

        int SetDeviceInfo = 0x19;

        int SetColorFlag = 0x1a;

        int GetDeviceInfo = 0x1b;
        String ServiceName = "com.tencent.wns.service.WnsMain";
    }

    public static interface Event {
        String Extra = "event.extra";
        String Extra2 = "event.extra2";

        /**
         * Values run 0x1 to 0xe, then continue in decimal from 15. No constant here takes 3.
         */
        int CONFIG_UPDATED = 0x1;
        int TICKET_UPDATED = 0x2;
        int SUICIDE_TIME = 0x4;
        int AUTH_FAIL = 0x5;
        int SERVER_STATE_UPDATED = 0x6;

        int SERVER_LOGIN_FAIL = 0x7;

        /**
         * WNS保活心跳
         */
        int WNS_HEARTBEAT = 0x8;
        int WNS_INTERNAL_ERROR = 0x9;
        int SERVICE_CONNECTED = 0xa;
        int EXP_VERSION_LIMIT = 0xb;
        int RUNTIME_CHANGED = 0xc;
        int SAFE_MODE_B2_SUCC = 0xd;
        int ON_MASTER_SESSION_UPDATE = 0xe;

        /**
         * 客户端拿client_info
         */
        int WNS_CLIENT_INFO = 15;

        int WNS_UPLOAD_LOG = 16;
        int WNS_CMD_RESULT = 17;
        int WNS_LOGIN_SUCC = 18;
    }

    public static interface Protection {
        String Client = "protect.client.new";
        String Account = "protect.biz.new";
    }

    public static interface Tag {
        String Main = "WnsMain";
        String Client = "WnsClient";
        String Service = "WnsBinder";
        String Account = "Biz.";
        String WtLogin = "WtLogin";
        String Access = "Reporter";
        String Alarm = "WnsAlarm";
        String Database = "Ticket/Account";
    }

    /**
     * Push 注册的场景
     * unknown = 0
     * after auth = 1
     * arg changed = 2
     * auto login = 3
     */
    public static interface PushRegScene {
        short UNKNOWN = 0;
        short AFTER_AUTH = 1;
        short ARG_CHANGED = 2;
        short AUTO_LOGIN = 3;
    }

    /**
     * 请求类型
     */
    public static interface RequestType
    {
        // 缺省
        int REQUEST_NORMAL = 0;
        // 登录或注册
        int REQUEST_NOTLOGIN = 1;
    }

    /**
     * 长连接的切换操作
     */
    public static interface SwitchAction
    {
        // 切换操作
        String AUTH = "auth";
        String LOGIN = "login";
    }

    /**
     * 安全模式的各项操作标记
     */
    public static interface SafeMode
    {
        /**
         * 进入安全模式
         */
        int ENTER_SAFE_MODE = 0x1;

        /**
         * 删除票据
         */
        int DELETE_TICKET = 0x2;

        /**
         * 禁用Feeds
         */
        int FORBID_FEEDS = 0x4;

        /**
         * 删除Feeds
         */
        int DELETE_FEEDS = 0x10;

        /**
         * 禁用微拍
         */
        int FORBID_MINI_VIDEO = 0x20;

        /**
         * 禁用水印相机
         */
        int FORBID_WATERMARK_CAMERA = 0x40;

        /**
         * 删除封面缓存
         */
        int CLEAR_COVER_CACHE = 0x80;

        /**
         * 禁用图片相关操作
         */
        int FORBID_PIC = 0x8;

        /**
         * 清除推送角标等信息
         */
        int CLEAR_PUSH_BANNER = 0x100;

        /**
         * 打开微拍入口
         */
        int ENABLE_MINI_VIDEO = 0x40000;

        /**
         * 打开Feeds
         */
        int ENABLE_FEEDS = 0x10000;

        /**
         * 打开图片相关操作
         */
        int ENABLE_PIC = 0x20000;

        /**
         * 禁用开屏
         */
        int FORBID_AD_SPLASH = 0x200;

        /**
         * 删除开屏相关缓存
         */
        int CLEAR_AD_SPLASH = 0x400;

        /**
         * 打开开屏
         */
        int ENABLE_AD_SPLASH = 0x100000;

        /**
         * 打开水印相机
         */
        int ENABLE_WATERMARK_CAMERA = 0x80000;
    }

    /**
     * Ordinals are written to parcels and into Client's string form. Reordering or inserting
     * constants changes what existing data decodes to, so append new ones at the end.
     */
    public static enum BusinessType {
        // 默认
        SIMPLE("SIMPLE"),
        // IM相关业务
        IM("IM");

        private String type;

        private BusinessType(String type) {
            this.type = type;
        }

        public String getType() {
            return this.type;
        }

        @Override
        public String toString() {
            return getType();
        }

        public void writeToParcel(Parcel dest) {
            dest.writeInt(this.ordinal());
        }

        public static BusinessType readFromParcel(Parcel source) {
            return fromOrdinal(source.readInt());
        }

        /**
         * Any ordinal outside 0..length-1, including -1, yields null rather than an exception.
         */
        public static BusinessType fromOrdinal(int ordinal) {
            BusinessType[] types = values();
            if ((ordinal >= 0) && (ordinal < types.length)) {
                return types[ordinal];
            }
            return null;
        }
    }
}
