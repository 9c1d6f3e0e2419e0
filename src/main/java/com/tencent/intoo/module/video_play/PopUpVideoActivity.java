/*
 * Hosts the video page and only forwards: it builds the presenter with its UI, starts it with the
 * launching intent, and passes lifecycle, activity-result and configuration events to it.
 * setHomePageResult lets the page report a deleted work back to whoever opened it.
 */
package com.tencent.intoo.module.video_play;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.module.video_play.business.PopUpVideoPresenter;
import com.tencent.intoo.module.video_play.ui.PopUpVideoUI;

/**
 * Route "detail": the video page, one work a screen, swiped up and down. Which list it pages
 * through depends on the page it was opened from ("VideoPlayActivity.from").
 */
public class PopUpVideoActivity extends BaseActivity {
    private PopUpVideoPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The UI exists before start, so the presenter can drive it while it reads the intent.
        mPresenter = new PopUpVideoPresenter(this, new PopUpVideoUI(this));
        mPresenter.start(getIntent());
    }

    /**
     * Tells the page that opened this one which work was deleted here ("shareId").
     */
    public void setHomePageResult(String shareId) {
        // Overwrites any earlier result; the opener receives it only after this activity finishes.
        setResult(RESULT_OK, new Intent().putExtra("shareId", shareId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onActivityResume();
    }

    @Override
    protected void onPause() {
        // The presenter pauses before the base class does, while the page is still fully resumed.
        mPresenter.onActivityPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter releases its player and UI before the activity is torn down.
        mPresenter.onActivityDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class handles the result first, then the presenter gets it for its layers.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mPresenter.OnActivityConfigurationChanged(newConfig);
    }
}
