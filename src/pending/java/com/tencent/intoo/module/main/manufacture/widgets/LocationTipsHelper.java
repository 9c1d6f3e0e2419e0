package com.tencent.intoo.module.main.manufacture.widgets;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.preference.PreferenceStore;
import com.tencent.intoo.common.business.ICallBack;
import com.tencent.intoo.common.business.BusinessResponse;
import com.tencent.intoo.component.base.loaction.CachedLocation;
import com.tencent.intoo.component.base.loaction.LocationCache;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.lib.lbs.GpsHelper;
import com.tencent.intoo.lib.lbs.LbsLocation;
import com.tencent.intoo.module.main.manufacture.business.story.StoryRequest;

import solbedex.PrGetRsp;
import solbedex.PrInfo;

public class LocationTipsHelper {

    private static final String TAG = "LocationTipsHelper";

    private static final String GUESS_TIMESTAMP = "guess_city_timestamp";

    private Handler mainHandler = new Handler(Looper.getMainLooper());


    private GpsHelper gpsHelper;

    private StoryRequest storyRequest;

    private PrGetRsp currentRsp;

    private boolean isGuessing;

    private OnGuessResult guessCallback;


    public LocationTipsHelper() {
        storyRequest = new StoryRequest();
        gpsHelper = new GpsHelper(AppContextHolder.context);
    }


    /**
     * Calls made while a guess is in flight are ignored, and their callback is dropped; the first
     * caller's callback stays until the guess ends.
     */
    public void guessLocation(OnGuessResult callback) {
        LogUtil.d(TAG, "guess location,is guessing : " + isGuessing);
        if (!isGuessing) {
            isGuessing = true;
            this.guessCallback = callback;
            requestLocation();
        }
    }

    private void requestLocation() {
        gpsHelper.requestLocation(new GpsHelper.GpsListener() {
            @Override
            public void onSuccess(LbsLocation location) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                LogUtil.i(TAG, "doRequestLocation onSuccess," +
                        " latitude: " + latitude + " longitude: " + longitude);
                // Non-positive coordinates are treated as no fix and fall back to the cached
                // location. Only a positive fix is written to the cache.
                if (latitude <= 0 || longitude <= 0) {
                    LogUtil.i(TAG, "doRequestLocation onSuccess, but latitude and longitude is invalid.");
                    guessLocationByCache();
                } else {
                    doGuessLocation(latitude, longitude);
                    LocationCache.saveLocation(location);
                }

            }

            @Override
            public void onFailed(String msg, LbsLocation location) {
                LogUtil.i(TAG, "doRequestLocation onFailed, msg: " + msg);
                guessLocationByCache();
            }
        });

    }

    private void guessLocationByCache() {
        CachedLocation cachedLocation = LocationCache.getLocation();
        double latitude = cachedLocation.getLatitude();
        double longitude = cachedLocation.getLongitude();
        LogUtil.i(TAG, "doGuessLocationByCache," +
                " latitude: " + latitude + " longitude: " + longitude);
        doGuessLocation(latitude, longitude);
    }

    private void doGuessLocation(double latitude, double longitude) {
        LogUtil.i(TAG, "doGuessLocation latitude: " + latitude + " longitude: " + longitude);

        // isGuessing is cleared on every path, whether the response is null, an error, or a
        // success.
        storyRequest.getPrInfo(new ICallBack<PrGetRsp>() {
            @Override
            public void onSuccess(BusinessResponse<PrGetRsp> data) {
                PrGetRsp rsp = data.getData();

                if (rsp == null) {
                    onGuessError("guessLocation onSuccess, but rsp data is null ");
                } else {

                    // Kept even when nothing is shown, so that updateTimestamp() can still store
                    // this response's timestamp.
                    currentRsp = rsp;
                    boolean shouldUpdate = hasNewTimestamp(rsp);
                    LogUtil.d(TAG, "guessLocation onSuccess should Update Guess City: " + shouldUpdate);
                    if (shouldUpdate) {
                        processRspData(rsp);
                    }

                    isGuessing = false;
                }

            }

            @Override
            public void onError(BusinessResponse<PrGetRsp> data) {
                onGuessError("guessLocation errorCode: "
                        + data.getCode() + " msg: " + data.getMessage());
            }
        }, latitude, longitude);
    }

    private void onGuessError(String msg) {
        LogUtil.d(TAG, msg);
        isGuessing = false;
    }

    private String getUserAddress(PrGetRsp rsp) {
        String userAddress;
        PrInfo userPrInfo = rsp.stUserPrInfo;
        if (userPrInfo == null) {
            userAddress = "";
        } else {
            userAddress = userPrInfo.strAddrDetail;
        }
        return userAddress;
    }

    /**
     * An address the user set takes precedence. When one exists, neither callback fires, so the
     * caller hears nothing.
     */
    private void processRspData(PrGetRsp rsp) {
        String userAddress = getUserAddress(rsp);

        // TextUtils.isEmpty also treats a null strAddrDetail as empty.
        if (!TextUtils.isEmpty(userAddress)) {
            LogUtil.d(TAG, "doProcessRspData, cityByUser: " + userAddress);
        } else {
            String cityByGuess = getGuessAddress(rsp);
            if (!TextUtils.isEmpty(cityByGuess)) {
                LogUtil.d(TAG, "doProcessRspData, cityByGuess: " + cityByGuess);
                showGuessLocationTips(cityByGuess);
            } else {
                notifyGuessFailed();
            }
        }

    }

    /**
     * Returns "" when there is no guessed PrInfo, which processRspData treats as a failed guess.
     */
    private String getGuessAddress(PrGetRsp rsp) {
        String guessAddress;
        PrInfo guessPrInfo = rsp.stMaybePrInfo;
        if (guessPrInfo == null) {
            guessAddress = "";
        } else {
            guessAddress = guessPrInfo.strAddrDetail;
        }
        return guessAddress;
    }

    private void notifyGuessFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtil.d(TAG, "doProcessRspData, guess failed: ");
                if (guessCallback != null) {
                    guessCallback.guessFailed();
                }
            }
        });
    }

    private void showGuessLocationTips(final String guessAddress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (guessCallback != null) {
                    guessCallback.guessSuccess(guessAddress);
                }
            }
        });
    }


    /**
     * The default of -1 means nothing has been stored yet, so the first response counts as new.
     * The same timestamp is suppressed until the server sends a different one.
     */
    private boolean hasNewTimestamp(PrGetRsp rsp) {
        //需要一个时间戳进行过滤
        long timeStamp = PreferenceStore.getLong(GUESS_TIMESTAMP, -1L);
        LogUtil.d(TAG, "last time stamp: " + timeStamp);
        return timeStamp != rsp.uiMaybeTs;
    }

    /**
     * The timestamp is stored only when the caller calls this method. Until then, every later
     * guess with the same timestamp shows the tip again.
     */
    public void updateTimestamp() {
        if (currentRsp == null) {
            LogUtil.d(TAG, "update time stamp failed, mCurrentRsp is null");
        } else {
            PreferenceStore.putLong(GUESS_TIMESTAMP, currentRsp.uiMaybeTs);
            LogUtil.d(TAG, "update time stamp: " + currentRsp.uiMaybeTs);
        }
    }


    /**
     * Runs the callback inline when already on the main thread; otherwise it is posted to the main
     * looper.
     */
    private void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }

    }


    public interface OnGuessResult {

        void guessSuccess(String address);

        void guessFailed();


    }
}
