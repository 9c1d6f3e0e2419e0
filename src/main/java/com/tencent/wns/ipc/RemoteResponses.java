package com.tencent.wns.ipc;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;

import java.util.ArrayList;

/**
 * Typed wrappers over one Bundle, one subclass per message. Each getter and setter pair shares a
 * string key, and only these keys cross toBundle/fromBundle. A key that was never set reads back
 * as the Bundle default: 0 for int, long and byte, false for boolean, and null for String, arrays
 * and Parcelables.
 */
public abstract class RemoteResponses {
    /**
     * The tag is kept only in this object. It is not put in the bundle, so it is lost once the
     * bundle is sent on and rebuilt through fromBundle.
     */
    private Object tag;

    /**
     * The bundle is created with this class's loader so that Parcelable values such as AccountInfo
     * and A2Ticket can be rebuilt when entries are read back.
     */
    protected Bundle bundle = new Bundle(getClass().getClassLoader());

    public RemoteResponses() {
    }

    public RemoteResponses(Bundle bundle) {
        this();
        // The loader must be set on the incoming bundle before putAll. putAll reads that bundle's
        // entries, and custom Parcelables inside it can only be rebuilt through a loader that
        // knows their classes.
        bundle.setClassLoader(getClass().getClassLoader());
        // This runs before any subclass field initializer, so an override of fromBundle must not
        // rely on subclass state.
        fromBundle(bundle);
    }

    public static final class AccountResult extends RemoteResponses {
        public AccountResult(int resultCode, AccountInfo accountInfo, String errMsg) {
            // The setters are called after this(), so the bundle already exists. A null
            // accountInfo or errMsg is stored as a null entry, and the getters return null for it.
            this();
            setResultCode(resultCode);
            setAccountInfo(accountInfo);
            setErrMsg(errMsg);
        }

        public AccountResult() {
            super();
        }

        public AccountResult(Bundle bundle) {
            super(bundle);
        }

        public int getResultCode() {
            return bundle.getInt("resultCode");
        }

        public void setResultCode(int resultCode) {
            bundle.putInt("resultCode", resultCode);
        }

        public AccountInfo getAccountInfo() {
            return bundle.getParcelable("accountInfo");
        }

        public void setAccountInfo(AccountInfo accountInfo) {
            bundle.putParcelable("accountInfo", accountInfo);
        }

        public void setErrMsg(String errMsg) {
            bundle.putString("errMsg", errMsg);
        }
    }

    public static final class AuthResultArgs extends RemoteResponses {
        public AuthResultArgs() {

        }

        public AuthResultArgs(Bundle bundle) {
            super(bundle);
        }

        public int getResultCode() {
            return bundle.getInt("resultCode");
        }

        public void setResultCode(int resultCode) {
            bundle.putInt("resultCode", resultCode);
        }

        public int getBizResultCode() {
            return bundle.getInt("bizResultCode");
        }

        public void setBizResultCode(int bizResultCode) {
            bundle.putInt("bizResultCode", bizResultCode);
        }

        public A2Ticket getTicket() {
            return bundle.getParcelable("ticket");
        }

        public void setTicket(A2Ticket ticket) {
            bundle.putParcelable("ticket", ticket);
        }

        public AccountInfo getAccountInfo() {
            return bundle.getParcelable("accountInfo");
        }

        public void setAccountInfo(AccountInfo accountInfo) {
            bundle.putParcelable("accountInfo", accountInfo);
        }

        public String getErrorMessage() {
            return bundle.getString("errorMessage");
        }

        public void setErrorMessage(String errorMessage) {
            bundle.putString("errorMessage", errorMessage);
        }

        public void setExtra(Parcelable extra) {
            bundle.putParcelable("Extra", extra);
        }

        public byte[] getBizBuffer() {
            return bundle.getByteArray("bizBuffer");
        }

        public void setBizBuffer(byte[] tlvs) {
            bundle.putByteArray("bizBuffer", tlvs);
        }
    }

    public static final class CommandRequest extends RemoteResponses {
        public CommandRequest() {

        }

        public CommandRequest(Bundle bundle) {
            super(bundle);
        }

        public void setBusiBuff(byte[] busibuff) {
            bundle.putByteArray("busiBuff", busibuff);
        }

