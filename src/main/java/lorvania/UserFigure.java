package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct encoded with JCE. Each field is bound to a fixed numeric tag in writeTo and readFrom
 * (tags 0 through 34, following declaration order), and that tag, not the field name, identifies
 * it on the wire. Renaming a field is harmless. Changing a tag number, or reusing a retired one
 * for a value of another type, breaks exchange with any peer still using the old numbering. A new
 * field should take the next unused tag (35) and be added to writeTo, readFrom and, if wanted, a
 * new constructor.
 */
public final class UserFigure extends JceStruct {
    /**
     * Fixed at 0, so Java serialization does no version check of its own. Compatibility rests on
     * the JCE tags.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Integer fields default to 0. A freshly built instance therefore writes 0 for every integer
     * tag, and a reader cannot tell "sent as 0" from "left at default".
     */
    public int i32Uid = 0;
    public int i32PlatForm = 0;
    public int i32ProId = 0;
    public int i32CityId = 0;
    public int i32Age = 0;
    public int i32Sexuality = 0;
    public int i32BirthYear = 0;
    public int i32BirthMonth = 0;
    public int i32BirthDay = 0;
    public int i32Education = 0;
    public int i32NetEnv = 0;
    public int i32QQAge = 0;
    public int i32KgLevel = 0;
    public int i32KgAge = 0;
    public int i32FensNum = 0;
    public int i32Trade = 0;
    @Nullable
    public String Qver = "";
    @Nullable
    public String Plat = "";
    @Nullable
    public String Buzi = "";
    @Nullable
    public String MainVer = "";
    @Nullable
    public String BuildVer = "";
    @Nullable
    public String Chan = "";
    public int iMainVer = 0;
    public int ePlat = 0;
    public int i32AccountType = 0;
    public int i32UpdateTs = 0;
    @Nullable
    public String strQua = "";
    @Nullable
    public String strRegionId = "";
    @Nullable
    public String strLanguage = "";
    public int i32IsNational = 0;
    @Nullable
    public String strDevFValue = "";
    @Nullable
    public String strDevMValue = "";
    public int i32IsBarking = 0;
    public int i32IsVip = 0;
    @Nullable
    public String strSoftType = "";

    /**
     * Empty instance for decoding. Build it, then call readFrom. Every integer keeps 0 and every
     * string keeps "" until read.
     */
    public UserFigure() {
    }

    /**
     * The constructors form a chain: each one takes the same leading parameters as the one before
     * it plus one more field. Parameter order matches tag order, so the n-th argument fills tag
     * n-1. Fields not covered by the chosen overload keep their declared defaults (0 or "").
     * Because all int parameters share one type, passing two of them in the wrong order compiles
     * silently and lands the values under the wrong tags.
     */
    public UserFigure(int i32Uid) {
        this.i32Uid = i32Uid;
    }

