package renvavan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Response with status code and subcode, a message and a list of ArticleDirInfo entries under tag
 * 3.
 */
public final class ArticleDirResponse extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * The single empty ArticleDirInfo here tells the reader how to decode each list element; it is
	 * shared, so do not add to or modify it.
	 */
	static ArrayList<ArticleDirInfo> cache_dirlist = new ArrayList();
	public int code = 0;
	public int subcode = 0;

	@Nullable
	public String msg = "";

	@Nullable
	public ArrayList<ArticleDirInfo> dirlist = null;

	public ArticleDirResponse()
	{
	}

	public ArticleDirResponse(int code)
	{
		this.code = code;
	}

	public ArticleDirResponse(int code, int subcode)
	{
		this.code = code;
		this.subcode = subcode;
	}

	public ArticleDirResponse(int code, int subcode, String msg)
	{
		this.code = code;
		this.subcode = subcode;
		this.msg = msg;
	}

	public ArticleDirResponse(int code, int subcode, String msg, ArrayList<ArticleDirInfo> dirlist)
	{
		this.code = code;
		this.subcode = subcode;
		this.msg = msg;
		this.dirlist = dirlist;
	}

	public void writeTo(JceOutputStream jceosWrite)
	{
		jceosWrite.write(this.code, 0);
		jceosWrite.write(this.subcode, 1);
		if (this.msg != null)
		{
			jceosWrite.write(this.msg, 2);
		}
		if (this.dirlist != null)
		{
			jceosWrite.write(this.dirlist, 3);
		}
	}

	public void readFrom(JceInputStream jceisRead)
	{
		this.code = jceisRead.read(this.code, 0, false);
		this.subcode = jceisRead.read(this.subcode, 1, false);
		// All fields are optional, so a missing msg or dirlist comes back as null rather than as
		// the field defaults.
		this.msg = jceisRead.readString(2, false);
		this.dirlist = (ArrayList)jceisRead.read(cache_dirlist, 3, false);
	}

	static
	{
		cache_dirlist.add(new ArticleDirInfo());
	}
}
