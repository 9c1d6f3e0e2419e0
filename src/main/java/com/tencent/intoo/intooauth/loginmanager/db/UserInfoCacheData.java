package com.tencent.intoo.intooauth.loginmanager.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;

import com.tencent.component.cache.database.DbCacheData;
import com.tencent.component.cache.database.DbCacheable;
import com.tencent.component.utils.Base64Codec;
import com.tencent.component.utils.LogUtil;

import java.util.HashMap;

/**
 * Cached profile row. Each persisted field appears under one column name in writeTo, fromCursor
 * and structure(), and all three must agree.
 */
public class UserInfoCacheData extends DbCacheData {
	public static String TAG = "UserInfoCacheData";

	public long userId;
	
	public String userName;
	public short userSex;
	
	public long timestamp;
	
	public short isLunar;
	public short year;
	public short month;
	public short day;

	public long userLzLevel;
	public long userMainLevel;
	public long userSubLevel;

	public String userLevelName;
	public long userScore;
	
    public long subLevelBegin;
    public long subLevelEnd;
    
    public String countryId;
    public String provinceId;
    public String cityId;
    public String districtId;

    public long fansNumber;
    public long followNumber;
    
    public short Flag;
    
    public long flowerNumber;
    public String bannerPic;
    public String bannerUrl;
    public long friendNumber;

    public long giftNumber;
    public long phonographOpusNumber;

    /**
     * Persisted as one TEXT column holding Base64 text of the Parcel-marshalled map.
     */
    public HashMap<Integer, String> userAuthName = new HashMap<Integer, String>();
    
    public boolean userSuperGreen;
    public long privMask;

    public String imgUrl;

    public String kgNickname;
    public int isBlack;
    public long albumNumber;
    public String lastLiveTitle;
    public long lastLiveTime;
    public String lastLiveCover;
    public long ugcNumber;
    public boolean userInvisibleVisit;
    /**
     * These defaults apply only to objects not loaded from the table. fromCursor overwrites isJoin
     * and isShowSearch with the stored values.
     */
    public int isJoin = 1;
    public long isShowSearch = 0;
    public long heUgcNumber;
    public String shareUid;
    public String signInfo;
    public String backgroundUrl;
    public long payAlbumNumber;
    public long userMask;
    public String singerMid;
    public long treasureLevel;
    public String kId;
    /**
     * muid is never written to or read from the table, so a row loaded from cache always has "".
     */
    public String muid = "";
    public boolean canUpdateId = false;

    /**用于第三方登录信息**/
    public String thirdPlatformName;//第三方名字.包括QQ WEIXIN
    /**
     * The "" defaults do not survive a load: fromCursor sets these fields to the stored text,
     * which is null when the column holds NULL.
     */
    public String userSchool = "";//学校
    public String userJob = "";//职业
    public String userCountry = "";//国家
    public String userCity = "";//市
    public String userProvince = "";//省
    public String userDistrict = "";//区
    public String userHeight = "";//身高


