package privovan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * JCE struct for a page ad. Tags 0 to 10 are fixed per field, and writeTo and readFrom must agree
 * on them.
 */
public final class TVPlayPageAdMaterial extends JceStruct {
	private static final long serialVersionUID = 0L;
	@Nullable
	public String strIconUrl = "";
	@Nullable
	public String strJumpSchema = "";
	@Nullable
	public String strTitle = "";
	@Nullable
	public String strSubTitle = "";
	public int i32BeginTs = 0;
	public int i32EndTs = 0;
	public int i32AdID = 0;
	@Nullable
	public Map<String, String> mapExtend = null;
	@Nullable
	public ArrayList<String> vctJumpPicList = null;
	public int intOffSet = 0;
	public int intShowScene = 0;

	public TVPlayPageAdMaterial() {
	}

	/**
	 * Constructors assign fields in tag order. Any field left out keeps its declared default.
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

	public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle,
			int i32BeginTs) {
		this.strIconUrl = strIconUrl;
		this.strJumpSchema = strJumpSchema;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
		this.i32BeginTs = i32BeginTs;
	}

	public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle,
			int i32BeginTs, int i32EndTs) {
		this.strIconUrl = strIconUrl;
		this.strJumpSchema = strJumpSchema;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
	}

	public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle,
			int i32BeginTs, int i32EndTs, int i32AdID) {
		this.strIconUrl = strIconUrl;
		this.strJumpSchema = strJumpSchema;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32AdID = i32AdID;
	}

	public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle,
			int i32BeginTs, int i32EndTs, int i32AdID, Map<String, String> mapExtend) {
		this.strIconUrl = strIconUrl;
		this.strJumpSchema = strJumpSchema;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
	}

	public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle,
			int i32BeginTs, int i32EndTs, int i32AdID, Map<String, String> mapExtend,
			ArrayList<String> vctJumpPicList) {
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

	public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle,
			int i32BeginTs, int i32EndTs, int i32AdID, Map<String, String> mapExtend, ArrayList<String> vctJumpPicList,
			int intOffSet) {
		this.strIconUrl = strIconUrl;
		this.strJumpSchema = strJumpSchema;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
		this.vctJumpPicList = vctJumpPicList;
		this.intOffSet = intOffSet;
	}

	public TVPlayPageAdMaterial(String strIconUrl, String strJumpSchema, String strTitle, String strSubTitle,
			int i32BeginTs, int i32EndTs, int i32AdID, Map<String, String> mapExtend, ArrayList<String> vctJumpPicList,
			int intOffSet, int intShowScene) {
		this.strIconUrl = strIconUrl;
		this.strJumpSchema = strJumpSchema;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
		this.vctJumpPicList = vctJumpPicList;
		this.intOffSet = intOffSet;
		this.intShowScene = intShowScene;
	}

	/**
	 * Tags are written in ascending order. Null strings, the map and the list are omitted. The int
	 * fields at tags 4 to 6, 9 and 10 are always written, including when they are zero.
	 */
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
		_os.write(this.intOffSet, 9);
		_os.write(this.intShowScene, 10);
	}

	/**
	 * The prototype entry fixes String to String as the decode type for tag 7. It is shared static
	 * state and must stay unmodified.
	 */
	static Map<String, String> cache_mapExtend = new HashMap<String, String>();
	static {
		cache_mapExtend.put("", "");
	}
	/**
	 * The prototype element marks tag 8 as a list of String.
	 */
	static ArrayList<String> cache_vctJumpPicList;
	static {
		cache_vctJumpPicList = new ArrayList<String>();
		cache_vctJumpPicList.add("");
	}

	/**
	 * All tags are optional. An absent string, map or list tag yields null. An absent int tag
	 * keeps the field's current value, because that value is passed in as the default.
	 */
	public void readFrom(JceInputStream _is) {
		this.strIconUrl = _is.readString(0, false);
		this.strJumpSchema = _is.readString(1, false);
		this.strTitle = _is.readString(2, false);
		this.strSubTitle = _is.readString(3, false);
		this.i32BeginTs = _is.read(this.i32BeginTs, 4, false);
		this.i32EndTs = _is.read(this.i32EndTs, 5, false);
		this.i32AdID = _is.read(this.i32AdID, 6, false);
		// The unchecked cast depends on the types held by cache_mapExtend.
		this.mapExtend = (Map<String, String>) _is.read(cache_mapExtend, 7, false);
		this.vctJumpPicList = (ArrayList<String>) _is.read(cache_vctJumpPicList, 8, false);
		this.intOffSet = _is.read(this.intOffSet, 9, false);
		this.intShowScene = _is.read(this.intShowScene, 10, false);
	}
}
