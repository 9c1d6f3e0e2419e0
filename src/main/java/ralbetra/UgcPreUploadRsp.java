package ralbetra;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Pre-upload response, with the response head, share ID, per-key upload parameters and
 * authorization prefix under tags 0 through 3.
 */
public final class UgcPreUploadRsp extends JceStruct {
	private static final long serialVersionUID = 0L;
	public UgcPreUploadRsp() {

	}
	
	public UgcPreUploadRsp(UploadResponseHead stHead) {
		this.stHead = stHead;
	}
	
	public UgcPreUploadRsp(UploadResponseHead stHead, String sShareID) {
		this.stHead = stHead;
		this.sShareID = sShareID;
	}
	
	public UgcPreUploadRsp(UploadResponseHead stHead, String sShareID, Map<String, UploadParam> mapUgcParams) {
		this.stHead = stHead;
		this.sShareID = sShareID;
		this.mapUgcParams = mapUgcParams;
	}
	
	public UgcPreUploadRsp(UploadResponseHead stHead, String sShareID, Map<String, UploadParam> mapUgcParams, String sAuthorizationPrefix) {
		this.stHead = stHead;
		this.sShareID = sShareID;
		this.mapUgcParams = mapUgcParams;
		this.sAuthorizationPrefix = sAuthorizationPrefix;
	}

	static UploadResponseHead cache_stHead;
	/**
	 * Map prototype used to tell the reader the key and value types of tag 2.
	 */
	static Map<String, UploadParam> cache_mapUgcParams;
	static {
		cache_stHead = new UploadResponseHead();
		cache_mapUgcParams = new HashMap<String, UploadParam>();
		UploadParam uploadParam = new UploadParam();
		// The single entry is only a type sample, a String key paired with an UploadParam value.
		// Decoded maps are built from the stream rather than from this entry, so it must not be
		// read as data.
		cache_mapUgcParams.put("", uploadParam);
	}

	@Nullable
	public UploadResponseHead stHead = null;
	@Nullable
	public String sShareID = "";

	@Nullable
	public Map<String, UploadParam> mapUgcParams = null;
	@Nullable
	public String sAuthorizationPrefix = "";

	@Override
	public void writeTo(JceOutputStream _os) {
		if (null != this.stHead) {
			_os.write(this.stHead, 0);
		}
		if (null != this.sShareID) {
			_os.write(this.sShareID, 1);
		}
		if (null != this.mapUgcParams) {
			_os.write(this.mapUgcParams, 2);
		}
		if (null != this.sAuthorizationPrefix) {
			_os.write(this.sAuthorizationPrefix, 3);
		}
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.stHead = (UploadResponseHead) _is.read(cache_stHead, 0, false);
		this.sShareID = _is.readString(1, false);
		// The cast is unchecked; the key and value types come from the entry in
		// cache_mapUgcParams.
		this.mapUgcParams = (Map<String, UploadParam>) _is.read(cache_mapUgcParams, 2, false);
		this.sAuthorizationPrefix = _is.readString(3, false);
	}
}
