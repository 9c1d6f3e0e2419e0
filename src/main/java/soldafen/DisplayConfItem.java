package soldafen;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DisplayConfItem extends JceStruct {

	static int cache_eDisplayType;
	static int cache_eType;
	private static final long serialVersionUID = 0L;

	public DisplayConfItem() {
	}

	public DisplayConfItem(int eType) {
		this.eType = eType;
	}

	public DisplayConfItem(int eType, String strDesc) {
		this.eType = eType;
		this.strDesc = strDesc;
	}

	public DisplayConfItem(int eType, String strDesc, int eDisplayType) {
		this.eType = eType;
		this.strDesc = strDesc;
		this.eDisplayType = eDisplayType;
	}

	/**
	 * Both ints are always written, even when 0. strDesc starts as "" and is skipped only after it
	 * has been set to null.
	 */
	@Override
	public void writeTo(JceOutputStream _os) {
		_os.write(eType, 0);
		if (null != strDesc) {
			_os.write(strDesc, 1);
		}
		_os.write(eDisplayType, 2);
	}

	/**
	 * All tags are optional. An int that is missing keeps its current value, which is 0 on a fresh
	 * instance.
	 */
	@Override
	public void readFrom(JceInputStream _is) {
		eType = _is.read(eType, 0, false);
		strDesc = _is.readString(1, false);
		eDisplayType = _is.read(eDisplayType, 2, false);
	}

	/**
	 * tag的类型，目前统一为0
	 */
	public int eType;

	/**
	 * tag的描述
	 */
	@Nullable
	public String strDesc = "";

	/**
	 * 显示类型
	 */
	public int eDisplayType;
}
