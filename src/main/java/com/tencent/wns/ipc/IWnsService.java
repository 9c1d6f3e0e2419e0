/*
 * Declares the calls a client makes on the WNS service across the binder: client setup and the
 * generic invoke, account and ticket lookups, per-uin push tokens, named timers, reporting and
 * device queries. Stub is the service's side. Its constructor registers the object under the
 * interface descriptor, and asInterface uses that registration to hand the same object back to
 * code in the service's own process. Every call declares RemoteException, so a caller must be
 * ready for any of them to fail in transport.
 */
package com.tencent.wns.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The WNS service's binder interface, the calls that WnsBinder serves.
 */
public interface IWnsService extends IInterface {
    int setClientInfo(Bundle extras) throws RemoteException;

    int invoke(int cmd, Bundle extras, IRemoteCallback callback) throws RemoteException;

    Map<Long, String> getLoginedAccounts() throws RemoteException;

    A2Ticket getA2Ticket(String openId) throws RemoteException;

    String getOpenId(String uid) throws RemoteException;

    /**
     * Takes an array of uids and keys each A2 ticket by its AccountInfo, unlike getA2Ticket above,
     * which is looked up by openId.
     */
    Map<AccountInfo, A2Ticket> getA2TicketList(String[] uids) throws RemoteException;

    B2Ticket getB2Ticket(long uin) throws RemoteException;

    AccountInfo getAccountInfo(String uid) throws RemoteException;

    void setAccountInfo(String uid, AccountInfo info) throws RemoteException;

    List<AccountInfo> getAccountList() throws RemoteException;

    void setExtraParams(String key, String value) throws RemoteException;

    int getServerState() throws RemoteException;

    Map<String, byte[]> getConfig() throws RemoteException;

    void setPushState(long uin, boolean isStart) throws RemoteException;

    void setGuestMode(long uin, boolean enabled) throws RemoteException;

    /**
     * The ten push-token setters share one shape: a uin, a token string and a boolean result, so
     * each channel is set per account.
     */
    boolean setXiaoMiId(long uin, String id) throws RemoteException;

    boolean setHuaweiId(long uin, String id) throws RemoteException;

    boolean setOppoId(long uin, String id) throws RemoteException;

    boolean setFcmId(long uin, String id) throws RemoteException;

    boolean setVivoId(long uin, String id) throws RemoteException;

    boolean setMeizuId(long uin, String id) throws RemoteException;

    boolean setGetuiId(long uin, String id) throws RemoteException;

    boolean setGexiangId(long uin, String id) throws RemoteException;

    boolean setXinGeId(long uin, String id) throws RemoteException;

    boolean setJiguangId(long uin, String id) throws RemoteException;

    void setExtraParamsMemKV(String bizName, String key, String value) throws RemoteException;

    /**
     * setTimer, checkTimer and removeTimer address a timer by the same string id, so that id is
     * the handle between the three calls.
     */
    int setTimer(String id, long interval, long startTime, boolean isOnce) throws RemoteException;

    boolean checkTimer(String id) throws RemoteException;

    int removeTimer(String id) throws RemoteException;

    void ackPush(long uin, long pushId) throws RemoteException;

    Map<String, Object> getServiceInfos(String bizName) throws RemoteException;

    String getReportSvr() throws RemoteException;

    boolean ping() throws RemoteException;

    String getWKey(String uid) throws RemoteException;

    void refreshWKey(String uid) throws RemoteException;

    String getUDID() throws RemoteException;

    int getThirdExpireIn(String uid) throws RemoteException;

    void reportPush(byte[] info) throws RemoteException;

    List<AccountInfo> getLocalAccountList() throws RemoteException;

    void removeLocalAccountList(ArrayList<String> uids) throws RemoteException;

    void clearAccountList(String exceptUid) throws RemoteException;

    void reportHttpDns(String host, String ip, boolean success) throws RemoteException;

    String getLocalIp() throws RemoteException;

    String getDeviceInfoSync() throws RemoteException;

    /**
     * The service side: the binder is registered under the interface's descriptor, so a caller in
     * the same process gets the service object itself from queryLocalInterface.
     */
    abstract class Stub extends Binder implements IWnsService {
        public Stub() {
            // The descriptor string here must match the one asInterface queries; with a different
            // one, queryLocalInterface finds nothing and asInterface returns null even in-process.
            attachInterface(this, "com.tencent.wns.ipc.IWnsService");
        }

        /**
         * The service object itself for a binder of this process; null for any other, since no
         * proxy for a binder of another process is written.
         */
        public static IWnsService asInterface(android.os.IBinder binder) {
            if (binder == null) {
                return null;
            }
            // The instanceof check turns an owner of any other type into null rather than a
            // ClassCastException.
            android.os.IInterface local = binder.queryLocalInterface("com.tencent.wns.ipc.IWnsService");
            return local instanceof IWnsService ? (IWnsService) local : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so asBinder and the interface object are one instance.
            return this;
        }
    }
}