        /** The login channel: the account type the service signs in with. */
        public void setChannel(int channel) {
            setLoginType(channel);
        }

        /** The command form of the QQ sign-in names the openid as its command. */
        public void setCommand(String openId) {
            setOpenId(openId);
        }

        /** The token's id is its expiry time. */
        public void setTokenId(long tokenId) {
            setExpireTime(tokenId);
        }

        public String getOpenId() {
            // The key here is lowercase "openid", which LoginResultArgs also reads. VerifyArgs and
            // OpenIdArgs use "openId", so the two spellings do not share a value.
            return bundle.getString("openid");
        }

        public void setOpenId(String openId) {
            bundle.putString("openid", openId);
        }

        public String getSecret() {
            return bundle.getString("secret");
        }

        public String getCode() {
            return bundle.getString("code");
        }

        public void setCode(String code) {
            bundle.putString("code", code);
        }

        public String getNameAccount() {
            return bundle.getString("nameAccount");
        }

        public void setLoginType(int loginType) {
            bundle.putInt("loginType", loginType);
        }

        public int getLoginType() {
            return bundle.getInt("loginType");
        }

        public String getToken() {
            return bundle.getString("token");
        }

        public void setToken(String token) {
            bundle.putString("token", token);
        }

        public long getExpireTime() {
            // The getter and setter share the key "expireTtime". LoginResultArgs reads
            // "expireTime", so a bundle written by one of these classes is not read by the other
            // for this value.
            return bundle.getLong("expireTtime");
        }

        public void setExpireTime(long expireTime) {
            bundle.putLong("expireTtime", expireTime);
        }

        public ArrayList<String> getDelUsers() {
            return bundle.getStringArrayList("delUsers");
        }

        public String getAnonymousId() {
            return bundle.getString("anonyid");
        }

        public String getLoginExtra() {
            return bundle.getString("loginExtra");
        }
    }

    public static final class DeviceInfoArgs extends RemoteResponses {
        public DeviceInfoArgs() {
        }

        public DeviceInfoArgs(Bundle bundle) {
            super(bundle);
        }

        public String getDeviceInfoKey() {
            return bundle.getString("deviceinfokey");
        }

        public String getDeviceInfoVal() {
            return bundle.getString("deviceinfoval");
        }
    }

    public static final class QimeiArgs extends RemoteResponses {
        public QimeiArgs() {
        }

        public QimeiArgs(Bundle bundle) {
            super(bundle);
        }

        public String getQimei() {
            return bundle.getString("qimei");
        }
    }

    /**
     * This class has only the implicit no-arg constructor and only setters, so it is built fresh
     * on the sending side and cannot wrap a received bundle. VerifyArgs, LoginStepArgs, ResultArgs
     * and InfoArgs are built the same way.
     */
    public static final class DnsResultArgs extends RemoteResponses {

        public void setHost(String host) {
            bundle.putString("host", host);
        }

        public void setResultCode(int resultCode) {
            bundle.putInt("resultCode", resultCode);
        }

        public void setBizCode(int bizCode) {
            bundle.putInt("bizCode", bizCode);
        }

        public void setErrMsg(String errMsg) {
            bundle.putString("errMsg", errMsg);
        }

        public void setIps(String[] ips) {
            bundle.putStringArray("ips", ips);
        }
    }

    public static final class HttpDnsQueryArgs extends RemoteResponses {
        public HttpDnsQueryArgs() {
        }

        public HttpDnsQueryArgs(Bundle bundle) {
            super(bundle);
        }

        public String getHost() {
            return bundle.getString("host");
        }

        @Override
        public String toString() {
            return "HttpDnsQueryArgs [host=" + getHost() + "]";
        }
    }

    public static final class PushReportArgs extends RemoteResponses {
        public PushReportArgs() {

        }

        public PushReportArgs(Bundle bundle) {
            super(bundle);
        }

        public byte[] getBuf() {
            return bundle.getByteArray("buf");
        }

        @Override
        public String toString() {
            return "PushReportArgs [buf=" + getBuf() + "]";
        }
    }

    public static final class ReportLogArgs extends RemoteResponses {
        public ReportLogArgs() {
        }

        public ReportLogArgs(Bundle bundle) {
            super(bundle);
        }

