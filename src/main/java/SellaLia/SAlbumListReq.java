package SellaLia;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//查询专辑ID 列表用并返回等请求
public final class SAlbumListReq extends JceStruct
{
    private static final long serialVersionUID = 0L;

    //业务id，new SellaLia::BusinessID
    public int bid = 0;

    //接口所需读取的索引，见 SAlbumID 定义
    public int id = 0;

    //排序规则
    public int sort_by = 0;

    //id 标识符，不同类型含义不同
    public int start = 0;

    //id 标识符，不同类型含义不同
    public int end = 0;

    public SAlbumListReq()
    {
    }

    public SAlbumListReq(int bid)
    {
        this.bid = bid;
    }

    public SAlbumListReq(int bid, int id)
    {
        this.bid = bid;
        this.id = id;
    }

    public SAlbumListReq(int bid, int id, int sort_by)
    {
        this.bid = bid;
        this.id = id;
        this.sort_by = sort_by;
    }

    public SAlbumListReq(int bid, int id, int sort_by, int start)
    {
        this.bid = bid;
        this.id = id;
        this.sort_by = sort_by;
        this.start = start;
    }

    public SAlbumListReq(int bid, int id, int sort_by, int start, int end)
    {
        this.bid = bid;
        this.id = id;
        this.sort_by = sort_by;
        this.start = start;
        this.end = end;
    }

    /**
     * All five ints are always written, so start and end go out as zero when they were never set.
     */
    public void writeTo(JceOutputStream _os)
    {
        _os.write(bid, 0);
        _os.write(id, 1);
        _os.write(sort_by, 2);
        _os.write(start, 3);
        _os.write(end, 4);
    }



    public void readFrom(JceInputStream _is)
    {
        // bid, id and sort_by are required. start and end are optional and keep their current
        // values when absent, so a reused instance can carry over old bounds.
        bid = _is.read(bid, 0, true);
        id = _is.read(id, 1, true);
        sort_by = _is.read(sort_by, 2, true);
        start = _is.read(start, 3, false);
        end = _is.read(end, 4, false);
    }
}
