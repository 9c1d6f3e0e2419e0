package com.samsung.android.sdk.professionalaudio.app;

import android.content.Intent;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder contract for the connection service. As an IInterface, every call may go to another
 * process, so each one can fail with RemoteException and callers must handle that.
 */
public interface AudioAppConnectionService extends IInterface {
    void addActiveApp(SapaAppInfo paramSapaAppInfo) throws RemoteException;

    void removeFromActiveApps(String paramString) throws RemoteException;

    void addRemoteListener(String paramString, RemoteListener paramRemoteListener) throws RemoteException;

    void removeRemoteListener(String paramString) throws RemoteException;

    SapaAppInfo getInstalledAppInfo(String paramString) throws RemoteException;

    SapaAppInfo getActiveAppInfo(String paramString) throws RemoteException;

    void changeAppInfo(String paramString, SapaAppInfo paramSapaAppInfo) throws RemoteException;

    List<SapaAppInfo> getAllInstalledApp() throws RemoteException;

    List<SapaAppInfo> getAllActiveApp() throws RemoteException;

    Intent getLaunchIntent(String paramString) throws RemoteException;

    String activateApp(SapaAppInfo paramSapaAppInfo) throws RemoteException;

    boolean deactivateApp(String paramString) throws RemoteException;

    void runAction(String paramString1, String paramString2, String paramString3) throws RemoteException;

    void declareBeingTransportMaster(String paramString) throws RemoteException;

    /**
     * The result may be null when no app has declared itself transport master.
     */
    String getTransportMaster() throws RemoteException;
}
