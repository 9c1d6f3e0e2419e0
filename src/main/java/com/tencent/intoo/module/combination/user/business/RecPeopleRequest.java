package com.tencent.intoo.module.combination.user.business;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.BusinessRequest;
import com.tencent.intoo.component.base.loaction.LocationProvider;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

import ralvolia.GetFeedsReq;
import ralvolia.UserGps;

/**
 * Request for recommended users; the passback from the previous response pages the results, and
 * uiType is sent as the source.
 */
public final class RecPeopleRequest extends BusinessRequest<GetFeedsReq> {
    private final byte[] mPassback;
    private final int uiType;

    public RecPeopleRequest(byte[] mPassback, int uiType) {
        super(stripPrefix("yp.feed.get_recommend_user"), AppContextHolder.getUid());
        this.mPassback = mPassback;
        this.uiType = uiType;
        LogUtil.i("RecPeopleRequest", "uiType " + this.uiType);
        GetFeedsReq getFeedsReq = new GetFeedsReq();
        getFeedsReq.uiUid = AppContextHolder.getLongUid();
        getFeedsReq.uiSource = this.uiType;
        getFeedsReq.stUserGps = getUserGPS();
        getFeedsReq.binFeedsPassback = this.mPassback;
        this.jceRequest = getFeedsReq;
    }

    /**
     * Coordinates stay at their defaults when no location is available or the array holds fewer
     * than two values.
     */
    private final UserGps getUserGPS() {
        UserGps userGps = new UserGps();
        double[] location = LocationProvider.getCoordinateArray();
        if (location != null && location.length >= 2) {
            userGps.fLat = location[0];
            userGps.fLon = location[1];
        }
        return userGps;
    }
}
