package welrelor;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Holds a single int start at tag 0. When the tag is absent on read, the current value of start is
 * kept.
 */
public final class KGUgcListPassback extends JceStruct
{
	private static final long serialVersionUID = 0L;

	public int start = 0;

	public KGUgcListPassback()
	{
	}

	public KGUgcListPassback(int start)
	{
		this.start = start;
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.write(this.start, 0);
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		this.start = jis.read(this.start, 0, false);
	}
}
