package selravo;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Token refresh result. Tags 0 to 5 follow declaration order, and both expiry times sit between
 * the token strings and the scope.
 */
public final class RefreshTokenRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;

	@Nullable
	public String strOpenid = "";

	@Nullable
	public String strRefreshToken = "";

	@Nullable
	public String strAccessToken = "";

	/**
	 * A primitive with no null state, so it is always written and stays 0 unless set.
	 */
	public long uiRefreshTokenExpireTime = 0L;

	public long uiAccessTokenExpireTime = 0L;

	@Nullable
	public String strScope = "";

	public RefreshTokenRsp()
	{
	}

	public RefreshTokenRsp(String strOpenid)
	{
		this.strOpenid = strOpenid;
	}

	public RefreshTokenRsp(String strOpenid, String strRefreshToken)
	{
		this.strOpenid = strOpenid;
		this.strRefreshToken = strRefreshToken;
	}

	public RefreshTokenRsp(String strOpenid, String strRefreshToken, String strAccessToken)
	{
		this.strOpenid = strOpenid;
		this.strRefreshToken = strRefreshToken;
		this.strAccessToken = strAccessToken;
	}

	public RefreshTokenRsp(String strOpenid, String strRefreshToken, String strAccessToken, long uiRefreshTokenExpireTime)
	{
		this.strOpenid = strOpenid;
		this.strRefreshToken = strRefreshToken;
		this.strAccessToken = strAccessToken;
		this.uiRefreshTokenExpireTime = uiRefreshTokenExpireTime;
	}

	public RefreshTokenRsp(String strOpenid, String strRefreshToken, String strAccessToken, long uiRefreshTokenExpireTime, long uiAccessTokenExpireTime)
	{
		this.strOpenid = strOpenid;
		this.strRefreshToken = strRefreshToken;
		this.strAccessToken = strAccessToken;
		this.uiRefreshTokenExpireTime = uiRefreshTokenExpireTime;
		this.uiAccessTokenExpireTime = uiAccessTokenExpireTime;
	}

	public RefreshTokenRsp(String strOpenid, String strRefreshToken, String strAccessToken, long uiRefreshTokenExpireTime, long uiAccessTokenExpireTime, String strScope)
	{
		this.strOpenid = strOpenid;
		this.strRefreshToken = strRefreshToken;
		this.strAccessToken = strAccessToken;
		this.uiRefreshTokenExpireTime = uiRefreshTokenExpireTime;
		this.uiAccessTokenExpireTime = uiAccessTokenExpireTime;
		this.strScope = strScope;
	}

	/**
	 * Null strings are skipped, while the two long expiry times are always written under tags 3
	 * and 4.
	 */
	public void writeTo(JceOutputStream stream)
	{
		if (this.strOpenid != null)
		{
			stream.write(this.strOpenid, 0);
		}

		if (this.strRefreshToken != null)
		{
			stream.write(this.strRefreshToken, 1);
		}

		if (this.strAccessToken != null)
		{
			stream.write(this.strAccessToken, 2);
		}

		stream.write(this.uiRefreshTokenExpireTime, 3);
		stream.write(this.uiAccessTokenExpireTime, 4);
		if (this.strScope != null)
		{
			stream.write(this.strScope, 5);
		}

	}

	/**
	 * The current field value is passed as the default kind for each long read. With every tag
	 * optional, an absent expiry keeps the value the object already held.
	 */
	public void readFrom(JceInputStream stream)
	{
		this.strOpenid = stream.readString(0, false);
		this.strRefreshToken = stream.readString(1, false);
		this.strAccessToken = stream.readString(2, false);
		this.uiRefreshTokenExpireTime = stream.read(this.uiRefreshTokenExpireTime, 3, false);
		this.uiAccessTokenExpireTime = stream.read(this.uiAccessTokenExpireTime, 4, false);
		this.strScope = stream.readString(5, false);
	}
}
