package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * media_music_trans
 * media token拉取微信信息
 */
public final class TransAlbumWxAuthReq extends JceStruct
{

	private static final long serialVersionUID = 0L;
	@Nullable
	public String refresh_token = "";
	@Nullable
	public String openid = "";
	public int wx_app_type = 0;

	public TransAlbumWxAuthReq()
	{
	}

	public TransAlbumWxAuthReq(String refresh_token)
	{
		this.refresh_token = refresh_token;
	}

	public TransAlbumWxAuthReq(String refresh_token, String openid)
	{
		this.refresh_token = refresh_token;
		this.openid = openid;
	}

	public TransAlbumWxAuthReq(String refresh_token, String openid, int wx_app_type)
	{
		this.refresh_token = refresh_token;
		this.openid = openid;
		this.wx_app_type = wx_app_type;
	}

	/**
	 * Tags 0 to 2 must match the peer. wx_app_type is primitive and always written, even when it
	 * is 0.
	 */
	@Override
	public void writeTo(JceOutputStream _os)
	{
		if (null != refresh_token)
		{
			_os.write(refresh_token, 0);
		}
		if (null != openid)
		{
			_os.write(openid, 1);
		}
		_os.write(wx_app_type, 2);
	}

	@Override
	public void readFrom(JceInputStream _is)
	{
		// All three reads are optional. A missing wx_app_type keeps its current value, which is 0
		// on a fresh instance.
		this.refresh_token = _is.readString(0, false);
		this.openid = _is.readString(1, false);
		this.wx_app_type = _is.read(wx_app_type, 2, false);
	}

}
