package privovan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WebAppAdSplashPreLoadRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;
	@Nullable
	public ArrayList<SplashMaterial> vecAdInfos = null;
	public int i32RefreshInterval = 0;
	public int i32B2FRefreshInterval = 0;

	public WebAppAdSplashPreLoadRsp()
	{
	}

	public WebAppAdSplashPreLoadRsp(ArrayList<SplashMaterial> vecAdInfos)
	{
		this.vecAdInfos = vecAdInfos;
	}

	public WebAppAdSplashPreLoadRsp(ArrayList<SplashMaterial> vecAdInfos, int i32RefreshInterval)
	{
		this.vecAdInfos = vecAdInfos;
		this.i32RefreshInterval = i32RefreshInterval;
	}

	public WebAppAdSplashPreLoadRsp(ArrayList<SplashMaterial> vecAdInfos, int i32RefreshInterval, int i32B2FRefreshInterval)
	{
		this.vecAdInfos = vecAdInfos;
		this.i32RefreshInterval = i32RefreshInterval;
		this.i32B2FRefreshInterval = i32B2FRefreshInterval;
	}

	/**
	 * The list takes tag 0 here, unlike the request structs where tag 0 is the user id. Tag
	 * numbers are defined per struct.
	 */
	public void writeTo(JceOutputStream _os)
	{
		if (null != this.vecAdInfos) {
			_os.write(this.vecAdInfos, 0);
		}
		_os.write(this.i32RefreshInterval, 1);
		_os.write(this.i32B2FRefreshInterval, 2);
	}

	/**
	 * One sample element serves as the type template for decoding tag 0. Its values never reach
	 * callers.
	 */
	static ArrayList<SplashMaterial> cache_vecAdInfos = new ArrayList();

	static
	{
		SplashMaterial material = new SplashMaterial();
		cache_vecAdInfos.add(material);
	}

	/**
	 * Both interval tags are optional. If one is missing, the field keeps its previous value,
	 * which is 0 on a new object.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.vecAdInfos = ((ArrayList)_is.read(cache_vecAdInfos, 0, false));
		this.i32RefreshInterval = _is.read(this.i32RefreshInterval, 1, false);
		this.i32B2FRefreshInterval = _is.read(this.i32B2FRefreshInterval, 2, false);
	}
}