        public long getAccountUin() {
            return bundle.getLong("accountUin");
        }

        public String getTitle() {
            return bundle.getString("title");
        }

        public String getContent() {
            return bundle.getString("content");
        }

        public long getTime() {
            return bundle.getLong("time");
        }

        public long getDelta() {
            return bundle.getLong("delta");
        }

        public String getCategory() {
            return bundle.getString("category");
        }

        public String getFilePath() {
            return bundle.getString("filepath");
        }

        @Override
        public String toString() {
            // Only uin, title, content, time and delta are listed. Category and file path are left
            // out.
            return "ReportLogArgs [uin=" + getAccountUin() + ", title=" + getTitle() + ", content=" + getContent()
                    + ", time=" + getTime() + ", delta=" + getDelta() + "]";
        }

    }

    public static final class RequestArgs extends RemoteResponses {

        public RequestArgs() {
        }

        public RequestArgs(Bundle bundle) {
            super(bundle);
        }

        public int getLoginType() {
            return bundle.getInt("loginType");
        }

        public String getCommand() {
            return bundle.getString("command");
        }

        public byte[] getBusiData() {
            return bundle.getByteArray("busiData");
        }

        public String getNameAccount() {
            return bundle.getString("nameAccount");
        }

        public int getAction() {
            return bundle.getInt("action");
        }

        @Override
        public String toString() {
            // Returns an empty string, so none of the bundle's fields appear in string form,
            // unlike the base toString.
            return "";
        }
    }

    public static final class VerifyArgs extends RemoteResponses {

        public void setResultCode(int resultCode) {
            bundle.putInt("resultCode", resultCode);
        }

        public void setBizCode(int bizCode) {
            bundle.putInt("bizCode", bizCode);
        }

        public void setOpenId(String openId) {
            bundle.putString("openId", openId);
        }

        public void setVerifyId(String rid) {
            bundle.putString("verifyId", rid);
        }

        public void setErrMsg(String errMsg) {
            bundle.putString("errMsg", errMsg);
        }

        @Override
        public String toString() {
            // Returns an empty string, so the open id, verify id and error text do not appear in
            // string form.
            return "";
        }
    }

    public static final class LoginRequest extends RemoteResponses {
        public LoginRequest() {

        }

        public LoginRequest(Bundle bundle) {
            super(bundle);
        }

        public String getNameAccount() {
            return bundle.getString("nameAccount");
        }

        public void setNameAccount(String nameAccount) {
            bundle.putString("nameAccount", nameAccount);
        }

        public String getUid() {
            return bundle.getString("uid");
        }

        public void setAccount(String account) {
            setNameAccount(account);
        }

        public void setChannel(int channel) {
            setLoginType(channel);
        }

        public void setLoginOnly(boolean loginOnly) {
            bundle.putBoolean("loginOnly", loginOnly);
        }

        /** A login that checks the ticket's signature must find the account's ticket. */
        public void setCheckSig(boolean checkSig) {
            bundle.putBoolean("needVerify", checkSig);
        }

        public void setSupportD2Md5(boolean support) {
            bundle.putBoolean("supportD2Md5", support);
        }

        public void setUid(String uid) {
            bundle.putString("uid", uid);
        }

        public boolean isGuest() {
            return bundle.getBoolean("guest");
        }

        public void setGuest(boolean guest) {
            bundle.putBoolean("guest", guest);
        }

        public boolean isAppPushEnable() {
            return bundle.getBoolean("app.push.enable");
        }

        public void setAppPushEnable(boolean enable) {
            bundle.putBoolean("app.push.enable", enable);
        }

        /**
         * This class stores login type under "login.type", while CommandRequest, RequestArgs and
         * others use "loginType". A value set here is not seen by those getters on the same
         * bundle.
         */
        public void setLoginType(int type) {
            bundle.putInt("login.type", type);
        }

        public int getLoginType() {
            return bundle.getInt("login.type");
        }

        public void setIgnoreTick(boolean ignore) {
            bundle.putBoolean("ignore.tick", ignore);
        }

        public boolean isIgnoreTick() {
            return bundle.getBoolean("ignore.tick");
        }

