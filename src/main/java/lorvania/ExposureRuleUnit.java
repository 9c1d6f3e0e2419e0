package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * JCE struct describing one exposure rule. The public fields map one to one onto tags 0 and 3 to
 * 43 in writeTo and readFrom. Each of the many constructors sets a prefix of the fields in
 * declaration order, and leaves the rest at their initial values.
 */
public final class ExposureRuleUnit extends JceStruct {

    /**
     * Fixed at 0, so Java serialization does not tie instances to a particular layout of this
     * class.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Written as tag 0, the only tag below 3. It is the first parameter of every non-empty
     * constructor.
     */
    public int i32AllPerson = 0;

    /**
     * 省ID
     */
    @Nullable
    public String strProId = "";

    /**
     * 市ID
     */
    @Nullable
    public String strCityId = "";

    /**
     * 大于年龄
     */
    public int i32OverAge = 0;

    /**
     * 小于年龄
     */
    public int i32LimitAge = 0;

    /**
     * 性别
     */
    public int i32Sexuality = 0;

    /**
     * Tag 8. The birth year, month and day are three separate ints, and no date is validated here.
     */
    public int i32BirthYear = 0;

    /**
     * Tag 9. No range check is made here.
     */
    public int i32BirthMonth = 0;

    /**
     * Tag 10. No range check is made here.
     */
    public int i32BirthDay = 0;

    /**
     * 教育
     */
    @Nullable
    public String strEducation = "";

    /**
     * 网络环境
     */
    public int i32NetEnv = 0;

    /**
     * 大于QQ年龄
     */
    public int i32OverQQAge = 0;

    /**
     * 小于QQ年龄
     */
    public int i32LimitQQAge = 0;

    /**
     * 大于K歌等级
     */
    public int i32KgOverLevel = 0;

    /**
     * 小于K歌等级
     */
    public int i32KgLimitLevel = 0;

    /**
     * 大于K歌年龄
     */
    public int i32OverKgAge = 0;

    /**
     * 小于K歌年龄
     */
    public int i32LimitKgAge = 0;

    /**
     * 大于K歌粉丝数
     */
    public int i32OverFensNum = 0;

    /**
     * 小于K歌粉丝数
     */
    public int i32LimitFensNum = 0;

    /**
     * Tag 21, the last int before the optional string block from 22 to 28.
     */
    public int i32Trade = 0;

    /**
     * Tag 22. Null omits the tag on write.
     */
    @Nullable
    public String strUidBagID = "";

    /**
     * Tag 23. The constructor parameter is named qver, in lower case, but it is assigned here.
     */
    @Nullable
    public String Qver = "";

    /**
     * Tag 24. It is separate from strPlat (tag 32) and ePlat (tag 30).
     */
    @Nullable
    public String Plat = "";

    /**
     * Tag 25.
     */
    @Nullable
    public String Buzi = "";

    /**
     * Tag 26. This is a string, separate from the int iMainVer at tag 29.
     */
    @Nullable
    public String MainVer = "";

    /**
     * Tag 27.
     */
    @Nullable
    public String BuildVer = "";

    /**
     * Tag 28.
     */
    @Nullable
    public String Chan = "";

    /**
     * Tag 29. It is always written, even when 0.
     */
    public int iMainVer = 0;

    /**
     * Tag 30. It is always written, even when 0.
     */
    public int ePlat = 0;

    /**
     * Tag 31.
     */
    @Nullable
    public String strQuas = "";

    /**
     * Tag 32.
     */
    @Nullable
    public String strPlat = "";

    /**
     * Tag 33. It is stored as an opaque string and never parsed in this class.
     */
    @Nullable
    public String strVerRange = "";

    /**
     * Tag 34.
     */
    @Nullable
    public String strNetEnv = "";

    /**
     * Tag 35.
     */
    public int i32AccountType = 0;

    /**
     * Tag 36. It is stored as a single string and never split here.
     */
    @Nullable
    public String strRegionIds = "";

    /**
     * Tag 37. It is stored as a single string and never split here.
     */
    @Nullable
    public String strLanguages = "";

    /**
     * Tag 38.
     */
    public int i32IsNational = 0;

    /**
     * Tag 39.
     */
    @Nullable
    public String strDevFValue = "";

    /**
     * Tag 40.
     */
    @Nullable
    public String strDevMValue = "";

