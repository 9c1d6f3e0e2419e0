package privovan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the other request structs, uUid here is a long. The long must be written and read at tag
 * 0 with the long overloads so the value is not narrowed.
 */
public final class WebAppAdSplashSelectReportReq extends JceStruct
{
	private static final long serialVersionUID = 0L;
	public long uUid = 0L;
	@Nullable
	public ArrayList<SplashMaterial> vecExistAdInfos = null;
	public int i32Scene = 0;
	@Nullable
	public Map<Integer, Integer> mapSplashState = null;
	public int i32Cost = 0;
	public int i32SelectResult = 0;

	public WebAppAdSplashSelectReportReq()
	{
	}

	public WebAppAdSplashSelectReportReq(long uUid)
	{
		this.uUid = uUid;
	}

	public WebAppAdSplashSelectReportReq(long uUid, ArrayList<SplashMaterial> vecExistAdInfos)
	{
		this.uUid = uUid;
		this.vecExistAdInfos = vecExistAdInfos;
	}

	public WebAppAdSplashSelectReportReq(long uUid, ArrayList<SplashMaterial> vecExistAdInfos, int i32Scene)
	{
		this.uUid = uUid;
		this.vecExistAdInfos = vecExistAdInfos;
		this.i32Scene = i32Scene;
	}

	public WebAppAdSplashSelectReportReq(long uUid, ArrayList<SplashMaterial> vecExistAdInfos, int i32Scene, Map<Integer, Integer> mapSplashState)
	{
		this.uUid = uUid;
		this.vecExistAdInfos = vecExistAdInfos;
		this.i32Scene = i32Scene;
		this.mapSplashState = mapSplashState;
	}

	public WebAppAdSplashSelectReportReq(long uUid, ArrayList<SplashMaterial> vecExistAdInfos, int i32Scene, Map<Integer, Integer> mapSplashState, int i32Cost)
	{
		this.uUid = uUid;
		this.vecExistAdInfos = vecExistAdInfos;
		this.i32Scene = i32Scene;
		this.mapSplashState = mapSplashState;
		this.i32Cost = i32Cost;
	}

	public WebAppAdSplashSelectReportReq(long uUid, ArrayList<SplashMaterial> vecExistAdInfos, int i32Scene, Map<Integer, Integer> mapSplashState, int i32Cost, int i32SelectResult)
	{
		this.uUid = uUid;
		this.vecExistAdInfos = vecExistAdInfos;
		this.i32Scene = i32Scene;
		this.mapSplashState = mapSplashState;
		this.i32Cost = i32Cost;
		this.i32SelectResult = i32SelectResult;
	}

	/**
	 * Tags 0 to 5 follow field order. The list at tag 1 and the map at tag 3 are skipped when
	 * null, and the ints are always written.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uUid, 0);

		if (null != this.vecExistAdInfos) {
			_os.write(this.vecExistAdInfos, 1);
		}
		_os.write(this.i32Scene, 2);

		if (null != this.mapSplashState) {
			_os.write(this.mapSplashState, 3);
		}
		_os.write(this.i32Cost, 4);
		_os.write(this.i32SelectResult, 5);
	}

	static ArrayList<SplashMaterial> cache_vecExistAdInfos = new ArrayList();

	static
	{
		SplashMaterial material = new SplashMaterial();
		cache_vecExistAdInfos.add(material);
	}

	/**
	 * The map is seeded with the single entry 0 to 0 only so the reader learns that both keys and
	 * values are Integer. Those values are never returned as data.
	 */
	static Map<Integer, Integer> cache_mapSplashState = new HashMap();

	static
	{
		int key = 0;
		int value = 0;
		cache_mapSplashState.put(Integer.valueOf(key), Integer.valueOf(value));
	}

	/**
	 * Every tag is optional. Collections that are absent come back as whatever the read returns
	 * for a missing field, and ints that are absent keep their current values. A reused object can
	 * therefore mix old and new data.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.uUid = _is.read(this.uUid, 0, false);

		this.vecExistAdInfos = ((ArrayList)_is.read(cache_vecExistAdInfos, 1, false));
		this.i32Scene = _is.read(this.i32Scene, 2, false);

		this.mapSplashState = ((Map)_is.read(cache_mapSplashState, 3, false));
		this.i32Cost = _is.read(this.i32Cost, 4, false);
		this.i32SelectResult = _is.read(this.i32SelectResult, 5, false);
	}
}