        /**
         * The format is seven ';'-separated fields:
         * nameAccount;uid;guest;appPush;0;loginType;ignoreTick. For example, account "acct", uid
         * "u1", guest, no push, type 3 and ignore tick give "acct;u1;1;0;0;3;1". A null name or
         * uid is written as an empty field. Neither value may contain ';', or the fields shift
         * when parsed.
         */
        public String toSerialString() {
            StringBuffer sb = new StringBuffer();
            // After a round trip through parseSerial, a null name comes back as "", not null.
            sb.append(getNameAccount()==null?"":getNameAccount()).append(";");
            sb.append(getUid()==null?"":getUid()).append(";");
            sb.append(isGuest() ? 1 : 0).append(";");
            sb.append(isAppPushEnable() ? 1 : 0).append(";");
            // Unused field, skipped by parseSerial
            sb.append("0").append(";");
            sb.append(getLoginType()).append(";");
            sb.append(isIgnoreTick() ? 1 : 0);
            return sb.toString();
        }

        /**
         * Returns false for null, empty, or fewer than seven fields. Fields beyond the seventh are
         * ignored.
         */
        public boolean parseSerial(String serial) {
            if (TextUtils.isEmpty(serial)) {
                return false;
            }
            // String.split drops only trailing empty strings. The last field here is always a
            // digit, so empty name or uid fields keep their positions.
            String[] parts = serial.split(";");
            if (parts == null || parts.length < 7) {
                return false;
            }
            // The fields are set in order, so if a later number fails to parse, the name and uid
            // set before it keep their new values even though false is returned.
            try {
                setNameAccount(parts[0]);
                setUid(parts[1]);
                // Any nonzero integer counts as true, so "2" also sets guest. A non-numeric or
                // empty field ends the parse with false.
                setGuest(Integer.parseInt(parts[2]) == 0 ? false : true);
                setAppPushEnable(Integer.parseInt(parts[3]) == 0 ? false : true);
                // Index 4 is the placeholder written as "0" by toSerialString and is never read.
                setLoginType(Integer.parseInt(parts[5]));
                setIgnoreTick(Integer.parseInt(parts[6]) == 0 ? false : true);
            } catch (NumberFormatException nfe) {
                return false;
            }
            return true;
        }

        public boolean needVerify() {
            return bundle.getBoolean("needVerify");
        }
    }

    public static final class LoginStepArgs extends RemoteResponses {
        public void setAction(String action) {
            bundle.putString("action", action);
        }

        public void setLoginType(int loginType) {
            bundle.putInt("loginType", loginType);
        }

        public void setUid(String uid) {
            bundle.putString("uid", uid);
        }

        public void setStep(int step) {
            bundle.putInt("step", step);
        }

        public void setResultCode(int resultCode) {
            bundle.putInt("resultCode", resultCode);
        }

        public void setBizCode(int bizCode) {
            bundle.putInt("bizCode", bizCode);
        }

        public void setErrMsg(String errMsg) {
            bundle.putString("errMsg", errMsg);
        }

        public void setAuthInfo(AuthResultArgs authInfo) {
            // authInfo must not be null, because toBundle is called on it. Its bundle is stored
            // under a nested key, not merged, so readers must fetch "authInfo" with getBundle.
            bundle.putBundle("authInfo", authInfo.toBundle());
        }

        public void setLoginInfo(AccountInfo loginInfo) {
            bundle.putParcelable("loginInfo", loginInfo);
        }

        public void setExtendAccount(boolean extendAccount) {
            bundle.putBoolean("extendAccount", extendAccount);
        }

    }

    public static final class LoginResultArgs extends RemoteResponses {
        public LoginResultArgs() {

        }

        public LoginResultArgs(Bundle bundle) {
            super(bundle);
        }

        public String getAction() {
            return bundle.getString("action");
        }

        public int getLoginType() {
            return bundle.getInt("loginType");
        }

        public String getUid() {
            return bundle.getString("uid");
        }

        public String getOpenid() {
            return bundle.getString("openid");
        }

        public String getToken() {
            return bundle.getString("token");
        }

        public long getExpireTime() {
            return bundle.getLong("expireTime");
        }

        public String getCode() {
            return bundle.getString("code");
        }

        public String getLoginExtra() {
            return bundle.getString("loginExtra");
        }