	@Override
	public void writeTo(ContentValues cv) {
		cv.put("user_id", Long.valueOf(userId));
		cv.put("user_name", userName);
		cv.put("user_sex", Short.valueOf(userSex));
		cv.put("timestamp", Long.valueOf(timestamp));
		cv.put("is_lunar", Short.valueOf(isLunar));
		cv.put("year", Short.valueOf(year));
		cv.put("month", Short.valueOf(month));
		cv.put("day", Short.valueOf(day));
		cv.put("user_lz_level", Long.valueOf(userLzLevel));
		cv.put("user_main_level", Long.valueOf(userMainLevel));
		cv.put("user_sub_level", Long.valueOf(userSubLevel));
		cv.put("user_level_name", userLevelName);
		cv.put("user_score", Long.valueOf(userScore));
		cv.put("sub_level_begin", Long.valueOf(subLevelBegin));
		cv.put("sub_level_end", Long.valueOf(subLevelEnd));
		cv.put("country_id", countryId);
		cv.put("province_id", provinceId);
		cv.put("city_id", cityId);
		cv.put("district_id", districtId);
		cv.put("fans_number", Long.valueOf(fansNumber));
		cv.put("follow_number", Long.valueOf(followNumber));
		cv.put("flag", Short.valueOf(Flag));
		cv.put("flower_number", Long.valueOf(flowerNumber));
		cv.put("banner_pic", bannerPic);
		cv.put("banner_url", bannerUrl);
		cv.put("friend_number", Long.valueOf(friendNumber));
		cv.put("gift_number", Long.valueOf(giftNumber));
		cv.put("phonograph_opus_number", Long.valueOf(phonographOpusNumber));

		// The map is encoded, not stored column by column, so adding entries needs no schema
		// change.
		cv.put("user_auth_name", encodeUserAuthName(userAuthName));
		cv.put("user_super_green", userSuperGreen ? 1 : 0);
		cv.put("priv_mask", privMask);
		cv.put("img_url", imgUrl);
		cv.put("kg_nickname", kgNickname);
		cv.put("is_black", isBlack);
		cv.put("album_number", albumNumber);
		cv.put("last_live_title", lastLiveTitle);
		cv.put("last_live_time", lastLiveTime);
		cv.put("last_live_cover", lastLiveCover);
		cv.put("ugc_number", ugcNumber);
		cv.put("is_show_search", isShowSearch);
		cv.put("he_ugc_number", heUgcNumber);
		cv.put("share_uid", shareUid);

		cv.put("sign_info", signInfo);
		cv.put("background_url", backgroundUrl);

		cv.put("pay_album_number", payAlbumNumber);
		cv.put("user_mask", userMask);
		cv.put("singer_mid", singerMid);
		cv.put("is_join", isJoin);
		cv.put("user_invisible_visit", userInvisibleVisit ? 1 : 0);
		cv.put("treasure_level", treasureLevel);
        cv.put("k_id", kId);
        cv.put("can_update_id", canUpdateId ? 1 : 0);
        cv.put("THIRD_PLATFORM_NAME", thirdPlatformName);
        cv.put("USER_COUNTRY", userCountry);//国
        cv.put("USER_PROVINCE", userProvince);//省
        cv.put("USER_CITY", userCity);
        cv.put("USER_DISTRICT", userDistrict);
        cv.put("USER_JOB", userJob);//职业
        cv.put("USER_SCHOOL", userSchool);//学
        cv.put("USER_HEIGHT", userHeight);//身高
	}

	/**
	 * writeValue writes a type tag before the map, so decoding must use readValue rather than
	 * readMap. The Base64 flags, 0, must be the same on both sides.
	 */
	public static String encodeUserAuthName(HashMap<Integer, String> userAuthName) {
		Parcel p = Parcel.obtain();
		p.writeValue(userAuthName);

		byte[] array = p.marshall();
		String stringResult = Base64Codec.encodeToString(array, Base64Codec.DEFAULT);
		// marshall returns its own byte array, so the Parcel can be recycled once the string has
		// been made.
		p.recycle();
		return stringResult;
	}

	@SuppressWarnings({ "unchecked", "sunapi" })
	public static HashMap<Integer, String> decodeUserAuthName(String string) {
		byte[] array = Base64Codec.decode(string, Base64Codec.DEFAULT);

		Parcel p = Parcel.obtain();
		// unmarshall leaves the read position at the end of the data. The reset below rewinds it
		// so readValue starts at the type tag instead of reading past the end.
		p.unmarshall(array, 0, array.length);
		p.setDataPosition(0); // This is extremely important!

		// The boot class loader is enough because keys and values are Integer and String. A stored
		// value that is not a map throws ClassCastException here.
		HashMap<Integer, String> map = (HashMap<Integer, String>) p.readValue(HashMap.class.getClassLoader());
		p.recycle();
		return map;
	}


