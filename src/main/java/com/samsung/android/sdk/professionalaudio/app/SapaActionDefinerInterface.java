package com.samsung.android.sdk.professionalaudio.app;

/**
 * Supplies the code to run for an action declared by a remote app.
 */
public interface SapaActionDefinerInterface {

    // This method returns a Runnable given a remote application
    // and an actionId related to this app.
    Runnable getActionDefinition(SapaAppRef sapaAppRef,
            String actionId);
}