        public String getAnonyid() {
            return bundle.getString("anonyid");
        }

        public String getSecret() {
            return bundle.getString("secret");
        }
        
        public boolean isExtendAccount() {
            return bundle.getBoolean("extendAccount");
        }
        
        public String getMasterUid() {
            return bundle.getString("masterUid");
        }
        
        public ArrayList<String> getDelUsers() {
            return bundle.getStringArrayList("delUsers");
        }

        public String getPage() {
            return bundle.getString("page");
        }

        public String getAccessToken() {
            return bundle.getString("accessToken");
        }
    }

    public static final class LogoutRequest extends RemoteResponses {
        public LogoutRequest() {

        }

        public LogoutRequest(Bundle bundle) {
            super(bundle);
        }

        public LogoutRequest(long uin, String nameAccount, boolean tellServer, boolean exceptMode) {
            this();
            this.setUin(uin);
            this.setNameAccount(nameAccount);
            this.setTellServer(tellServer);
            this.setExceptMode(exceptMode);
        }

        public long getUin() {
            return bundle.getLong("uin");
        }

        public void setUin(long uin) {
            bundle.putLong("uin", uin);
        }

        public String getNameAccount() {
            return bundle.getString("nameAccount");
        }

        public void setNameAccount(String nameAccount) {
            bundle.putString("nameAccount", nameAccount);
        }

        public boolean isTellServer() {
            return bundle.getBoolean("tellServer");
        }

        public void setTellServer(boolean tellServer) {
            bundle.putBoolean("tellServer", tellServer);
        }

        public boolean isExceptMode() {
            return bundle.getBoolean("exceptMode");
        }

        public void setExceptMode(boolean exceptMode) {
            bundle.putBoolean("exceptMode", exceptMode);
        }

        public void setAccount(String account) {
            setNameAccount(account);
        }

        /**
         * The client's flag is the service's tellServer (the third of LogoutRequest(uin, nameAccount,
         * tellServer, exceptMode), as in WnsClient.queryStatus): the logout waits for the server.
         */
        public void setLoginOnly(boolean loginOnly) {
            setTellServer(loginOnly);
        }

        public boolean isForced() {
            return bundle.getBoolean("forced");
        }

        public void setForced(boolean forced) {
            bundle.putBoolean("forced", forced);
        }
    }

    public static final class OpenIdArgs extends RemoteResponses {
        public OpenIdArgs() {
        }

        public OpenIdArgs(Bundle bundle) {
            super(bundle);
        }

        public String getOpenId() {
            return bundle.getString("openId");
        }

        @Override
        public String toString() {
            // Returns an empty string, so the open id does not appear in string form.
            return "";
        }
    }

    public static final class ResultArgs extends RemoteResponses {

        public void setResult(int result) {
            bundle.putInt("result", result);
        }
    }

    public static final class ResultCodeArgs extends RemoteResponses {
        public ResultCodeArgs() {

        }

        public ResultCodeArgs(Bundle bundle) {
            super(bundle);
        }

        public void setResultCode(int resultCode) {
            bundle.putInt("resultCode", resultCode);
        }

    }

    public static final class TimedRequest extends RemoteResponses {
        public TimedRequest() {
        }

        public TimedRequest(Bundle bundle) {
            super(bundle);
        }

        public long getAccountUin() {
            return bundle.getLong("accountUin");
        }

        public void setAccountUin(long uin) {
            bundle.putLong("accountUin", uin);
        }

        public String getCommand() {
            return bundle.getString("command");
        }

        public void setCommand(String command) {
            bundle.putString("command", command);
        }

        public boolean isNeedCompress() {
            return bundle.getBoolean("needCompress");
        }

        public void setNeedCompress(boolean needCompress) {
            bundle.putBoolean("needCompress", needCompress);
        }

        public int getTimeout() {
            return bundle.getInt("timeout");
        }

        public void setTimeout(int timeout) {
            bundle.putInt("timeout", timeout);
        }

        public int getRetryFlag() {
            return bundle.getInt("retryFlag");
        }

        public void setRetryFlag(int retryFlag) {
            bundle.putInt("retryFlag", retryFlag);
        }

        public int getRetryCount() {
            return bundle.getInt("retryCount");
        }

