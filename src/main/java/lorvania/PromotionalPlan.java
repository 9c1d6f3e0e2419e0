package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wire struct for one promotional plan. Each field is bound to a fixed JCE tag (0 to 14), and
 * writeTo and readFrom must keep the same tag for each field, or peers built from the same schema
 * will read the wrong values.
 */
public final class PromotionalPlan extends JceStruct {
    /**
     * Template passed to the reader for tag 3, which tells it to decode an AdPosMaterial. It is
     * shared by every instance and should not be changed.
     */
    static AdPosMaterial cache_objPromotional = new AdPosMaterial();
    /**
     * Template for tag 10, with its element type given by the static block at the end of the
     * class. It is shared and must not be filled with real data.
     */
    static ArrayList<ExposureRuleUnit> cache_vecExposureRules = new ArrayList<ExposureRuleUnit>();
    private static final long serialVersionUID = 0L;

    public int i32ID = 0;
    @Nullable
    public String strTitle = "";
    @Nullable
    public String strDesc = "";
    @Nullable
    public AdPosMaterial objPromotional = null;
    public int intAdPosID = 0;
    public int i32BeginTs = 0;
    public int i32EndTs = 0;
    public int i32ExposureNum = 0;
    public int i32ClickNum = 0;
    public int i32Frequency = 0;
    @Nullable
    public ArrayList<ExposureRuleUnit> vecExposureRules = null;
    public int i32Status = 0;
    public int i32Typeid = 0;
    public float fScore = 0.0F;
    public int intSplashSrc = 0;

    public PromotionalPlan() {

    }

    /**
     * Each longer constructor sets one more field in tag order. Fields left out keep the defaults
     * declared above.
     */
    public PromotionalPlan(int i32ID) {
        this.i32ID = i32ID;
    }

