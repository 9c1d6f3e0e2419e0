/*
 * Checks MainTabView's tap handling in Robolectric. A listener logs each call and, like a host
 * screen, moves the view's current tab when asked, so each later tap sees the state the earlier
 * ones left. One fixed run of taps then has to yield exactly this call log and final tab.
 */
package com.tencent.intoo.module.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainTabViewTest {

    @Test
    public void tabTapsAskForTheTabAndAHomeReselectRefreshesTheFeed() {
        // Set before the view is built, so the shared holder already points at the test
        // application when the view's constructor runs.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        MainTabView tabView = new MainTabView(RuntimeEnvironment.getApplication(), null);
        final List<String> calls = new ArrayList<>();
        tabView.setListener(new MainTabView.MainTabViewListener() {
            @Override
            public void onTabChange(int tabIndex) {
                calls.add("tab" + tabIndex);
                // Moving the current tab here is what turns the second home tap into a reselect:
                // without it the current tab would not be 0, and the expected "refresh" entry
                // would not appear.
                tabView.setCurrTab(tabIndex);
            }

            @Override
            public void onFeedTabRefresh() {
                calls.add("refresh");
            }

            @Override
            public boolean isRefreshState() {
                // This always reports that no refresh is in progress; the single "refresh" entry
                // the test expects is produced under this answer.
                return false;
            }
        });

        // Expected trace: create gives tab1, me gives tab2, the first home tap gives tab0, and the
        // second home tap, made while tab 0 is current, gives refresh.
        tabView.findViewById(MainTabView.TAB_CREATE_VIDEO_ID).performClick();
        tabView.findViewById(MainTabView.TAB_ME_ID).performClick();
        tabView.findViewById(MainTabView.TAB_HOME_BTN_ID).performClick();
        tabView.findViewById(MainTabView.TAB_HOME_BTN_ID).performClick();
        // Once the view is disabled, the me tap below must add nothing to the log.
        tabView.setDisable(true);
        tabView.findViewById(MainTabView.TAB_ME_ID).performClick();

        assertEquals("[tab1, tab2, tab0, refresh]", calls.toString());
        // The ignored tap left the current tab where the home tap put it.
        assertEquals(0, tabView.getCurrTab());
    }
}