        public void setRetryCount(int retryCount) {
            bundle.putInt("retryCount", retryCount);
        }

        public long getRetryPkgId() {
            return bundle.getLong("retryPkgId");
        }

        public void setRetryPkgId(long retryPkgId) {
            bundle.putLong("retryPkgId", retryPkgId);
        }

        public boolean isTlvFlag() {
            return bundle.getBoolean("tlvFlag");
        }

        public void setTlvFlag(boolean tlvFlag) {
            bundle.putBoolean("tlvFlag", tlvFlag);
        }

        public byte[] getBusiData() {
            return bundle.getByteArray("busiData");
        }

        public void setBusiData(byte[] bizData) {
            bundle.putByteArray("busiData", bizData);
        }

        public byte getPriority() {
            return bundle.getByte("priority");
        }

        public void setPriority(byte priority) {
            bundle.putByte("priority", priority);
        }

        public String getUid() {
            return bundle.getString("uid");
        }

        public void setUid(String uid) {
            bundle.putString("uid", uid);
        }

        public String getTraceId() {
            return bundle.getString("traceId");
        }

        public void setUseOfflineCache(boolean useOfflineCache) {
            bundle.putBoolean("useOfflineCache", useOfflineCache);
        }

        public void setDeviceId(String deviceId) {
            bundle.putString("deviceId", deviceId);
        }

        public void setRetryTimeout(int retryTimeout) {
            bundle.putInt("retryTimeout", retryTimeout);
        }

        /** Whether the access layer may resend the request after a connect error. */
        public void setRetryOnConnectError(boolean retry) {
            setRetryFlag(retry ? 1 : 0);
        }

        public void setBusinessId(String businessId) {
            bundle.putString("businessId", businessId);
        }

        public int getReqType() {
            return bundle.getInt("reqtype");
        }

        public boolean isRetrySend() {
            return bundle.getBoolean("retrySend");
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("TransferArgs [");
            sb.append("uin=").append(getAccountUin());
            sb.append(", command=").append(getCommand());
            sb.append(", needCompress=").append(isNeedCompress());
            sb.append(", timeout=").append(getTimeout());
            sb.append(", retryFlag=").append(getRetryFlag());
            sb.append(", retryCount=").append(getRetryCount());
            sb.append(", retryPkgId=").append(getRetryPkgId());
            sb.append(", isTlv=").append(isTlvFlag());
            sb.append(",priority=").append(getPriority());
            // Only whether the business data is present is printed, not its bytes.
            sb.append(", bizData=").append((getBusiData() != null));
            sb.append(", reqtype=").append(getReqType());
            sb.append("]");
            return sb.toString();
        }

        public boolean isHttpDnsPriority() {
            return bundle.getBoolean("httpDnsPriority");
        }

        public boolean isForward() {
            return bundle.getBoolean("forward");
        }

        public int getCheckMode() {
            return bundle.getInt("checkMode");
        }
    }

    public static final class TimedResponse extends RemoteResponses {
        public TimedResponse() {
        }

        public TimedResponse(Bundle bundle) {
            super(bundle);
        }

        public void setAccepted(boolean accepted) {
            bundle.putBoolean("accepted", accepted);
        }

        /** The service's own result (528 when the call timed out); the keys are TransferResult's. */
        public void setResultCode(int resultCode) {
            bundle.putInt("wnsCode", resultCode);
        }

        public int getWnsCode() {
            return bundle.getInt("wnsCode");
        }

        public int getBizCode() {
            return bundle.getInt("bizCode");
        }

        public String getErrMsg() {
            return bundle.getString("bizMsg");
        }

        public byte[] getBusiBuff() {
            return bundle.getByteArray("bizBuffer");
        }

        /** The library hands the body up uncompressed and decrypted. */
        public boolean isCompressed() {
            return bundle.getBoolean("compressed");
        }

        public boolean isEncrypted() {
            return bundle.getBoolean("encrypted");
        }

        public boolean hasReply() {
            return bundle.getBoolean("hasReply");
        }

        public boolean isCompleted() {
            return bundle.getBoolean("completed");
        }

        public void setTransferType(int transferType) {
            bundle.putInt("transferType", transferType);
        }

