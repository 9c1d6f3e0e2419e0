package privovan;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

import torrino.AdInfo;

public final class WebAppAdDownLoadTaskRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;
	public int i32Ret = 0;
	@Nullable
	public ArrayList<AdInfo> vctAdInfo = null;

	public WebAppAdDownLoadTaskRsp()
	{
	}

	public WebAppAdDownLoadTaskRsp(int i32Ret)
	{
		this.i32Ret = i32Ret;
	}

	public WebAppAdDownLoadTaskRsp(int i32Ret, ArrayList<AdInfo> vctAdInfo)
	{
		this.i32Ret = i32Ret;
		this.vctAdInfo = vctAdInfo;
	}

	/**
	 * The list at tag 1 is omitted when null, while the code at tag 0 is always sent.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.i32Ret, 0);
		if (null != this.vctAdInfo) {
			_os.write(this.vctAdInfo, 1);
		}
	}

	/**
	 * One default AdInfo tells the reader how to decode each element of the list. It is never
	 * returned as data.
	 */
	static ArrayList<AdInfo> cache_vctAdInfo = new ArrayList();

	static
	{
		AdInfo info = new AdInfo();
		cache_vctAdInfo.add(info);
	}

	public void readFrom(JceInputStream _is)
	{
		this.i32Ret = _is.read(this.i32Ret, 0, false);
		this.vctAdInfo = ((ArrayList)_is.read(cache_vctAdInfo, 1, false));
	}
}
