package solbedex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Opaque paging state wrapped in a struct so it can be nested in requests and responses.
 */
public final class AssetClassPassback extends JceStruct {
	/**
	 * One-byte template marks the byte[] type for the decoder only.
	 */
	static byte[] cache_binPassbackData = new byte[1];

	public AssetClassPassback() {
		this.binPassbackData = null;
	}

	public AssetClassPassback(byte[] binPassbackData) {
		this.binPassbackData = null;
		this.binPassbackData = binPassbackData;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != this.binPassbackData) {
			_os.write(this.binPassbackData, 0);
		}
	}

	public void readFrom(JceInputStream _is) {
		this.binPassbackData = _is.read(cache_binPassbackData, 0,
				false);
	}

	@Nullable
	public byte[] binPassbackData = null;
	private static final long serialVersionUID = 0L;
}
