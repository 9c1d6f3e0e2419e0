package com.samsung.android.sdk.professionalaudio.app;

/**
 * Handle identifying a remote app in listener and action-definer callbacks. It declares no state
 * of its own.
 */
public class SapaAppRef {
}