    /**
     * Tag 41.
     */
    public int i32IsBarking = 0;

    /**
     * 是否VIP
     */
    public int i32IsVip = 0;

    /**
     * Tag 43, the highest tag this struct knows.
     */
    @Nullable
    public String strSoftType = "";

    /**
     * Leaves every field at its initialiser, so ints are 0 and strings are "". readFrom uses this
     * constructor's state as the defaults for int tags that are absent.
     */
    public ExposureRuleUnit() {
    }

    /**
     * The constructors form a chain that grows by one parameter at a time, in field declaration
     * order. Each sets that prefix of fields and leaves every later field at its initialiser.
     */
    public ExposureRuleUnit(
            int i32AllPerson) {
        this.i32AllPerson = i32AllPerson;
    }

    /**
     * A null strProId is stored as given and makes writeTo omit tag 3.
     */
    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
    }

    /**
     * strEducation is the first string after the run of ints. Passing null omits tag 11 on write.
     */
    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
    }

    /**
     * From this overload on, string arguments passed as null are stored unchanged and omitted from
     * the stream. Pass "" to send an empty value instead.
     */
    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
    }

    /**
     * The lower-case qver parameter is assigned to the capitalised Qver field. The same holds for
     * plat, buzi, mainVer, buildVer and chan in the longer overloads.
     */
    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
    }

    /**
     * iMainVer follows chan here, so the parameter order differs from the tag order only in that
     * the strings for tags 22 to 28 all come first.
     */
    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
    }

    /**
     * ePlat is the last int before the strings from tag 31 to 34.
     */
    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat,
            String strQuas) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.strQuas = strQuas;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat,
            String strQuas,
            String strPlat) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.strQuas = strQuas;
        this.strPlat = strPlat;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat,
            String strQuas,
            String strPlat,
            String strVerRange) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.strQuas = strQuas;
        this.strPlat = strPlat;
        this.strVerRange = strVerRange;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat,
            String strQuas,
            String strPlat,
            String strVerRange,
            String strNetEnv) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.strQuas = strQuas;
        this.strPlat = strPlat;
        this.strVerRange = strVerRange;
        this.strNetEnv = strNetEnv;
    }

    /**
     * i32AccountType falls between the strNetEnv and strRegionIds strings, matching tag 35.
     */
    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat,
            String strQuas,
            String strPlat,
            String strVerRange,
            String strNetEnv,
            int i32AccountType) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.strQuas = strQuas;
        this.strPlat = strPlat;
        this.strVerRange = strVerRange;
        this.strNetEnv = strNetEnv;
        this.i32AccountType = i32AccountType;
    }


    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat,
            String strQuas,
            String strPlat,
            String strVerRange,
            String strNetEnv,
            int i32AccountType,
            String strRegionIds) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.strQuas = strQuas;
        this.strPlat = strPlat;
        this.strVerRange = strVerRange;
        this.strNetEnv = strNetEnv;
        this.i32AccountType = i32AccountType;
        this.strRegionIds = strRegionIds;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat,
            String strQuas,
            String strPlat,
            String strVerRange,
            String strNetEnv,
            int i32AccountType,
            String strRegionIds,
            String strLanguages) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.strQuas = strQuas;
        this.strPlat = strPlat;
        this.strVerRange = strVerRange;
        this.strNetEnv = strNetEnv;
        this.i32AccountType = i32AccountType;
        this.strRegionIds = strRegionIds;
        this.strLanguages = strLanguages;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat,
            String strQuas,
            String strPlat,
            String strVerRange,
            String strNetEnv,
            int i32AccountType,
            String strRegionIds,
            String strLanguages,
            int i32IsNational) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.strQuas = strQuas;
        this.strPlat = strPlat;
        this.strVerRange = strVerRange;
        this.strNetEnv = strNetEnv;
        this.i32AccountType = i32AccountType;
        this.strRegionIds = strRegionIds;
        this.strLanguages = strLanguages;
        this.i32IsNational = i32IsNational;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat,
            String strQuas,
            String strPlat,
            String strVerRange,
            String strNetEnv,
            int i32AccountType,
            String strRegionIds,
            String strLanguages,
            int i32IsNational,
            String strDevFValue) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.strQuas = strQuas;
        this.strPlat = strPlat;
        this.strVerRange = strVerRange;
        this.strNetEnv = strNetEnv;
        this.i32AccountType = i32AccountType;
        this.strRegionIds = strRegionIds;
        this.strLanguages = strLanguages;
        this.i32IsNational = i32IsNational;
        this.strDevFValue = strDevFValue;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat,
            String strQuas,
            String strPlat,
            String strVerRange,
            String strNetEnv,
            int i32AccountType,
            String strRegionIds,
            String strLanguages,
            int i32IsNational,
            String strDevFValue,
            String strDevMValue) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.strQuas = strQuas;
        this.strPlat = strPlat;
        this.strVerRange = strVerRange;
        this.strNetEnv = strNetEnv;
        this.i32AccountType = i32AccountType;
        this.strRegionIds = strRegionIds;
        this.strLanguages = strLanguages;
        this.i32IsNational = i32IsNational;
        this.strDevFValue = strDevFValue;
        this.strDevMValue = strDevMValue;
    }

    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat,
            String strQuas,
            String strPlat,
            String strVerRange,
            String strNetEnv,
            int i32AccountType,
            String strRegionIds,
            String strLanguages,
            int i32IsNational,
            String strDevFValue,
            String strDevMValue,
            int i32IsBarking) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.strQuas = strQuas;
        this.strPlat = strPlat;
        this.strVerRange = strVerRange;
        this.strNetEnv = strNetEnv;
        this.i32AccountType = i32AccountType;
        this.strRegionIds = strRegionIds;
        this.strLanguages = strLanguages;
        this.i32IsNational = i32IsNational;
        this.strDevFValue = strDevFValue;
        this.strDevMValue = strDevMValue;
        this.i32IsBarking = i32IsBarking;
    }

    /**
     * Sets every field except strSoftType, which stays "" and is therefore still written as tag
     * 43.
     */
    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat,
            String strQuas,
            String strPlat,
            String strVerRange,
            String strNetEnv,
            int i32AccountType,
            String strRegionIds,
            String strLanguages,
            int i32IsNational,
            String strDevFValue,
            String strDevMValue,
            int i32IsBarking,
            int i32IsVip) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.strQuas = strQuas;
        this.strPlat = strPlat;
        this.strVerRange = strVerRange;
        this.strNetEnv = strNetEnv;
        this.i32AccountType = i32AccountType;
        this.strRegionIds = strRegionIds;
        this.strLanguages = strLanguages;
        this.i32IsNational = i32IsNational;
        this.strDevFValue = strDevFValue;
        this.strDevMValue = strDevMValue;
        this.i32IsBarking = i32IsBarking;
        // The int assignments copy values verbatim. No bounds such as the age or level pairs are
        // checked at construction.
        this.i32IsVip = i32IsVip;
    }

    /**
     * The full constructor sets all 42 fields, in the same order as their tags from 0 and 3 to 43.
     * Adding a field means adding it here, to both serialisation methods, and as a new overload,
     * or callers fall back to the defaults.
     */
    public ExposureRuleUnit(
            int i32AllPerson,
            String strProId,
            String strCityId,
            int i32OverAge,
            int i32LimitAge,
            int i32Sexuality,
            int i32BirthYear,
            int i32BirthMonth,
            int i32BirthDay,
            String strEducation,
            int i32NetEnv,
            int i32OverQQAge,
            int i32LimitQQAge,
            int i32KgOverLevel,
            int i32KgLimitLevel,
            int i32OverKgAge,
            int i32LimitKgAge,
            int i32OverFensNum,
            int i32LimitFensNum,
            int i32Trade,
            String strUidBagID,
            String qver,
            String plat,
            String buzi,
            String mainVer,
            String buildVer,
            String chan,
            int iMainVer,
            int ePlat,
            String strQuas,
            String strPlat,
            String strVerRange,
            String strNetEnv,
            int i32AccountType,
            String strRegionIds,
            String strLanguages,
            int i32IsNational,
            String strDevFValue,
            String strDevMValue,
            int i32IsBarking,
            int i32IsVip,
            String strSoftType) {
        this.i32AllPerson = i32AllPerson;
        this.strProId = strProId;
        this.strCityId = strCityId;
        this.i32OverAge = i32OverAge;
        this.i32LimitAge = i32LimitAge;
        this.i32Sexuality = i32Sexuality;
        this.i32BirthYear = i32BirthYear;
        this.i32BirthMonth = i32BirthMonth;
        this.i32BirthDay = i32BirthDay;
        this.strEducation = strEducation;
        this.i32NetEnv = i32NetEnv;
        this.i32OverQQAge = i32OverQQAge;
        this.i32LimitQQAge = i32LimitQQAge;
        this.i32KgOverLevel = i32KgOverLevel;
        this.i32KgLimitLevel = i32KgLimitLevel;
        this.i32OverKgAge = i32OverKgAge;
        this.i32LimitKgAge = i32LimitKgAge;
        this.i32OverFensNum = i32OverFensNum;
        this.i32LimitFensNum = i32LimitFensNum;
        this.i32Trade = i32Trade;
        this.strUidBagID = strUidBagID;
        this.Qver = qver;
        this.Plat = plat;
        this.Buzi = buzi;
        this.MainVer = mainVer;
        this.BuildVer = buildVer;
        this.Chan = chan;
        this.iMainVer = iMainVer;
        this.ePlat = ePlat;
        this.strQuas = strQuas;
        this.strPlat = strPlat;
        this.strVerRange = strVerRange;
        this.strNetEnv = strNetEnv;
        this.i32AccountType = i32AccountType;
        this.strRegionIds = strRegionIds;
        this.strLanguages = strLanguages;
        this.i32IsNational = i32IsNational;
        this.strDevFValue = strDevFValue;
        this.strDevMValue = strDevMValue;
        this.i32IsBarking = i32IsBarking;
        this.i32IsVip = i32IsVip;
        this.strSoftType = strSoftType;
    }

    /**
     * Writes fields in ascending tag order, matching the order readFrom reads them.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Field tags are the wire contract with the peer and must not be renumbered or reused.
        // Tags 1 and 2 are skipped, so the numbering starts at 0 and resumes at 3. A new field
        // needs a fresh tag above 43, added to both writeTo and readFrom.
        _os.write(i32AllPerson, 0);
        // A null string is left out of the stream instead of being written, so the reader sees its
        // tag as absent. An empty string is still written. Every String field below follows this
        // pattern.
        if (null != strProId) {
            _os.write(strProId, 3);
        }
        if (null != strCityId) {
            _os.write(strCityId, 4);
        }
        // Int fields are always written, including 0, so the reader cannot tell an explicit 0 from
        // an unset field.
        _os.write(i32OverAge, 5);
        _os.write(i32LimitAge, 6);
        _os.write(i32Sexuality, 7);
        _os.write(i32BirthYear, 8);
        _os.write(i32BirthMonth, 9);
        _os.write(i32BirthDay, 10);
        if (null != strEducation) {
            _os.write(strEducation, 11);
        }
        // i32NetEnv (tag 12) and strNetEnv (tag 34) are distinct fields that are each written on
        // their own.
        _os.write(i32NetEnv, 12);
        _os.write(i32OverQQAge, 13);
        _os.write(i32LimitQQAge, 14);
        _os.write(i32KgOverLevel, 15);
        _os.write(i32KgLimitLevel, 16);
        _os.write(i32OverKgAge, 17);
        _os.write(i32LimitKgAge, 18);
        _os.write(i32OverFensNum, 19);
        _os.write(i32LimitFensNum, 20);
        _os.write(i32Trade, 21);
        if (null != strUidBagID) {
            _os.write(strUidBagID, 22);
        }
        if (null != Qver) {
            _os.write(Qver, 23);
        }
        if (null != Plat) {
            _os.write(Plat, 24);
        }
        if (null != Buzi) {
            _os.write(Buzi, 25);
        }
        if (null != MainVer) {
            _os.write(MainVer, 26);
        }
        if (null != BuildVer) {
            _os.write(BuildVer, 27);
        }
        if (null != Chan) {
            _os.write(Chan, 28);
        }
        // iMainVer (tag 29) is separate from the MainVer string (tag 26). Both are written
        // independently and neither is derived from the other here.
        _os.write(iMainVer, 29);
        // ePlat (tag 30) and the strings Plat (tag 24) and strPlat (tag 32) are three separate
        // wire fields. Setting one does not fill the others.
        _os.write(ePlat, 30);
        if (null != strQuas) {
            _os.write(strQuas, 31);
        }
        if (null != strPlat) {
            _os.write(strPlat, 32);
        }
        if (null != strVerRange) {
            _os.write(strVerRange, 33);
        }
        if (null != strNetEnv) {
            _os.write(strNetEnv, 34);
        }
        // i32AccountType sits between the strNetEnv and strRegionIds strings, both in tag order
        // and in the longer constructors' parameter order.
        _os.write(i32AccountType, 35);
        if (null != strRegionIds) {
            _os.write(strRegionIds, 36);
        }
        if (null != strLanguages) {
            _os.write(strLanguages, 37);
        }
        _os.write(i32IsNational, 38);
        if (null != strDevFValue) {
            _os.write(strDevFValue, 39);
        }
        if (null != strDevMValue) {
            _os.write(strDevMValue, 40);
        }
        _os.write(i32IsBarking, 41);
        _os.write(i32IsVip, 42);
        // strSoftType carries the highest tag in use, 43.
        if (null != strSoftType) {
            _os.write(strSoftType, 43);
        }
    }

    /**
     * Fills this instance in place. Fields whose tags are missing keep their current int value, or
     * take whatever readString returns for strings. Reuse an instance only if the carried-over int
     * values are acceptable.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        // Every read is optional (false), so a peer that sends fewer fields still decodes. For an
        // int, the current field value is passed as the default and is kept when its tag is
        // absent. Tags must match writeTo exactly, and tags 1 and 2 are never read.
        this.i32AllPerson = _is.read(i32AllPerson, 0, false);
        // Unlike the int reads, no current value is passed here, so whatever readString yields for
        // an absent tag 3 replaces the field. The "" initialiser does not survive a read, which is
        // why the string fields are marked @Nullable.
        this.strProId = _is.readString(3, false);
        this.strCityId = _is.readString(4, false);
        this.i32OverAge = _is.read(i32OverAge, 5, false);
        this.i32LimitAge = _is.read(i32LimitAge, 6, false);
        this.i32Sexuality = _is.read(i32Sexuality, 7, false);
        this.i32BirthYear = _is.read(i32BirthYear, 8, false);
        this.i32BirthMonth = _is.read(i32BirthMonth, 9, false);
        this.i32BirthDay = _is.read(i32BirthDay, 10, false);
        this.strEducation = _is.readString(11, false);
        this.i32NetEnv = _is.read(i32NetEnv, 12, false);
        this.i32OverQQAge = _is.read(i32OverQQAge, 13, false);
        this.i32LimitQQAge = _is.read(i32LimitQQAge, 14, false);
        this.i32KgOverLevel = _is.read(i32KgOverLevel, 15, false);
        this.i32KgLimitLevel = _is.read(i32KgLimitLevel, 16, false);
        this.i32OverKgAge = _is.read(i32OverKgAge, 17, false);
        this.i32LimitKgAge = _is.read(i32LimitKgAge, 18, false);
        this.i32OverFensNum = _is.read(i32OverFensNum, 19, false);
        this.i32LimitFensNum = _is.read(i32LimitFensNum, 20, false);
        this.i32Trade = _is.read(i32Trade, 21, false);
        // Tag 22 starts the run of optional strings from 22 to 28, each read without a default.
        this.strUidBagID = _is.readString(22, false);
        this.Qver = _is.readString(23, false);
        this.Plat = _is.readString(24, false);
        this.Buzi = _is.readString(25, false);
        this.MainVer = _is.readString(26, false);
        this.BuildVer = _is.readString(27, false);
        this.Chan = _is.readString(28, false);
        // Passing iMainVer as the default means an absent tag 29 leaves the value from
        // construction, or from an earlier read, in place.
        this.iMainVer = _is.read(iMainVer, 29, false);
        this.ePlat = _is.read(ePlat, 30, false);
        this.strQuas = _is.readString(31, false);
        this.strPlat = _is.readString(32, false);
        this.strVerRange = _is.readString(33, false);
        this.strNetEnv = _is.readString(34, false);
        this.i32AccountType = _is.read(i32AccountType, 35, false);
        this.strRegionIds = _is.readString(36, false);
        this.strLanguages = _is.readString(37, false);
        this.i32IsNational = _is.read(i32IsNational, 38, false);
        this.strDevFValue = _is.readString(39, false);
        this.strDevMValue = _is.readString(40, false);
        this.i32IsBarking = _is.read(i32IsBarking, 41, false);
        this.i32IsVip = _is.read(i32IsVip, 42, false);
        // Last tag read. Tags above 43 from a newer peer are not read into any field here.
        this.strSoftType = _is.readString(43, false);
    }
}
