/*
 * Adds a fragment into a container in one transaction recorded on the back stack, so Back removes
 * it again.
 */
package com.tencent.intoo.component.user;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentUtil {
    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int containerId){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerId, fragment);
        transaction.addToBackStack(null);
        // commit() runs asynchronously and throws IllegalStateException if it is called after the
        // host's state has been saved.
        transaction.commit();
    }
}
