package lanleTec;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WnsPayload extends JceStruct {

	private static final long serialVersionUID = 0L;

	public WnsPayload() {
	}

	public WnsPayload(long recvuin) {
		this.recvuin = recvuin;
	}

	public WnsPayload(long recvuin, byte data[]) {
		this.recvuin = recvuin;
		this.data = data;
	}

	/**
	 * Tag 0 is always written; tag 1 only when data is non-null. Tag numbers here must match
	 * readFrom.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(recvuin, 0);
		if(null != data)
		{
			_os.write(data, 1);
		}
	}
	static byte cache_data[];
	static
	{
		// This one-byte array tells the stream to decode tag 1 as a byte array.
		cache_data = new byte[1];
		cache_data[0] = 0;
	}

	public void readFrom(JceInputStream _is) {
		recvuin = _is.read(recvuin, 0, false);
		data = _is.read(cache_data, 1, false);
	}


	/**
	 * 接收树，uin1,uin2,uin1,的关系
	 */
	public long recvuin;

	/**
	 * 通知内容
	 */
	@Nullable
	public byte data[];
}