    public UserFigure(int i32Uid, int i32PlatForm) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
    }

    /**
     * First overload that takes a String. Passing null here makes writeTo skip tag 16 entirely
     * instead of writing an empty string.
     */
    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan, int iMainVer) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
        this.iMainVer = iMainVer;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan, int iMainVer, int ePlat) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan, int iMainVer, int ePlat, int i32AccountType) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.i32AccountType = i32AccountType;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan, int iMainVer, int ePlat, int i32AccountType, int i32UpdateTs) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.i32AccountType = i32AccountType;
        this.i32UpdateTs = i32UpdateTs;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan, int iMainVer, int ePlat, int i32AccountType, int i32UpdateTs, String strQua) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.i32AccountType = i32AccountType;
        this.i32UpdateTs = i32UpdateTs;
        this.strQua = strQua;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan, int iMainVer, int ePlat, int i32AccountType, int i32UpdateTs, String strQua, String strRegionId) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.i32AccountType = i32AccountType;
        this.i32UpdateTs = i32UpdateTs;
        this.strQua = strQua;
        this.strRegionId = strRegionId;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan, int iMainVer, int ePlat, int i32AccountType, int i32UpdateTs, String strQua, String strRegionId, String strLanguage) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.i32AccountType = i32AccountType;
        this.i32UpdateTs = i32UpdateTs;
        this.strQua = strQua;
        this.strRegionId = strRegionId;
        this.strLanguage = strLanguage;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan, int iMainVer, int ePlat, int i32AccountType, int i32UpdateTs, String strQua, String strRegionId, String strLanguage, int i32IsNational) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.i32AccountType = i32AccountType;
        this.i32UpdateTs = i32UpdateTs;
        this.strQua = strQua;
        this.strRegionId = strRegionId;
        this.strLanguage = strLanguage;
        this.i32IsNational = i32IsNational;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan, int iMainVer, int ePlat, int i32AccountType, int i32UpdateTs, String strQua, String strRegionId, String strLanguage, int i32IsNational, String strDevFValue) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.i32AccountType = i32AccountType;
        this.i32UpdateTs = i32UpdateTs;
        this.strQua = strQua;
        this.strRegionId = strRegionId;
        this.strLanguage = strLanguage;
        this.i32IsNational = i32IsNational;
        this.strDevFValue = strDevFValue;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan, int iMainVer, int ePlat, int i32AccountType, int i32UpdateTs, String strQua, String strRegionId, String strLanguage, int i32IsNational, String strDevFValue, String strDevMValue) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.i32AccountType = i32AccountType;
        this.i32UpdateTs = i32UpdateTs;
        this.strQua = strQua;
        this.strRegionId = strRegionId;
        this.strLanguage = strLanguage;
        this.i32IsNational = i32IsNational;
        this.strDevFValue = strDevFValue;
        this.strDevMValue = strDevMValue;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan, int iMainVer, int ePlat, int i32AccountType, int i32UpdateTs, String strQua, String strRegionId, String strLanguage, int i32IsNational, String strDevFValue, String strDevMValue, int i32IsBarking) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.i32AccountType = i32AccountType;
        this.i32UpdateTs = i32UpdateTs;
        this.strQua = strQua;
        this.strRegionId = strRegionId;
        this.strLanguage = strLanguage;
        this.i32IsNational = i32IsNational;
        this.strDevFValue = strDevFValue;
        this.strDevMValue = strDevMValue;
        this.i32IsBarking = i32IsBarking;
    }

    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan, int iMainVer, int ePlat, int i32AccountType, int i32UpdateTs, String strQua, String strRegionId, String strLanguage, int i32IsNational, String strDevFValue, String strDevMValue, int i32IsBarking, int i32IsVip) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.i32AccountType = i32AccountType;
        this.i32UpdateTs = i32UpdateTs;
        this.strQua = strQua;
        this.strRegionId = strRegionId;
        this.strLanguage = strLanguage;
        this.i32IsNational = i32IsNational;
        this.strDevFValue = strDevFValue;
        this.strDevMValue = strDevMValue;
        this.i32IsBarking = i32IsBarking;
        this.i32IsVip = i32IsVip;
    }

    /**
     * Fullest overload: sets every field, tags 0 through 34. A field added later would need a
     * further overload or direct assignment.
     */
    public UserFigure(int i32Uid, int i32PlatForm, int i32ProId, int i32CityId, int i32Age, int i32Sexuality, int i32BirthYear, int i32BirthMonth, int i32BirthDay, int i32Education, int i32NetEnv, int i32QQAge, int i32KgLevel, int i32KgAge, int i32FensNum, int i32Trade, String Qver, String Plat, String Buzi, String MainVer, String BuildVer, String Chan, int iMainVer, int ePlat, int i32AccountType, int i32UpdateTs, String strQua, String strRegionId, String strLanguage, int i32IsNational, String strDevFValue, String strDevMValue, int i32IsBarking, int i32IsVip, String strSoftType) {
        this.i32Uid = i32Uid;
        this.i32PlatForm = i32PlatForm;
        this.i32ProId = i32ProId;
        this.i32CityId = i32CityId;
        this.i32Age = i32Age;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.i32Education = i32Education;
        this.i32NetEnv = i32NetEnv;
        this.i32QQAge = i32QQAge;
        this.i32KgLevel = i32KgLevel;
        this.i32KgAge = i32KgAge;
        this.i32FensNum = i32FensNum;
        this.i32Trade = i32Trade;
        this.Qver = Qver;
        this.Plat = Plat;
        this.Buzi = Buzi;
        this.MainVer = MainVer;
        this.BuildVer = BuildVer;
        this.Chan = Chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.i32AccountType = i32AccountType;
        this.i32UpdateTs = i32UpdateTs;
        this.strQua = strQua;
        this.strRegionId = strRegionId;
        this.strLanguage = strLanguage;
        this.i32IsNational = i32IsNational;
        this.strDevFValue = strDevFValue;
        this.strDevMValue = strDevMValue;
        this.i32IsBarking = i32IsBarking;
        this.i32IsVip = i32IsVip;
        this.strSoftType = strSoftType;
    }

    /**
     * Writes fields in strictly ascending tag order, 0 to 34. JCE readers scan forward through
     * tags, so keeping writes ordered by tag keeps the stream aligned with readFrom. A new field
     * with a higher tag belongs at the end.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Integers are always written, even when 0. Only the string tags can be left out.
        _os.write(i32Uid, 0);
        _os.write(i32PlatForm, 1);
        _os.write(i32ProId, 2);
        _os.write(i32CityId, 3);
        _os.write(i32Age, 4);
        _os.write(i32Sexuality, 5);
        _os.write(i32BirthYear, 6);
        _os.write(i32BirthMonth, 7);
        _os.write(i32BirthDay, 8);
        _os.write(i32Education, 9);
        _os.write(i32NetEnv, 10);
        _os.write(i32QQAge, 11);
        _os.write(i32KgLevel, 12);
        _os.write(i32KgAge, 13);
        _os.write(i32FensNum, 14);
        _os.write(i32Trade, 15);
        // A null string is skipped rather than written, so its tag is absent from the stream. On
        // the reading side an absent optional tag is indistinguishable from one never defined, and
        // the reader's readString result decides what the field then holds. An empty string "" is
        // written normally and arrives as a present tag.
        if (null != Qver) {
            _os.write(Qver, 16);
        }
        if (null != Plat) {
            _os.write(Plat, 17);
        }
        if (null != Buzi) {
            _os.write(Buzi, 18);
        }
        if (null != MainVer) {
            _os.write(MainVer, 19);
        }
        if (null != BuildVer) {
            _os.write(BuildVer, 20);
        }
        if (null != Chan) {
            _os.write(Chan, 21);
        }
        // Integer tags 22 to 25 sit between string groups. The interleaving of types has no effect
        // on encoding but must stay in this exact tag order here and in readFrom.
        _os.write(iMainVer, 22);
        _os.write(ePlat, 23);
        _os.write(i32AccountType, 24);
        _os.write(i32UpdateTs, 25);
        if (null != strQua) {
            _os.write(strQua, 26);
        }
        if (null != strRegionId) {
            _os.write(strRegionId, 27);
        }
        if (null != strLanguage) {
            _os.write(strLanguage, 28);
        }
        // Tag 29 is an unconditional integer between the string tags 28 and 30. It is written even
        // when the strings around it are null and skipped.
        _os.write(i32IsNational, 29);
        if (null != strDevFValue) {
            _os.write(strDevFValue, 30);
        }
        if (null != strDevMValue) {
            _os.write(strDevMValue, 31);
        }
        _os.write(i32IsBarking, 32);
        _os.write(i32IsVip, 33);
        // Last tag, 34. If strSoftType is null, the stream ends after tag 33.
        if (null != strSoftType) {
            _os.write(strSoftType, 34);
        }
    }

    /**
     * Decodes the struct in the same ascending tag order that writeTo uses. JCE input streams
     * search forward for each requested tag, so reading a lower tag after a higher one can miss
     * it. Every read passes false for "required", so any tag may be missing without an error,
     * which lets older or newer peers that lack some fields still decode.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // For integer tags, the current field value is passed as the default and comes back
        // unchanged when the tag is absent. On a fresh instance that yields 0. On an instance
        // reused for a second decode, a missing integer keeps the value from the previous message
        // instead of resetting to 0.
        this.i32Uid = _is.read(i32Uid, 0, false);
        this.i32PlatForm = _is.read(i32PlatForm, 1, false);
        this.i32ProId = _is.read(i32ProId, 2, false);
        this.i32CityId = _is.read(i32CityId, 3, false);
        this.i32Age = _is.read(i32Age, 4, false);
        this.i32Sexuality = _is.read(i32Sexuality, 5, false);
        this.i32BirthYear = _is.read(i32BirthYear, 6, false);
        this.i32BirthMonth = _is.read(i32BirthMonth, 7, false);
        this.i32BirthDay = _is.read(i32BirthDay, 8, false);
        this.i32Education = _is.read(i32Education, 9, false);
        this.i32NetEnv = _is.read(i32NetEnv, 10, false);
        this.i32QQAge = _is.read(i32QQAge, 11, false);
        this.i32KgLevel = _is.read(i32KgLevel, 12, false);
        this.i32KgAge = _is.read(i32KgAge, 13, false);
        this.i32FensNum = _is.read(i32FensNum, 14, false);
        this.i32Trade = _is.read(i32Trade, 15, false);
        // String tags have no default argument, so the field is always overwritten with whatever
        // readString returns. For a missing tag that can be null rather than "", even on an
        // instance that held a value before. This is why the string fields are marked @Nullable.
        this.Qver = _is.readString(16, false);
        this.Plat = _is.readString(17, false);
        this.Buzi = _is.readString(18, false);
        this.MainVer = _is.readString(19, false);
        this.BuildVer = _is.readString(20, false);
        this.Chan = _is.readString(21, false);
        // From tag 22 on, integers again use the current value as their default. The same reuse
        // rule applies: absent tags leave earlier values in place.
        this.iMainVer = _is.read(iMainVer, 22, false);
        this.ePlat = _is.read(ePlat, 23, false);
        this.i32AccountType = _is.read(i32AccountType, 24, false);
        this.i32UpdateTs = _is.read(i32UpdateTs, 25, false);
        this.strQua = _is.readString(26, false);
        this.strRegionId = _is.readString(27, false);
        this.strLanguage = _is.readString(28, false);
        // Integer tag 29 between string tags. An absent tag keeps the existing value, while the
        // neighbouring strings at 28 and 30 are replaced.
        this.i32IsNational = _is.read(i32IsNational, 29, false);
        this.strDevFValue = _is.readString(30, false);
        this.strDevMValue = _is.readString(31, false);
        this.i32IsBarking = _is.read(i32IsBarking, 32, false);
        this.i32IsVip = _is.read(i32IsVip, 33, false);
        // Final read, tag 34. Any tags above 34 sent by a newer peer are not requested and so are
        // ignored.
        this.strSoftType = _is.readString(34, false);
    }
}
