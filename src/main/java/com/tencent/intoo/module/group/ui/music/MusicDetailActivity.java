package com.tencent.intoo.module.group.ui.music;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.component.user.FragmentUtil;
import com.tencent.intoo.module.main.R;
import com.tencent.portal.annotations.Destination;
import com.tencent.portal.annotations.Parameter;

/**
 * Registers this screen for the music_home route; tagid and emg_type are required, from_page may
 * be omitted.
 */
@Destination(
        url = "intoo://intoo.com/music_home",
        launcher = "activity",
        parameters = {
                @Parameter(
                        name = "from_page",
                        type = String.class,
                        optional = true,
                        description = "来源"
                ),
                @Parameter(
                        name = "tagid",
                        type = String.class,
                        optional = false,
                        description = "音乐id"
                ),
                @Parameter(
                        name = "emg_type",
                        type = Integer.class,
                        optional = false,
                        description = "音乐类型"
                )
        },
        description = "音乐详情页"
)
public class MusicDetailActivity extends BaseActivity {

    private static final String TAG = "MusicDetailActivity";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.muisc_activity_commonview);

        // Reuse the fragment the framework restores after recreation, so a second copy is never
        // added over it.
        MusicDetailFragment musicDetailFragment = (MusicDetailFragment) getSupportFragmentManager()
            .findFragmentById(R.id.contentFrame);
        if (musicDetailFragment == null) {
            // The fragment is built from the launching intent, so the route parameters reach it
            // unchanged.
            musicDetailFragment = MusicDetailFragment.newInstance(getIntent());
            FragmentUtil.addFragment(getSupportFragmentManager(), musicDetailFragment,
                R.id.contentFrame);
        }
    }

    @Override
    public int getStatusBarColor() {
        // Transparent status bar, paired with full-screen mode below.
        return getResources().getColor(R.color.transparent);
    }

    @Override
    public void onBackPressed() {
        // Counts the platform fragment manager's back stack, not the support one that holds the
        // detail fragment; at one entry or fewer the activity finishes.
        if (getFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isLight() {
        return false;
    }

    @Override
    public int pageStyle() {
        return STYLE_IMMERSIVE;
    }
}
