/*
 * Walks a signed-in user from the profile editor into LocationSettingActivity and checks what a
 * city pick, a GPS fix, a denied permission and an empty search lead to. setUp signs in through
 * SignedInHome, fetches the user's profile with UserBusiness and caches it in UserCacheManager so
 * the editor has a profile to edit. openEditor launches the editor through PortalRouter, and
 * openPicker clicks the editor's city row and lays out the picker's loaded list. Results are read
 * from the editor's views, the picker's views and the user record in StandInServer's store.
 * closeEditor tears the editor down after each test.
 */
package com.tencent.intoo.module.location;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.intoo.component.user.UserCacheManager;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.my.edit.EditMainActivity;
import com.tencent.intoo.module.my.request.UserBusiness;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.portal.PortalRouter;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import renvolin.GetProfileRsp;

/**
 * The city picker opened from the profile editor's city row, signed in with WeChat (stand-in) as
 * a fresh user whose profile the home cached; the city lists and the GPS row's city come from the
 * stand-in server's city table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationSettingTest {

    private Application app;
    /**
     * The uid that startSignedIn returns, used for the profile request, the router's uid extra and
     * the server-side user lookups.
     */
    private long me;
    /**
     * Set by openEditor; it stays null if a test fails before the editor opens, which is why
     * closeEditor checks for null.
     */
    private ActivityController<EditMainActivity> editor;
    /** Kept, as the app's screens keep theirs: the answer's callback is held only by it (sent weakly). */
    private UserBusiness users;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        me = SignedInHome.startSignedIn();
        // the home caches the signed-in user's profile, which the editor edits
        users = new UserBusiness();
        // The profile comes back through the callback handed to getProfile, and WnsSession.answer
        // returns it here.
        GetProfileRsp profile = WnsSession.answer(cb -> users.getProfile(me, cb));
        // Cached under the uid's decimal string; the aCityPickedForAProfileWithoutAnAddressIsSaved
        // test overwrites this entry with a profile that has no address.
        UserCacheManager.getInstance().saveProfile(String.valueOf(me), profile);
    }

    /** The editor closes: its city receiver, on the process's LocalBroadcastManager, would save a later test's pick. */
    @After
    public void closeEditor() {
        if (editor != null) {
            editor.pause().stop().destroy();
        }
    }

    private EditMainActivity openEditor() {
        // A plain activity stands in as the screen that launches the editor. The router's start is
        // recorded on its shadow, where the intent is read back below.
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // as the me tab's edit button opens it
        PortalRouter.from(from).url("intoo://intoo.com/edit_main")
                .putString("from_page", "my_page").putString("uid", String.valueOf(me)).launch();
        // Runs any launch work the router posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        editor = Robolectric.buildActivity(EditMainActivity.class, intent).setup();
        return editor.get();
    }

    /** The picker as the editor's city row opens it, its domestic list loaded and laid out. */
    private LocationSettingActivity openPicker(EditMainActivity editor) throws Exception {
        editor.findViewById(R.id.user_address_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The city row's click must have started LocationSettingActivity, tagged as coming from
        // edit_profile_page.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(LocationSettingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("edit_profile_page", intent.getStringExtra("from"));
        LocationSettingActivity picker = Robolectric.buildActivity(LocationSettingActivity.class, intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // The cities load later, so this polls until the adapter holds more than one item, which
        // is taken to mean the list has arrived.
        waitFor("no cities listed", () -> list.getAdapter().getItemCount() > 1);
        // A RecyclerView creates no row views until it is measured and laid out. A 1080 by 3000
        // box gives cityRow attached rows to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        return picker;
    }

    /**
     * Only attached child rows are scanned, not the whole adapter, so a city outside the laid-out
     * area, or one with no city_item_view, gives null.
     */
    private static View cityRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i).findViewById(R.id.city_item_view);
            // contentEquals compares the characters of the TextView's CharSequence directly,
            // without calling toString first.
            if (row != null && name.contentEquals(((TextView) row).getText())) {
                return row;
            }
        }
        return null;
    }

    private static String gpsText(LocationSettingActivity picker) {
        return String.valueOf(((TextView) picker.findViewById(R.id.location_city)).getText());
    }

    @Test
    public void pickedCityShowsInTheProfileAndIsSaved() throws Exception {
        EditMainActivity editor = openEditor();
        LocationSettingActivity picker = openPicker(editor);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        View guangzhou = cityRow(list, "广州");
        assertNotNull(guangzhou);
        // The click should close the picker, send the city back to the editor and have the editor
        // save it to the server, as the waits below check in that order.
        guangzhou.performClick();

        waitFor("picker still open", picker::isFinishing);
        TextView address = editor.findViewById(R.id.user_address_value);
        // The editor shows province and city joined by a space.
        waitFor("editor shows no city", () -> "广东 广州".contentEquals(address.getText()));
        StandInStore.User user = StandInServer.getInstance().getStore().user(me);
        // The lambda re-reads addr on the User object fetched just above, so the save must update
        // that same object in the store for this wait to pass.
        waitFor("city not saved", () -> user.addr != null && "广州".equals(user.addr.strCity));
        assertEquals("广东", user.addr.strProvince);
    }

    @Test
    public void aCityPickedForAProfileWithoutAnAddressIsSaved() throws Exception {
        // the user's profile as the home cached it, with no address in it
        GetProfileRsp profile = WnsSession.answer(cb -> users.getProfile(me, cb));
        // With the address removed and the profile cached again, the editor opens on a profile
        // that has no address, and the pick has to create one.
        profile.stUserInfo.stAddrInfo = null;
        UserCacheManager.getInstance().saveProfile(String.valueOf(me), profile);
        EditMainActivity editor = openEditor();
        LocationSettingActivity picker = openPicker(editor);
        cityRow(picker.findViewById(R.id.recycler_view), "广州").performClick();

        waitFor("picker still open", picker::isFinishing);
        StandInStore.User user = StandInServer.getInstance().getStore().user(me);
        waitFor("city not saved", () -> user.addr != null && "广州".equals(user.addr.strCity));
        assertEquals("广东", user.addr.strProvince);
    }

    @Test
    public void gpsRowNamesTheCityOfTheFix() throws Exception {
        // Both location permissions are granted, the GPS provider is enabled and this fix is set
        // as its last known location, so the picker can read a fix without waiting for updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.60);
        fix.setLongitude(104.10);
        LocationManager lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        LocationSettingActivity picker = openPicker(openEditor());
        // the picker starts locating a second after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the stand-in SDK has no city name for a fix: the server's geo query names it
        waitFor("GPS row shows " + gpsText(picker), () -> "成都".equals(gpsText(picker)));
    }

    @Test
    public void deniedLocationPermissionShowsTheFailureText() throws Exception {
        LocationSettingActivity picker = openPicker(openEditor());
        // Feeds the picker's own permission request code back to it, with both location
        // permissions denied.
        picker.onRequestPermissionsResult(shadowOf(picker).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Two seconds of looper time let the picker's delayed handling of the refusal run before
        // the text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(app.getString(R.string.poi_error), gpsText(picker));
    }

    @Test
    public void citySearchWithNoMatchShowsTheEmptyView() throws Exception {
        LocationSettingActivity picker = openPicker(openEditor());
        // The search field exists only after the search bar is clicked, so it is looked up after
        // the click and the idle.
        picker.findViewById(R.id.search_bar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText search = picker.findViewById(R.id.search_text);
        assertNotNull(search);
        search.setText("火星");
        // the search filters 300 ms after the last key
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View empty = picker.findViewById(R.id.search_empty_view);
        waitFor("no empty view", () -> empty.getVisibility() == View.VISIBLE);
        // With no match, the filtered results list is hidden while the empty view shows.
        assertEquals(View.GONE, picker.findViewById(R.id.citysearch_recyclerview_filter).getVisibility());
    }
}
