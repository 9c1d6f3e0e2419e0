package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 拉取微信信息的回包
 */
public final class TransAlbumWxAuthRsp extends JceStruct {

	private static final long serialVersionUID = 0L;
	@Nullable
	public String access_token = "";
	@Nullable
	public String unionid = "";
	@Nullable
	public String refresh_token = "";
	@Nullable
	public String openid = "";
	public long musicid = 0;

	/**
	 * A result code sits beside the data fields. Callers should check it before trusting the
	 * tokens.
	 */
	public int iRspCode = 0;        // 返回码
	@Nullable
	public String strRspCodeDesc = "";

	public TransAlbumWxAuthRsp() {
	}

	public TransAlbumWxAuthRsp(String access_token) {
		this.access_token = access_token;
	}

	public TransAlbumWxAuthRsp(String access_token, String unionid) {
		this.access_token = access_token;
		this.unionid = unionid;
	}

	public TransAlbumWxAuthRsp(String access_token, String unionid, String refresh_token) {
		this.access_token = access_token;
		this.unionid = unionid;
		this.refresh_token = refresh_token;
	}

	public TransAlbumWxAuthRsp(String access_token, String unionid, String refresh_token, String openid) {
		this.access_token = access_token;
		this.unionid = unionid;
		this.refresh_token = refresh_token;
		this.openid = openid;
	}

	public TransAlbumWxAuthRsp(String access_token, String unionid, String refresh_token, String openid, long musicid) {
		this.access_token = access_token;
		this.unionid = unionid;
		this.refresh_token = refresh_token;
		this.openid = openid;
		this.musicid = musicid;
	}

	public TransAlbumWxAuthRsp(String access_token, String unionid, String refresh_token, String openid, long musicid, int iRspCode) {
		this.access_token = access_token;
		this.unionid = unionid;
		this.refresh_token = refresh_token;
		this.openid = openid;
		this.musicid = musicid;
		this.iRspCode = iRspCode;
	}

	public TransAlbumWxAuthRsp(String access_token, String unionid, String refresh_token, String openid, long musicid, int iRspCode, String strRspCodeDesc) {
		this.access_token = access_token;
		this.unionid = unionid;
		this.refresh_token = refresh_token;
		this.openid = openid;
		this.musicid = musicid;
		this.iRspCode = iRspCode;
		this.strRspCodeDesc = strRspCodeDesc;
	}

	/**
	 * Tags 0 to 6 follow field order. Null strings are omitted, while musicid and iRspCode are
	 * always written.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != access_token) {
			_os.write(access_token, 0);
		}
		if (null != unionid) {
			_os.write(unionid, 1);
		}
		if (null != refresh_token) {
			_os.write(refresh_token, 2);
		}
		if (null != openid) {
			_os.write(openid, 3);
		}
		_os.write(musicid, 4);
		_os.write(iRspCode, 5);
		if (null != strRspCodeDesc) {
			_os.write(strRspCodeDesc, 6);
		}
	}

	/**
	 * Every tag is optional, so a reply holding only iRspCode and strRspCodeDesc still decodes.
	 * The numeric fields keep their current values when absent.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.access_token = _is.readString(0, false);
		this.unionid = _is.readString(1, false);
		this.refresh_token = _is.readString(2, false);
		this.openid = _is.readString(3, false);
		this.musicid = _is.read(musicid, 4, false);
		this.iRspCode = _is.read(iRspCode, 5, false);
		this.strRspCodeDesc = _is.readString(6, false);
	}

}
