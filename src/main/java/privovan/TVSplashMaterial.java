package privovan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Splash material with twelve tagged fields. Field order here matches the tag order used by
 * writeTo and readFrom.
 */
public final class TVSplashMaterial extends JceStruct
{
	private static final long serialVersionUID = 0L;
	@Nullable
	public String strSplashPic = "";
	@Nullable
	public String strJumpSchema = "";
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
	public String strVideoUrl = "";

	@Nullable
	public ArrayList<String> vctJumpPicList = null;

	/**
	 * The constructors fill a growing prefix of the fields. Fields not covered keep their declared
	 * defaults: empty strings, zero ints and null collections.
	 */
	public TVSplashMaterial()
	{
	}

	public TVSplashMaterial(String strSplashPic)
	{
		this.strSplashPic = strSplashPic;
	}

	public TVSplashMaterial(String strSplashPic, String strJumpSchema)
	{
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
	}

	public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs)
	{
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
	}

	public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs)
	{
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
	}

	public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime)
	{
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
	}

	public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID)
	{
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
	}

	public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend)
	{
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
	}

	public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency)
	{
		this.strSplashPic = strSplashPic;
		this.strJumpSchema = strJumpSchema;
		this.i32BeginTs = i32BeginTs;
		this.i32EndTs = i32EndTs;
		this.i32FlashTime = i32FlashTime;
		this.i32AdID = i32AdID;
		this.mapExtend = mapExtend;
		this.i32Frequency = i32Frequency;
	}

	public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip)
	{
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

	public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo)
	{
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

	public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, String strVideoUrl)
	{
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
		this.strVideoUrl = strVideoUrl;
	}

	public TVSplashMaterial(String strSplashPic, String strJumpSchema, int i32BeginTs, int i32EndTs, int i32FlashTime, int i32AdID, Map<String, String> mapExtend, int i32Frequency, int i32TimeNoSkip, int i32PicOrVideo, String strVideoUrl, ArrayList<String> vctJumpPicList)
	{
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
		this.strVideoUrl = strVideoUrl;
		this.vctJumpPicList = vctJumpPicList;
	}

	/**
	 * Writes each field under its fixed tag, 0 through 11. The tags are the wire contract with the
	 * peer that reads this struct, so a tag must never be renumbered or reused. A null string, map
	 * or list is skipped rather than written, so the reader sees that tag as absent. Primitives
	 * are always written, even when zero.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.strSplashPic) {
			_os.write(this.strSplashPic, 0);
		}
		if (null != this.strJumpSchema) {
			_os.write(this.strJumpSchema, 1);
		}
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
		if (null != this.strVideoUrl) {
			_os.write(this.strVideoUrl, 10);
		}
		if (null != this.vctJumpPicList) {
			_os.write(this.vctJumpPicList, 11);
		}
	}

	/**
	 * Holds one empty key and value so the reader knows the map's element types. Its contents are
	 * never returned as data.
	 */
	static Map<String, String> cache_mapExtend = new HashMap();

	static
	{
		cache_mapExtend.put("", "");
	}

	/**
	 * Holds one sample entry for the same reason: the reader needs an instance of the element type
	 * to decode the list.
	 */
	static ArrayList<String> cache_vctJumpPicList = new ArrayList<String>();

	static
	{
		cache_vctJumpPicList.add("");
	}

	/**
	 * Reads each tag as optional, so an older or shorter payload still decodes. A missing string
	 * tag yields whatever readString returns for an absent field. A missing int tag keeps the
	 * current field value, which is the default 0 on a fresh instance but a leftover value on a
	 * reused one.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.strSplashPic = _is.readString(0, false);
		this.strJumpSchema = _is.readString(1, false);
		this.i32BeginTs = _is.read(this.i32BeginTs, 2, false);
		this.i32EndTs = _is.read(this.i32EndTs, 3, false);
		this.i32FlashTime = _is.read(this.i32FlashTime, 4, false);
		this.i32AdID = _is.read(this.i32AdID, 5, false);
		// Passes the cache map only as a type template. The cast is unchecked, so the decoded
		// map's element types rest on the library honouring that template.
		this.mapExtend = ((Map)_is.read(cache_mapExtend, 6, false));
		this.i32Frequency = _is.read(this.i32Frequency, 7, false);
		this.i32TimeNoSkip = _is.read(this.i32TimeNoSkip, 8, false);
		this.i32PicOrVideo = _is.read(this.i32PicOrVideo, 9, false);
		this.strVideoUrl = _is.readString(10, false);
		this.vctJumpPicList = ((ArrayList)_is.read(cache_vctJumpPicList, 11, false));
	}
}
