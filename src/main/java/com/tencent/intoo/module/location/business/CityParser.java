package com.tencent.intoo.module.location.business;

import android.content.Context;
import android.text.TextUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.module.location.business.city.CityItem;
import com.tencent.intoo.module.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import calvavio.DataDetail;

/**
 * Turns the domestic city JSON and the overseas country rows into CityItem lists sorted by their
 * first pinyin syllable. Each item's index tag is the uppercase first letter of that syllable.
 */
public class CityParser {
    private static final String TAG = "LocationPresenter";

    private Context mContext;

    public CityParser(Context context) {
        mContext = context;
    }


    /**
     * Never returns null. On empty input or malformed JSON the result is an empty list, because
     * the assignment from parseResultArray never happens when it throws.
     */
    public List<CityItem> parseCityJson(String json) {
        List<CityItem> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            LogUtil.i(TAG, "json content is null, read json cache failed.");
            return list;
        }

        try {
            list = parseResultArray(json);
        } catch (JSONException e) {
            LogUtil.i(TAG, "json content failed, occur json exception: " + e.toString());
            e.printStackTrace();
        }

        if (list != null && !list.isEmpty()) {
            sortByPinyin(list);
        }

        return list;
    }


    private List<CityItem> parseResultArray(String json) throws JSONException {
        List<CityItem> list = new ArrayList<>();

        // Expects {"result": [[city, ...], ...]}, an array of arrays. A missing "result" key or a
        // non-array element throws, and the whole parse yields an empty list.
        JSONObject jsonObject = new JSONObject(json);
        JSONArray resultArray = jsonObject.getJSONArray("result");

        if (resultArray != null && resultArray.length() > 0) {
            int length = resultArray.length();
            for (int i = 0; i < length; i++) {
                JSONArray jrrayByCharIndex = resultArray.getJSONArray(i);
                // Groups are flattened into one list. The group order does not survive, because
                // the caller re-sorts everything.
                List<CityItem> itemList = parseCityArray(jrrayByCharIndex);
                if (itemList != null && !itemList.isEmpty()) {
                    list.addAll(itemList);
                }
            }
        }
        return list;
    }

    /**
     * Returns null for an empty group, and the caller skips it.
     */
    private List<CityItem> parseCityArray(JSONArray cityArray) throws JSONException {
        if (cityArray == null || cityArray.length() <= 0) {
            return null;
        }
        List<CityItem> cityList = new ArrayList<>();

        for (int i = 0; i < cityArray.length(); i++) {
            JSONObject itemJson = cityArray.getJSONObject(i);
            String cityName = itemJson.optString("name");
            if (TextUtils.isEmpty(cityName)) {
                continue;
            }

            String fullName = itemJson.optString("fullname");

            // Only cities whose full name ends with a configured suffix are kept. All others are
            // dropped.
            if (!isFilteredRegion(fullName)) {
                continue;
            }

            // A missing or non-numeric id becomes area code 0.
            String areaCodeStr = itemJson.optString("id");
            String[] pinyinArray = parsePinyinArray(itemJson.optJSONArray("pinyin"));
            if (pinyinArray == null || pinyinArray.length < 0) {
                LogUtil.i(TAG, "parseDataJsonArray pinyinArray is null of fullName: " + fullName);
            }

            CityItem item = new CityItem();
            // domestic cities all use country code 156
            item.setCountryCode(156);

            item.setAreaCode(AreaCodeParser.parseAreaCode(areaCodeStr));
            item.setCityName(cityName);
            item.setCityFullName(fullName);
            item.setCityPinyin(pinyinArray);
            item.setTagOfIndex(getIndexTag(pinyinArray));

            cityList.add(item);
        }
        return cityList;
    }

    /**
     * Example: {"bei", "jing"} gives "B". An empty array, or an empty or null first syllable,
     * gives "".
     */
    private String getIndexTag(String[] pinyinArray) {
        if (pinyinArray.length == 0) {
            return "";
        }
        String tag = pinyinArray[0];
        if (TextUtils.isEmpty(tag)) {
            return "";
        }

        tag = tag.trim();
        tag = tag.substring(0, 1);
        if (TextUtils.isEmpty(tag)) {
            return "";
        }

        return tag.toUpperCase();
    }


    // checks whether the name ends with one of the configured region suffixes
    private boolean isFilteredRegion(String fullName) {
        try {
            int length = fullName.length();
            // Suffixes are tried longest first, 3 then 2 then 1 chars. Each check needs the name
            // to be strictly longer than the suffix, so a name that is exactly a suffix never
            // matches. Example: "ABCD" tries "BCD", "CD", then "D".
            if (length > 3) {
                String region = fullName.substring(length - 3, length);
                if (matchesFilterRegion(region)) {
                    return true;
                }
            }
            if (length > 2) {
                String region = fullName.substring(length - 2, length);
                if (matchesFilterRegion(region)) {
                    return true;
                }
            }
            if (length > 1) {
                String region = fullName.substring(length - 1, length);
                if (matchesFilterRegion(region)) {
                    return true;
                }
            }
        } catch (StringIndexOutOfBoundsException exception) {
            exception.printStackTrace();
        }
        return false;
    }

    private boolean matchesFilterRegion(String region) {
        if (TextUtils.isEmpty(region)) {
            return false;
        }

        // The suffix list is read from resources on every call, and matching is by exact string
        // equality.
        String[] filterRegionArray = mContext.getResources().getStringArray(R.array.filter_region);
        for (int i = 0; i < filterRegionArray.length; i++) {
            if (region.equals(filterRegionArray[i])) {
                return true;
            }
        }
        return false;
    }


    /**
     * Never returns null. The array length matches the JSON array, and empty entries stay as null
     * slots. A missing array gives length 0.
     */
    private String[] parsePinyinArray(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) {
            return new String[0];
        }

        String[] pinyinArray = new String[jsonArray.length()];

        for (int i = 0; i < jsonArray.length(); i++) {
            String item = jsonArray.optString(i);
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            pinyinArray[i] = item;
        }

        return pinyinArray;
    }

    /**
     * Sorts in place and returns the same list. Only the first syllable is compared, as a
     * case-sensitive String.compareTo. Cities that share it keep no defined order among
     * themselves.
     */
    private List<CityItem> sortByPinyin(List<CityItem> list) {
        Collections.sort(list, new Comparator<CityItem>() {
            @Override
            public int compare(CityItem lhs, CityItem rhs) {
                String leftSortKey = getSortKey(lhs);
                String rightSortKey = getSortKey(rhs);

                if (TextUtils.isEmpty(leftSortKey) || TextUtils.isEmpty(rightSortKey)) {
                    return TextUtils.isEmpty(leftSortKey) ? (TextUtils.isEmpty(rightSortKey) ? 0 : -1) : 1;
                }

                return leftSortKey.compareTo(rightSortKey);
            }
        });
        return list;
    }

    private String getSortKey(CityItem item) {
        String[] pinyinArray = item.getCityPinyin();
        if (pinyinArray == null || pinyinArray.length == 0) {
            return "";
        }

        String sortBy = pinyinArray[0];
        if (TextUtils.isEmpty(sortBy)) {
            return "";
        }
        return sortBy;
    }

    /**
     * Never returns null. Overseas entries always carry area code 0, and the parsed country code
     * goes in the country field.
     */
    public List<CityItem> parseOverseaData(DataDetail dataDetail) {
        List<CityItem> list = new ArrayList<>();
        if (dataDetail == null) {
            LogUtil.i(TAG, "parse oversea data from data detail failed, it's null, ");
            return list;
        }

        try {
            byte[] data = dataDetail.vctData;
            // A null vctData makes this throw. The exception is caught below and an empty list is
            // returned.
            String dataStr = new String(data, "UTF-8");
            if (TextUtils.isEmpty(dataStr)) {
                LogUtil.i(TAG, "parse oversea data from data detail failed, original str null, ");
                return list;
            }
            dataStr = dataStr.trim();
            if (TextUtils.isEmpty(dataStr)) {
                LogUtil.i(TAG, "parse oversea data from data detail failed, str null, ");
                return list;
            }

            // one country per line: "<code>\t<name>"
            String[] rowsArray = dataStr.split("\n");
            for (int i = 0; i < rowsArray.length; i++) {
                String row = rowsArray[i];
                if (TextUtils.isEmpty(row)) {
                    continue;
                }

                // A row without a tab makes columns[1] throw. The catch then stops the loop, and
                // rows parsed before it are kept and still sorted.
                String[] columns = row.split("\t");
                String countryCode = columns[0];
                String countryName = columns[1];

                CityItem cityBean = new CityItem();
                cityBean.setCountryCode(AreaCodeParser.parseAreaCode(countryCode));
                cityBean.setAreaCode(0);
                cityBean.setCityName(countryName);
                cityBean.setCityFullName(countryName);

                String[] pinyinArray = toPinyinArray(countryName);
                cityBean.setCityPinyin(pinyinArray);
                cityBean.setTagOfIndex(getIndexTag(pinyinArray));

                list.add(cityBean);
            }

        } catch (Exception e) {
            LogUtil.i(TAG, "parse oversea data from data detail failed, " + e.toString());
            e.printStackTrace();
        }

        sortByPinyin(list);

        return list;
    }

    /**
     * Produces one entry per char, so the length equals countryName.length(). Chinese chars become
     * pinyin; any other char, such as a letter, space or digit, is kept as itself.
     */
    private String[] toPinyinArray(String countryName) {
        if (TextUtils.isEmpty(countryName)) {
            return new String[0];
        }

        int length = countryName.length();

        String[] pinyinArray = new String[length];

        for (int i = 0; i < length; i++) {
            char charItem = countryName.charAt(i);
            String pinyin;
            if (Pinyin.isChinese(charItem)) {
                pinyin = Pinyin.toPinyin(charItem);
            } else {
                pinyin = String.valueOf(charItem);
            }
            pinyinArray[i] = pinyin;
        }
        return pinyinArray;
    }
}
