package com.tencent.karaoke.common;

import com.tencent.component.utils.LogUtil;
import com.tencent.wns.config.FilterConfig;

import java.util.Map;

/**
 * Resolves the current country id string, preferring a user-chosen country over the remote config
 * value.
 */
public class CountryUtil {

    public interface COUNTRY_ID_CONSTANTS {
        public static final String HONGKONG = "156075";  //香港
        public static final String TAIWANG = "156085";   //台湾
        public static final String AOMEN = "156095";   //澳门

        public static final String MALAYSIA = "458";  // 马来西亚
        public static final String THAILAND = "764";  // 泰国
        public static final String PHILIPPINES = "608";   //菲律宾
        public static final String VIETNAM = "704";   //越南
        public static final String INDONESIA = "360";   //印度尼西亚
        public static final String GANGAOTAI = "1000"; //港台合并
        public static final String ENGLISH = "999";
        public static final String CHINA = "156";       //中国
    }

    public interface  CustomCountryChannel {
        public boolean isChooseCountryChannel();
    }

    static CustomCountryChannel customChannel;
    public static String countryIdKey = "COUNTRY_ID";

    /**
     * Returns a chosen country's id only when a custom channel exists, reports choosing, and the
     * stored country is not the default one. Otherwise reads COUNTRY_ID from FilterConfig, and
     * returns "0" when the config is missing, the key is absent, or anything throws.
     */
    public static String getCountryId() {

        if (customChannel != null) {
            boolean choose = customChannel.isChooseCountryChannel();
            // A stored country code with no entry in the table yields null here and falls through
            // to the config lookup.
            if (choose && !CountryManager.isDefaultCountry()) {
                CountryManager.Country country = CountryManager.findCurrentCountry();
                if (country != null) {
                    return country.getCountryIdStr();
                }
            }
        }

        // "0" matches the id of the default country entry in CountryManager, so callers see one
        // value for no country.
        final String failCode = "0";
        String id = failCode;
        // 如果报错了，默认返回0

        try {
            Map<String, String> currentConfig = FilterConfig.getConfig();

            if (currentConfig == null) {
                LogUtil.i("CountryUtil", "getCountryID: config is null,return " + failCode);

                return id;
            }

            String param = null;
            // A failing get is only logged; param stays null and the id becomes "0" below.
            try {
                param = currentConfig.get(countryIdKey);
            } catch (Exception e) {
                LogUtil.e("CountryUtil", "config.get(COUNTRY_ID) error");
                e.printStackTrace();
            }

            //如果为null，就给个默认值
            if (param == null) {
                id = "0";
            } else {
                id = param;
            }

            LogUtil.i("CountryUtil", "getCountryID=" + id);
        } catch (Exception e) {
            LogUtil.i("CountryUtil", "getCountryID error,important error,please check!!");
            e.printStackTrace();
        }

        return id;
    }

}
