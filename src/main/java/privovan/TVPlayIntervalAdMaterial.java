package privovan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * JCE struct for one interval ad. Each field is bound to a fixed numeric tag, and writeTo and
 * readFrom must use the same tag for it. Changing or reusing a tag breaks compatibility with peers
 * that encode the same struct.
 */
public final class TVPlayIntervalAdMaterial extends JceStruct {
	private static final long serialVersionUID = 0L;
	@Nullable
	public String strSplashPic = "";
	@Nullable
	public String strJumpSchema = "";
	/**
	 * Primitive fields are always written, so a zero value is still sent. Only null object fields
	 * are left out of the output.
	 */
	public int i32BeginTs = 0;
	public int i32EndTs = 0;
	public int i32FlashTime = 0;
	public int i32AdID = 0;
	@Nullable
	public Map<String, String> mapExtend = null;
	public int i32Frequency = 0;
	public int i32TimeNoSkip = 0;
	public int i32PicOrVideo = 0;
	@Nullable
	public ArrayList<String> vctJumpPicList = null;
	@Nullable
	public String strTitle = "";
	@Nullable
	public String strSubTitle = "";
	@Nullable
	public ArrayList<String> vctSplashPics = null;
	public int intShowScene = 0;
	public int intLocation = 0;

	public TVPlayIntervalAdMaterial() {
	}

