package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Largest material struct, with tags 0 to 14. New fields were only added at higher tags, each
 * constructor extending the previous one by one argument, so data from older senders that lack
 * later tags still decodes.
 */
public final class LinkAdMaterial
        extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Type template for the map at tag 3, so the reader decodes String keys and values.
     */
    static Map<String, String> cache_mapExtend = new HashMap();
    /**
     * Tag 8 on the wire. It may hold the JUMPTYPE codes, but this class never checks that.
     */
    public int i32JumpType = 0;
    public int i32Pos = 0;
    public int i32RandomLiveOn = 0;
    public int i32ReqSeq = 0;
    public int i32Type = 0;
    @Nullable
    public Map<String, String> mapExtend = null;
    @Nullable
    public String strAdIcon = "";
    @Nullable
    public String strJumpSchema = "";
    @Nullable
    public String strKtvJumpSchema = "";
    @Nullable
    public String strKtvRoomIds = "";
    @Nullable
    public String strLiveJumpSchema = "";
    @Nullable
    public String strLiveRoomIds = "";
    @Nullable
    public String strOptJumpSchema = "";
    @Nullable
    public String strUgcId = "";
    @Nullable
    public String strWords = "";

    static {
        // Sample entry that fixes the map's key and value types; the map is never exposed.
        cache_mapExtend.put("", "");
    }

    /**
     * Fields left unset keep their initializers: empty strings, zero ints and a null map. Each
     * longer constructor below sets one more field in tag order.
     */
    public LinkAdMaterial() {
    }

    public LinkAdMaterial(String strAdIcon) {
        this.strAdIcon = strAdIcon;
    }

    public LinkAdMaterial(String strAdIcon, String strWords) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
    }

    public LinkAdMaterial(String strAdIcon, String strWords, String strJumpSchema) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
        this.strJumpSchema = strJumpSchema;
    }

    public LinkAdMaterial(String strAdIcon, String strWords, String strJumpSchema, Map<String, String> mapExtend) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
        this.strJumpSchema = strJumpSchema;
        this.mapExtend = mapExtend;
    }

    public LinkAdMaterial(String strAdIcon, String strWords, String strJumpSchema, Map<String, String> mapExtend, String strUgcId) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
        this.strJumpSchema = strJumpSchema;
        this.mapExtend = mapExtend;
        this.strUgcId = strUgcId;
    }

    public LinkAdMaterial(String strAdIcon, String strWords, String strJumpSchema, Map<String, String> mapExtend, String strUgcId, int i32ReqSeq) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
        this.strJumpSchema = strJumpSchema;
        this.mapExtend = mapExtend;
        this.strUgcId = strUgcId;
        this.i32ReqSeq = i32ReqSeq;
    }

    public LinkAdMaterial(String strAdIcon, String strWords, String strJumpSchema, Map<String, String> mapExtend, String strUgcId, int i32ReqSeq, int i32Pos) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
        this.strJumpSchema = strJumpSchema;
        this.mapExtend = mapExtend;
        this.strUgcId = strUgcId;
        this.i32ReqSeq = i32ReqSeq;
        this.i32Pos = i32Pos;
    }

    public LinkAdMaterial(String strAdIcon, String strWords, String strJumpSchema, Map<String, String> mapExtend, String strUgcId, int i32ReqSeq, int i32Pos, int i32Type) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
        this.strJumpSchema = strJumpSchema;
        this.mapExtend = mapExtend;
        this.strUgcId = strUgcId;
        this.i32ReqSeq = i32ReqSeq;
        this.i32Pos = i32Pos;
        this.i32Type = i32Type;
    }

    public LinkAdMaterial(String strAdIcon, String strWords, String strJumpSchema, Map<String, String> mapExtend, String strUgcId, int i32ReqSeq, int i32Pos, int i32Type, int i32JumpType) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
        this.strJumpSchema = strJumpSchema;
        this.mapExtend = mapExtend;
        this.strUgcId = strUgcId;
        this.i32ReqSeq = i32ReqSeq;
        this.i32Pos = i32Pos;
        this.i32Type = i32Type;
        this.i32JumpType = i32JumpType;
    }

    public LinkAdMaterial(String strAdIcon, String strWords, String strJumpSchema, Map<String, String> mapExtend, String strUgcId, int i32ReqSeq, int i32Pos, int i32Type, int i32JumpType, String strLiveRoomIds) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
        this.strJumpSchema = strJumpSchema;
        this.mapExtend = mapExtend;
        this.strUgcId = strUgcId;
        this.i32ReqSeq = i32ReqSeq;
        this.i32Pos = i32Pos;
        this.i32Type = i32Type;
        this.i32JumpType = i32JumpType;
        this.strLiveRoomIds = strLiveRoomIds;
    }

    public LinkAdMaterial(String strAdIcon, String strWords, String strJumpSchema, Map<String, String> mapExtend, String strUgcId, int i32ReqSeq, int i32Pos, int i32Type, int i32JumpType, String strLiveRoomIds, String strLiveJumpSchema) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
        this.strJumpSchema = strJumpSchema;
        this.mapExtend = mapExtend;
        this.strUgcId = strUgcId;
        this.i32ReqSeq = i32ReqSeq;
        this.i32Pos = i32Pos;
        this.i32Type = i32Type;
        this.i32JumpType = i32JumpType;
        this.strLiveRoomIds = strLiveRoomIds;
        this.strLiveJumpSchema = strLiveJumpSchema;
    }

    public LinkAdMaterial(String strAdIcon, String strWords, String strJumpSchema, Map<String, String> mapExtend, String strUgcId, int i32ReqSeq, int i32Pos, int i32Type, int i32JumpType, String strLiveRoomIds, String strLiveJumpSchema, String strKtvRoomIds) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
        this.strJumpSchema = strJumpSchema;
        this.mapExtend = mapExtend;
        this.strUgcId = strUgcId;
        this.i32ReqSeq = i32ReqSeq;
        this.i32Pos = i32Pos;
        this.i32Type = i32Type;
        this.i32JumpType = i32JumpType;
        this.strLiveRoomIds = strLiveRoomIds;
        this.strLiveJumpSchema = strLiveJumpSchema;
        this.strKtvRoomIds = strKtvRoomIds;
    }

    public LinkAdMaterial(String strAdIcon, String strWords, String strJumpSchema, Map<String, String> mapExtend, String strUgcId, int i32ReqSeq, int i32Pos, int i32Type, int i32JumpType, String strLiveRoomIds, String strLiveJumpSchema, String strKtvRoomIds, String strKtvJumpSchema) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
        this.strJumpSchema = strJumpSchema;
        this.mapExtend = mapExtend;
        this.strUgcId = strUgcId;
        this.i32ReqSeq = i32ReqSeq;
        this.i32Pos = i32Pos;
        this.i32Type = i32Type;
        this.i32JumpType = i32JumpType;
        this.strLiveRoomIds = strLiveRoomIds;
        this.strLiveJumpSchema = strLiveJumpSchema;
        this.strKtvRoomIds = strKtvRoomIds;
        this.strKtvJumpSchema = strKtvJumpSchema;
    }

    public LinkAdMaterial(String strAdIcon, String strWords, String strJumpSchema, Map<String, String> mapExtend, String strUgcId, int i32ReqSeq, int i32Pos, int i32Type, int i32JumpType, String strLiveRoomIds, String strLiveJumpSchema, String strKtvRoomIds, String strKtvJumpSchema, int i32RandomLiveOn) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
        this.strJumpSchema = strJumpSchema;
        this.mapExtend = mapExtend;
        this.strUgcId = strUgcId;
        this.i32ReqSeq = i32ReqSeq;
        this.i32Pos = i32Pos;
        this.i32Type = i32Type;
        this.i32JumpType = i32JumpType;
        this.strLiveRoomIds = strLiveRoomIds;
        this.strLiveJumpSchema = strLiveJumpSchema;
        this.strKtvRoomIds = strKtvRoomIds;
        this.strKtvJumpSchema = strKtvJumpSchema;
        this.i32RandomLiveOn = i32RandomLiveOn;
    }

    public LinkAdMaterial(String strAdIcon, String strWords, String strJumpSchema, Map<String, String> mapExtend, String strUgcId, int i32ReqSeq, int i32Pos, int i32Type, int i32JumpType, String strLiveRoomIds, String strLiveJumpSchema, String strKtvRoomIds, String strKtvJumpSchema, int i32RandomLiveOn, String strOptJumpSchema) {
        this.strAdIcon = strAdIcon;
        this.strWords = strWords;
        this.strJumpSchema = strJumpSchema;
        this.mapExtend = mapExtend;
        this.strUgcId = strUgcId;
        this.i32ReqSeq = i32ReqSeq;
        this.i32Pos = i32Pos;
        this.i32Type = i32Type;
        this.i32JumpType = i32JumpType;
        this.strLiveRoomIds = strLiveRoomIds;
        this.strLiveJumpSchema = strLiveJumpSchema;
        this.strKtvRoomIds = strKtvRoomIds;
        this.strKtvJumpSchema = strKtvJumpSchema;
        this.i32RandomLiveOn = i32RandomLiveOn;
        this.strOptJumpSchema = strOptJumpSchema;
    }

    /**
     * Read order follows tags 0 to 14, and every tag is optional. A missing string or map becomes
     * whatever the stream returns for an absent field. A missing int keeps its current value.
     */
    public void readFrom(JceInputStream stream) {
        this.strAdIcon = stream.readString(0, false);
        this.strWords = stream.readString(1, false);
        this.strJumpSchema = stream.readString(2, false);
        // Tag 3 comes between the jump schema and the ugc id, so this map sits among the string
        // fields, not at the end.
        this.mapExtend = ((Map) stream.read(cache_mapExtend, 3, false));
        this.strUgcId = stream.readString(4, false);
        this.i32ReqSeq = stream.read(this.i32ReqSeq, 5, false);
        this.i32Pos = stream.read(this.i32Pos, 6, false);
        this.i32Type = stream.read(this.i32Type, 7, false);
        this.i32JumpType = stream.read(this.i32JumpType, 8, false);
        this.strLiveRoomIds = stream.readString(9, false);
        this.strLiveJumpSchema = stream.readString(10, false);
        this.strKtvRoomIds = stream.readString(11, false);
        this.strKtvJumpSchema = stream.readString(12, false);
        this.i32RandomLiveOn = stream.read(this.i32RandomLiveOn, 13, false);
        this.strOptJumpSchema = stream.readString(14, false);
    }

    /**
     * Mirrors readFrom tag for tag. Changing any tag number breaks both old and new peers. Null
     * strings and a null map are omitted. The five ints at tags 5 to 8 and 13 are always written,
     * zero included.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.strAdIcon != null) {
            stream.write(this.strAdIcon, 0);
        }
        if (this.strWords != null) {
            stream.write(this.strWords, 1);
        }
        if (this.strJumpSchema != null) {
            stream.write(this.strJumpSchema, 2);
        }
        if (this.mapExtend != null) {
            stream.write(this.mapExtend, 3);
        }
        if (this.strUgcId != null) {
            stream.write(this.strUgcId, 4);
        }
        stream.write(this.i32ReqSeq, 5);
        stream.write(this.i32Pos, 6);
        stream.write(this.i32Type, 7);
        stream.write(this.i32JumpType, 8);
        if (this.strLiveRoomIds != null) {
            stream.write(this.strLiveRoomIds, 9);
        }
        if (this.strLiveJumpSchema != null) {
            stream.write(this.strLiveJumpSchema, 10);
        }
        if (this.strKtvRoomIds != null) {
            stream.write(this.strKtvRoomIds, 11);
        }
        if (this.strKtvJumpSchema != null) {
            stream.write(this.strKtvJumpSchema, 12);
        }
        // Int tag 13 falls between string tags 12 and 14; keep it here so the tags written stay in
        // ascending order.
        stream.write(this.i32RandomLiveOn, 13);
        if (this.strOptJumpSchema != null) {
            stream.write(this.strOptJumpSchema, 14);
        }
    }
}
