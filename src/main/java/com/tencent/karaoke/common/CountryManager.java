package com.tencent.karaoke.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.base.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * SDK内置国家信息表
 */
public class CountryManager {

    public static final List<Country> countries = new ArrayList<>();
    static {
        // Code 0 is the default entry; isDefaultCountry treats code 0 as no chosen country.
        countries.add(new Country(0, "默认", -2147483648, -2147483648, "0"));
        countries.add(new Country(1, "中国", 22.5404840397, 113.9345419407, "156"));
        countries.add(new Country(6, "泰国", 13.82031, 100.66471, "764"));
        countries.add(new Country(13, "菲律宾", 14.599512, 120.984219, "608"));
        countries.add(new Country(18, "马来西亚", 3.139003, 101.686855, "458"));
        countries.add(new Country(33, "印度", 28.61, 77.21, "356"));
        countries.add(new Country(34, "印度尼西亚", -6.211544, 106.845172, "360"));
        countries.add(new Country(40, "越南", 21.033333, 105.85, "704"));
        countries.add(new Country(47, "新加坡", 1.17, 103.51, "702"));
    }

    /**
     * Read once at class load; a later change to the stored preference is not seen until these
     * fields are reassigned. countryName depends on countryCode, so this order must stay.
     */
    public static int countryCode = loadCountryCode();
    public static String countryName = getCountryName();

    public static String getCountryName() {
        Country c = findCurrentCountry();
        if (c != null) {
            return c.name;
        }

        // Fallback when the stored code has no entry in the table.
        return "默认";
    }


    public static int loadCountryCode() {
        SharedPreferences sharedPreferences = AppContext.getApplicationContext().
                getSharedPreferences("default_country_sp_name", Context.MODE_PRIVATE);

        // Missing key yields 0, the default country.
        int currentCountryCode = sharedPreferences.getInt("default_country_id_key_name", 0);
        return currentCountryCode;
    }

    /**
     * Linear scan over the fixed table; returns null for a code not in the list.
     */
    public static Country findCurrentCountry() {
        for (Country c : countries) {
            if (countryCode == c.getCode()) {
                return c;
            }
        }

        return null;
    }

    public static boolean isDefaultCountry() {
        return  countryCode == 0;
    }

    public static class Country {

        public Country(int code, String name, double latitude, double longitude, String countryIdStr) {
            this.code = code;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
            this.countryIdStr = countryIdStr;
        }

        private int code;
        private String name;
        private double latitude;
        private double longitude;
        private String countryIdStr;

        public int getCode() {
            return code;
        }
        public String getCountryIdStr() {return countryIdStr;}

    }

}
