/*
 * A short-lived activity whose only job is the base permission request: it closes at once when
 * nothing is missing, and otherwise waits for the system's answer and closes when
 * IntooPermissionUtil accepts it.
 */
package com.tencent.intoo.module.permission;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.karaoke.ui.permission.IntooPermissionUtil;

/**
 * The base permission page (route intoo://intoo.com/permission_home): it asks for the base
 * permissions through IntooPermissionUtil and closes once they are granted; a refusal gets
 * IntooPermissionUtil's settings dialog, whose buttons lead on.
 */
public class IntooBasePermissionActivity extends BaseActivity {

    private static final String TAG = "IntooBasePermissionActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A true result means no request was needed; otherwise the request is in flight and the
        // page stays open.
        if (IntooPermissionUtil.requestBasePermissions(this)) {
            LogUtil.i(TAG, "base permissions already granted");
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A false result leaves the page open.
        if (IntooPermissionUtil.processPermissionsResult(this, requestCode, permissions, grantResults)) {
            finish();
        }
    }
}