        /** The server's result code for the command. */
        public void setSubResultCode(int subResultCode) {
            bundle.putInt("bizCode", subResultCode);
        }

        public void setKey(String key) {
            bundle.putString("key", key);
        }

        public void setPayload(byte[] payload) {
            bundle.putByteArray("bizBuffer", payload);
        }

        public void setNeedAck(boolean needAck) {
            bundle.putBoolean("needAck", needAck);
        }

        public void setRetryable(boolean retryable) {
            bundle.putBoolean("retryable", retryable);
        }

        public void setFlag(int flag) {
            bundle.putInt("flag", flag);
        }
    }

    public static final class EmptyArgs extends RemoteResponses {

        public EmptyArgs() {
        }

        public EmptyArgs(Bundle bundle) {
            super(bundle);
        }
    }

    public static final class FlagArgs extends RemoteResponses {
        public FlagArgs() {
        }

        public FlagArgs(Bundle bundle) {
            super(bundle);
        }

        public int getFlag() {
            return bundle.getInt("flag");
        }
    }

    public static final class InfoArgs extends RemoteResponses {

        public InfoArgs() {

        }

        public void setInfo(String info) {
            bundle.putString("info", info);
        }
    }

    public static final class TransferResult extends RemoteResponses {
        public TransferResult() {

        }

        public TransferResult(Bundle bundle) {
            super(bundle);
        }

        public int getWnsCode() {
            return bundle.getInt("wnsCode");
        }

        public void setWnsCode(int code) {
            bundle.putInt("wnsCode", code);
        }

        public int getBizCode() {
            return bundle.getInt("bizCode");
        }

        public void setBizCode(int code) {
            bundle.putInt("bizCode", code);
        }

        public String getBizMsg() {
            return bundle.getString("bizMsg");
        }

        public void setBizMsg(String msg) {
            bundle.putString("bizMsg", msg);
        }

        public byte[] getBizBuffer() {
            return bundle.getByteArray("bizBuffer");
        }

        public void setBizBuffer(byte[] value) {
            bundle.putByteArray("bizBuffer", value);
        }

        public boolean isTlv() {
            return bundle.getBoolean("tlv");
        }

        public void setTlv(boolean tlv) {
            bundle.putBoolean("tlv", tlv);
        }

        public boolean hasNext() {
            return bundle.getBoolean("hasNext");
        }

        public void setHasNext(boolean hasNext) {
            bundle.putBoolean("hasNext", hasNext);
        }
        
        public void setAppCode(int acode){
            bundle.putInt("appCode", acode);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("TransferResult [");
            sb.append("wnsCode=").append(getWnsCode());
            sb.append(", bizCode=").append(getBizCode());
            sb.append(", bizMsg=").append(getBizMsg());
            // Only whether the buffer is present is printed, not its bytes.
            sb.append(", bizBuffer=").append(getBizBuffer() != null);
            sb.append(", isTlv=").append(isTlv());
            sb.append(", hasNext=").append(hasNext());
            sb.append("]");
            return sb.toString();
        }
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void fromBundle(Bundle bundle) {
        // Entries are merged into the existing bundle. A key that is already present is
        // overwritten and other keys stay, so calling this twice combines both sources.
        this.bundle.putAll(bundle);
    }

    public Bundle toBundle() {
        // This is the live bundle, not a copy. Anything put into it changes this object, and
        // setters called later show through to whoever holds it.
        return this.bundle;
    }

    @Override
    public String toString() {
        // This prints the simple class name, a dot, and then the bundle's own string form, for
        // example "EmptyArgs.Bundle[{}]" for an empty bundle.
        return getClass().getSimpleName() + "." + bundle.toString();
    }

    /**
     * The answer to a code request: the code and the URL it comes with (under "token").
     */
    public static final class CodeResponse extends RemoteResponses {
        public void setResultCode(int resultCode) {
            bundle.putInt("resultCode", resultCode);
        }

        public void setSubResultCode(int subResultCode) {
            bundle.putInt("bizCode", subResultCode);
        }

        public void setCode(String code) {
            bundle.putString("code", code);
        }

        public void setToken(String token) {
            bundle.putString("token", token);
        }

        public void setErrMsg(String errMsg) {
            bundle.putString("errMsg", errMsg);
        }
    }
}
