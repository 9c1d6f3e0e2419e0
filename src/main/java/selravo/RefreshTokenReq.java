package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request carrying a single refresh token under tag 0.
 */
public final class RefreshTokenReq extends JceStruct
{
	private static final long serialVersionUID = 0L;

	@Nullable
	public String strRefreshToken = "";

	public RefreshTokenReq()
	{
	}

	public RefreshTokenReq(String strRefreshToken)
	{
		this.strRefreshToken = strRefreshToken;
	}

	/**
	 * A null token writes nothing, giving an empty struct on the wire.
	 */
	public void writeTo(JceOutputStream stream)
	{
		if (this.strRefreshToken != null)
		{
			stream.write(this.strRefreshToken, 0);
		}

	}

	/**
	 * The token is optional, so its absence does not fail the read.
	 */
	public void readFrom(JceInputStream stream)
	{
		this.strRefreshToken = stream.readString(0, false);
	}
}
