package SellaLia;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RelationSingerRsp extends JceStruct
{
	private static final long serialVersionUID = 0L;

	//相关歌手id
	@Nullable
	public ArrayList<Long> vec_singerid = null;

	public RelationSingerRsp()
	{
	}

	public RelationSingerRsp(ArrayList<Long> vec_singerid)
	{
		this.vec_singerid = vec_singerid;
	}

	public void writeTo(JceOutputStream _os)
	{
		// A null list is skipped. readFrom treats tag 0 as optional, so a response with no singers
		// is valid.
		if (null != vec_singerid)
		{
			_os.write(vec_singerid, 0);
		}
	}

	static ArrayList<Long> cache_vec_singerid;

	static
	{
		// The single zero is a template for the element type when decoding. It is not data.
		cache_vec_singerid = new ArrayList<Long>();
		Long ttt0 = (long) (0);
		cache_vec_singerid.add(ttt0);
	}

	public void readFrom(JceInputStream _is)
	{
		vec_singerid = (ArrayList<Long>) _is.read(cache_vec_singerid, 0, false);
	}
}
