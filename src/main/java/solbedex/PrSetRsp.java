package solbedex;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Single int result under tag 0, defaulting to 0 when absent on read.
 */
public final class PrSetRsp extends JceStruct {

	private static final long serialVersionUID = 0L;
	public int result;

	public PrSetRsp() {
		result = 0;
	}

	public PrSetRsp(int result) {
		this.result = 0;
		this.result = result;
	}

	@Override
	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(result, 0);
	}

	@Override
	public void readFrom(JceInputStream jceinputstream) {
		result = jceinputstream.read(result, 0, false);
	}
}
