package bralabex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Comment record with required header fields at tags 0 to 3 and optional text, count and reply
 * list after them.
 */
public final class ReadCommentInfo extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * Prototype element giving the reader the ReadReplyInfo type for reply_vec; shared by all
	 * instances and not to be modified.
	 */
	static ArrayList<ReadReplyInfo> cache_reply_vec = new ArrayList();
	public int iAppID = 0;
	public long uiPostUin = 0L;
	public long uiPostTime = 0L;

	@Nullable
	public String szMsgID = "";

	@Nullable
	public String szNick = "";

	@Nullable
	public String szContent = "";
	public long uiReplyNum = 0L;

	@Nullable
	public ArrayList<ReadReplyInfo> reply_vec = null;

	public ReadCommentInfo()
	{
	}

	public ReadCommentInfo(int iAppID)
	{
		this.iAppID = iAppID;
	}

	public ReadCommentInfo(int iAppID, long uiPostUin)
	{
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
	}

	public ReadCommentInfo(int iAppID, long uiPostUin, long uiPostTime)
	{
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiPostTime = uiPostTime;
	}

	public ReadCommentInfo(int iAppID, long uiPostUin, long uiPostTime, String szMsgID)
	{
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
	}

	public ReadCommentInfo(int iAppID, long uiPostUin, long uiPostTime, String szMsgID, String szNick)
	{
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szNick = szNick;
	}

	public ReadCommentInfo(int iAppID, long uiPostUin, long uiPostTime, String szMsgID, String szNick, String szContent)
	{
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szNick = szNick;
		this.szContent = szContent;
	}

	public ReadCommentInfo(int iAppID, long uiPostUin, long uiPostTime, String szMsgID, String szNick, String szContent, long uiReplyNum)
	{
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szNick = szNick;
		this.szContent = szContent;
		this.uiReplyNum = uiReplyNum;
	}

	public ReadCommentInfo(int iAppID, long uiPostUin, long uiPostTime, String szMsgID, String szNick, String szContent, long uiReplyNum, ArrayList<ReadReplyInfo> reply_vec)
	{
		this.iAppID = iAppID;
		this.uiPostUin = uiPostUin;
		this.uiPostTime = uiPostTime;
		this.szMsgID = szMsgID;
		this.szNick = szNick;
		this.szContent = szContent;
		this.uiReplyNum = uiReplyNum;
		this.reply_vec = reply_vec;
	}

	public void writeTo(JceOutputStream jceosWrite)
	{
		jceosWrite.write(this.iAppID, 0);
		jceosWrite.write(this.uiPostUin, 1);
		jceosWrite.write(this.uiPostTime, 2);
		// szMsgID is written without a null check because tag 3 is required on read; setting it to
		// null here is not guarded.
		jceosWrite.write(this.szMsgID, 3);
		if (this.szNick != null)
		{
			jceosWrite.write(this.szNick, 4);
		}
		if (this.szContent != null)
		{
			jceosWrite.write(this.szContent, 5);
		}
		jceosWrite.write(this.uiReplyNum, 6);
		if (this.reply_vec != null)
		{
			jceosWrite.write(this.reply_vec, 7);
		}
	}

	public void readFrom(JceInputStream jceisRead)
	{
		// Tags 0 to 3 are read as required, so input lacking any of them fails to decode instead
		// of falling back to defaults.
		this.iAppID = jceisRead.read(this.iAppID, 0, true);
		this.uiPostUin = jceisRead.read(this.uiPostUin, 1, true);
		this.uiPostTime = jceisRead.read(this.uiPostTime, 2, true);
		this.szMsgID = jceisRead.readString(3, true);
		// Optional strings come back null when absent, overriding the empty-string defaults.
		this.szNick = jceisRead.readString(4, false);
		this.szContent = jceisRead.readString(5, false);
		this.uiReplyNum = jceisRead.read(this.uiReplyNum, 6, false);
		// A missing reply list leaves reply_vec null even if uiReplyNum is non-zero, since the two
		// are read independently.
		this.reply_vec = ((ArrayList)jceisRead.read(cache_reply_vec, 7, false));
	}

	static
	{
		cache_reply_vec.add(new ReadReplyInfo());
	}
}
