package com.tencent.intoo.module.location.business;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.BusinessResponse;
import com.tencent.intoo.common.business.ICallBack;
import com.tencent.intoo.common.business.SimpleBusiness;
import com.tencent.intoo.common.thread.ThreadUtil;
import com.tencent.intoo.component.base.loaction.LocationProvider;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.lib.lbs.GpsHelper;
import com.tencent.intoo.lib.lbs.LbsLocation;
import com.tencent.intoo.module.location.CityInfo;
import com.tencent.intoo.module.location.ILocationContract;
import com.tencent.intoo.module.location.business.city.CityItem;
import com.tencent.intoo.module.location.search.CitySearchFragment;
import com.tencent.intoo.module.main.R;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.Response;
import com.tencent.karaoke.ui.loading.ILoadingDialog;
import com.tencent.karaoke.ui.toast.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import velrivel.GeoInfo;
import velrivel.GetGeoInfoRsp;

/**
 * Drives the city picker: loads the region lists, resolves the GPS city, and submits the chosen
 * city to the server.
 */
public class LocationPresenter implements ILocationContract.ILocationPresenter {
    private static final String TAG = "LocationPresenter";

    private GpsHelper gpsHelper;
    // GpsHelper holds its listener weakly: the presenter keeps it until the fix arrives.
    private GpsHelper.GpsListener gpsListener;
    private ILocationContract.ILocationUI locationUI;
    private LocationRepository repository;

    private Activity mActivity;


    private String locationChangeAction = "intent.action.location.change";

    // 1: locating, 2: failed, 3: city found
    private CityInfo locationState;

    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private ILoadingDialog loadingDialog;

    public LocationPresenter(Activity activity, ILocationContract.ILocationUI locationUI) {
        this.mActivity = activity;
        this.locationUI = locationUI;
        // The UI receives the presenter before the repository and GPS helper exist. Any call it
        // makes back from setPresenter would see them still null.
        this.locationUI.setPresenter(this);

        repository = new LocationRepository();

        gpsHelper = new GpsHelper(AppContextHolder.context);
        locationState = new CityInfo();
    }

    @Override
    public void start() {
        LogUtil.i(TAG, "start presenter.");

        ReportManager.Companion.event("show_resident_page")
                .put("from", mActivity.getIntent().getStringExtra("from"))
                .report();

        loadRegionData();
    }

