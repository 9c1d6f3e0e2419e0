package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoObj implements Parcelable {
	private String userId;

	private String gender;

	private String country;

	private String province;

	private String city;

	private String logo;

	private boolean closed;

	/**
	 * These defaults stay for objects parsed from the seven-field form.
	 */
	private String birthYear = "1990";

	private String ageGroup = "1";

	private String statusCode = "1";

    /**
     * 参数列表：
     * userId#性别#国家#省份#城市#头像URL#禁用标记(1 禁用 0 不禁用)
     */
    @Override
    @Deprecated
	public String toString() {
		// Writes only the first seven fields. birthYear, ageGroup and statusCode are left out, so
		// parsing this output keeps their defaults. Null fields are written as "null" and parse
		// back as that text.
		StringBuilder builder = new StringBuilder();
		builder.append("").append(userId).append("#").append(gender).append("#").append(country)
				.append("#").append(province).append("#").append(city).append("#").append(logo)
				.append("#").append(closed ? "1" : "0");
		return builder.toString();
	}

	/**
	 * Returns null for null or empty input, and for any field count other than 7 or 10.
	 */
	public static UserInfoObj parse(String str) {
		if (str == null || str.length() == 0) {
			return null;
		}

		// split drops trailing empty strings, so an empty last field shortens the array and the
		// string is rejected. Example: "u#m#c#p#c#l#0#1990#1#" gives 9 parts. A '#' inside a value
		// also changes the count.
		String[] arrays = str.split("#");
		// accepts the 7-field form written by toString, or the full 10-field form
		if (arrays.length != 7 && arrays.length != 10) {
			return null;
		}

		UserInfoObj userInfo = new UserInfoObj();
		int index = 0;
		userInfo.setUserId(arrays[index++]);
		userInfo.setGender(arrays[index++]);
		userInfo.setCountry(arrays[index++]);
		userInfo.setProvince(arrays[index++]);
		userInfo.setCity(arrays[index++]);
		userInfo.setLogo(arrays[index++]);
		// Only the exact text "1" sets closed.
		userInfo.setClosed(arrays[index++].equals("1"));
		if (arrays.length == 10) {
			userInfo.setBirthYear(arrays[index++]);
			userInfo.setAgeGroup(arrays[index++]);
			userInfo.setStatusCode(arrays[index++]);
		}

		return userInfo;
	}

	/**
	 * Returns the userId.
	 * 
	 * @return String
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * Sets the userId.
	 * 
	 * @param userId
	 *            The userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Returns the gender.
	 * 
	 * @return String
	 */
	public String getGender() {
		return gender;
	}

	/**
	 * Sets the gender.
	 * 
	 * @param gender
	 *            The gender to set
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * Returns the country.
	 * 
	 * @return String
	 */
	public String getCountry() {
		return country;
	}

	/**
	 * Sets the country.
	 * 
	 * @param country
	 *            The country to set
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Returns the province.
	 * 
	 * @return String
	 */
	public String getProvince() {
		return province;
	}

	/**
	 * Sets the province.
	 * 
	 * @param province
	 *            The province to set
	 */
	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * Returns the city.
	 * 
	 * @return String
	 */
	public String getCity() {
		return city;
	}

	/**
	 * Sets the city.
	 * 
	 * @param city
	 *            The city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * Returns the logo.
	 * 
	 * @return String
	 */
	public String getLogo() {
		return logo;
	}

	/**
	 * Sets the logo.
	 * 
	 * @param logo
	 *            The logo to set
	 */
	public void setLogo(String logo) {
		this.logo = logo;
	}

	/**
	 * Returns the closed.
	 * 
	 * @return boolean
	 */
	public boolean isClosed() {
		return closed;
	}

	/**
	 * Sets the closed.
	 * 
	 * @param closed
	 *            The closed to set
	 */
	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public void setBirthYear(String birthYear) {
		this.birthYear = birthYear;
	}

	public void setAgeGroup(String ageGroup) {
		this.ageGroup = ageGroup;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public int describeContents() {
	    return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
        // This order differs from the field declaration order; readFromParcel must read in the
        // same sequence.
        parcel.writeString(city);
        parcel.writeString(country);
        parcel.writeString(gender);
        parcel.writeString(logo);
        parcel.writeString(userId);
        parcel.writeString(province);
        // closed is sent as one byte, 1 or 0, and read back as true only for 1.
        parcel.writeByte((byte) (closed ? 1 : 0));
        parcel.writeString(birthYear);
        parcel.writeString(ageGroup);
        parcel.writeString(statusCode);
	}

    public void readFromParcel(Parcel parcel) {
        city = parcel.readString();
        country = parcel.readString();
        gender = parcel.readString();
        logo = parcel.readString();
        userId = parcel.readString();
        province = parcel.readString();
        closed = parcel.readByte() == 1;
        birthYear = parcel.readString();
        ageGroup = parcel.readString();
        statusCode = parcel.readString();
    }

    public static final Parcelable.Creator<UserInfoObj> CREATOR = new Parcelable.Creator<UserInfoObj>() {
        public UserInfoObj readUserInfoObj(Parcel source) {
            UserInfoObj u = new UserInfoObj();
            u.readFromParcel(source);
            return u;
        }

        public UserInfoObj[] newUserInfoObjArray(int size) {
            return new UserInfoObj[size];
        }

        @Override
        public UserInfoObj createFromParcel(Parcel parcel) {
            return readUserInfoObj(parcel);
        }

        @Override
        public UserInfoObj[] newArray(int i) {
            return newUserInfoObjArray(i);
        }
    };
}