    public static final DbCacheable.DbCreator<UserInfoCacheData> DB_CREATOR =
            new DbCacheable.DbCreator<UserInfoCacheData>() {

        @Override
        public UserInfoCacheData createFromCursor(final Cursor c)
        {
            return fromCursor(c);
        }

        // Expects a cursor positioned on a row that has every column from structure(). Each getter
        // is given the index looked up by name, so the order of columns in the table does not
        // matter.
        public UserInfoCacheData fromCursor(final Cursor c)
        {
            UserInfoCacheData cacheData = new UserInfoCacheData();

            int columnIndex = 0;

            columnIndex = c.getColumnIndex("user_id");
            cacheData.userId = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex("user_name");
            cacheData.userName = c.getString(columnIndex);
            
            columnIndex = c.getColumnIndex("user_sex");
            cacheData.userSex = c.getShort(columnIndex);
            
            columnIndex = c.getColumnIndex("timestamp");
            cacheData.timestamp = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex("is_lunar");
            cacheData.isLunar = c.getShort(columnIndex);
            columnIndex = c.getColumnIndex("year");
            cacheData.year = c.getShort(columnIndex);
            columnIndex = c.getColumnIndex("month");
            cacheData.month = c.getShort(columnIndex);
            columnIndex = c.getColumnIndex("day");
            cacheData.day = c.getShort(columnIndex);
            
            columnIndex = c.getColumnIndex("user_lz_level");
            cacheData.userLzLevel = c.getLong(columnIndex);
            
            columnIndex = c.getColumnIndex("user_main_level");
            cacheData.userMainLevel = c.getLong(columnIndex);
            columnIndex = c.getColumnIndex("user_sub_level");
            cacheData.userSubLevel = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex("user_level_name");
            cacheData.userLevelName = c.getString(columnIndex);
            columnIndex = c.getColumnIndex("user_score");
            cacheData.userScore = c.getLong(columnIndex);
            
            columnIndex = c.getColumnIndex("sub_level_begin");
            cacheData.subLevelBegin = c.getLong(columnIndex);
            columnIndex = c.getColumnIndex("sub_level_end");
            cacheData.subLevelEnd = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex("country_id");
            cacheData.countryId = c.getString(columnIndex);
            columnIndex = c.getColumnIndex("province_id");
            cacheData.provinceId = c.getString(columnIndex);
            columnIndex = c.getColumnIndex("city_id");
            cacheData.cityId = c.getString(columnIndex);
            columnIndex = c.getColumnIndex("district_id");
            cacheData.districtId = c.getString(columnIndex);

            columnIndex = c.getColumnIndex("fans_number");
            cacheData.fansNumber = c.getLong(columnIndex);
            columnIndex = c.getColumnIndex("follow_number");
            cacheData.followNumber = c.getLong(columnIndex);
            
            columnIndex = c.getColumnIndex("flag");
            cacheData.Flag = c.getShort(columnIndex);
            
            columnIndex = c.getColumnIndex("flower_number");
            cacheData.flowerNumber = c.getLong(columnIndex);
            columnIndex = c.getColumnIndex("banner_pic");
            cacheData.bannerPic = c.getString(columnIndex);
            columnIndex = c.getColumnIndex("banner_url");
            cacheData.bannerUrl = c.getString(columnIndex);
            columnIndex = c.getColumnIndex("friend_number");
            cacheData.friendNumber = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex("gift_number");
            cacheData.giftNumber = c.getLong(columnIndex);
            columnIndex = c.getColumnIndex("phonograph_opus_number");
            cacheData.phonographOpusNumber = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex("user_auth_name");
            // Any exception while decoding is logged and swallowed, and userAuthName keeps the
            // empty map from its initializer, so one bad row still loads.
            try {
                cacheData.userAuthName = decodeUserAuthName(c.getString(columnIndex));
            }catch(Exception e){
                LogUtil.e(TAG, "cache string to map error",e);
            }

            columnIndex = c.getColumnIndex("user_super_green");
            // Only a stored 1 reads as true; 0, NULL or any other number reads as false.
            cacheData.userSuperGreen = (c.getLong(columnIndex) == 1);

            columnIndex = c.getColumnIndex("priv_mask");
            cacheData.privMask = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex("img_url");
            cacheData.imgUrl = c.getString(columnIndex);

            columnIndex = c.getColumnIndex("kg_nickname");
            cacheData.kgNickname = c.getString(columnIndex);

            columnIndex = c.getColumnIndex("is_black");
            cacheData.isBlack = c.getInt(columnIndex);

            columnIndex = c.getColumnIndex("album_number");
            cacheData.albumNumber = c.getInt(columnIndex);

            columnIndex = c.getColumnIndex("last_live_title");
            cacheData.lastLiveTitle = c.getString(columnIndex);

            columnIndex = c.getColumnIndex("last_live_time");
            cacheData.lastLiveTime = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex("last_live_cover");
            cacheData.lastLiveCover = c.getString(columnIndex);

            columnIndex = c.getColumnIndex("ugc_number");
            cacheData.ugcNumber = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex("is_show_search");
            cacheData.isShowSearch = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex("he_ugc_number");
            cacheData.heUgcNumber = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex("share_uid");
            cacheData.shareUid = c.getString(columnIndex);

            columnIndex = c.getColumnIndex("sign_info");
            cacheData.signInfo = c.getString(columnIndex);
            columnIndex = c.getColumnIndex("background_url");
            cacheData.backgroundUrl = c.getString(columnIndex);

            columnIndex = c.getColumnIndex("pay_album_number");
            cacheData.payAlbumNumber = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex("user_mask");
            cacheData.userMask = c.getLong(columnIndex);

            columnIndex = c.getColumnIndex("singer_mid");
            cacheData.singerMid = c.getString(columnIndex);

            columnIndex = c.getColumnIndex("is_join");
            cacheData.isJoin = c.getInt(columnIndex);

            columnIndex = c.getColumnIndex("user_invisible_visit");
            // Same rule as above: only exactly 1 counts as true.
            cacheData.userInvisibleVisit = (c.getLong(columnIndex) == 1);

            columnIndex = c.getColumnIndex("treasure_level");
            cacheData.treasureLevel = c.getInt(columnIndex);

            columnIndex = c.getColumnIndex("k_id");
            cacheData.kId = c.getString(columnIndex);

            columnIndex = c.getColumnIndex("can_update_id");
            // Only 1 counts as true here too.
            cacheData.canUpdateId = c.getInt(columnIndex) == 1;

            // These columns were written with upper-case keys, and they are looked up with the
            // same spelling.
            columnIndex = c.getColumnIndex("THIRD_PLATFORM_NAME");
            cacheData.thirdPlatformName = c.getString(columnIndex);

            columnIndex = c.getColumnIndex("USER_SCHOOL");
            cacheData.userSchool = c.getString(columnIndex);

            columnIndex = c.getColumnIndex("USER_HEIGHT");
            cacheData.userHeight = c.getString(columnIndex);

            columnIndex = c.getColumnIndex("USER_JOB");
            cacheData.userJob = c.getString(columnIndex);

            columnIndex = c.getColumnIndex("USER_COUNTRY");
            cacheData.userCountry = c.getString(columnIndex);
            columnIndex = c.getColumnIndex("USER_PROVINCE");
            cacheData.userProvince = c.getString(columnIndex);
            columnIndex = c.getColumnIndex("USER_CITY");
            cacheData.userCity = c.getString(columnIndex);
            columnIndex = c.getColumnIndex("USER_DISTRICT");
            cacheData.userDistrict = c.getString(columnIndex);

            return cacheData;
        }

        @Override
        public int version()
        {
            // Returned alongside structure() for this table. Its value is not read anywhere else
            // in this class.
            return 29;
        }

        @Override
        public String sortOrder()
        {
            return null;
        }

        @Override
        public DbCacheable.ColumnInfo[] structure()
        {
            // Every name listed here must also appear as a key in writeTo and as a lookup in
            // fromCursor. The order of this list need not follow theirs, because reads and writes
            // go by name.
            return new DbCacheable.ColumnInfo[]{
                new DbCacheable.ColumnInfo("user_id",  "INTEGER"),
                new DbCacheable.ColumnInfo("user_name",  "TEXT"),
                new DbCacheable.ColumnInfo("user_sex",  "INTEGER"),
                new DbCacheable.ColumnInfo("timestamp",  "INTEGER"),
                new DbCacheable.ColumnInfo("is_lunar",  "INTEGER"),
                new DbCacheable.ColumnInfo("year",  "INTEGER"),
                new DbCacheable.ColumnInfo("month",  "INTEGER"),
                new DbCacheable.ColumnInfo("day",  "INTEGER"),
                new DbCacheable.ColumnInfo("user_lz_level", "INTEGER"),
                new DbCacheable.ColumnInfo("user_main_level", "INTEGER"),
                new DbCacheable.ColumnInfo("user_sub_level", "INTEGER"),
                new DbCacheable.ColumnInfo("user_level_name", "TEXT"),
                new DbCacheable.ColumnInfo("user_score", "INTEGER"),
                new DbCacheable.ColumnInfo("sub_level_begin", "INTEGER"),
                new DbCacheable.ColumnInfo("sub_level_end", "INTEGER"),
                new DbCacheable.ColumnInfo("country_id", "TEXT"),
                new DbCacheable.ColumnInfo("province_id", "TEXT"),
                new DbCacheable.ColumnInfo("city_id", "TEXT"),
                new DbCacheable.ColumnInfo("district_id", "TEXT"),
                new DbCacheable.ColumnInfo("fans_number", "INTEGER"),
                new DbCacheable.ColumnInfo("follow_number", "INTEGER"),
                new DbCacheable.ColumnInfo("flag",  "INTEGER"),
                new DbCacheable.ColumnInfo("flower_number", "INTEGER"),
                new DbCacheable.ColumnInfo("banner_pic", "TEXT"),
                new DbCacheable.ColumnInfo("banner_url", "TEXT"),
                new DbCacheable.ColumnInfo("friend_number", "INTEGER"),
                new DbCacheable.ColumnInfo("gift_number", "INTEGER"),
                new DbCacheable.ColumnInfo("phonograph_opus_number", "INTEGER"),
                new DbCacheable.ColumnInfo("user_auth_name", "TEXT"),
                new DbCacheable.ColumnInfo("user_super_green", "INTEGER"),
                new DbCacheable.ColumnInfo("priv_mask", "INTEGER"),
                new DbCacheable.ColumnInfo("img_url", "TEXT"),
                new DbCacheable.ColumnInfo("kg_nickname", "TEXT"),
                new DbCacheable.ColumnInfo("is_black", "INTEGER"),
                new DbCacheable.ColumnInfo("album_number", "INTEGER"),
                new DbCacheable.ColumnInfo("last_live_title", "TEXT"),
                new DbCacheable.ColumnInfo("last_live_time", "INTEGER"),
                new DbCacheable.ColumnInfo("last_live_cover", "TEXT"),
                new DbCacheable.ColumnInfo("ugc_number", "INTEGER"),
                new DbCacheable.ColumnInfo("is_show_search", "INTEGER"),
                new DbCacheable.ColumnInfo("he_ugc_number", "INTEGER"),
                new DbCacheable.ColumnInfo("share_uid", "TEXT"),
                new DbCacheable.ColumnInfo("sign_info", "TEXT"),
                new DbCacheable.ColumnInfo("background_url", "TEXT"),
                new DbCacheable.ColumnInfo("pay_album_number", "INTEGER"),
                new DbCacheable.ColumnInfo("user_mask", "INTEGER"),
                new DbCacheable.ColumnInfo("singer_mid", "TEXT"),
                new DbCacheable.ColumnInfo("is_join", "INTEGER"),
                new DbCacheable.ColumnInfo("user_invisible_visit", "INTEGER"),
                new DbCacheable.ColumnInfo("treasure_level", "INTEGER"),
                new DbCacheable.ColumnInfo("k_id", "TEXT"),
                new DbCacheable.ColumnInfo("can_update_id", "INTEGER"),
                new DbCacheable.ColumnInfo("THIRD_PLATFORM_NAME", "TEXT"),
                new DbCacheable.ColumnInfo("USER_SCHOOL", "TEXT"),
                new DbCacheable.ColumnInfo("USER_JOB", "TEXT"),
                new DbCacheable.ColumnInfo("USER_HEIGHT", "TEXT"),
                new DbCacheable.ColumnInfo("USER_COUNTRY", "TEXT"),
                new DbCacheable.ColumnInfo("USER_PROVINCE", "TEXT"),
                new DbCacheable.ColumnInfo("USER_CITY", "TEXT"),
                new DbCacheable.ColumnInfo("USER_DISTRICT", "TEXT")};
        }
    };
}
