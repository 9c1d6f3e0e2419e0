/*
 * Hosts a UserFragment in a FrameLayout built in code, passing it the uid extra (0 when missing)
 * and the whole intent. The fragment is added only on a fresh start, because after recreation the
 * fragment manager brings back the one already added.
 */
package com.tencent.intoo.module.my.userpage.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.module.main.R;

/**
 * Route "profile": a user's page (uid, from_page) on its own screen.
 */
public class UserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.user_activity_container);
        setContentView(container);
        if (savedInstanceState == null) {
            long uid = getIntent().getLongExtra("uid", 0);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.user_activity_container, UserFragment.newInstance(uid, getIntent()))
                    .commit();
        }
    }
}
