package com.tencent.intoo.module.location.business.city;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson holder whose list sits under the key "mStructData". If that key is absent, cityList stays
 * null.
 */
public class CityListWrapper {
    @SerializedName("mStructData")
    private List<CityItem> cityList;

    public CityListWrapper(List<CityItem> cityList) {
        this.cityList = cityList;
    }

    public List<CityItem> getCityList() {
        return cityList;
    }
}
