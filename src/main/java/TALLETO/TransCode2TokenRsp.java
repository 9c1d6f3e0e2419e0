package TALLETO;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 微信请求token的回包
 */
public final class TransCode2TokenRsp extends JceStruct {

	private static final long serialVersionUID = 0L;
	@Nullable
	public String access_token = "";
	public long expires_time = 0;
	@Nullable
	public String refresh_token = "";
	@Nullable
	public String openid = "";
	@Nullable
	public String scope = "";

	public TransCode2TokenRsp() {
	}

	public TransCode2TokenRsp(String access_token) {
		this.access_token = access_token;
	}

	public TransCode2TokenRsp(String access_token, long expires_time) {
		this.access_token = access_token;
		this.expires_time = expires_time;
	}

	public TransCode2TokenRsp(String access_token, long expires_time, String refresh_token) {
		this.access_token = access_token;
		this.expires_time = expires_time;
		this.refresh_token = refresh_token;
	}

	public TransCode2TokenRsp(String access_token, long expires_time, String refresh_token, String openid) {
		this.access_token = access_token;
		this.expires_time = expires_time;
		this.refresh_token = refresh_token;
		this.openid = openid;
	}

	public TransCode2TokenRsp(String access_token, long expires_time, String refresh_token, String openid, String scope) {
		this.access_token = access_token;
		this.expires_time = expires_time;
		this.refresh_token = refresh_token;
		this.openid = openid;
		this.scope = scope;
	}

	/**
	 * Unlike the other structs here, every field is written without a null check.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(access_token, 0);
		_os.write(expires_time, 1);
		_os.write(refresh_token, 2);
		_os.write(openid, 3);
		_os.write(scope, 4);
	}

	/**
	 * All five tags are read as required. A reply missing any of them, tag 1 included, fails the
	 * whole read.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		this.access_token = _is.readString(0, true);
		this.expires_time = _is.read(expires_time, 1, true);
		this.refresh_token = _is.readString(2, true);
		this.openid = _is.readString(3, true);
		this.scope = _is.readString(4, true);
	}

}
