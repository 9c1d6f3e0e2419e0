/*
 * AppContextHolder reads getUid and getLongUid from it only when one has been set.
 */
package com.tencent.intoo.component.wrap.sdk;

/** Gives the shared code the signed-in user's identity; the app sets it at start. */
public interface DataWrapListener {

    String getUid();

    long getLongUid();

    String getOpenId();

    String getLoginType();

    byte[] getOpenKey();
}
