package com.tencent.intoo.module.location.business;

import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;

public class AreaCodeParser {

    /**
     * Empty, non-numeric or out-of-int-range input returns 0. Parse failures are logged.
     */
    public static int parseAreaCode(String areaCodeStr) {
        int areaCode = 0;
        if (TextUtils.isEmpty(areaCodeStr)) {
            return areaCode;
        }

        try {
            areaCode = Integer.valueOf(areaCodeStr);
        } catch (Exception e) {
            LogUtil.i("LocationPresenter", "LocationDataParser parseDataJsonArray areaCode: " + areaCodeStr);
            e.printStackTrace();
        }

        return areaCode;
    }
}
