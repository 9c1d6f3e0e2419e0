package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct with tags 0 to 6. Ints and strings alternate in tag order, so a tag number cannot be
 * told from the field's position among same-typed fields.
 */
public final class CompetitionAdMaterial
        extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Typed sample for the map at tag 6; only its entry types matter, never its contents.
     */
    static Map<String, String> cache_mapExtend = new HashMap();
    public int intCompetitionId = 0;
    public int intShowRedDot = 0;
    public int intWeight = 0;
    @Nullable
    public Map<String, String> mapExtend = null;
    @Nullable
    public String strJumpUrl = "";
    @Nullable
    public String strName = "";
    @Nullable
    public String strPicUrl = "";

    static {
        // The single empty entry gives the reader String key and value types to decode against.
        cache_mapExtend.put("", "");
    }

    public CompetitionAdMaterial() {
    }

    public CompetitionAdMaterial(int intCompetitionId) {
        this.intCompetitionId = intCompetitionId;
    }

    public CompetitionAdMaterial(int intCompetitionId, int intShowRedDot) {
        this.intCompetitionId = intCompetitionId;
        this.intShowRedDot = intShowRedDot;
    }

    public CompetitionAdMaterial(int intCompetitionId, int intShowRedDot, String strPicUrl) {
        this.intCompetitionId = intCompetitionId;
        this.intShowRedDot = intShowRedDot;
        this.strPicUrl = strPicUrl;
    }

    public CompetitionAdMaterial(int intCompetitionId, int intShowRedDot, String strPicUrl, String strJumpUrl) {
        this.intCompetitionId = intCompetitionId;
        this.intShowRedDot = intShowRedDot;
        this.strPicUrl = strPicUrl;
        this.strJumpUrl = strJumpUrl;
    }

    public CompetitionAdMaterial(int intCompetitionId, int intShowRedDot, String strPicUrl, String strJumpUrl, int intWeight) {
        this.intCompetitionId = intCompetitionId;
        this.intShowRedDot = intShowRedDot;
        this.strPicUrl = strPicUrl;
        this.strJumpUrl = strJumpUrl;
        this.intWeight = intWeight;
    }

    public CompetitionAdMaterial(int intCompetitionId, int intShowRedDot, String strPicUrl, String strJumpUrl, int intWeight, String strName) {
        this.intCompetitionId = intCompetitionId;
        this.intShowRedDot = intShowRedDot;
        this.strPicUrl = strPicUrl;
        this.strJumpUrl = strJumpUrl;
        this.intWeight = intWeight;
        this.strName = strName;
    }

    public CompetitionAdMaterial(int intCompetitionId, int intShowRedDot, String strPicUrl, String strJumpUrl, int intWeight, String strName, Map<String, String> mapExtend) {
        this.intCompetitionId = intCompetitionId;
        this.intShowRedDot = intShowRedDot;
        this.strPicUrl = strPicUrl;
        this.strJumpUrl = strJumpUrl;
        this.intWeight = intWeight;
        this.strName = strName;
        this.mapExtend = mapExtend;
    }

    /**
     * All reads are optional. An absent int tag leaves the field at the value passed in, zero on a
     * new object. The tags here must match writeTo exactly, or data lands in the wrong field.
     */
    public void readFrom(JceInputStream stream) {
        this.intCompetitionId = stream.read(this.intCompetitionId, 0, false);
        this.intShowRedDot = stream.read(this.intShowRedDot, 1, false);
        this.strPicUrl = stream.readString(2, false);
        this.strJumpUrl = stream.readString(3, false);
        this.intWeight = stream.read(this.intWeight, 4, false);
        this.strName = stream.readString(5, false);
        // Returns a new map built from the stream; cache_mapExtend serves only as the type
        // template.
        this.mapExtend = ((Map) stream.read(cache_mapExtend, 6, false));
    }

    /**
     * The three ints at tags 0, 1 and 4 are always written. Strings and the map are skipped when
     * null, so the reader sees their tags as absent.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.intCompetitionId, 0);
        stream.write(this.intShowRedDot, 1);
        if (this.strPicUrl != null) {
            stream.write(this.strPicUrl, 2);
        }
        if (this.strJumpUrl != null) {
            stream.write(this.strJumpUrl, 3);
        }
        stream.write(this.intWeight, 4);
        if (this.strName != null) {
            stream.write(this.strName, 5);
        }
        if (this.mapExtend != null) {
            stream.write(this.mapExtend, 6);
        }
    }
}
