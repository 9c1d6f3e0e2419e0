package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * media_music_trans
 * 微信code换token
 */
public final class TransCode2TokenReq extends JceStruct
{

	private static final long serialVersionUID = 0L;
	@Nullable
	public String code = "";

	public TransCode2TokenReq()
	{
	}

	public TransCode2TokenReq(String code)
	{
		this.code = code;
	}

	/**
	 * Unlike most structs here, code is written with no null check and is read as required.
	 */
	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(code, 0);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Tag 0 is required: a stream without it makes the JCE reader throw instead of returning a
		// default.
		this.code = _is.readString(0, true);
	}

}
