package com.tencent.intoo.module.location.business;

import com.tencent.intoo.common.business.BusinessBase;
import com.tencent.intoo.common.business.BusinessResponse;
import com.tencent.intoo.common.business.ICallBack;
import com.tencent.intoo.common.business.SimpleBusiness;
import com.tencent.intoo.component.wrap.sdk.AppStateHelper;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.lib.lbs.LbsLocation;
import com.tencent.intoo.module.location.business.city.CityItem;
import com.tencent.intoo.module.location.business.request.GeoInfoBusiness;
import com.tencent.intoo.module.location.business.request.PrSetBusiness;

import java.util.ArrayList;

import solbedex.PrInfo;
import solbedex.PrSetReq;

import calvavio.DataAbstract;
import calvavio.GetCommDataReq;
import calvavio.GetCommDataRsp;

import velrivel.GPS;
import velrivel.GetGeoInfoReq;
import velrivel.GetGeoInfoRsp;

/**
 * Builds and sends the location requests. Each method reads the current login uid at call time, so
 * a request carries whichever account is signed in when it is sent.
 */
public class LocationBusiness extends BusinessBase {

    /**
     * callBack may be null. The wrapper forwards success and error only when a callback was given,
     * so callers can send without one.
     */
    public void getCommData(ICallBack<GetCommDataRsp> callBack) {

        long mUid = LoginManager2.Companion.getLoginManager().getCurrentUid();
        ArrayList<DataAbstract> sGetAbstractList = createDataAbstracts();
        GetCommDataReq sGetCommDataReq = new GetCommDataReq(mUid, sGetAbstractList);

        ICallBack<GetCommDataRsp> internalCallback = new ICallBack<GetCommDataRsp>() {
            @Override
            public void onSuccess(BusinessResponse<GetCommDataRsp> response) {
                if (callBack != null) {
                    callBack.onSuccess(response);
                }
            }

            @Override
            public void onError(BusinessResponse<GetCommDataRsp> response) {
                if (callBack != null) {
                    callBack.onError(response);
                }
            }
        };

        sendRequest(new CommDataRequest(sGetCommDataReq), internalCallback);

    }

    /**
     * Always asks for the same two abstracts, data types 0 and 1, both with timestamp 0.
     */
    private ArrayList<DataAbstract> createDataAbstracts() {
        ArrayList<DataAbstract> sGetAbstractList = new ArrayList<>();
        DataAbstract sGetAbstract1 = new DataAbstract();
        sGetAbstract1.uTimestamp = 0L;
        sGetAbstract1.uDataType = 0L;
        sGetAbstractList.add(sGetAbstract1);
        DataAbstract sGetAbstract2 = new DataAbstract();
        sGetAbstract2.uTimestamp = 0L;
        sGetAbstract2.uDataType = 1L;
        sGetAbstractList.add(sGetAbstract2);
        return sGetAbstractList;
    }

    /**
     * item must not be null. Sends its country code, area code and city name as one PrInfo, along
     * with the uid and device id.
     */
    public void setPrInfo(CityItem item, SimpleBusiness.OnWnsListener wnsListener) {
        PrSetReq prSetReq = new PrSetReq();
        prSetReq.uiUid = LoginManager2.Companion.getLoginManager().getCurrentUid();
        prSetReq.strDeviceId = AppStateHelper.getUdid();
        PrInfo prInfo = new PrInfo();
        prInfo.uiNationCode = item.getCountryCode();
        prInfo.uiDistrictCode = item.getAreaCode();
        prInfo.strAddrDetail = item.getCityName();
        prSetReq.stUserPrInfo = prInfo;
        // 发起请求
        PrSetBusiness prSetBusiness = new PrSetBusiness(prSetReq);
        new SimpleBusiness().sendRequest(prSetBusiness, wnsListener);
    }

    /**
     * Only strAddrDetail is filled. The other PrInfo fields keep the defaults from new PrInfo().
     */
    public void setAddrDetail(String addrDetail, SimpleBusiness.OnWnsListener wnsListener) {
        PrSetReq prSetReq = new PrSetReq();
        prSetReq.uiUid = LoginManager2.Companion.getLoginManager().getCurrentUid();
        prSetReq.strDeviceId = AppStateHelper.getUdid();
        PrInfo prInfo = new PrInfo();
        prInfo.strAddrDetail = addrDetail;
        prSetReq.stUserPrInfo = prInfo;
        // 发起请求
        PrSetBusiness prSetBusiness = new PrSetBusiness(prSetReq);
        new SimpleBusiness().sendRequest(prSetBusiness, wnsListener);
    }

    /**
     * location must not be null. Its latitude and longitude go into a GPS block marked bUse, and
     * the uid is passed as a string identity.
     */
    public void getGeoInfo(LbsLocation location, ICallBack<GetGeoInfoRsp> callBack) {
        GPS gps = new GPS();
        gps.bUse = true;
        gps.fLat = location.getLatitude();
        gps.fLon = location.getLongitude();

        GetGeoInfoReq req = new GetGeoInfoReq();
        req.stGps = gps;

        String uidString = String.valueOf(LoginManager2.Companion.getLoginManager().getCurrentUid());
        sendRequest(new GeoInfoBusiness(req, uidString), callBack);
    }
}
