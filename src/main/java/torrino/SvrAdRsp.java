package torrino;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wire struct for an ad response: a result code at tag 0 and an optional ad list at tag 1.
 */
public final class SvrAdRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;

	/**
	 * Result code; nonzero values are listed in AdvertRet.
	 */
	public int ret = 0;

	@Nullable
	public ArrayList<torrino.AdInfo> vctAdInfo = null;

	public SvrAdRsp()
	{
	}

	public SvrAdRsp(int ret)
	{
		this.ret = ret;
	}

	public SvrAdRsp(int ret, ArrayList<torrino.AdInfo> vctAdInfo)
	{
		this.ret = ret;
		this.vctAdInfo = vctAdInfo;
	}

	@Override
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.ret, 0);
		// A null list is not written, so readers receive null rather than an empty list.
		if (null != this.vctAdInfo)
		{
			_os.write(this.vctAdInfo, 1);
		}
	}

	/**
	 * Prototype list describing the element type for decoding; shared static state, never the
	 * returned data.
	 */
	static ArrayList<torrino.AdInfo> cache_vctAdInfo;

	@Override
	public void readFrom(JceInputStream _is)
	{
		this.ret = _is.read(this.ret, 0, false);
		// Yields null when tag 1 is absent.
		this.vctAdInfo = (ArrayList<torrino.AdInfo>) _is.read(cache_vctAdInfo, 1, false);
	}

	/**
	 * The list holds one element so the decoder can learn the element type from it; an empty list
	 * would not carry that information.
	 */
	static
	{
		cache_vctAdInfo = new ArrayList<torrino.AdInfo>();
		torrino.AdInfo info = new torrino.AdInfo();
		cache_vctAdInfo.add(info);
	}
}
