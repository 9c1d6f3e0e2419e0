package welrelor;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Carries uPageNum as a long at tag 0. When the tag is absent, the current value stays.
 */
public final class QQMusicILikePassback extends JceStruct
{
	private static final long serialVersionUID = 0L;

	public long uPageNum = 0L;

	public QQMusicILikePassback()
	{
	}

	public QQMusicILikePassback(long uPageNum)
	{
		this.uPageNum = uPageNum;
	}

	@Override
	public void writeTo(JceOutputStream jos)
	{
		jos.write(this.uPageNum, 0);
	}

	@Override
	public void readFrom(JceInputStream jis)
	{
		this.uPageNum = jis.read(this.uPageNum, 0, false);
	}
}
