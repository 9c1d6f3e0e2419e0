/*
 * Starts the app the way a launcher would and saves a picture of the screen it settles on. start()
 * finds the first launcher Activity the app's own manifest declares. It hands each Intent to
 * startActivity, which builds and runs that Activity and drains the main looper. It then walks the
 * starts each screen records, so the last Activity built is the one drawn. writeWindow measures,
 * lays out and draws that Activity's decor view at the display's size into an ARGB bitmap before
 * writing the PNG.
 */
package com.tencent.intoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (README): `mvn -B -ntp test -Dtest=StartApp`. Robolectric creates the
 * manifest's Application; this starts the manifest's launcher Activity, idles the main looper,
 * follows the screens the app opens from there, prints the Activity now showing and writes a PNG
 * of its window to target/start.png. Not one of the tests (the name is outside surefire's
 * default includes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());

        // Limiting the query to the app's package means only this manifest's entries can match;
        // when several match, the first in the returned list is used.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        if (launchers.isEmpty()) {
            throw new IllegalStateException("the manifest names no launcher Activity");
        }
        // Setting the class name makes the Intent explicit, and startActivity relies on that,
        // since it reads getComponent() to find the class to build.
        launch.setClassName(app, launchers.get(0).activityInfo.name);

        Activity showing = startActivity(launch);
        // Follow what the app opens: a screen that started another and closed, or that is covered
        // by the one it started, hands over to it.
        for (int hops = 0; hops < 10; hops++) {
            // Each call takes the oldest recorded start off the shadow's queue. An Intent with no
            // component ends the walk because there is no class to build, and the cap of 10 hops
            // stops a cycle of screens from looping forever.
            Intent next = shadowOf(showing).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            System.out.println(showing.getClass().getName() + " -> " + next.getComponent().getClassName());
            showing = startActivity(next);
        }
        // Runs whatever the last screen posted after its own setup, so the window drawn below
        // reflects that work.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Activity now showing: " + showing.getClass().getName());
        File png = new File("target/start.png");
        writeWindow(showing, png);
        System.out.println("Window written to " + png.getPath());
    }

    @SuppressWarnings("unchecked")
    private static Activity startActivity(Intent intent) throws ClassNotFoundException {
        // Class.forName returns Class<?>, so the unchecked cast is what the annotation allows; a
        // component naming something that is not an Activity fails at buildActivity.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the Activity through create, start, postCreate, resume and visible, so it
        // is fully shown before it is returned.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void writeWindow(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The whole display size is used, so the bitmap covers the full window rather than only
        // the content area.
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Without measure and layout, a decor view that was never attached to a real screen keeps
        // zero size and draws nothing.
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/ if the build has not made it yet; without it the FileOutputStream below
        // would fail.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
