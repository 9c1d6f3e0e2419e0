package welrelor;

import android.support.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Response carrying head items plus the paging state for the next TrackTabHeadReq.
 */
public final class TrackTabHeadRsp
	extends JceStruct
{

    private static final long serialVersionUID = 0L;
    /**
     * Its one prototype element lets the reader decode tag 0 as a list of TrackTabHeadItem.
     */
    static ArrayList<TrackTabHeadItem> cache_vctHeadItems = new ArrayList<TrackTabHeadItem>();
    static ListPassback cache_passback;

	@Nullable
	public ArrayList<TrackTabHeadItem> vctHeadItems = null;
	public boolean bHasMore = true;	//是否有更多
	@Nullable
	public ListPassback passback = null;	//后台传给客户端的透传字段，客户端下次再拉取数据时回传的ctx	

	static {
		cache_vctHeadItems.add(new TrackTabHeadItem());
	}

	static {
		cache_passback = new ListPassback();
	}

	public TrackTabHeadRsp()
	{

	}

	public TrackTabHeadRsp(ArrayList<TrackTabHeadItem> vctHeadItems)
	{
		this.vctHeadItems = vctHeadItems;
	}


	public TrackTabHeadRsp(ArrayList<TrackTabHeadItem> vctHeadItems, boolean bHasMore)
	{
		this.vctHeadItems = vctHeadItems;
		this.bHasMore = bHasMore;
	}


	public TrackTabHeadRsp(ArrayList<TrackTabHeadItem> vctHeadItems, boolean bHasMore, ListPassback passback)
	{
		this.vctHeadItems = vctHeadItems;
		this.bHasMore = bHasMore;
		this.passback = passback;
	}

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.vctHeadItems) {
            _os.write(this.vctHeadItems, 0);
        }
        // Always written, at tag 1 here, unlike tag 2 in TrackTabBodyRsp, so the two responses
        // cannot share field numbering.
        _os.write(this.bHasMore, 1);
        if (null != this.passback) {
            _os.write(this.passback, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vctHeadItems = ( ArrayList<TrackTabHeadItem> )	 _is.read(cache_vctHeadItems, 0, false);
        this.bHasMore = _is.read(this.bHasMore, 1, false);
        // Pass this value back unchanged in the next TrackTabHeadReq to continue paging.
        this.passback = (ListPassback) _is.read(cache_passback, 2, false);
    }

}
