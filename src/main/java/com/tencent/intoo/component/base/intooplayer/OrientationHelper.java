package com.tencent.intoo.component.base.intooplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;

import java.lang.ref.WeakReference;

/**
 * used to change orientation automatically by phone sensor
 */
public class OrientationHelper {
    private static final String TAG = "OrientationHelper";

    // orientation states, also reported to OnOrientationChangeListener
    private static final int STATE_PORTRAIT = 0;
    private static final int STATE_LANDSCAPE = 1;
    private static final int STATE_REVERSE_LANDSCAPE = 2;

    private Context mContext;
    private WeakReference<Activity> activityRef;
    private OrientationEventListener orientationListener;
    private OrientationHandler orientationHandler;
    private OnOrientationChangeListener orientationChangeListener;

    private boolean exitedByUser = false; // is video exit by user
    private int currentOrientation = STATE_PORTRAIT;
    private boolean orientationEnabled = false;

    private boolean followSystemRotation = true;  // 决定是否使用系统的自动旋转机制

    /**
     * Holds the Activity weakly and gives the sensor listener the application context, so the
     * helper does not keep the Activity alive.
     */
    public OrientationHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
        mContext = activity.getApplicationContext();
        orientationHandler = new OrientationHandler(activityRef, this);
        createOrientationListener();
    }

    private void createOrientationListener(){
        // OrientationEventListener starts disabled. Readings arrive only after
        // setOrientationEnable(true).
        orientationListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int orientation) {
                handleOrientationChanged(orientation);
            }
        };
    }

    /**
     * Maps a sensor angle to a target state and posts the matching request 500 ms later. When
     * system auto-rotate is off, every reading is ignored.
     */
    private void handleOrientationChanged(int orientation) {
        // check auto rotation on device
        if (followSystemRotation) {
            if (!isAutoRotateEnabled()){  // 检测是否打开了手机屏幕旋转开关
                LogUtil.d(TAG, "doOnOrientationChanged don't process.");
                return;
            }
        }

        // currentOrientation changes immediately, before the delayed request runs. isFullScreen
        // and exitFullScreen read this value.
        if (shouldToPortrait(orientation)) {
            currentOrientation = STATE_PORTRAIT;
            // Only this branch can clear exitedByUser, because the landscape checks refuse while
            // it is set. Passing through portrait re-arms landscape.
            exitedByUser = false;
            orientationHandler.removeMessages(ORIENTATION_LANDSCAPE);
            orientationHandler.removeMessages(ORIENTATION_REVERSE_LANDSCAPE);
            // Removing the other two messages means only the latest target is applied. For
            // example, 270 followed by 30 within 500 ms ends in portrait.
            orientationHandler.sendEmptyMessageDelayed(ORIENTATION_PORTRAIT, 500);

        } else if (shouldToLandscape(orientation)) {
            currentOrientation = STATE_LANDSCAPE;
            exitedByUser = false;
            orientationHandler.removeMessages(ORIENTATION_PORTRAIT);
            orientationHandler.removeMessages(ORIENTATION_REVERSE_LANDSCAPE);
            orientationHandler.sendEmptyMessageDelayed(ORIENTATION_LANDSCAPE, 500);

        } else if (shouldToReverseLandscape(orientation)) {
            currentOrientation = STATE_REVERSE_LANDSCAPE;
            exitedByUser = false;
            orientationHandler.removeMessages(ORIENTATION_LANDSCAPE);
            orientationHandler.removeMessages(ORIENTATION_PORTRAIT);
            orientationHandler.sendEmptyMessageDelayed(ORIENTATION_REVERSE_LANDSCAPE, 500);

        } else {
            // Angles outside every band, or a state that is already current, leave the state and
            // queued requests untouched.
            return;
        }
    }

    /**
     * A missing setting reads as 0 and is treated as auto-rotate off.
     */
    private boolean isAutoRotateEnabled() {
        int value = Settings.System.getInt(AppContext.getContext().getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0);
        return value == 1;
    }

    /**
     * Portrait band is (0,60] plus (300,359]; for example, 30 or 330 qualify. Exactly 0, and -1
     * while the device lies flat, match nothing.
     */
    private boolean shouldToPortrait(int orientation) {
        if (currentOrientation == STATE_PORTRAIT) {
            return false;
        }

        if (orientation > 0 && orientation <= 60
                || orientation > 300 && orientation <= 359) {
            return true;
        }

        return false;
    }

    /**
     * Landscape band is (240,300], for example 270.
     */
    private boolean shouldToLandscape(int orientation) {
        if (currentOrientation == STATE_LANDSCAPE) {
            return false;
        }

        if (exitedByUser) {
            LogUtil.d(TAG, "shouldToLandscape, but is ExitFullScreenByUser, don't process");
            return false;
        }

        if (orientation > 240 && orientation <= 300) {
            return true;
        }

        return false;
    }

    /**
     * Reverse-landscape band is (60,120], for example 90. Readings from 121 to 240 match no band.
     */
    private boolean shouldToReverseLandscape(int orientation) {
        if (currentOrientation == STATE_REVERSE_LANDSCAPE) {
            return false;
        }

        if (exitedByUser) {
            LogUtil.d(TAG, "shouldIsReverseLandscape, but is ExitFullScreenByUser, don't process");
            return false;
        }

        if (orientation > 60 && orientation <= 120) {
            return true;
        }

        return false;
    }

    /**
     * Reports a STATE_ value (0, 1 or 2), not an ActivityInfo constant.
     */
    private void notifyOrientationChange() {
        if (orientationChangeListener != null) {
            orientationChangeListener.onOrientationChange(currentOrientation);
        }
    }

    /**
     * Only starts or stops sensor delivery. Requests already queued in the handler still run.
     */
    public void setOrientationEnable(boolean enable) {
        this.orientationEnabled = enable;
        if (enable) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    /**
     * exit full screen and return to portrait
     */
    public void exitFullScreen(){
        // After a user exit, currentOrientation keeps the sensor state; exitedByUser alone marks
        // the exit.
        if (currentOrientation == STATE_PORTRAIT) {
            LogUtil.i(TAG, "exitFullScreen, but already portrait, don't process.");
            return;
        }
        if (activityRef !=null && activityRef.get()!=null){
            LogUtil.i(TAG, "todo exitFullScreen.");
            // Set before forcing portrait. While it is true, both landscape checks refuse new
            // readings.
            exitedByUser = true;
            activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * check is full screen
     */
    public boolean isFullScreen() {
        LogUtil.i(TAG, "isFullScreen exit by user: " + exitedByUser
                + " current state: " + currentOrientation);
        // After a user exit this returns false even though currentOrientation may still be
        // landscape.
        if (exitedByUser) {
            return false;
        }

        return currentOrientation != STATE_PORTRAIT;
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener l) {
        this.orientationChangeListener = l;
    }

    /**
     * Stops the sensor only. Messages already queued can still change the orientation.
     */
    public void release() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
    }

    /**
     * Handler message codes, separate from the STATE_ values reported to listeners.
     */
    private static final int ORIENTATION_PORTRAIT = 200;
    private static final int ORIENTATION_LANDSCAPE = 201;
    private static final int ORIENTATION_REVERSE_LANDSCAPE = 202;

    /**
     * Static, with weak references, so delayed messages do not keep the Activity or the helper
     * alive. It uses the main looper, so requests reach the Activity on the UI thread.
     */
    private static class OrientationHandler extends Handler {
        private WeakReference<Activity> activityRef;
        private WeakReference<OrientationHelper> helperRef;

        public OrientationHandler(WeakReference<Activity> activityRef, OrientationHelper helper) {
            super(Looper.getMainLooper());
            this.activityRef = activityRef;
            this.helperRef = new WeakReference<>(helper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (activityRef == null) {
                LogUtil.i(TAG, "mRefActivity is null");
                return;
            }

            switch (msg.what) {
                case ORIENTATION_PORTRAIT:
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case ORIENTATION_LANDSCAPE:
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case ORIENTATION_REVERSE_LANDSCAPE:
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                default:
                    break;
            }
        }

        /**
         * Notifies the listener only after the request is made, and only while the Activity is
         * still alive.
         */
        private void setOrientation(int orientation) {
            Activity activity = activityRef.get();
            if (activity == null) {
                LogUtil.i(TAG, "Activity is null");
                return;
            }

            LogUtil.i(TAG, "doOnOrientationChanged target orientation: " + orientation);

            activity.setRequestedOrientation(orientation);

            if (helperRef == null || helperRef.get() == null) {
                return;
            }

            OrientationHelper helper = helperRef.get();
            if (helper != null) {
                helper.notifyOrientationChange();
            }
        }
    }

    public interface OnOrientationChangeListener {
        void onOrientationChange(int orientation);
    }
}
