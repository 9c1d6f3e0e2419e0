package garvator;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Wraps the strLast string under tag 0. A null value is omitted on write.
 */
public final class CommentPassback extends JceStruct
{
	private static final long serialVersionUID = 0L;

	@Nullable public String strLast = "";

	public CommentPassback()
	{

	}

	public CommentPassback(String strLast)
	{
		this.strLast = strLast;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.strLast)
		{
			_os.write(this.strLast, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.strLast = _is.readString(0, false);

	}

}
