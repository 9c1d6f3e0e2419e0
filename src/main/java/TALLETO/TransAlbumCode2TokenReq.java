package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * media_music_trans
 * media code换token
 */
public final class TransAlbumCode2TokenReq extends JceStruct
{

	private static final long serialVersionUID = 0L;
	@Nullable
	public String code = "";

	public TransAlbumCode2TokenReq()
	{
	}

	public TransAlbumCode2TokenReq(String code)
	{
		this.code = code;
	}

	/**
	 * Tag 0 holds the code. It is skipped when null.
	 */
	@Override
	public void writeTo(JceOutputStream _os)
	{
		if(null != code){
			_os.write(code, 0);
		}
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// Optional read: a missing tag 0 does not throw.
		this.code = _is.readString(0, false);
	}

}
