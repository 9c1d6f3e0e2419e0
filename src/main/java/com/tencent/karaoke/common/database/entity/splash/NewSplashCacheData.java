package com.tencent.karaoke.common.database.entity.splash;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.tencent.component.cache.database.DbCacheData;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.karaoke.module.splash.SplashEnv;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import privovan.SplashMaterial;

/**
 * Database row for a splash ad; columns and fields must stay in step between structure, fromCursor
 * and writeTo.
 */
public class NewSplashCacheData extends DbCacheData {

    public static final DbCreator<NewSplashCacheData> DB_CREATOR = new DbCreator<NewSplashCacheData>() {

        @Override
        public NewSplashCacheData createFromCursor(Cursor c) {
            return fromCursor(c);
        }

        @Override
        public ColumnInfo[] structure() {
            return new ColumnInfo[] {
                    new ColumnInfo("SPLASH_PIC", "TEXT"),
                    new ColumnInfo("JUMP_URL", "TEXT"),
                    new ColumnInfo("UPSATE_TS", "INTEGER"),
                    new ColumnInfo("BEGIN_TS", "INTEGER"),
                    new ColumnInfo("END_TS", "INTEGER"),
                    new ColumnInfo("SCORE", "INTEGER"),
                    new ColumnInfo("FLASH_TIME", "INTEGER"),
                    new ColumnInfo("AD_ID", "INTEGER"),
                    new ColumnInfo("MAP_EXTEND", "BLOB"),
                    new ColumnInfo("FREQUENCY", "INTEGER"),
                    new ColumnInfo("TIME_NO_SKIP", "INTEGER"),
                    new ColumnInfo("MAP_STATUS", "BLOB"),
                    new ColumnInfo("PIC_OR_VIDEO", "INTEGER"),
                    new ColumnInfo("SPLASH_SRC", "INTEGER"),
                    new ColumnInfo("SHOW_REPORT_URL", "TEXT"),
                    new ColumnInfo("CLICK_REPORT_URL", "TEXT"),
                    new ColumnInfo("SKIP_REPORT_URL", "TEXT"),
            };
        }

        @Override
        public String sortOrder() {
            return null;
        }

        @Override
        public int version() {
            // Raise this when the column list changes.
            return 3;
        }

        public NewSplashCacheData fromCursor(Cursor c) {
            NewSplashCacheData ad = new NewSplashCacheData();
            ad.strSplashPic = c.getString(c.getColumnIndex("SPLASH_PIC"));
            ad.strJumUrl = c.getString(c.getColumnIndex("JUMP_URL"));
            ad.i32UpdateTs = c.getInt(c.getColumnIndex("UPSATE_TS"));
            ad.i32BeginTs = c.getInt(c.getColumnIndex("BEGIN_TS"));
            ad.i32EndTs = c.getInt(c.getColumnIndex("END_TS"));
            ad.i32Score = c.getInt(c.getColumnIndex("SCORE"));
            ad.i32FlashTime = c.getInt(c.getColumnIndex("FLASH_TIME"));
            ad.i32AdID = c.getInt(c.getColumnIndex("AD_ID"));
            // Empty or null blobs decode to a null map, not an empty one.
            ad.mapExtend = decodeMap(c.getBlob(c.getColumnIndex("MAP_EXTEND")));
            ad.i32Frequency = c.getInt(c.getColumnIndex("FREQUENCY"));
            ad.i32TimeNoSkip = c.getInt(c.getColumnIndex("TIME_NO_SKIP"));
            ad.mapStatus = decodeMap(c.getBlob(c.getColumnIndex("MAP_STATUS")));
            ad.i32PicOrVideo = c.getInt(c.getColumnIndex("PIC_OR_VIDEO"));
            ad.emSplashSrc = c.getInt(c.getColumnIndex("SPLASH_SRC"));
            ad.strGdtSplashShowReportUrl = c.getString(c.getColumnIndex("SHOW_REPORT_URL"));
            ad.strGdtSplashClickReportUrl = c.getString(c.getColumnIndex("CLICK_REPORT_URL"));
            ad.strGdtSplashSkipReportUrl = c.getString(c.getColumnIndex("SKIP_REPORT_URL"));
            return ad;
        }
    };

