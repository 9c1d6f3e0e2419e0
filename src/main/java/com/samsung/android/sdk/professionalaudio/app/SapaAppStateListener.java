package com.samsung.android.sdk.professionalaudio.app;

/**
 * Callbacks for remote app lifecycle and transport-master changes. Each callback is given a
 * SapaAppRef for the app concerned.
 */
public interface SapaAppStateListener {

    /**
     * Called when a remote app is activated.
     * 
     * @param sapaAppRef the app concerned
     */
    void onAppActivated(SapaAppRef sapaAppRef);

    /**
     * Called when a remote app is deactivated.
     * 
     * @param sapaAppRef the app concerned
     */

    void onAppDeactivated(SapaAppRef sapaAppRef);

    /**
     * Called when the transport master changes.
     * 
     * @param sapaAppRef the app concerned
     */

    void onTransportMasterChanged(SapaAppRef sapaAppRef);

    /**
     * Called when a remote app changes.
     * 
     * @param sapaAppRef the app concerned
     */

    void onAppChanged(SapaAppRef sapaAppRef);

    /**
     * Called when a remote app is installed.
     * 
     * @param sapaAppRef the app concerned
     */

    void onAppInstalled(SapaAppRef sapaAppRef);

    /**
     * Called when a remote app is uninstalled.
     * 
     * @param sapaAppRef the app concerned
     */
    void onAppUninstalled(SapaAppRef sapaAppRef);

}