	/**
	 * The telescoping constructors fill fields in tag order. Any field not passed keeps its
	 * declared default: an empty string, zero, or null for the map and lists.
	 */
	public TVPlayIntervalAdMaterial(String strSplashPic) {
		this.strSplashPic = strSplashPic;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs,
			int i32FlashTime) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs,
			int i32FlashTime, int i32AdID) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs,
			int i32FlashTime, int i32AdID, Map<String, String> mapExtend) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs,
			int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs,
			int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32TimeNoSkip = i32TimeNoSkip;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs,
			int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip,
			int i32PicOrVideo) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32TimeNoSkip = i32TimeNoSkip;
		this.i32PicOrVideo = i32PicOrVideo;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs,
			int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip,
			int i32PicOrVideo, ArrayList<String> vctJumpPicList) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32TimeNoSkip = i32TimeNoSkip;
		this.i32PicOrVideo = i32PicOrVideo;
		this.vctJumpPicList = vctJumpPicList;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs,
			int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip,
			int i32PicOrVideo, ArrayList<String> vctJumpPicList, String strTitle) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32TimeNoSkip = i32TimeNoSkip;
		this.i32PicOrVideo = i32PicOrVideo;
		this.vctJumpPicList = vctJumpPicList;
		this.strTitle = strTitle;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs,
			int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip,
			int i32PicOrVideo, ArrayList<String> vctJumpPicList, String strTitle, String strSubTitle) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32TimeNoSkip = i32TimeNoSkip;
		this.i32PicOrVideo = i32PicOrVideo;
		this.vctJumpPicList = vctJumpPicList;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs,
			int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip,
			int i32PicOrVideo, ArrayList<String> vctJumpPicList, String strTitle, String strSubTitle,
			ArrayList<String> vctSplashPics) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32TimeNoSkip = i32TimeNoSkip;
		this.i32PicOrVideo = i32PicOrVideo;
		this.vctJumpPicList = vctJumpPicList;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
		this.vctSplashPics = vctSplashPics;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs,
			int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip,
			int i32PicOrVideo, ArrayList<String> vctJumpPicList, String strTitle, String strSubTitle,
			ArrayList<String> vctSplashPics, int intShowScene) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32TimeNoSkip = i32TimeNoSkip;
		this.i32PicOrVideo = i32PicOrVideo;
		this.vctJumpPicList = vctJumpPicList;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
		this.vctSplashPics = vctSplashPics;
		this.intShowScene = intShowScene;
	}

	public TVPlayIntervalAdMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs,
			int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip,
			int i32PicOrVideo, ArrayList<String> vctJumpPicList, String strTitle, String strSubTitle,
			ArrayList<String> vctSplashPics, int intShowScene, int intLocation) {
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
		this.i32TimeNoSkip = i32TimeNoSkip;
		this.i32PicOrVideo = i32PicOrVideo;
		this.vctJumpPicList = vctJumpPicList;
		this.strTitle = strTitle;
		this.strSubTitle = strSubTitle;
		this.vctSplashPics = vctSplashPics;
		this.intShowScene = intShowScene;
		this.intLocation = intLocation;
	}

	/**
	 * Fields are written in ascending tag order, 0 through 15. A null string, map or list is
	 * skipped entirely rather than written as empty, so the reader sees that tag as absent.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != this.strSplashPic) {
			_os.write(this.strSplashPic, 0);
		}
		if (null != this.strJumpSchema) {
			_os.write(this.strJumpSchema, 1);
		}
		// The int fields have no null check and are written on every call.
		_os.write(this.i32BeginTs, 2);
		_os.write(this.i32EndTs, 3);
		_os.write(this.i32FlashTime, 4);
		_os.write(this.i32AdID, 5);
		if (null != this.mapExtend) {
			_os.write(this.mapExtend, 6);
		}
		_os.write(this.i32Frequency, 7);
		_os.write(this.i32TimeNoSkip, 8);
		_os.write(this.i32PicOrVideo, 9);
		if (null != this.vctJumpPicList) {
			_os.write(this.vctJumpPicList, 10);
		}
		if (null != this.strTitle) {
			_os.write(this.strTitle, 11);
		}
		if (null != this.strSubTitle) {
			_os.write(this.strSubTitle, 12);
		}
		if (null != this.vctSplashPics) {
			_os.write(this.vctSplashPics, 13);
		}
		_os.write(this.intShowScene, 14);
		_os.write(this.intLocation, 15);
	}

	/**
	 * The prototype map holds one empty-string entry so the stream knows the key and value types
	 * when it decodes tag 6. It is shared by every instance, so it must never be mutated or handed
	 * out.
	 */
	static Map<String, String> cache_mapExtend = new HashMap<String, String>();
	static {
		cache_mapExtend.put("", "");
	}
	/**
	 * The one-element prototype list tells the stream that the element type of tag 10 is String.
	 * Its contents are not copied into the result.
	 */
	static ArrayList<String> cache_vctJumpPicList;
	static {
		cache_vctJumpPicList = new ArrayList<String>();
		cache_vctJumpPicList.add("");
	}
	/**
	 * Prototype for tag 13. It serves the same role as cache_vctJumpPicList.
	 */
	static ArrayList<String> cache_vctSplashPics;
	static {
		cache_vctSplashPics = new ArrayList<String>();
		cache_vctSplashPics.add("");
	}

	/**
	 * Every tag is read as optional (false). A tag missing from the input leaves a string, map or
	 * list field null. It does not keep the empty default.
	 */
	public void readFrom(JceInputStream _is) {
		this.strSplashPic = _is.readString(0, false);
		this.strJumpSchema = _is.readString(1, false);
		// For an int tag, the current field value is passed in as the default. A missing tag 2
		// therefore keeps whatever value the object already held, which is 0 on a fresh instance.
		this.i32BeginTs = _is.read(this.i32BeginTs, 2, false);
		this.i32EndTs = _is.read(this.i32EndTs, 3, false);
		this.i32FlashTime = _is.read(this.i32FlashTime, 4, false);
		this.i32AdID = _is.read(this.i32AdID, 5, false);
		// The unchecked cast relies on cache_mapExtend having String keys and values. If the
		// prototype's element types change, the cast must change with them.
		this.mapExtend = (Map<String, String>) _is.read(cache_mapExtend, 6, false);
		this.i32Frequency = _is.read(this.i32Frequency, 7, false);
		this.i32TimeNoSkip = _is.read(this.i32TimeNoSkip, 8, false);
		this.i32PicOrVideo = _is.read(this.i32PicOrVideo, 9, false);
		// This returns a new list decoded from the stream, or null when tag 10 is absent.
		this.vctJumpPicList = (ArrayList<String>) _is.read(cache_vctJumpPicList, 10, false);
		this.strTitle = _is.readString(11, false);
		this.strSubTitle = _is.readString(12, false);
		this.vctSplashPics = (ArrayList<String>) _is.read(cache_vctSplashPics, 13, false);
		this.intShowScene = _is.read(this.intShowScene, 14, false);
		this.intLocation = _is.read(this.intLocation, 15, false);
	}
}
