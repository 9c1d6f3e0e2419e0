package com.tencent.intoo.component.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.intoo.component.karaoke.KaraokeMakeStruct;
import com.tencent.intoo.component.karaoke.MakeDialogType;
import com.tencent.intoo.component.wrap.sdk.StatusBarHelper;

/**
 * Base of the app's screens. A subclass picks its window style ({@link #pageStyle()}), status
 * bar colour and icon shade ({@link #getStatusBarColor()}, {@link #isLight()}), and gets the page
 * callbacks: {@link #onPageEntry()} when it comes to the front, {@link #onPageShow(boolean)} right
 * after it (true when the whole app came back from the background), {@link #onPageLeave()} when it
 * goes.
 */
public class BaseActivity extends AppCompatActivity {

    public static final int STYLE_NORMAL = 0;
    /** No status bar and no navigation bar. */
    public static final int STYLE_FULLSCREEN = 1;
    public static final int STYLE_HIDE_STATUS_BAR = 2;
    public static final int STYLE_HIDE_NAV_BAR = 3;
    /** The page draws under a transparent status bar. */
    public static final int STYLE_IMMERSIVE = 4;
    /** The page draws under the status bar, and the navigation bar is hidden. */
    public static final int STYLE_IMMERSIVE_FULLSCREEN = 5;

    /** Started screens of the app; 0 means the app is in the background. */
    private static int sStartedCount = 0;
    private static boolean sWasInBackground = false;

    private boolean mBackToFront = false;

    public int pageStyle() {
        return STYLE_NORMAL;
    }

    /** True for a light status bar, which takes dark icons. */
    public boolean isLight() {
        return true;
    }

    public int getStatusBarColor() {
        return Color.WHITE;
    }

    public boolean isFullScreen() {
        return false;
    }

    public MakeDialogType getMakeDialogType() {
        return MakeDialogType.NORMAL;
    }

    public void onPageEntry() {
    }

    public void onPageShow(boolean isBackToFront) {
    }

    public void onPageLeave() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyPageStyle();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (sStartedCount == 0 && sWasInBackground) {
            mBackToFront = true;
        }
        sStartedCount++;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onPageEntry();
        boolean backToFront = mBackToFront;
        mBackToFront = false;
        sWasInBackground = false;
        onPageShow(backToFront);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPageLeave();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sStartedCount--;
        if (sStartedCount <= 0) {
            sStartedCount = 0;
            // A screen stopped for a rotation or other configuration change starts again at once:
            // the app stays in front.
            if (!isChangingConfigurations()) {
                sWasInBackground = true;
            }
        }
    }

    private void applyPageStyle() {
        Window window = getWindow();
        int style = pageStyle();
        int flags = window.getDecorView().getSystemUiVisibility();
        switch (style) {
            case STYLE_FULLSCREEN:
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case STYLE_HIDE_STATUS_BAR:
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case STYLE_HIDE_NAV_BAR:
                flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            case STYLE_IMMERSIVE:
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                break;
            case STYLE_IMMERSIVE_FULLSCREEN:
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                break;
            default:
                break;
        }
        if (style == STYLE_IMMERSIVE || style == STYLE_IMMERSIVE_FULLSCREEN || !isFullScreen()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getStatusBarColor());
        }
        window.getDecorView().setSystemUiVisibility(flags);
        setStatusBarLightMode(isLight());
    }

    /** Dark status bar icons when light is true, white ones otherwise. */
    public void setStatusBarLightMode(boolean light) {
        StatusBarHelper.setStatusBarMode(this, light);
    }

    /** Moves the activity's content below the status bar, for pages drawn under it. */
    public static void setStatusBarPadding(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        View root = content.getChildAt(0);
        root.setPadding(root.getPaddingLeft(), getStatusBarHeight(activity), root.getPaddingRight(),
                root.getPaddingBottom());
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
    /** The make dialog's confirm on this page: the make flow opens with the struct. */
    public void onClickConfirm(KaraokeMakeStruct params, boolean showKaraokeDialog, MakeDialogType type) {
        KaraokeMakeStruct.startMake(this, params, null);
    }
}
