package com.tencent.intoo.module.editor.trim_time;

import android.os.Bundle;
import android.os.IBinder;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.template.NotchScreenUtilKt;
import com.tencent.portal.annotations.Destination;

/**
 * 时长截取 入口
 */
@Destination(
        url = "intoo://intoo.com/module_editor_trim_time_home",
        description = "时长截取页面",
        launcher = "activity"
)
public final class TrimTimeActivity extends BaseActivity {
    private TrimTimeContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are keyed by URL-shaped strings, so callers must use the same literals.
        MediaTrimInfo mediaTrimInfo = getIntent().getParcelableExtra("intoo://intoo.com/module_editor_trim_time_media_trim_info");
        // A default of -1 marks a missing limit, which the check below rejects.
        int durationLimitationMax = getIntent().getIntExtra("intoo://intoo.com/module_editor_trim_time_max_limitation", -1);
        int durationLimitationMin = getIntent().getIntExtra("intoo://intoo.com/module_editor_trim_time_min_limitation", -1);
        IBinder delegationBinder = null;
        Bundle delegationBundle = this.getIntent().getBundleExtra("intoo://intoo.com/module_editor_trim_time_interaction_delegation");
        if (delegationBundle != null) {
            delegationBinder = delegationBundle.getBinder("intoo://intoo.com/module_editor_trim_time_interaction_delegation");
        }

        // instanceof holds only when the binder object itself implements IMediaTrimDelegate, such
        // as a Stub in this process. Any other binder yields null and the page closes.
        IMediaTrimDelegate trimDelegation = delegationBinder instanceof IMediaTrimDelegate ? (IMediaTrimDelegate) delegationBinder : null;
        // Every input must pass: stop at or after start, both limits positive, and max at least
        // min. For example, min 3 and max 3 pass, but min 5 and max 3 fail. Otherwise the page
        // logs and finishes.
        if (mediaTrimInfo != null && mediaTrimInfo.sectionStopTimeMillis >= mediaTrimInfo.sectionStartTimeMillis &&
                        durationLimitationMax > 0 && durationLimitationMin > 0 &&
                        durationLimitationMax >= durationLimitationMin && trimDelegation != null) {
            TrimTimePresenter trimPresenter = new TrimTimePresenter(this, trimDelegation,
                    durationLimitationMin, durationLimitationMax);
            TrimTimeUI trimUi = new TrimTimeUI(this, durationLimitationMin, durationLimitationMax);
            trimUi.setPresenter((TrimTimeContract.Presenter) trimPresenter);
            // UI and presenter are linked both ways before setup receives the input.
            trimPresenter.setUi((TrimTimeContract.View) trimUi);
            this.presenter = (TrimTimeContract.Presenter) trimPresenter;
            trimPresenter.setup(mediaTrimInfo);
        } else {
            LogUtil.w("TrimTimeActivity", "input param not ready >>> mediaTrimInfo=" + mediaTrimInfo +
                    ", durationLimitationMax=" + durationLimitationMax + ", durationLimitationMin=" +
                    durationLimitationMin + ", trimDelegation=" + trimDelegation);
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // presenter stays null when the inputs were rejected, so back falls through to default
        // handling.
        TrimTimeContract.Presenter currentPresenter = this.presenter;
        if (currentPresenter != null) {
            currentPresenter.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int pageStyle() {
        // Notched screens get the immersive style, and others get immersive full screen.
        return NotchScreenUtilKt.isNotchScreen(this) ? BaseActivity.STYLE_IMMERSIVE : BaseActivity.STYLE_IMMERSIVE_FULLSCREEN;
    }

    @Override
    public boolean isLight() {
        return false;
    }
}
