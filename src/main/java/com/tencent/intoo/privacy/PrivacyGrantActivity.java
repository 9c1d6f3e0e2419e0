/*
 * Shows the privacy consent page with two buttons. Agreeing records PRIVACY_VERSION through
 * PrivacyHelper, opens the sign-in activity and closes this page. Declining only closes it, so
 * nothing is recorded.
 */
package com.tencent.intoo.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.R;
import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.component.wrap.logupload.PrivacyHelper;

/**
 * The privacy consent page (route intoo://intoo.com/privacy_home), opened by the sign-in page
 * while the current privacy guide has not been accepted. Accepting records the guide's version
 * and goes back to sign-in; declining closes the app's start.
 */
public class PrivacyGrantActivity extends BaseActivity {

    private static final String TAG = "PrivacyGrantActivity";
    /**
     * The version string recorded on consent; package-private, so other classes in this package
     * can read it.
     */
    static final String PRIVACY_VERSION = "1.0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_grant_activity);
        findViewById(R.id.privacy_agree).setOnClickListener(this::onAgree);
        findViewById(R.id.privacy_disagree).setOnClickListener(v -> {
            LogUtil.i(TAG, "privacy declined");
            finish();
        });
    }

    private void onAgree(View v) {
        LogUtil.i(TAG, "privacy accepted, version " + PRIVACY_VERSION);
        // The version is recorded before sign-in starts, so sign-in already sees consent for it.
        PrivacyHelper.getInstance().grantPrivacy(PRIVACY_VERSION);
        Intent intent = new Intent();
        // Names the sign-in activity by a class name string, so no compile-time reference is made.
        // If the class is missing from the manifest, startActivity fails only at run time.
        intent.setClassName(this, "com.tencent.intoo.intooauth.loginmanager.ui.AuthActivity");
        startActivity(intent);
        // Finishing removes this page, so back from sign-in does not come here.
        finish();
    }

    @Override
    public int pageStyle() {
        return STYLE_IMMERSIVE;
    }
}