    @Override
    public void startGpsBusiness(boolean withApplyPermission) {
        LogUtil.i(TAG, "startGpsBusiness withApplyPermission: " + withApplyPermission);

        // With permission granted, locating starts on the main thread after a 1000 ms delay.
        // Without it, the UI shows the poi_error text and no locating starts.
        if(withApplyPermission) {
            ThreadUtil.postToMainDelayed(new Runnable() {
                @Override
                public void run() {
                    startGpsLocating();
                }
            }, 1000);
        } else {
            String denyCity = mActivity.getResources().getString(R.string.poi_error);
            locationUI.updateGpsLocation(denyCity);
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void loadRegionData() {
        // The dialog is dismissed only by internal data arriving or by a load failure. Overseas
        // data alone leaves it showing.
        showLoadingDialog();

        repository.loadData(loadDataCallback);
    }



    private void showLoadFailedToast() {
        // Posted to the main thread so the dialog and toast are touched there, whichever thread
        // the repository calls back on.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                ToastUtil.show(R.string.load_data_failed);
            }
        });
    }


    private void onInternalDataReady(final List<CityItem> cityList) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                locationUI.updateInternalCityData(cityList);
            }
        });
    }

    private void onOverseaDataReady(final List<CityItem> cityList) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                locationUI.updateOverseaCityData(cityList);
            }
        });
    }


    private void startGpsLocating() {
        // The "locating" text and state 1 are set only when no GPS city is already known.
        // Otherwise the current city text stays while locating re-runs.
        if (TextUtils.isEmpty(gpsHelper.getCity())) {
            String locationStart = mActivity.getResources().getString(R.string.location_start);
            locationUI.updateGpsLocation(locationStart);

            locationState.setType(1);
        }

        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                gpsHelper.setListener(gpsListener = new GpsHelper.GpsListener() {
                    @Override
                    public void onSuccess(LbsLocation result) {
                        saveLocationToCache(result);

                        String cityName = result.getCityName();
                        LogUtil.i(TAG, "gps location success: " + cityName);

                        // A fix without a city name, and also a failed fix, both fall back to the
                        // geo query with whatever location came back.
                        if (TextUtils.isEmpty(cityName)) {
                            LogUtil.i(TAG, "gps location success, but cityName is null.");
                            requestGeoInfo(result);
                        } else {
                            onGpsCityFound(cityName);
                        }
                    }

                    @Override
                    public void onFailed(String errMsg, LbsLocation result) {
                        requestGeoInfo(result);
                    }
                });
            }
        });
    }

    private void saveLocationToCache(LbsLocation result) {
        double latitude = result.getLatitude();
        double longitude = result.getLongitude();
        LogUtil.i(TAG, "trySaveToLocationCache latitude: " + latitude + " longitude: " + longitude);

        // A fix with both latitude and longitude at zero is not cached; it leaves the stored
        // location unchanged.
        if(latitude == 0 && longitude == 0) {
            return;
        }

        LocationProvider.saveLocation(result);
    }

    private void onGpsCityFound(String cityName) {
        // State 3 is the only state in which tapping the GPS city submits it.
        locationState.setType(3);

        updateGpsCityUi(cityName);
    }

    private void onGpsLocateFailed(String message) {
        LogUtil.i(TAG, message);
        ToastUtil.show(message);

        locationState.setType(2);

        String errCity = AppContextHolder.getApplication().getString(R.string.poi_error);
        updateGpsCityUi(errCity);
    }

    private void updateGpsCityUi(final String cityName) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                locationUI.updateGpsLocation(cityName);
            }
        });
    }


    private void requestGeoInfo(LbsLocation location) {
        repository.queryGeoInfo(location, new GeoInfoCallback(this));
    }


    /**
     * A missing response and an empty address both count as failure. Otherwise the server's
     * address string is used as the city name.
     */
    private void handleGeoInfoResponse(BusinessResponse<GetGeoInfoRsp> response) {
        GetGeoInfoRsp rsp = response.getData();
        if (rsp == null) {
            String errorMessage = buildErrorMessage(response);
            onGpsLocateFailed(errorMessage);
            return;
        }

        String address = getAddressFromRsp(rsp);
        if (TextUtils.isEmpty(address)) {
            String errorMessage = buildErrorMessage(response);
            onGpsLocateFailed(errorMessage);
            return;
        }

        onGpsCityFound(address);
    }


    private String getAddressFromRsp(GetGeoInfoRsp resp) {
        GeoInfo stGeoInfo = resp.stGeoInfo;
        if(stGeoInfo == null) {
            return "";
        }
        return stGeoInfo.strAddress;
    }


    private void handleGeoInfoError(BusinessResponse<GetGeoInfoRsp> response) {
        String errorMessage = buildErrorMessage(response);
        onGpsLocateFailed(errorMessage);
    }

    /**
     * Example: poi_error text "X" with server message "timeout" gives "X, timeout". Without a
     * message, only "X" is returned.
     */
    private String buildErrorMessage(BusinessResponse<GetGeoInfoRsp> response) {
        String errBase = AppContextHolder.getApplication().getString(R.string.poi_error);
        if (TextUtils.isEmpty(response.getMessage())) {
            return errBase;
        }
        return errBase + ", " + response.getMessage();
    }


    @Override
    public void goSuggestSearchPage() {
        Fragment searchPage = new CitySearchFragment();
        // The cast requires the hosting activity to be a FragmentActivity. Adding to the back
        // stack lets Back return to the list.
        FragmentManager fragmentManager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.addToBackStack(null);
        transaction.replace(R.id.city_container, searchPage);
        transaction.commit();
    }


    @Override
    public void onSelectSearchCity(CityItem item) {
        onSelectCity(item);
    }

    @Override
    public void onClickCloseBtn() {
        mActivity.finish();
    }

    /**
     * Pending request callbacks hold the presenter weakly, so their replies are dropped once it is
     * collected.
     */
    @Override
    public void destroy() {
        repository.clearCache();
        gpsHelper.stopLocationUpdates();
    }


    @Override
    public void onSelectCity(CityItem city) {
        repository.submitCity(city, new CitySelectListener(this, city));
    }

    /**
     * Receivers read the extras "cityId", "cityName" and "countryCode". Overseas entries send
     * cityId 0.
     */
    private void broadcastCityChange(CityItem cityItem) {
        Intent intent = new Intent(locationChangeAction);
        intent.putExtra("cityId", cityItem.getAreaCode());
        intent.putExtra("cityName", cityItem.getCityName());
        intent.putExtra("countryCode", cityItem.getCountryCode());
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
    }

    private void showCitySetError(final String errMsg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(errMsg);
            }
        });
    }

    private void reportResidentSuccess(String cityName) {
        ReportManager.Companion.event("status_resident_place_success")
                .put("city", cityName)
                .put("user_id", AppContextHolder.getUid())
                .put("from", mActivity.getIntent().getStringExtra("from"))
                .report();
    }

    private void onCitySetSuccess(String cityName) {
        LogUtil.i(TAG, "notifyServerCitySet success： " + cityName);

        // An empty name saves nothing, shows no toast and leaves the activity open.
        if (TextUtils.isEmpty(cityName)) {
            return;
        }

        LocationProvider.saveCityByUser(cityName);

        // The activity finishes only after the success toast is shown on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(R.string.set_location_success);
                mActivity.finish();
            }
        });
    }


    @Override
    public void onClickGpsCity(String gpsCityName) {
        // When isOverseas() is true, the tap restarts locating instead of submitting a city.
        boolean isFailed = locationState.isOverseas();

        if (isFailed) {
            LogUtil.i(TAG, "onClickGpsCity, is failed state, start gps again.");
            startGpsLocating();
            return;
        }


        int currentState = locationState.getType();
        LogUtil.i(TAG, "onClickGpsCity " + gpsCityName + ", currentState: " + currentState);

        // Taps in states 1 and 2 do nothing.
        switch (currentState) {
            case 3: {
                CityItem item = repository.findCity(gpsCityName);
                // A name not in the loaded lists goes through the name-only request. That path
                // saves and reports the city but sends no change broadcast.
                if (item == null) {
                        LogUtil.i(TAG, "onClickGpsCity getRegionBean is null, direct notify server");
                        notifyServerCitySet(gpsCityName);
                } else {
                    onSelectCity(item);
                }
                break;
            }
        }
    }

    private void notifyServerCitySet(final String cityName) {
        // Unlike CitySelectListener, this listener holds the presenter strongly until the reply
        // arrives.
        repository.queryCityDetail(cityName, new SimpleBusiness.OnWnsListener() {
            @Override
            public void onReply(NetworkConstants service, Response response) {
                reportResidentSuccess(cityName);
                onCitySetSuccess(cityName);
            }

            @Override
            public void onError(NetworkConstants service, int errCode, String errMsg) {
                LogUtil.i(TAG, "notifyServerCitySet failed, errCode: "
                        + errCode + " errMsg: " + errMsg);
                showCitySetError(errMsg);
            }
        });
    }

    private LocationRepository.LoadDataCallback loadDataCallback = new LocationRepository.LoadDataCallback() {
        @Override
        public void onInternalDataLoaded(List<CityItem> cityList) {
            onInternalDataReady(cityList);
        }

        @Override
        public void onOverseaDataLoaded(List<CityItem> cityList) {
            onOverseaDataReady(cityList);
        }

        @Override
        public void onDataLoadFailed(String message) {
            LogUtil.i(TAG, "onDataLoadFailed : " + message);
            showLoadFailedToast();
        }
    };

    public LocationRepository getRepository() {
        return repository;
    }

    private void showLoadingDialog() {
        // The dialog is created once and reused. It is cancelable, so the user can close it before
        // data arrives.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        loadingDialog.show();
    }

    private ILoadingDialog createLoadingDialog() {
        ILoadingDialog.LoadingDialogBuilder builder = new ILoadingDialog.LoadingDialogBuilder(mActivity);
        builder.setCancelable(true);
        return builder.create();
    }

    private void dismissLoadingDialog() {
        // Safe to call when the dialog was never shown.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    // holds the presenter weakly so a pending request does not leak it
    private static class CitySelectListener implements SimpleBusiness.OnWnsListener {
        private CityItem city;
        private WeakReference<LocationPresenter> presenterRef;

        public CitySelectListener(LocationPresenter presenter, CityItem city) {
            this.city = city;
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onReply(NetworkConstants service, Response response) {
            LocationPresenter presenter = presenterRef.get();
            // The presenter was collected, so the reply is ignored: no broadcast, no saved city,
            // no finish.
            if (presenter == null) {
                LogUtil.i(TAG, "OnSelectCityListener onReply, get Presenter is null");
                return;
            }
            presenter.broadcastCityChange(city);

            String cityName = city.getCityName();
            LogUtil.i(TAG, "OnSelectCityListener onReply, cityName: " + cityName);
            presenter.reportResidentSuccess(cityName);
            presenter.onCitySetSuccess(cityName);
        }


        @Override
        public void onError(NetworkConstants service, int errCode, String errMsg) {
            LocationPresenter presenter = presenterRef.get();
            if (presenter == null) {
                LogUtil.i(TAG, "OnSelectCityListener onError, get Presenter is null");
                return;
            }
            LogUtil.i(TAG, "notifyServerCitySet failed, errCode: "
                    + errCode + " errMsg: " + errMsg);
            presenter.showCitySetError(errMsg);
        }
    }

    /**
     * Holds the presenter weakly, so a geo reply arriving after collection is only logged.
     */
    private static class GeoInfoCallback implements ICallBack<GetGeoInfoRsp> {
        private WeakReference<LocationPresenter> presenterRef;

        public GeoInfoCallback(LocationPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void onSuccess(BusinessResponse<GetGeoInfoRsp> response) {
            LocationPresenter presenter = presenterRef.get();
            LogUtil.i(TAG, "POIRequestCallback onSuccess, and Presenter has By GC: "
                    + (presenter == null));
            if (presenter != null) {
                presenter.handleGeoInfoResponse(response);
            }
        }

        @Override
        public void onError(BusinessResponse<GetGeoInfoRsp> response) {
            LocationPresenter presenter = presenterRef.get();
            LogUtil.i(TAG, "POIRequestCallback onError, and Presenter has By GC: "
                    + (presenter == null));
            if (presenter != null) {
                presenter.handleGeoInfoError(response);
            }
        }
    }

}
