package LANRAREN;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct for JCE; each field's tag number is its identity on the wire, so tags must stay
 * stable across both ends even if fields are renamed or reordered.
 */
public final class TopicData extends JceStruct {
    private static final long serialVersionUID = 0L;
    public int iValideFlag = 0;
    @Nullable
    public Map<String, Integer> stFieldValue = null;
    @Nullable
    public Map<Long, String> stJoinInfo = null;
    @Nullable
    public Map<Long, Map<Integer, String>> stJoinDetail = null;
    @Nullable
    public Map<Long, String> stNonFriInfo = null;
    /**
     * The cache_ maps are only type templates for JceInputStream.read: their single sample entry
     * tells the reader the key and value types to decode. They are shared statics, so they must
     * not be mutated at runtime.
     */
    static Map<String, Integer> cache_stFieldValue = new HashMap<String, Integer>();
    static Map<Long, String> cache_stJoinInfo;
    static Map<Long, Map<Integer, String>> cache_stJoinDetail;
    static Map<Long, String> cache_stNonFriInfo;

    public TopicData() {
    }

    public TopicData(int iValideFlag) {
        this.iValideFlag = iValideFlag;
    }

    public TopicData(int iValideFlag, Map<String, Integer> stFieldValue) {
        this.iValideFlag = iValideFlag;
        this.stFieldValue = stFieldValue;
    }

    public TopicData(int iValideFlag, Map<String, Integer> stFieldValue, Map<Long, String> stJoinInfo) {
        this.iValideFlag = iValideFlag;
        this.stFieldValue = stFieldValue;
        this.stJoinInfo = stJoinInfo;
    }

    public TopicData(int iValideFlag, Map<String, Integer> stFieldValue, Map<Long, String> stJoinInfo, Map<Long, Map<Integer, String>> stJoinDetail) {
        this.iValideFlag = iValideFlag;
        this.stFieldValue = stFieldValue;
        this.stJoinInfo = stJoinInfo;
        this.stJoinDetail = stJoinDetail;
    }

    public TopicData(int iValideFlag, Map<String, Integer> stFieldValue, Map<Long, String> stJoinInfo, Map<Long, Map<Integer, String>> stJoinDetail, Map<Long, String> stNonFriInfo) {
        this.iValideFlag = iValideFlag;
        this.stFieldValue = stFieldValue;
        this.stJoinInfo = stJoinInfo;
        this.stJoinDetail = stJoinDetail;
        this.stNonFriInfo = stNonFriInfo;
    }

    static {
        // Sample entries only fix the element types; their values never reach a decoded object.
        cache_stFieldValue.put("", Integer.valueOf(0));
        cache_stJoinInfo = new HashMap<Long, String>();
        cache_stJoinInfo.put(Long.valueOf(0L), "");
        cache_stJoinDetail = new HashMap<Long, Map<Integer, String>>();
        Map<Integer, String> map = new HashMap<Integer, String>();
        map.put(Integer.valueOf(0), "");
        cache_stJoinDetail.put(Long.valueOf(0L), map);
        cache_stNonFriInfo = new HashMap<Long, String>();
        cache_stNonFriInfo.put(Long.valueOf(0L), "");
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iValideFlag, 0);
        // Tags 1 and 2 are written without a null check, matching the required reads below;
        // leaving them null makes this write unusable for a reader that requires them.
        _os.write(this.stFieldValue, 1);
        _os.write(this.stJoinInfo, 2);
        if (this.stJoinDetail != null) {
            _os.write(this.stJoinDetail, 3);
        }

        if (this.stNonFriInfo != null) {
            _os.write(this.stNonFriInfo, 4);
        }

    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 0 to 2 are required, so a stream without any of them fails to decode, while tags 3
        // and 4 may be absent and then come back as the stream's default.
        this.iValideFlag = _is.read(this.iValideFlag, 0, true);
        this.stFieldValue = (Map)_is.read(cache_stFieldValue, 1, true);
        this.stJoinInfo = (Map)_is.read(cache_stJoinInfo, 2, true);
        this.stJoinDetail = (Map)_is.read(cache_stJoinDetail, 3, false);
        this.stNonFriInfo = (Map)_is.read(cache_stNonFriInfo, 4, false);
    }
}
