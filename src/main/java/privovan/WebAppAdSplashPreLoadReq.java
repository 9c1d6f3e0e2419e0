package privovan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WebAppAdSplashPreLoadReq extends JceStruct
{
	private static final long serialVersionUID = 0L;
	public int uUid = 0;
	@Nullable
	public ArrayList<SplashMaterial> vecExistAdInfos = null;
	public int i32Scene = 0;

	public WebAppAdSplashPreLoadReq()
	{
	}

	public WebAppAdSplashPreLoadReq(int uUid)
	{
		this.uUid = uUid;
	}

	public WebAppAdSplashPreLoadReq(int uUid, ArrayList<SplashMaterial> vecExistAdInfos)
	{
		this.uUid = uUid;
		this.vecExistAdInfos = vecExistAdInfos;
	}

	public WebAppAdSplashPreLoadReq(int uUid, ArrayList<SplashMaterial> vecExistAdInfos, int i32Scene)
	{
		this.uUid = uUid;
		this.vecExistAdInfos = vecExistAdInfos;
		this.i32Scene = i32Scene;
	}

	/**
	 * Tags are 0, 1 and 2 in field order. Only the list is omitted when null.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.uUid, 0);
		if (null != this.vecExistAdInfos) {
			_os.write(this.vecExistAdInfos, 1);
		}
		_os.write(this.i32Scene, 2);
	}

	/**
	 * One sample SplashMaterial serves as the element template for decoding tag 1. It is shared by
	 * every instance of this class.
	 */
	static ArrayList<SplashMaterial> cache_vecExistAdInfos = new ArrayList();

	static
	{
		SplashMaterial material = new SplashMaterial();
		cache_vecExistAdInfos.add(material);
	}

	/**
	 * Tag 1 decodes to null when absent, so callers must handle a null list as well as an empty
	 * one.
	 */
	public void readFrom(JceInputStream _is)
	{
		this.uUid = _is.read(this.uUid, 0, false);
		this.vecExistAdInfos = ((ArrayList)_is.read(cache_vecExistAdInfos, 1, false));
		this.i32Scene = _is.read(this.i32Scene, 2, false);
	}
}