    public PromotionalPlan(int i32ID, String strTitle) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
    }

    public PromotionalPlan(int i32ID, String strTitle, String strDesc) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
    }

    public PromotionalPlan(int i32ID, String strTitle, String strDesc, AdPosMaterial objPromotional) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.objPromotional = objPromotional;
    }

    public PromotionalPlan(int i32ID, String strTitle, String strDesc, AdPosMaterial objPromotional, int intAdPosID) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.objPromotional = objPromotional;
        this.intAdPosID = intAdPosID;
    }

    public PromotionalPlan(int i32ID, String strTitle, String strDesc, AdPosMaterial objPromotional, int intAdPosID, int i32BeginTs) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.objPromotional = objPromotional;
        this.intAdPosID = intAdPosID;
        this.i32BeginTs = i32BeginTs;
    }

    public PromotionalPlan(int i32ID, String strTitle, String strDesc, AdPosMaterial objPromotional, int intAdPosID, int i32BeginTs, int i32EndTs) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.objPromotional = objPromotional;
        this.intAdPosID = intAdPosID;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
    }

    public PromotionalPlan(int i32ID, String strTitle, String strDesc, AdPosMaterial objPromotional, int intAdPosID, int i32BeginTs, int i32EndTs, int i32ExposureNum) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.objPromotional = objPromotional;
        this.intAdPosID = intAdPosID;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32ExposureNum = i32ExposureNum;
    }

    public PromotionalPlan(int i32ID, String strTitle, String strDesc, AdPosMaterial objPromotional, int intAdPosID, int i32BeginTs, int i32EndTs, int i32ExposureNum, int i32ClickNum) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.objPromotional = objPromotional;
        this.intAdPosID = intAdPosID;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32ExposureNum = i32ExposureNum;
        this.i32ClickNum = i32ClickNum;
    }

    public PromotionalPlan(int i32ID, String strTitle, String strDesc, AdPosMaterial objPromotional, int intAdPosID, int i32BeginTs, int i32EndTs, int i32ExposureNum, int i32ClickNum, int i32Frequency) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.objPromotional = objPromotional;
        this.intAdPosID = intAdPosID;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32ExposureNum = i32ExposureNum;
        this.i32ClickNum = i32ClickNum;
        this.i32Frequency = i32Frequency;
    }

    public PromotionalPlan(int i32ID, String strTitle, String strDesc, AdPosMaterial objPromotional, int intAdPosID, int i32BeginTs, int i32EndTs, int i32ExposureNum, int i32ClickNum, int i32Frequency, ArrayList<ExposureRuleUnit> vecExposureRules) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.objPromotional = objPromotional;
        this.intAdPosID = intAdPosID;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32ExposureNum = i32ExposureNum;
        this.i32ClickNum = i32ClickNum;
        this.i32Frequency = i32Frequency;
        this.vecExposureRules = vecExposureRules;
    }

    public PromotionalPlan(int i32ID, String strTitle, String strDesc, AdPosMaterial objPromotional, int intAdPosID, int i32BeginTs, int i32EndTs, int i32ExposureNum, int i32ClickNum, int i32Frequency, ArrayList<ExposureRuleUnit> vecExposureRules, int i32Status) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.objPromotional = objPromotional;
        this.intAdPosID = intAdPosID;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32ExposureNum = i32ExposureNum;
        this.i32ClickNum = i32ClickNum;
        this.i32Frequency = i32Frequency;
        this.vecExposureRules = vecExposureRules;
        this.i32Status = i32Status;
    }

    public PromotionalPlan(int i32ID, String strTitle, String strDesc, AdPosMaterial objPromotional, int intAdPosID, int i32BeginTs, int i32EndTs, int i32ExposureNum, int i32ClickNum, int i32Frequency, ArrayList<ExposureRuleUnit> vecExposureRules, int i32Status, int i32Typeid) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.objPromotional = objPromotional;
        this.intAdPosID = intAdPosID;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32ExposureNum = i32ExposureNum;
        this.i32ClickNum = i32ClickNum;
        this.i32Frequency = i32Frequency;
        this.vecExposureRules = vecExposureRules;
        this.i32Status = i32Status;
        this.i32Typeid = i32Typeid;
    }

    public PromotionalPlan(int i32ID, String strTitle, String strDesc, AdPosMaterial objPromotional, int intAdPosID, int i32BeginTs, int i32EndTs, int i32ExposureNum, int i32ClickNum, int i32Frequency, ArrayList<ExposureRuleUnit> vecExposureRules, int i32Status, int i32Typeid, float fScore) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.objPromotional = objPromotional;
        this.intAdPosID = intAdPosID;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32ExposureNum = i32ExposureNum;
        this.i32ClickNum = i32ClickNum;
        this.i32Frequency = i32Frequency;
        this.vecExposureRules = vecExposureRules;
        this.i32Status = i32Status;
        this.i32Typeid = i32Typeid;
        this.fScore = fScore;
    }

    public PromotionalPlan(int i32ID, String strTitle, String strDesc, AdPosMaterial objPromotional, int intAdPosID, int i32BeginTs, int i32EndTs, int i32ExposureNum, int i32ClickNum, int i32Frequency, ArrayList<ExposureRuleUnit> vecExposureRules, int i32Status, int i32Typeid, float fScore, int intSplashSrc) {
        this.i32ID = i32ID;
        this.strTitle = strTitle;
        this.strDesc = strDesc;
        this.objPromotional = objPromotional;
        this.intAdPosID = intAdPosID;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32ExposureNum = i32ExposureNum;
        this.i32ClickNum = i32ClickNum;
        this.i32Frequency = i32Frequency;
        this.vecExposureRules = vecExposureRules;
        this.i32Status = i32Status;
        this.i32Typeid = i32Typeid;
        this.fScore = fScore;
        this.intSplashSrc = intSplashSrc;
    }

    /**
     * Writes the fields in ascending tag order. The int and float fields are always written, even
     * when they are zero. The title, description, material and rule list are skipped when null, so
     * on the wire a null and an absent field look the same.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.i32ID, 0);
        if (this.strTitle != null) {
            _os.write(this.strTitle, 1);
        }

        if (this.strDesc != null) {
            _os.write(this.strDesc, 2);
        }

        if (this.objPromotional != null) {
            _os.write(this.objPromotional, 3);
        }

        _os.write(this.intAdPosID, 4);
        _os.write(this.i32BeginTs, 5);
        _os.write(this.i32EndTs, 6);
        _os.write(this.i32ExposureNum, 7);
        _os.write(this.i32ClickNum, 8);
        _os.write(this.i32Frequency, 9);
        if (this.vecExposureRules != null) {
            _os.write(this.vecExposureRules, 10);
        }

        _os.write(this.i32Status, 11);
        _os.write(this.i32Typeid, 12);
        _os.write(this.fScore, 13);
        _os.write(this.intSplashSrc, 14);
    }

    /**
     * Every tag is read as optional. If an int or float tag is missing, the value the field
     * already has is kept. The string, material and list fields come back null when their tags are
     * missing, because the reader returns the default it is given, and for strings no default is
     * passed.
     */
    public void readFrom(JceInputStream _is) {
        this.i32ID = _is.read(this.i32ID, 0, false);
        this.strTitle = _is.readString(1, false);
        this.strDesc = _is.readString(2, false);
        // The cached instance only tells the reader the type to decode. The field gets the decoded
        // struct, or null when tag 3 is missing.
        this.objPromotional = (AdPosMaterial) _is.read(cache_objPromotional, 3, false);
        this.intAdPosID = _is.read(this.intAdPosID, 4, false);
        this.i32BeginTs = _is.read(this.i32BeginTs, 5, false);
        this.i32EndTs = _is.read(this.i32EndTs, 6, false);
        this.i32ExposureNum = _is.read(this.i32ExposureNum, 7, false);
        this.i32ClickNum = _is.read(this.i32ClickNum, 8, false);
        this.i32Frequency = _is.read(this.i32Frequency, 9, false);
        // This is an unchecked cast. The element type depends on the prototype added in the static
        // block.
        this.vecExposureRules = (ArrayList) _is.read(cache_vecExposureRules, 10, false);
        this.i32Status = _is.read(this.i32Status, 11, false);
        this.i32Typeid = _is.read(this.i32Typeid, 12, false);
        this.fScore = _is.read(this.fScore, 13, false);
        this.intSplashSrc = _is.read(this.intSplashSrc, 14, false);
    }

    // Prototype element tells the JCE reader which type the list holds
    static {
        // If this prototype were left out, the reader would have no element type for tag 10.
        cache_vecExposureRules.add(new ExposureRuleUnit());
    }
}
