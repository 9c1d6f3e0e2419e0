package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Wire struct for a play-page ad. Each field is bound to a fixed JCE tag, and writeTo and readFrom
 * must use the same tag numbers. Renumbering a tag breaks compatibility with data already encoded.
 */
public final class TVPlayPageAdMaterial extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Prototype values passed to JceInputStream.read so it knows the element types of the map and
     * list. Only the type matters; the reader returns a new container, not these instances.
     */
    static Map<String, String> cache_mapExtend;
    static ArrayList<String> cache_vctJumpPicList;
    static Map<String, String> cache_mapSplashPicHeight;
    @Nullable
    public String strIconUrl = "";
    @Nullable
    public String strJumpSchema = "";
    @Nullable
    public String strTitle = "";
    @Nullable
    public String strSubTitle = "";
    /**
     * Primitive fields are always written, so a zero value still goes on the wire. Only the
     * nullable reference fields can be left out.
     */
    public int i32BeginTs = 0;
    public int i32EndTs = 0;
    public int i32AdID = 0;
    @Nullable
    public Map<String, String> mapExtend = null;
    @Nullable
    public ArrayList<String> vctJumpPicList = null;
    @Nullable
    public Map<String, String> mapSplashPicHeight = null;
    public int intOffSet = 0;
    public int intShowScene = 0;

    public TVPlayPageAdMaterial() {
    }

    /**
     * The constructors take the fields in tag order, each one adding the next field. Any field not
     * passed keeps its default: an empty string, zero, or null for the containers.
     */
    public TVPlayPageAdMaterial(String strIconUrl) {
        this.strIconUrl = strIconUrl;
    }

    public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema) {
        this.strIconUrl = strIconUrl;
        this.strJumpSchema = strJumpSchema;
    }

    public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle) {
        this.strIconUrl = strIconUrl;
        this.strJumpSchema = strJumpSchema;
        this.strTitle = strTitle;
    }

    public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle) {
        this.strIconUrl = strIconUrl;
        this.strJumpSchema = strJumpSchema;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
    }

    public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle, int i32BeginTs) {
        this.strIconUrl = strIconUrl;
        this.strJumpSchema = strJumpSchema;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.i32BeginTs = i32BeginTs;
    }

    public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle, int i32BeginTs, int i32EndTs) {
        this.strIconUrl = strIconUrl;
        this.strJumpSchema = strJumpSchema;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
    }

    public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle, int i32BeginTs, int i32EndTs, int i32AdID) {
        this.strIconUrl = strIconUrl;
        this.strJumpSchema = strJumpSchema;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32AdID = i32AdID;
    }

    public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle, int i32BeginTs, int i32EndTs, int i32AdID, Map<String, String> mapExtend) {
        this.strIconUrl = strIconUrl;
        this.strJumpSchema = strJumpSchema;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
    }

    public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle, int i32BeginTs, int i32EndTs, int i32AdID, Map<String, String> mapExtend, ArrayList<String> vctJumpPicList) {
        this.strIconUrl = strIconUrl;
        this.strJumpSchema = strJumpSchema;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.vctJumpPicList = vctJumpPicList;
    }

    public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle, int i32BeginTs, int i32EndTs, int i32AdID, Map<String, String> mapExtend, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight) {
        this.strIconUrl = strIconUrl;
        this.strJumpSchema = strJumpSchema;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.vctJumpPicList = vctJumpPicList;
        this.mapSplashPicHeight = mapSplashPicHeight;
    }

    public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle, int i32BeginTs, int i32EndTs, int i32AdID, Map<String, String> mapExtend, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight, int intOffSet) {
        this.strIconUrl = strIconUrl;
        this.strJumpSchema = strJumpSchema;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.vctJumpPicList = vctJumpPicList;
        this.mapSplashPicHeight = mapSplashPicHeight;
        this.intOffSet = intOffSet;
    }

    public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle, int i32BeginTs, int i32EndTs, int i32AdID, Map<String, String> mapExtend, ArrayList<String> vctJumpPicList, Map<String, String> mapSplashPicHeight, int intOffSet, int intShowScene) {
        this.strIconUrl = strIconUrl;
        this.strJumpSchema = strJumpSchema;
        this.strTitle = strTitle;
        this.strSubTitle = strSubTitle;
        this.i32BeginTs = i32BeginTs;
        this.i32EndTs = i32EndTs;
        this.i32AdID = i32AdID;
        this.mapExtend = mapExtend;
        this.vctJumpPicList = vctJumpPicList;
        this.mapSplashPicHeight = mapSplashPicHeight;
        this.intOffSet = intOffSet;
        this.intShowScene = intShowScene;
    }

    /**
     * Fields are written in ascending tag order, 0 through 11. A null string or container is
     * skipped rather than encoded, so its tag is absent from the output.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.strIconUrl) {
            _os.write(this.strIconUrl, 0);
        }

        if (null != this.strJumpSchema) {
            _os.write(this.strJumpSchema, 1);
        }

        if (null != this.strTitle) {
            _os.write(this.strTitle, 2);
        }

        if (null != this.strSubTitle) {
            _os.write(this.strSubTitle, 3);
        }

        _os.write(this.i32BeginTs, 4);
        _os.write(this.i32EndTs, 5);
        _os.write(this.i32AdID, 6);
        if (null != this.mapExtend) {
            _os.write(this.mapExtend, 7);
        }

        if (null != this.vctJumpPicList) {
            _os.write(this.vctJumpPicList, 8);
        }

        if (null != this.mapSplashPicHeight) {
            _os.write(this.mapSplashPicHeight, 9);
        }

        _os.write(this.intOffSet, 10);
        _os.write(this.intShowScene, 11);
    }

    /**
     * Every field is read as optional. When a tag is missing, a string field comes back from
     * readString as null, and a primitive keeps the value passed in, which is its current value.
     * Reading into a reused instance can therefore leave stale numbers where the input lacks a
     * tag.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.strIconUrl = _is.readString(0, false);
        this.strJumpSchema = _is.readString(1, false);
        this.strTitle = _is.readString(2, false);
        this.strSubTitle = _is.readString(3, false);
        this.i32BeginTs = _is.read(this.i32BeginTs, 4, false);
        this.i32EndTs = _is.read(this.i32EndTs, 5, false);
        this.i32AdID = _is.read(this.i32AdID, 6, false);
        // The cast is unchecked. Entries are typed only by the prototype cache_mapExtend, so both
        // keys and values are read as strings.
        this.mapExtend = (Map) _is.read(cache_mapExtend, 7, false);
        this.vctJumpPicList = (ArrayList) _is.read(cache_vctJumpPicList, 8, false);
        this.mapSplashPicHeight = (Map) _is.read(cache_mapSplashPicHeight, 9, false);
        this.intOffSet = _is.read(this.intOffSet, 10, false);
        this.intShowScene = _is.read(this.intShowScene, 11, false);
    }

    static {
        cache_mapExtend = new HashMap();
        cache_mapExtend.put("", "");
        cache_vctJumpPicList = new ArrayList();
        cache_vctJumpPicList.add("");
        cache_mapSplashPicHeight = new HashMap();
        cache_mapSplashPicHeight.put("", "");
    }
}
