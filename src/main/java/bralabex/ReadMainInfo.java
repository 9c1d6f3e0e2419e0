package bralabex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Main message record with required fields at tags 0 to 2 and optional text, counters and a nested
 * comment list at tags 3 to 12.
 */
public final class ReadMainInfo extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * Shared prototype that tells the reader to decode tag 12 entries as ReadCommentInfo; do not
	 * add to or change it.
	 */
	static ArrayList<ReadCommentInfo> cache_comment_vec = new ArrayList();
	public int iAppID = 0;
	public long uiPostTime = 0L;

	@Nullable
	public String szMsgID = "";

	@Nullable
	public String szTitle = "";

	@Nullable
	public String szContent = "";

	@Nullable
	public String szUrl1 = "";
	/**
	 * The default for uiMaliceFlag is -1 rather than 0, so an object that was never set is
	 * distinct from one explicitly set to 0.
	 */
	public long uiMaliceFlag = -1L;
	public long uiTransNum = 0L;
	public long uiReadNum = 0L;

	public long uiTransFlag = 0L;
	public long uiTransUin = 0L;
	public int uiCommentNum = 0;

	@Nullable
	public ArrayList<ReadCommentInfo> comment_vec = null;

	public ReadMainInfo()
	{
	}

	public ReadMainInfo(int iAppID)
	{
		this.iAppID = iAppID;
	}

	public ReadMainInfo(int iAppID, long uiPostTime)
	{
		this.iAppID = iAppID;
		this.uiPostTime = uiPostTime;
	}

	public ReadMainInfo(int iAppID, long uiPostTime, String szMsgID)
	{
		this.iAppID = iAppID;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
	}

	public ReadMainInfo(int iAppID, long uiPostTime, String szMsgID, String szTitle)
	{
		this.iAppID = iAppID;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szTitle = szTitle;
	}

	public ReadMainInfo(int iAppID, long uiPostTime, String szMsgID, String szTitle, String szContent)
	{
		this.iAppID = iAppID;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szTitle = szTitle;
		this.szContent = szContent;
	}

	public ReadMainInfo(int iAppID, long uiPostTime, String szMsgID, String szTitle, String szContent, String szUrl1)
	{
		this.iAppID = iAppID;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szUrl1 = szUrl1;
	}

	public ReadMainInfo(int iAppID, long uiPostTime, String szMsgID, String szTitle, String szContent, String szUrl1, long uiMaliceFlag)
	{
		this.iAppID = iAppID;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szUrl1 = szUrl1;
		this.uiMaliceFlag = uiMaliceFlag;
	}

	public ReadMainInfo(int iAppID, long uiPostTime, String szMsgID, String szTitle, String szContent, String szUrl1, long uiMaliceFlag, long uiTransNum)
	{
		this.iAppID = iAppID;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szUrl1 = szUrl1;
		this.uiMaliceFlag = uiMaliceFlag;
		this.uiTransNum = uiTransNum;
	}

	public ReadMainInfo(int iAppID, long uiPostTime, String szMsgID, String szTitle, String szContent, String szUrl1, long uiMaliceFlag, long uiTransNum, long uiReadNum)
	{
		this.iAppID = iAppID;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szUrl1 = szUrl1;
		this.uiMaliceFlag = uiMaliceFlag;
		this.uiTransNum = uiTransNum;
		this.uiReadNum = uiReadNum;
	}

	public ReadMainInfo(int iAppID, long uiPostTime, String szMsgID, String szTitle, String szContent, String szUrl1, long uiMaliceFlag, long uiTransNum, long uiReadNum, long uiTransFlag)
	{
		this.iAppID = iAppID;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szUrl1 = szUrl1;
		this.uiMaliceFlag = uiMaliceFlag;
		this.uiTransNum = uiTransNum;
		this.uiReadNum = uiReadNum;
		this.uiTransFlag = uiTransFlag;
	}

	public ReadMainInfo(int iAppID, long uiPostTime, String szMsgID, String szTitle, String szContent, String szUrl1, long uiMaliceFlag, long uiTransNum, long uiReadNum, long uiTransFlag, long uiTransUin)
	{
		this.iAppID = iAppID;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szUrl1 = szUrl1;
		this.uiMaliceFlag = uiMaliceFlag;
		this.uiTransNum = uiTransNum;
		this.uiReadNum = uiReadNum;
		this.uiTransFlag = uiTransFlag;
		this.uiTransUin = uiTransUin;
	}

	public ReadMainInfo(int iAppID, long uiPostTime, String szMsgID, String szTitle, String szContent, String szUrl1, long uiMaliceFlag, long uiTransNum, long uiReadNum, long uiTransFlag, long uiTransUin, int uiCommentNum)
	{
		this.iAppID = iAppID;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szUrl1 = szUrl1;
		this.uiMaliceFlag = uiMaliceFlag;
		this.uiTransNum = uiTransNum;
		this.uiReadNum = uiReadNum;
		this.uiTransFlag = uiTransFlag;
		this.uiTransUin = uiTransUin;
		this.uiCommentNum = uiCommentNum;
	}

	public ReadMainInfo(int iAppID, long uiPostTime, String szMsgID, String szTitle, String szContent, String szUrl1, long uiMaliceFlag, long uiTransNum, long uiReadNum, long uiTransFlag, long uiTransUin, int uiCommentNum, ArrayList<ReadCommentInfo> comment_vec)
	{
		this.iAppID = iAppID;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szTitle = szTitle;
		this.szContent = szContent;
		this.szUrl1 = szUrl1;
		this.uiMaliceFlag = uiMaliceFlag;
		this.uiTransNum = uiTransNum;
		this.uiReadNum = uiReadNum;
		this.uiTransFlag = uiTransFlag;
		this.uiTransUin = uiTransUin;
		this.uiCommentNum = uiCommentNum;
		this.comment_vec = comment_vec;
	}

	/**
	 * Tag order here must match readFrom; tags 10 and 11 follow 9 without gaps, and a new field
	 * needs a fresh tag above 12.
	 */
	public void writeTo(JceOutputStream jceosWrite)
	{
		jceosWrite.write(this.iAppID, 0);
		jceosWrite.write(this.uiPostTime, 1);
		// No null check, since tag 2 is required when reading; a null szMsgID is not guarded here.
		jceosWrite.write(this.szMsgID, 2);
		if (this.szTitle != null)
		{
			jceosWrite.write(this.szTitle, 3);
		}
		if (this.szContent != null)
		{
			jceosWrite.write(this.szContent, 4);
		}
		if (this.szUrl1 != null)
		{
			jceosWrite.write(this.szUrl1, 5);
		}
		// The numeric counters and flags at tags 6 to 11 are always written, so receivers always
		// see them even when zero or -1.
		jceosWrite.write(this.uiMaliceFlag, 6);
		jceosWrite.write(this.uiTransNum, 7);
		jceosWrite.write(this.uiReadNum, 8);
		jceosWrite.write(this.uiTransFlag, 9);
		jceosWrite.write(this.uiTransUin, 10);
		jceosWrite.write(this.uiCommentNum, 11);
		// comment_vec is optional and omitted when null; decoding then yields null rather than an
		// empty list.
		if (this.comment_vec != null)
		{
			jceosWrite.write(this.comment_vec, 12);
		}
	}

	public void readFrom(JceInputStream jceisRead)
	{
		// iAppID, uiPostTime and szMsgID are required, so decoding fails when any of tags 0 to 2
		// is missing.
		this.iAppID = jceisRead.read(this.iAppID, 0, true);
		this.uiPostTime = jceisRead.read(this.uiPostTime, 1, true);
		this.szMsgID = jceisRead.readString(2, true);
		this.szTitle = jceisRead.readString(3, false);
		this.szContent = jceisRead.readString(4, false);
		this.szUrl1 = jceisRead.readString(5, false);
		// Reading with the current value as default keeps -1 when tag 6 is absent on a freshly
		// constructed object, but keeps the previous value when an instance is reused.
		this.uiMaliceFlag = jceisRead.read(this.uiMaliceFlag, 6, false);
		this.uiTransNum = jceisRead.read(this.uiTransNum, 7, false);
		this.uiReadNum = jceisRead.read(this.uiReadNum, 8, false);
		this.uiTransFlag = jceisRead.read(this.uiTransFlag, 9, false);
		this.uiTransUin = jceisRead.read(this.uiTransUin, 10, false);
		// uiCommentNum is read separately from comment_vec, so the count and the list length are
		// not checked against each other.
		this.uiCommentNum = jceisRead.read(this.uiCommentNum, 11, false);
		this.comment_vec = ((ArrayList)jceisRead.read(cache_comment_vec, 12, false));
	}

	/**
	 * Builds the comment prototype once per class load; ReadCommentInfo's own prototype for
	 * replies is set up when that class initialises.
	 */
	static
	{
		cache_comment_vec.add(new ReadCommentInfo());
	}
}
