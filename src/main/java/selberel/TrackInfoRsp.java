package selberel;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

import talvivan.TrackAllInfo;

/**
 * Response mapping string keys to track records at tag 0.
 */
public final class TrackInfoRsp extends JceStruct {
	static Map<String, TrackAllInfo> cache_mapTrackInfo;
	private static final long serialVersionUID = 0L;
	@Nullable
	public Map<String, TrackAllInfo> mapTrackInfo = null;
	
	static {
		// The sample entry supplies the key and value types the reader decodes.
		cache_mapTrackInfo = new HashMap<String, TrackAllInfo>();
		TrackAllInfo info = new TrackAllInfo();
		cache_mapTrackInfo.put("", info);
	}
	
	public TrackInfoRsp() {
	}
	
	public TrackInfoRsp(Map<String, TrackAllInfo> mapTrackInfo) {
		this.mapTrackInfo = mapTrackInfo;
	}
	
	@Override
	public void writeTo(JceOutputStream stream) {
		// A null map is omitted from the stream.
		if(this.mapTrackInfo != null) {
			stream.write(this.mapTrackInfo, 0);
		}
	}
	
	@Override
	public void readFrom(JceInputStream stream) {
		this.mapTrackInfo = (Map) stream.read(cache_mapTrackInfo, 0, false);
	}
}
