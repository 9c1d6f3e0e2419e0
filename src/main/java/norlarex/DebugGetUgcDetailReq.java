package norlarex;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Request keyed by one share id string at tag 0.
 */
public final class DebugGetUgcDetailReq extends JceStruct {
	private static final long serialVersionUID = 0L;
	@Nullable
	public String strShareId = "";
	
	public DebugGetUgcDetailReq() {
	}
	
	public DebugGetUgcDetailReq(String strShareId) {
		this.strShareId = strShareId;
	}
	
	@Override
	public void writeTo(JceOutputStream stream) {
		// A null id is omitted, while an empty string is still written.
		if(this.strShareId != null) {
			stream.write(this.strShareId, 0);
		}
	}
	
	@Override
	public void readFrom(JceInputStream stream) {
		this.strShareId = stream.readString(0, false);
	}
}
