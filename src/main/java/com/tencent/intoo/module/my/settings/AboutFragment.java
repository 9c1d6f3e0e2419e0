package com.tencent.intoo.module.my.settings;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.base.BaseFragment;
import com.tencent.intoo.component.router.LinkRouter;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.component.wrap.sdk.AppStateHelper;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.upgrade.UpgradeManager;

import norretia.UpgradeInfo;

/**
 * Settings "About" screen. It opens the legal pages and starts an upgrade check. Its root view
 * consumes every touch.
 */
public class AboutFragment extends BaseFragment implements View.OnTouchListener {
    View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.settings_about, container, false);
        // Returning true from onTouch keeps taps on blank parts of this page from reaching views
        // beneath the fragment.
        rootView.setOnTouchListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.common_title_bar_title)).setText("关于音兔");
        ((ImageView) view.findViewById(R.id.common_back_btn)).setOnClickListener(this::onBackClick);
        view.findViewById(R.id.settings_tv_about).setOnClickListener(AboutFragment::openEula);
        view.findViewById(R.id.settings_tv_privatepolicy).setOnClickListener(AboutFragment::openPrivacyPolicy);
        view.findViewById(R.id.settings_tv_power).setOnClickListener(AboutFragment::openUserRights);
        view.findViewById(R.id.settings_tv_open).setOnClickListener(AboutFragment::openOpAgreement);
        view.findViewById(R.id.settings_tv_upgrade).setOnClickListener(this::checkUpgrade);
        // Sets the badge from the current state first. After that, every upgrade-info change
        // refreshes it.
        updateNewVersionVisibility(UpgradeManager.INSTANCE.hasNewVersion());
        UpgradeManager.INSTANCE.getUpgradeInfo().observe(this, this::onUpgradeInfoChanged);
        ((TextView) view.findViewById(R.id.setting_version)).setText("" + AppStateHelper.getVersionName(getContext()));
    }

    private void onBackClick(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * The web page title is the tapped view's own text, so these handlers must only be attached to
     * TextViews.
     */
    private static void openEula(View v) {
        LinkRouter.INSTANCE.openWebPage(((TextView) v).getText().toString(), EULA_URL, true);
    }

    private static void openPrivacyPolicy(View v) {
        LinkRouter.INSTANCE.openWebPage(((TextView) v).getText().toString(), PRIVATE_POLICY_URL, true);
    }

    private static void openUserRights(View v) {
        LinkRouter.INSTANCE.openWebPage(((TextView) v).getText().toString(), USER_RIGHTS_URL, true);
    }

    private static void openOpAgreement(View v) {
        LinkRouter.INSTANCE.openWebPage(((TextView) v).getText().toString(), OP_AGREEMENT_URL, true);
    }

    private void checkUpgrade(View v) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            UpgradeManager.INSTANCE.checkUpgrade(activity);
        }
    }

    /**
     * The payload is ignored and may be null. Visibility is always re-read from hasNewVersion().
     */
    private void onUpgradeInfoChanged(@Nullable UpgradeInfo upgradeInfo) {
        updateNewVersionVisibility(UpgradeManager.INSTANCE.hasNewVersion());
    }

    /**
     * Uses INVISIBLE rather than GONE, so the badge keeps its space and the row does not shift
     * when it toggles.
     */
    private void updateNewVersionVisibility(boolean isVisibility) {
        // The view can be null if an upgrade update arrives after the view is destroyed. In that
        // case nothing is changed.
        View view = getView();
        View tvNewVersion = view != null ? view.findViewById(R.id.settings_tv_new_version) : null;
        if (tvNewVersion != null) {
            tvNewVersion.setVisibility(isVisibility ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
    }

    @Override
    public void onPageShow(boolean isSwitch) {
        super.onPageShow(isSwitch);
        // The show event is reported only when isSwitch is false.
        if (isSwitch == false) {
            ReportManager.Companion.buildEvent("show_about_intoo").report();
        }
    }

    // 消费根布局上的所有触摸事件
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    private static final String TAG = "AboutFragment";
    private static final String EULA_URL = "https://app.example/html/416/eula.html";
    private static final String PRIVATE_POLICY_URL = "https://app.example/html/416/privacy.html";
    private static final String USER_RIGHTS_URL = "https://app.example/html/416/rights.html";
    private static final String OP_AGREEMENT_URL = "https://app.example/html/416/op_agreement.html";
}
