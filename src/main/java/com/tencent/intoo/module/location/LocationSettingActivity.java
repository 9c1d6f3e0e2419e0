/*
 * Hosts the city picker. onCreate builds a LocationPresenter over a LocationUI and starts it. If
 * coarse location is already granted it starts GPS at once; otherwise it asks for both location
 * permissions. The answer to that request also starts GPS, passing whether the permission was
 * granted, so the presenter learns the outcome either way. Resume, pause and destroy are forwarded
 * to the presenter.
 */
package com.tencent.intoo.module.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.module.location.business.LocationPresenter;
import com.tencent.intoo.module.location.business.city.CityItem;
import com.tencent.intoo.module.location.ui.LocationUI;
import com.tencent.portal.annotations.Destination;

/**
 * Host of the city picker (route module_location_home, parameter "from"): {@link LocationUI} with
 * {@link LocationPresenter}. The lists load at once; the GPS row locates once the location
 * permission is granted, and shows the failure text when it is refused.
 */
@Destination(url = "intoo://intoo.com/module_location_home", launcher = "activity", description = "LocationSettingActivity")
public class LocationSettingActivity extends BaseActivity {
    /**
     * Matches the permission answer to the request made in onCreate; answers with other request
     * codes are ignored.
     */
    private static final int REQUEST_LOCATION = 1001;
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private ILocationContract.ILocationPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LocationPresenter(this, new LocationUI(this));
        presenter.start();
        // Only coarse location is checked, and holding it is enough to skip the request.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            presenter.startGpsBusiness(true);
        } else {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            // Only the first result counts, which is coarse location as listed in PERMISSIONS; an
            // empty result counts as refused.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            presenter.startGpsBusiness(granted);
        }
    }

    public ILocationContract.ILocationPresenter getPresenter() {
        return presenter;
    }

    public void onSelectSearchCity(CityItem item) {
        presenter.onSelectSearchCity(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before the activity's own teardown runs.
        presenter.destroy();
        super.onDestroy();
    }
}
