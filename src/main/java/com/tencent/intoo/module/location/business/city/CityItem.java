package com.tencent.intoo.module.location.business.city;

import com.google.gson.annotations.SerializedName;
import com.tencent.intoo.module.location.business.ITagOfIndex;

/**
 * Entry of the city list. The SerializedName keys keep the m-prefixed JSON names, so the Java
 * fields can be renamed without breaking parsing.
 */
public class CityItem implements ITagOfIndex {

    @SerializedName("mCountryCode")
    private int countryCode;
    @SerializedName("mAreaCode")
    private int areaCode;
    @SerializedName("mCityName")
    private String cityName;
    @SerializedName("mCityFullName")
    private String cityFullName;
    /**
     * One element per syllable, in order. CitySearchAdapter.matchesCity joins the elements and
     * also takes the first letter of each.
     */
    @SerializedName("mCityPinyin")
    private String[] cityPinyin;
    @SerializedName("mTagOfIndex")
    private String tagOfIndex;

    public CityItem() {

    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public int getAreaCode() {
        return areaCode;
    }

    /**
     * Unlike the other setters, this returns the stored value, which equals areaCode.
     */
    public int setAreaCode(int areaCode) {
        return this.areaCode = areaCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityFullName() {
        return cityFullName;
    }

    public void setCityFullName(String cityFullName) {
        this.cityFullName = cityFullName;
    }

    public String[] getCityPinyin() {
        return cityPinyin;
    }

    public void setCityPinyin(String[] cityPinyin) {
        this.cityPinyin = cityPinyin;
    }


    @Override
    public String getTagOfIndex() {
        return tagOfIndex;
    }

    @Override
    public void setTagOfIndex(String tagOfIndex) {
        this.tagOfIndex = tagOfIndex;
    }

}
