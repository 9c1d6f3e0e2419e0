package SellaLia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//关联歌手查询单
public final class RelationSingerReq extends JceStruct
{
	/**
	 * Tags 0 to 4 in writeTo and readFrom are each field's identity on the wire, so the two
	 * methods must keep the same numbers.
	 */
	private static final long serialVersionUID = 0L;

	//业务id，new SellaLia::BusinessID
	public int bid = 0;

	//歌曲singerid
	public long singerid = 0;

	//查询情况，1  查询
	public int cmd = 0;

	//scope
	public int sin = 0;

	//每页数量
	public int pagesize = 0;

	public RelationSingerReq()
	{
	}

	public RelationSingerReq(int bid)
	{
		this.bid = bid;
	}

	public RelationSingerReq(int bid, long singerid)
	{
		this.bid = bid;
		this.singerid = singerid;
	}

	public RelationSingerReq(int bid, long singerid, int cmd)
	{
		this.bid = bid;
		this.singerid = singerid;
		this.cmd = cmd;
	}

	public RelationSingerReq(int bid, long singerid, int cmd, int sin)
	{
		this.bid = bid;
		this.singerid = singerid;
		this.cmd = cmd;
		this.sin = sin;
	}

	public RelationSingerReq(int bid, long singerid, int cmd, int sin, int pagesize)
	{
		this.bid = bid;
		this.singerid = singerid;
		this.cmd = cmd;
		this.sin = sin;
		this.pagesize = pagesize;
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(bid, 0);
		_os.write(singerid, 1);
		_os.write(cmd, 2);
		_os.write(sin, 3);
		_os.write(pagesize, 4);
	}

	static int cache_cmd;

	public void readFrom(JceInputStream _is)
	{
		// Only bid is required. The other reads pass the current value as the default, so a
		// missing tag leaves that field as it was.
		bid = _is.read(bid, 0, true);
		singerid = _is.read(singerid, 1, false);
		cmd = _is.read(cmd, 2, false);
		sin = _is.read(sin, 3, false);
		pagesize = _is.read(pagesize, 4, false);
	}
}
