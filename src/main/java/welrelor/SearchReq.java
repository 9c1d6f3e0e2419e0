package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Search request with nine tagged fields, 0 to 8. Only strKey is required when decoding.
 */
public final class SearchReq extends JceStruct
{
	private static final long serialVersionUID = 0L;

	public long uid = 0L;

	@Nullable
	public String strKey = "";

	public long uCurPage = 0L;

	/**
	 * A request built with fewer than four constructor arguments sends 15 at tag 3.
	 */
	public long uNumPerPage = 15L;

	@Nullable
	public String strSearchId = "";

	public int iNqcFlag = 0;

	public int iHighLight = 0;

	@Nullable
	public String strOpenUDID = "";

	public int eSearchType = 0;

	public SearchReq()
	{
	}

	public SearchReq(long uid)
	{
		this.uid = uid;
	}

	public SearchReq(long uid, String strKey)
	{
		this.uid = uid;
		this.strKey = strKey;
	}

	public SearchReq(long uid, String strKey, long uCurPage)
	{
		this.uid = uid;
		this.strKey = strKey;
		this.uCurPage = uCurPage;
	}

	public SearchReq(long uid, String strKey, long uCurPage, long uNumPerPage)
	{
		this.uid = uid;
		this.strKey = strKey;
		this.uCurPage = uCurPage;
		this.uNumPerPage = uNumPerPage;
	}

	public SearchReq(long uid, String strKey, long uCurPage, long uNumPerPage, String strSearchId)
	{
		this.uid = uid;
		this.strKey = strKey;
		this.uCurPage = uCurPage;
		this.uNumPerPage = uNumPerPage;
		this.strSearchId = strSearchId;
	}

	public SearchReq(long uid, String strKey, long uCurPage, long uNumPerPage, String strSearchId, int iNqcFlag)
	{
		this.uid = uid;
		this.strKey = strKey;
		this.uCurPage = uCurPage;
		this.uNumPerPage = uNumPerPage;
		this.strSearchId = strSearchId;
		this.iNqcFlag = iNqcFlag;
	}

	public SearchReq(long uid, String strKey, long uCurPage, long uNumPerPage, String strSearchId, int iNqcFlag, int iHighLight)
	{
		this.uid = uid;
		this.strKey = strKey;
		this.uCurPage = uCurPage;
		this.uNumPerPage = uNumPerPage;
		this.strSearchId = strSearchId;
		this.iNqcFlag = iNqcFlag;
		this.iHighLight = iHighLight;
	}

	public SearchReq(long uid, String strKey, long uCurPage, long uNumPerPage, String strSearchId, int iNqcFlag, int iHighLight, String strOpenUDID)
	{
		this.uid = uid;
		this.strKey = strKey;
		this.uCurPage = uCurPage;
		this.uNumPerPage = uNumPerPage;
		this.strSearchId = strSearchId;
		this.iNqcFlag = iNqcFlag;
		this.iHighLight = iHighLight;
		this.strOpenUDID = strOpenUDID;
	}

	public SearchReq(long uid, String strKey, long uCurPage, long uNumPerPage, String strSearchId, int iNqcFlag, int iHighLight, String strOpenUDID, int eSearchType)
	{
		this.uid = uid;
		this.strKey = strKey;
		this.uCurPage = uCurPage;
		this.uNumPerPage = uNumPerPage;
		this.strSearchId = strSearchId;
		this.iNqcFlag = iNqcFlag;
		this.iHighLight = iHighLight;
		this.strOpenUDID = strOpenUDID;
		this.eSearchType = eSearchType;
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.write(this.uid, 0);
		// Written without a null check, unlike strSearchId and strOpenUDID, so strKey must be set
		// before writeTo.
		jos.write(this.strKey, 1);
		jos.write(this.uCurPage, 2);
		jos.write(this.uNumPerPage, 3);
		if (null != this.strSearchId) {
			jos.write(this.strSearchId, 4);
		}
		jos.write(this.iNqcFlag, 5);
		jos.write(this.iHighLight, 6);
		if (null != this.strOpenUDID) {
			jos.write(this.strOpenUDID, 7);
		}
		// eSearchType travels as a plain int at tag 8.
		jos.write(this.eSearchType, 8);
	}

	static int cache_eSearchType;

	@Override
	public void readFrom(JceInputStream jis)
	{
		// Except for tag 1, each read is optional and keeps the instance's current value when the
		// tag is absent.
		this.uid = jis.read(this.uid, 0, false);
		// Tag 1 is read as required, so a buffer lacking strKey fails to decode instead of leaving
		// a default.
		this.strKey = jis.readString(1, true);
		this.uCurPage = jis.read(this.uCurPage, 2, false);
		this.uNumPerPage = jis.read(this.uNumPerPage, 3, false);
		this.strSearchId = jis.readString(4, false);
		this.iNqcFlag = jis.read(this.iNqcFlag, 5, false);
		this.iHighLight = jis.read(this.iHighLight, 6, false);
		this.strOpenUDID = jis.readString(7, false);
		this.eSearchType = jis.read(this.eSearchType, 8, false);
	}
}
