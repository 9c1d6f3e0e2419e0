/*
 * Makes a bare FrameLayout, given the contentFrame id, the whole content view. On a fresh start
 * only, it adds the settings fragment, created by reflection from its class name. After recreation
 * the fragment manager restores the fragment itself, which is why the add is skipped when
 * savedInstanceState is non-null. If the class cannot be instantiated, the screen logs the error
 * and closes.
 */
package com.tencent.intoo.module.my.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.module.main.R;

/**
 * The settings screen: the host of SettingsFragment (which adds its sub-pages, such as About, to
 * the same container, contentFrame). The fragment is found by its class name, as the main tabs are.
 */
public class SettingsActivity extends BaseActivity {
    private static final String TAG = "SettingsActivity";
    private static final String SETTINGS_FRAGMENT = "com.tencent.intoo.module.my.settings.SettingsFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.contentFrame);
        setContentView(container);
        if (savedInstanceState == null) {
            Fragment fragment;
            try {
                fragment = Fragment.instantiate(this, SETTINGS_FRAGMENT);
            } catch (Fragment.InstantiationException e) {
                LogUtil.e(TAG, "no settings page", e);
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.contentFrame, fragment).commit();
        }
    }
}