    public static NewSplashCacheData createFromMaterial(SplashMaterial ad) {
        if (ad == null) {
            LogUtil.e("NewSplashCacheData", "createFromResponse->ad is null");
            return null;
        }
        if (SplashEnv.DEBUG) {
                LogUtil.d("NewSplashCacheData", "show ad, id: " + ad.i32AdID+", PicOrVideo: "+ad.i32PicOrVideo+", strSplashPic: "+ad.strSplashPic);
        }
        // Only sources 0 and 2 require a picture URL; an ad from other sources may have an empty
        // strSplashPic.
        if (TextUtils.isEmpty(ad.strSplashPic) && (ad.emSplashSrc==0||ad.emSplashSrc==2)) {
            LogUtil.w("NewSplashCacheData", "illgel kara-ad, cause by empty splash pic, ad.i32AdID" + ad.i32AdID);
            return null;
        }

        NewSplashCacheData splash = new NewSplashCacheData();

        splash.strSplashPic = ad.strSplashPic;
        splash.strJumUrl = ad.strJumUrl;
        splash.i32UpdateTs = ad.i32UpdateTs;
        splash.i32BeginTs = ad.i32BeginTs;
        splash.i32EndTs = ad.i32EndTs;
        splash.i32Score = ad.i32Score;
        splash.i32FlashTime = ad.i32FlashTime;
        splash.i32AdID = ad.i32AdID;
        // The maps are assigned by reference, so changes through setShowNum also change the source
        // material's map.
        splash.mapExtend = ad.mapExtend;
        splash.i32Frequency = ad.i32Frequency;
        splash.i32TimeNoSkip = ad.i32TimeNoSkip;
        splash.mapStatus = ad.mapStatus;
        splash.i32PicOrVideo = ad.i32PicOrVideo;
        splash.emSplashSrc = ad.emSplashSrc;
        splash.strGdtSplashShowReportUrl = ad.strGdtSplashShowReportUrl;
        splash.strGdtSplashClickReportUrl = ad.strGdtSplashClickReportUrl;
        splash.strGdtSplashSkipReportUrl = ad.strGdtSplashSkipReportUrl;

        return splash;
    }

    public String strSplashPic = "";
    public String strJumUrl = "";
    public int i32UpdateTs = 0;
    public int i32BeginTs = 0;
    public int i32EndTs = 0;
    public int i32Score = 0;
    public int i32FlashTime = 0;
    public int i32AdID = 0;
    @Nullable
    public Map<String, String> mapExtend = null;
    public int i32Frequency = 0;
    public int i32TimeNoSkip = 0;
    @Nullable
    public Map<String, String> mapStatus = null;

    /**
     * 1表示图片，2表示视频
     */
    public int i32PicOrVideo = 0;

    /**
     * 开屏卡片来源
     */
    public int emSplashSrc = 0;
    /**
     * 广点通的广告曝光汇报链接
     */
    public String strGdtSplashShowReportUrl = "";
    /**
     * 广点通的广告点击汇报链接
     */
    public String strGdtSplashClickReportUrl = "";
    /**
     * 广点通的广告跳过汇报链接
     */
    public String strGdtSplashSkipReportUrl = "";

    public NewSplashCacheData() {
    }

    @Override
    public void writeTo(ContentValues value) {
        value.put("SPLASH_PIC", strSplashPic);
        value.put("JUMP_URL", strJumUrl);
        value.put("UPSATE_TS", i32UpdateTs);
        value.put("BEGIN_TS", i32BeginTs);
        value.put("END_TS", i32EndTs);
        value.put("SCORE", i32Score);
        value.put("FLASH_TIME", i32FlashTime);
        value.put("AD_ID", i32AdID);
        value.put("MAP_EXTEND", encodeMap(mapExtend));
        value.put("FREQUENCY", i32Frequency);
        value.put("TIME_NO_SKIP", i32TimeNoSkip);
        value.put("MAP_STATUS", encodeMap(mapStatus));
        value.put("PIC_OR_VIDEO", i32PicOrVideo);
        value.put("SPLASH_SRC", emSplashSrc);
        value.put("SHOW_REPORT_URL", strGdtSplashShowReportUrl);
        value.put("CLICK_REPORT_URL", strGdtSplashClickReportUrl);
        value.put("SKIP_REPORT_URL", strGdtSplashSkipReportUrl);
    }

    /**
     * Returns null for null or empty maps, and for write failures, so an empty map reads back as
     * null.
     */
    private static byte[] encodeMap(Map<String, String> map) {
        if (map == null || map.isEmpty())
            return null;

        byte[] data = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The stream is not flushed or closed before toByteArray is read.
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(map);
            data = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            LogUtil.e("NewSplashCacheData", "exception occurred while parse map to bytes", e);
        }

