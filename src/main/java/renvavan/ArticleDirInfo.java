package renvavan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wire struct whose fields are identified by numeric tags, not by name; writeTo and readFrom must
 * use the same tag for each field.
 */
public final class ArticleDirInfo extends JceStruct
{
	private static final long serialVersionUID = 0L;

	public long id = 0L;

	@Nullable
	public String title = "";

	@Nullable
	public String picurl = "";

	public ArticleDirInfo()
	{
	}

	public ArticleDirInfo(long id)
	{
		this.id = id;
	}

	public ArticleDirInfo(long id, String title)
	{
		this.id = id;
		this.title = title;
	}

	public ArticleDirInfo(long id, String title, String picurl)
	{
		this.id = id;
		this.title = title;
		this.picurl = picurl;
	}

	public void writeTo(JceOutputStream jceosWrite)
	{
		jceosWrite.write(this.id, 0);
		// A null title is left out of the stream, and readFrom then leaves title null.
		if (this.title != null)
		{
			jceosWrite.write(this.title, 1);
		}
		if (this.picurl != null)
		{
			jceosWrite.write(this.picurl, 2);
		}
	}

	public void readFrom(JceInputStream jceisRead)
	{
		// Passing the current id as default keeps it when tag 0 is absent.
		this.id = jceisRead.read(this.id, 0, false);
		this.title = jceisRead.readString(1, false);
		this.picurl = jceisRead.readString(2, false);
	}
}
