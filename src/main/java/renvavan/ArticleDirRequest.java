package renvavan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Request carrying a list of disstid values under tag 0.
 */
public final class ArticleDirRequest extends JceStruct
{
	private static final long serialVersionUID = 0L;
	/**
	 * Prototype element that tells the reader the list holds Long values; it is shared by all
	 * instances and must not be changed.
	 */
	static ArrayList<Long> cache_disstid = new ArrayList();

	@Nullable
	public ArrayList<Long> disstid = null;

	public ArticleDirRequest()
	{
	}

	public ArticleDirRequest(ArrayList<Long> disstid)
	{
		this.disstid = disstid;
	}

	public void writeTo(JceOutputStream jceosWrite)
	{
		// A null list is not written, and a reader then gets disstid as null.
		if (this.disstid != null)
		{
			jceosWrite.write(this.disstid, 0);
		}
	}

	public void readFrom(JceInputStream jceisRead)
	{
		this.disstid = (ArrayList)jceisRead.read(cache_disstid, 0, false);
	}

	static
	{
		cache_disstid.add(Long.valueOf(0L));
	}
}