        return data;
    }

    /**
     * Any read or class error is logged and gives null rather than throwing.
     */
    private static Map<String, String> decodeMap(byte[] data) {
        if (data == null || data.length == 0)
            return null;

        Map<String, String> map = null;
        try {
            ByteArrayInputStream arrayInputStream = new ByteArrayInputStream(data);
            ObjectInputStream objectInputStream = new ObjectInputStream(arrayInputStream);
            map = (Map<String, String>) objectInputStream.readObject();
        } catch (IOException e) {
            LogUtil.e("NewSplashCacheData", "exception occurred while parse bytes to map", e);
        } catch (ClassNotFoundException e) {
            LogUtil.e("NewSplashCacheData", "exception occurred while parse bytes to map", e);
        }

        return map;
    }

    /**
     * File name is the hash of the picture URL, e.g. directory + "/" + "abc".hashCode(); distinct
     * URLs can share a hash. Returns "" when no splash directory is available.
     */
    public String getLocalPicPath() {
        if (!TextUtils.isEmpty(FileUtil.getSplashDir())) {
            return FileUtil.getSplashDir() + File.separator + strSplashPic.hashCode();
        }
        return "";
    }

    /**
     * Begin and end are seconds since the epoch, both inclusive. The ad also needs a show count of
     * zero or less, so once setShowNum stores a positive number it stops being available.
     */
    public boolean isAvailable() {
        long now = System.currentTimeMillis() / 1000;
        return now >= i32BeginTs
                && now <= i32EndTs
                && getShowNum() <= 0;
    }

    /**
     * Carries only the ad id and status map; other fields stay at their SplashMaterial defaults.
     */
    public SplashMaterial toSplashMaterial() {
        SplashMaterial material = new SplashMaterial();
        material.i32AdID = i32AdID;
        material.mapStatus = mapStatus;

        return material;
    }

    /**
     * A missing, empty or non-numeric "showNum" counts as 0.
     */
    public int getShowNum() {
        if (mapStatus != null) {
            String num = mapStatus.get("showNum");
            if (!TextUtils.isEmpty(num)) {
                try {
                    return Integer.parseInt(num);
                } catch (Exception e) {
                    LogUtil.e("NewSplashCacheData", "exception occurred while parse Integer", e);
                }
            }
        }

        return 0;

    }

    /**
     * Creates the status map on first use, so mapStatus is non-null afterwards.
     */
    public void setShowNum(int num) {
        if (mapStatus == null) {
            mapStatus = new HashMap<>();
        }
        mapStatus.put("showNum", num+"");
    }

    public String getExtendJson() {
        if (mapExtend == null) {
            return "";
        } else {
            return toJson(mapExtend);
        }
    }

    /**
     * Null or empty maps give "{}"; a failing put stops the loop and keeps the entries added so
     * far.
     */
    public static String toJson(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        if (map != null && !map.isEmpty()) {
            try {
                for (String s : map.keySet()) {
                    jsonObject.put(s, map.get(s));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject.toString();
    }

    /**
     * Returns "" only when the map is null; a map without the key returns null.
     */
    public String getTitle() {
        if (mapExtend == null) {
            return "";
        } else {
            return mapExtend.get("title");
        }
    }

    public String getStr4() {
        if (mapExtend == null) {
            return "";
        } else {
            return mapExtend.get("str4");
        }
    }

    /**
     * 2 marks video and 1 marks picture, as in the field comment; 0 is neither.
     */
    public boolean isVideo() {
        return i32PicOrVideo == 2;
    }

    public boolean isPicture() {
        return i32PicOrVideo == 1;
    }

    public boolean isSourceOne() {
        return emSplashSrc == 1;
    }

    public boolean isSourceTwo() {
        return emSplashSrc == 2;
    }

    public String getAdId() {
        if (mapExtend == null) {
            return "";
        } else {
            return mapExtend.get("ad_id");
        }
    }

    @Override
    public String toString() {
        return "NewSplashCacheData{" +
                "strSplashPic='" + strSplashPic + '\'' +
                ", strJumUrl='" + strJumUrl + '\'' +
                ", i32UpdateTs=" + i32UpdateTs +
                ", i32BeginTs=" + i32BeginTs +
                ", i32EndTs=" + i32EndTs +
                ", i32Score=" + i32Score +
                ", i32FlashTime=" + i32FlashTime +
                ", i32AdID=" + i32AdID +
                ", mapExtend=" + mapExtend +
                ", i32Frequency=" + i32Frequency +
                ", i32TimeNoSkip=" + i32TimeNoSkip +
                ", mapStatus=" + mapStatus +
                ", i32PicOrVideo=" + i32PicOrVideo +
                ", emSplashSrc=" + emSplashSrc +
                ", strGdtSplashShowReportUrl='" + strGdtSplashShowReportUrl + '\'' +
                ", strGdtSplashClickReportUrl='" + strGdtSplashClickReportUrl + '\'' +
                ", strGdtSplashSkipReportUrl='" + strGdtSplashSkipReportUrl + '\'' +
                '}';
    }
}
