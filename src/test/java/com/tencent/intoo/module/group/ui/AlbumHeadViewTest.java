/*
 * Builds an AlbumHeadView inside a real Robolectric activity and checks that its setters show up
 * in its child views, and that its background height lines up with its guide view after layout.
 * setUp fills AppContext and AppContextHolder with the test Application before the view is built,
 * and each test gets a fresh activity and head.
 */
package com.tencent.intoo.module.group.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.component.media.image.view.AsyncImageView;
import com.tencent.intoo.R;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The album page's head, inflated from the track header's layout: what its caller sets shows in it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumHeadViewTest {

    private Activity activity;
    private AlbumHeadView head;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        // A set-up Activity is the view's context, and theHeadsBackgroundReachesDownToItsGuide
        // later makes the head its content view.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        head = new AlbumHeadView(activity, null);
    }

    /**
     * setTitle and setUserName both write to this same song_name view, so this reads whichever
     * setter ran last.
     */
    private String title() {
        return ((TextView) head.findViewById(R.id.song_name)).getText().toString();
    }

    @Test
    public void theTitleAndThenTheUserNameShowAsTheHeadsTitle() {
        head.setTitle("夏日专辑");
        assertEquals("夏日专辑", title());
        // Setting the user name after the title replaces it in the same view rather than adding to
        // it.
        head.setUserName("Bo");
        assertEquals("Bo", title());
    }

    @Test
    public void theProfilePhotoLoadsIntoTheHeadsPicture() {
        head.setProfilePhotoUrl("http://127.0.0.1/photo.jpg");
        assertEquals("http://127.0.0.1/photo.jpg", ((AsyncImageView) head.findViewById(R.id.song_cover)).getAsyncImage());
    }

    @Test
    public void theHeadsBackgroundReachesDownToItsGuide() {
        activity.setContentView(head);
        // Idling after setContentView runs the layout pass; without it getTop and
        // getLocationOnScreen stay at 0 and guideTop > 0 fails.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        head.getLocationOnScreen(at);
        int guideTop = head.findViewById(R.id.bg_bottom_guide).getTop();
        assertTrue(guideTop > 0);
        // The expected height is in screen terms: the head's top on screen plus the guide's top
        // inside the head, e.g. a head at y 50 with its guide at 400 must report 450.
        assertEquals(at[1] + guideTop, head.getBackgroundHeight());
    }
}
