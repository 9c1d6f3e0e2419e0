package com.tencent.intoo.module.location.business.request;

import com.tencent.intoo.common.business.BusinessRequest;

import velrivel.GetGeoInfoReq;

/**
 * Request for the stripPrefix form of "yp.lbs.geo". The command is computed once, when the class
 * loads.
 */
public class GeoInfoBusiness extends BusinessRequest<GetGeoInfoReq> {
    private static final String command = stripPrefix("yp.lbs.geo");

    public GeoInfoBusiness(GetGeoInfoReq jceRequest, String identity) {
        super(command,identity);
        this.jceRequest = jceRequest;
    }
}
