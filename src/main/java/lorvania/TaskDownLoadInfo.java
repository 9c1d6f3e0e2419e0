package lorvania;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Serializable JCE struct for per-task download data. Fields are written and read by numeric tag,
 * so each tag must match on both sides.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public final class TaskDownLoadInfo extends JceStruct{

	private static final long serialVersionUID = 0L;
	
	@Nullable
	public Map<String, Integer> mapTaskDownLoadNum = null;
	
	public int i32UpdateTs = 0;
	
	@Nullable
	public Map<String, Integer> mapTaskStatus = null;
	
	@Nullable
	public Map<String, Integer> mapTaskStatusUpdateTs = null;
	
	public TaskDownLoadInfo(){}
	
	public TaskDownLoadInfo(Map<String, Integer> mapTaskDownLoadNum, int i32UpdateTs, Map<String, Integer> mapTaskStatus, Map<String, Integer> mapTaskStatusUpdateTs){
		this.mapTaskDownLoadNum = mapTaskDownLoadNum;
		this.i32UpdateTs = i32UpdateTs;
		this.mapTaskStatus = mapTaskStatus;
		this.mapTaskStatusUpdateTs = mapTaskStatusUpdateTs;
	}

	public TaskDownLoadInfo(Map<String, Integer> mapTaskDownLoadNum, int i32UpdateTs, Map<String, Integer> mapTaskStatus){
		this.mapTaskDownLoadNum = mapTaskDownLoadNum;
		this.i32UpdateTs = i32UpdateTs;
		this.mapTaskStatus = mapTaskStatus;
	}

	public TaskDownLoadInfo(Map<String, Integer> mapTaskDownLoadNum, int i32UpdateTs){
		this.mapTaskDownLoadNum = mapTaskDownLoadNum;
		this.i32UpdateTs = i32UpdateTs;
	}

	public TaskDownLoadInfo(Map<String, Integer> mapTaskDownLoadNum){
		this.mapTaskDownLoadNum = mapTaskDownLoadNum;
	}

	public void writeTo(JceOutputStream _os) {
		// A null map is left out of the stream. On read a missing tag is not required, so the
		// field comes back as null.
		if (null != this.mapTaskDownLoadNum) {
			_os.write(this.mapTaskDownLoadNum, 0);
		}
		// Primitive fields are always written, so a zero value is sent and not left out.
		_os.write(this.i32UpdateTs, 1);
		if (null != this.mapTaskStatus) {
			_os.write(this.mapTaskStatus, 2);
		}
		if (null != this.mapTaskStatusUpdateTs) {
			_os.write(this.mapTaskStatusUpdateTs, 3);
		}
	}

	public void readFrom(JceInputStream _is) {
		// The cache map only gives the reader the key and value types. Its entry is a template and
		// never ends up in the result.
		this.mapTaskDownLoadNum = (Map<String, Integer>)_is.read(cache_mapTaskDownLoadNum, 0, false);
		this.i32UpdateTs = _is.read(this.i32UpdateTs, 1, false);
		this.mapTaskStatus = (Map<String, Integer>)_is.read(cache_mapTaskStatus, 2, false);
		this.mapTaskStatusUpdateTs = (Map<String, Integer>)_is.read(cache_mapTaskStatusUpdateTs, 3, false);
	}

	// The one entry shows the reader a String key and an Integer value. An empty map would give it
	// no element type.
	static Map<String, Integer> cache_mapTaskDownLoadNum = new HashMap();

	static {
		cache_mapTaskDownLoadNum.put("", Integer.valueOf(0));
	}
	
	static Map<String, Integer> cache_mapTaskStatus = new HashMap();

	static {
		cache_mapTaskStatus.put("", Integer.valueOf(0));
	}
	
	static Map<String, Integer> cache_mapTaskStatusUpdateTs = new HashMap();

	static {
		cache_mapTaskStatusUpdateTs.put("", Integer.valueOf(0));
	}
}
